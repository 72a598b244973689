package com.ixtafen.color.popup;

/** The missions that earn tickets; PopupActionListener reads RATE by its ordinal (4). */
public enum MissionType {
    WATCH_ADS,
    SHARE_APP,
    FOLLOW_SNS,
    DOWNLOAD_APP,
    RATE
}
