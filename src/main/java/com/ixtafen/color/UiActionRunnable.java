/*
 * Posted UI action chosen by code. Code 0 forces the soft keyboard for the comment box and, when
 * value is positive, schedules action 1 after 160 ms. Code 1 scrolls the comment list to value.
 * Any other code sets the diamond count and its label, then refreshes the ticket label on a
 * DiamondSubActivity.
 */
package com.ixtafen.color;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class UiActionRunnable implements Runnable {
    public final int action;
    public final BaseActivity activity;
    /**
     * A list position for actions 0 and 1, a diamond count otherwise.
     */
    public final int value;

    public UiActionRunnable(BaseActivity activity, int value, int action) {
        this.action = action;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        final int value = this.value;
        final BaseActivity host = activity;

        switch (action) {
            case 0:
                // Each cast expects the host type that matches the action; a mismatched pairing
                // throws ClassCastException.
                final CommentActivity host0 = (CommentActivity) host;
                final InputMethodManager inputManager = (InputMethodManager) host0.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(host0.comment, InputMethodManager.SHOW_FORCED);
                // Zero or a negative value skips the scroll; the scroll runs 160 ms after the
                // keyboard request.
                if (value > 0) {
                    host0.recyclerView.postDelayed(new UiActionRunnable(host0, value, 1), 160);
                }
                break;
            case 1:
                final CommentActivity host1 = (CommentActivity) host;
                host1.recyclerView.scrollToPosition(value);
                break;
            default:
                final DiamondSubActivity host2 = (DiamondSubActivity) host;
                // The field and the text are set together, so the stored count and the label agree
                // before the ticket label is refreshed.
                host2.diamondCount = value;
                host2.diamond.setText(String.valueOf(value));
                host2.updateTicketLabel();
                break;
        }
    }
}
