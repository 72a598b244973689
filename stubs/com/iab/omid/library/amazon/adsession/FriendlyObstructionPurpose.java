// Stand-in for the IAB Open Measurement SDK (Amazon build): why a view covers the ad.
package com.iab.omid.library.amazon.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
