package com.ixtafen.color;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 1: on tablets the premium page's window gets the touches that no view of the page takes;
 * lifting the finger there closes the page as the close button does.
 */
public final class SubscribeTouchListener implements View.OnTouchListener {
    public final PremiumActivity activity;
    public final int kind;

    public SubscribeTouchListener(PremiumActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.setClosedByUser(true);
            activity.finish();
        }
        return true;
    }
}
