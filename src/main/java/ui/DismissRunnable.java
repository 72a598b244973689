/*
 * Runnable that dismisses the held bottom sheet dialog when run, taking the same path for every
 * action value.
 */
package ui;

import com.ixtafen.color.create.DrawActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissRunnable implements Runnable {
    /**
     * Chooses a switch branch, but case 0 and the default branch both just dismiss obj.
     */
    public final int action;
    public final BottomSheetDialog obj;

    public DismissRunnable(BottomSheetDialog obj, int i) {
        this.action = i;
        this.obj = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                BottomSheetDialog dialog = this.obj;
                int i = DrawActivity.DEFAULT_MODE;
                dialog.dismiss();
                return;
            default:
                BottomSheetDialog dialog2 = this.obj;
                int i2 = DrawActivity.DEFAULT_MODE;
                dialog2.dismiss();
                return;
        }
    }
}
