/*
 * Finishes a ticket tear when its animation ends. It removes the view from its parent, then
 * detaches and drops the animator. If a tear listener is set, it spends the ticket through
 * PopupFragment.useTicket with the session and activity the listener carries.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.ViewGroup;

import app.callbacks2.MultiTaskAction;

import com.ixtafen.color.UserSession;
import com.ixtafen.color.popup.PopupFragment;

public final class TearAnimatorListener extends AnimatorListenerAdapter {
    public final TicketTearView tearView;
    
    public TearAnimatorListener(TicketTearView tearView) {
        this.tearView = tearView;
    }
    
    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        TicketTearView ticketTearView = this.tearView;
        ((ViewGroup) ticketTearView.getParent()).removeView(ticketTearView);
        // Clearing the listeners and nulling the field means the next layout pass in
        // GlobalLayoutHandler builds a fresh animator without cancelling this one.
        ticketTearView.tearAnimator.removeAllListeners();
        ticketTearView.tearAnimator.removeAllUpdateListeners();
        ticketTearView.tearAnimator = null;
        app.callbacks2.MultiTaskAction onTearCompleteListener = this.tearView.tearListener;
        if (onTearCompleteListener != null) {
            MultiTaskAction multiTaskAction = onTearCompleteListener;
            ((PopupFragment) multiTaskAction.owner).getClass();
            PopupFragment.useTicket((UserSession) multiTaskAction.payload, (Activity) multiTaskAction.extra);
        }
    }
}
