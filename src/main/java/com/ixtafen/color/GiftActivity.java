package com.ixtafen.color;

/**
 * Base of BookActivity: an activity that may show a dialog ad; the dialog's buttons and dismissal
 * write their result under the ad's key in this activity's "dialogAd" preferences.
 */
public class GiftActivity extends BaseActivity {
    public static final int FLAG_NONE = 0;
}
