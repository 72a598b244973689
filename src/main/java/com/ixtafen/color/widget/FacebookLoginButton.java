/*
 * Facebook login button that keeps its measured width but takes its height directly from the
 * parent's height spec. It also reports each touch to SafeDK's touch detection before normal
 * dispatch.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.login.widget.LoginButton;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class FacebookLoginButton extends LoginButton {

    public FacebookLoginButton(Context context) {
        super(context);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FacebookLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Uses the spec size whatever its mode, so under AT_MOST the button fills the offered
        // height instead of wrapping.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before super, so the event is reported even when dispatch consumes it.
        DetectTouchUtils.viewOnTouch("com.facebook", this, event);
        return super.dispatchTouchEvent(event);
    }
}
