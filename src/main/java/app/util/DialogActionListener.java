package app.util;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.coloring.ui.PauseClearTask;

import com.ixtafen.color.Premium2Activity;

/**
 * A custom implementation of View.OnClickListener that encapsulates an action to be performed
 * and a dialog to dismiss when the associated view is clicked.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int actionType;
    public final AlertDialog dialog;
    public final Runnable action;

    /**
     * Constructs a new DialogActionListener with the specified dialog and action.
     *
     * @param dialog     The {@link AlertDialog} to be dismissed when the view is clicked.
     * @param action     The {@link Runnable} action to be executed.
     * @param actionType Selects the behaviour on click.
     */
    public DialogActionListener(AlertDialog dialog, Runnable action, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
        this.action = action;
    }

    /**
     * Type 4 has no case of its own, so it takes the default branch.
     */
    public DialogActionListener(Runnable action, AlertDialog dialog) {
        this.actionType = 4;
        this.action = action;
        this.dialog = dialog;

    }

    /**
     * Called when the view is clicked.
     * <p>
     * Dismisses the provided {@link AlertDialog} and, depending on the action type,
     * executes or hands over the provided {@link Runnable} action.
     * Action type 0 does not check the action for null.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        final AlertDialog dialog = this.dialog;
        final Runnable action = this.action;
        switch (actionType) {
            case 0:
                // The dialog is dismissed before the action runs.
                AppHelper.dismissDialog(dialog);
                action.run();
                break;
            case 1:
                AppHelper.dismissDialog(dialog);
                if (action != null) {
                    action.run();
                }
                break;
            case 2:

                AppHelper.dismissDialog(dialog);
                if (action != null) {
                    action.run();
                }
                break;

            case 3:
                // Premium2Activity starts from the clicked view's context before the dialog closes
                // and the action runs.
                Context context = view.getContext();
                Premium2Activity.start(context);
                AppHelper.dismissDialog(dialog);
                if (action != null) {
                    action.run();
                }
                break;
            default:
                // The action is not run here. It is wrapped and stored before the ad is requested,
                // and it replaces any earlier holder. This branch calls dialog.dismiss() directly,
                // so a null dialog throws.
                AppHelper.prefsHolder = new PauseClearTask(action, 1);

                AppHelper.showVideoAd("main");

                dialog.dismiss();
        }

    }
}
