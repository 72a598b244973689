package com.ixtafen.color;

/**
 * Base of the list fragments (home, book, release book, page) that may show a dialog ad; the
 * dialog's buttons and dismissal (AdDialogClickListener, AdDialogDismissListener2) write their
 * result under the ad's key in the "dialogAd" preferences of the host activity.
 */
public class AdDialogFragment extends BaseFragment {
    /** The flag the subclass passes (0 everywhere today). */
    public final int flag;

    public AdDialogFragment(int flag) {
        this.flag = flag;
    }
}
