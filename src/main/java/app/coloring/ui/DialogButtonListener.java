/*
 * Click handler for an AlertDialog button whose type picks the action, dismissing the dialog
 * afterwards in either case: type 0 arms a reward listener and shows the pause video ad, any other
 * type opens the use-ticket popup through the handler's fragment manager.
 */
package app.coloring.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.popup.PopupType;
import app.util.AppHelper;

import com.ixtafen.color.popup.PopupFragment;

public final class DialogButtonListener implements View.OnClickListener {

    public final int type;
    public final SeriesPatternClickHandler handler;
    public final AlertDialog dialog;

    public DialogButtonListener(SeriesPatternClickHandler seriesPatternClickHandler, AlertDialog alertDialog, int i) {
        this.type = i;
        this.handler = seriesPatternClickHandler;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SeriesPatternClickHandler seriesPatternClickHandler = this.handler;
                seriesPatternClickHandler.getClass();
                // Set before the ad is shown; PauseClearTask type 0, when its onRewardClosed runs,
                // clears this slot and calls the fragment's onComplete.
                AppHelper.prefsHolder = new PauseClearTask(seriesPatternClickHandler, 0);
                AppHelper.showVideoAd("pause");
                this.dialog.dismiss();
                return;
            default:
                PopupFragment.showPopup(PopupType.USE_TICKET, this.handler.fragment.getFragmentManager());
                this.dialog.dismiss();
                return;
        }
    }
}
