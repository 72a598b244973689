/*
 * Click listener for the two share options in a bottom sheet dialog. It dismisses the dialog, then
 * calls the presenter's share with false for mode 0 and with true for any other mode.
 */
package app.share;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.ixtafen.color.share.ShareFragment;

public final class ShareDialogClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final int mode;
    public final ShareFragment fragment;

    public ShareDialogClickListener(ShareFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The bottom sheet is handled through its AppCompatDialog type, since only dismiss is
        // called on it.
        AppCompatDialog dialog = this.dialog;
        ShareFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                int flags = ShareFragment.DEFAULT_FLAGS;
                fragment.getClass();
                // The sheet closes before the share work starts. The fragment's presenter is cast
                // to SharePresenter, so it must be one.
                dialog.dismiss();
                ((SharePresenter) fragment.presenter).share(false);
                return;
            }
            default: {
                int flags = ShareFragment.DEFAULT_FLAGS;
                fragment.getClass();
                dialog.dismiss();
                ((SharePresenter) fragment.presenter).share(true);
                return;
            }
        }
    }
}
