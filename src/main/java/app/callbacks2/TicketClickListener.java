/*
 * Handles taps on ticket buttons in a popup by comparing the stored long with 10. In mode 0, a
 * value below 10 shakes the button; otherwise the popup closes and a full-screen TicketTearView is
 * added over the activity, with a MultiTaskAction as its tear listener. In any other mode the
 * button is disabled, then PopupFragment.useTicket runs for 10 or more and the mission list popup
 * opens for less, and finally the popup is dismissed.
 */
package app.callbacks2;

import app.ui.GlobalLayoutHandler;
import app.ui.TicketTearView;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.ixtafen.color.UserSession;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.color.popup.PopupType;
import com.inapp.incolor.R;

public final class TicketClickListener implements View.OnClickListener {
    public final int mode;
    public final PopupFragment popup;
    public final long duration;
    public final UserSession settings;

    public TicketClickListener(PopupFragment popupFragment, long j, UserSession settings, int mode) {
        this.mode = mode;
        this.popup = popupFragment;
        this.duration = j;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        UserSession userSession = this.settings;
        long j = this.duration;
        PopupFragment popupFragment = this.popup;
        switch (this.mode) {
            case 0:
                // For example, 9 shakes the button and 10 goes on to the tear view; clearing the
                // animation first lets the shake start over when the button is tapped mid-shake.
                if (j < 10) {
                    popupFragment.getClass();
                    view.clearAnimation();
                    view.startAnimation(AnimationUtils.loadAnimation(popupFragment.getActivity(), R.anim.shake));
                    return;
                }
                // The activity is read before dismiss because it is still needed afterwards to
                // build and host the overlay.
                Activity activity = popupFragment.getActivity();
                popupFragment.dismiss();
                MultiTaskAction fillTool = new MultiTaskAction(popupFragment, userSession, activity, 0);
                TicketTearView ticketTearView = new TicketTearView(activity);
                ticketTearView.matrix = new Matrix();
                LevelListDrawable levelListDrawable = (LevelListDrawable) ticketTearView.getResources().getDrawable(R.drawable.tickets);
                ticketTearView.ticketDrawable = levelListDrawable;
                // The ticket drawable's bounds are set to its intrinsic width and height, starting
                // at 0,0.
                levelListDrawable.setBounds(0, 0, levelListDrawable.getIntrinsicWidth(), ticketTearView.ticketDrawable.getIntrinsicHeight());
                ticketTearView.setTicketValue(10);
                // The global layout listener is attached before the view is added to the activity,
                // so it is in place for the view's first layout.
                ticketTearView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(ticketTearView, 0));
                ticketTearView.tearListener = fillTool;
                ticketTearView.setBackgroundColor(activity.getResources().getColor(R.color.dialog_mask));
                // -1 for both sides is MATCH_PARENT, so the overlay, tinted with the dialog_mask
                // colour, covers the whole content area.
                activity.addContentView(ticketTearView, new ViewGroup.LayoutParams(-1, -1));
                return;
            default:
                popupFragment.getClass();
                // Clearing the listener blocks repeated taps while the popup closes.
                view.setOnClickListener(null);
                if (j >= 10) {
                    PopupFragment.useTicket(userSession, popupFragment.getActivity());
                } else {
                    PopupFragment.showPopup(PopupType.MISSION_LIST, popupFragment.getFragmentManager());
                }
                popupFragment.dismiss();
                return;
        }
    }
}
