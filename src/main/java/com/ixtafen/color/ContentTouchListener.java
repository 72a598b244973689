/*
 * Touch handler for two subscription popup screens that records a tap outside the window. Kind 0
 * treats the activity as a DiscountActivity and any other kind as a PremiumActivity, and both
 * branches run the same bounds check.
 */
package com.ixtafen.color;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public final class ContentTouchListener implements View.OnTouchListener {
    public final int type;
    public final SubscribeActivity activity;

    public ContentTouchListener(SubscribeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (this.type) {
            case 0: {
                DiscountActivity obj = (DiscountActivity)this.activity;
                // A touch down outside the window's bounds
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = new Rect();
                    obj.getWindow().getDecorView().getHitRect(rect);
                    if (!rect.contains((int)event.getX(), (int)event.getY())) {
                        // The touch is consumed only when it falls outside the rectangle, and
                        // closedByUser is set just before returning true.
                        obj.closedByUser = true;
                        return true;
                    }
                }
                // Non-down events, and down events inside the bounds, return false so normal touch
                // handling continues.
                return false;
            }
            default: {
                // Same bounds test as the first branch, applied to PremiumActivity.
                PremiumActivity obj = (PremiumActivity)this.activity;
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = new Rect();
                    obj.getWindow().getDecorView().getHitRect(rect);
                    if (!rect.contains((int)event.getX(), (int)event.getY())) {
                        obj.closedByUser = true;
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
