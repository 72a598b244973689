package com.ixtafen.color;

/**
 * Base of BookActivity: an activity that may show a dialog ad; the dialog's buttons and dismissal
 * write their result under the ad's key in this activity's "dialogAd" preferences. Its presenter
 * is paused and resumed with it, as BaseFragment does with its handler.
 */
public class GiftActivity extends BaseActivity {
    public static final int FLAG_NONE = 0;

    /** onPause calls onSuccess and onResume calls onFailure on this presenter. */
    public StateListener giftPresenter;

    @Override
    protected void onPause() {
        super.onPause();
        if (giftPresenter != null) {
            giftPresenter.onSuccess();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (giftPresenter != null) {
            giftPresenter.onFailure();
        }
    }
}
