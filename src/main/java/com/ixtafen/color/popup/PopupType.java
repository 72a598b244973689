package com.ixtafen.color.popup;

/** The popups PopupFragment shows. */
public enum PopupType {
    SUBSCRIBE,
    USE_TICKET,
    USE_TICKET2,
    MISSION,
    MISSION_LIST,
    REWARD,
    COLOR_PICKER,
    LOADING
}
