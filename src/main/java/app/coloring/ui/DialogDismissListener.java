/*
 * Closes an AlertDialog when a view is tapped, with the behaviour picked by the kind number fixed
 * at construction. Most kinds only dismiss, some directly and some through
 * AppHelper.dismissDialog. Kinds 8 and 22, and any value outside 0 to 23, first open
 * Premium2Activity from the tapped view's context and then dismiss. Each instance is bound to one
 * dialog, so a listener is created per dialog it closes.
 */
package app.coloring.ui;

import app.util.AppHelper;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.PremiumActivity;
import com.ixtafen.colorbynumber.ColorByNumberActivity_;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; negative values and values above 23 fall to default, which
     * opens the premium screen before closing the dialog.
     */
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 1, 2, 3, 6, 9 and 11 close the dialog through AppHelper.dismissDialog; the other
        // kinds that only close call dismiss() directly.
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                AppHelper.dismissDialog(dialog);
                return;
            case 2:
                AppHelper.dismissDialog(dialog);
                return;
            case 3:
                AppHelper.dismissDialog(dialog);
                return;
            case 4:
                this.dialog.dismiss();
                return;
            case 5:
                this.dialog.dismiss();
                return;
            case 6:
                AppHelper.dismissDialog(this.dialog);
                return;
            case 7:
                this.dialog.dismiss();
                return;
            case 8:
                // The premium activity is started first and the dialog dismissed after it, both
                // from the same tap.
                Premium2Activity.start(v.getContext());
                this.dialog.dismiss();
                return;
            case 9:
                AppHelper.dismissDialog(this.dialog);
                return;
            case 10:
                this.dialog.dismiss();
                return;
            case 11:
                AppHelper.dismissDialog(this.dialog);
                return;
            case 12:
                boolean z = ColorByNumberActivity_.flag;
                this.dialog.dismiss();
                return;
            case 13:
                boolean z2 = ColorByNumberActivity_.flag;
                this.dialog.dismiss();
                return;
            case 14:
                boolean z3 = ColorByNumberActivity_.flag;
                this.dialog.dismiss();
                return;
            case 15:
                this.dialog.dismiss();
                return;
            case 16:
                this.dialog.dismiss();
                return;
            case 17:
                this.dialog.dismiss();
                return;
            case 18:
                this.dialog.dismiss();
                return;
            case 19:
                this.dialog.dismiss();
                return;
            case 20:
                this.dialog.dismiss();
                return;
            case 21:
                this.dialog.dismiss();
                return;
            case 22:
                int premiumDefault = PremiumActivity.DEFAULT_SELECTION;
                Premium2Activity.start(v.getContext());
                this.dialog.dismiss();
                return;
            case 23:
                this.dialog.dismiss();
                return;
            default:
                int premiumDefault2 = PremiumActivity.DEFAULT_SELECTION;
                Premium2Activity.start(v.getContext());
                this.dialog.dismiss();
                return;
        }
    }
}
