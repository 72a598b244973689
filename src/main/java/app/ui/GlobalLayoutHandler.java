/*
 * One layout listener class serves four kinds of host, picked by mode. It starts the tear
 * animation of a TicketTearView, places a ColorPicker thumb once the picker has a width, or rounds
 * a GradientDrawable to half its view's height. For any other mode, it works out which edges of a
 * NavigationView touch the screen edges and sets its inset foregrounds. target is cast to the type
 * the mode expects, so a mismatched pair throws a ClassCastException on the first layout pass.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import app.brush.BrushType;
import app.brush.SoundPlayer;
import app.ads.results.BidTokenCache;
import app.indicator.AnimationUpdateListener;

import com.ixtafen.widget.ColorPicker;
import com.google.android.material.internal.J;
import com.google.android.material.internal.NavigationMenuPresenter;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.navigation.NavigationViewFields;

public final class GlobalLayoutHandler implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int mode;
    
    public GlobalLayoutHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void onGlobalLayout() {
        Object host = this.target;
        switch (this.mode) {
            case 0: {
                TicketTearView ticketView = (TicketTearView) host;
                // The listener is removed first, so the animation starts once rather than on every
                // later layout pass.
                ticketView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ValueAnimator animator = ticketView.tearAnimator;
                // An animator left from an earlier run is cancelled before it is replaced.
                if (animator != null) {
                    animator.cancel();
                }
                // Animates from 0 to -10 over 400 ms. The overshoot interpolator carries the value
                // past -10 before it settles, and TearAnimatorListener removes the view when the
                // animation ends.
                ticketView.tearAnimator = ValueAnimator.ofFloat(0.0f, -10.0f);
                ticketView.tearAnimator.addUpdateListener(new AnimationUpdateListener(ticketView, 1));
                ticketView.tearAnimator.setDuration(400L);
                ticketView.tearAnimator.setInterpolator(new OvershootInterpolator());
                ticketView.tearAnimator.addListener(new TearAnimatorListener(ticketView));
                ticketView.tearAnimator.start();
                SoundPlayer.play(BrushType.TEAR, 1.0f, 1.0f);
                return;
            }
            case 1:
                ColorPicker colorPicker = (ColorPicker) host;
                // With zero width the thumb cannot be placed, so the listener stays registered and
                // tries again on the next layout.
                if (colorPicker.getWidth() > 0) {
                    colorPicker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int i = ColorPicker.NO_VALUE;
                    colorPicker.updateThumbPosition();
                    return;
                }
                return;
            case 2: {
                BidTokenCache holder = (BidTokenCache) host;
                ((View) holder.primary).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                GradientDrawable gradientDrawable = (GradientDrawable) holder.tertiary;
                // A radius of half the height makes the ends fully round; for example, a 48 px
                // tall view gets a 24 px radius.
                gradientDrawable.setCornerRadius(((View) holder.primary).getHeight() * 0.5f);
                return;
            }
            default: {
                NavigationView navigationView = (NavigationView) host;
                // Fills the array returned by NavigationViewFields.m with the view's screen
                // position: x goes in location[0] and y in location[1].
                navigationView.getLocationOnScreen(NavigationViewFields.m(navigationView));
                int[] location = NavigationViewFields.m(navigationView);
                // A top edge at screen y 0 means the view lies under the status bar.
                boolean behindStatusBar = location[1] == 0;
                NavigationMenuPresenter presenter = NavigationViewFields.j(navigationView);
                // The presenter's own setter: on a change it stores the flag and gives the menu
                // the top padding only when the header container is empty and the view is behind
                // the status bar.
                presenter.setBehindStatusBar(behindStatusBar);
                navigationView.setDrawTopInsetForeground(behindStatusBar && NavigationViewFields.p(navigationView));
                boolean isRtl = navigationView.getLayoutDirection() == 1;
                int left = location[0];
                boolean drawLeft = true;
                // The left flag stays true only when the left edge is at 0 or the right edge (left
                // plus width) is at 0. The s flag must also be set in right-to-left layouts, or
                // the r flag in left-to-right ones.
                if ((left != 0 && navigationView.getWidth() + left != 0) || !(isRtl ? NavigationViewFields.s(navigationView) : NavigationViewFields.r(navigationView))) {
                    drawLeft = false;
                }
                NavigationViewFields.setDrawLeftInsetForeground(navigationView, drawLeft);
                Context context = navigationView.getContext();
                Activity activity = null;
                // Walks down the ContextWrapper chain until it reaches an Activity or a context
                // that is not a wrapper. Without an Activity, the bottom and right flags are left
                // as they were.
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    } else if (context instanceof Activity) {
                        activity = (Activity) context;
                        break;
                    } else {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                }
                if (activity != null) {
                    Rect windowBounds = J.a(activity);
                    boolean navBarVisible = false;
                    // The bottom edges line up when the rect height minus the view height equals
                    // the view's top; for example, 2000 - 1800 == 200.
                    boolean atBottom = windowBounds.height() - navigationView.getHeight() == location[1];
                    // The navigation bar counts only when its color is not fully transparent.
                    if (Color.alpha(activity.getWindow().getNavigationBarColor()) != 0) {
                        navBarVisible = true;
                    }
                    navigationView.setDrawBottomInsetForeground(atBottom && navBarVisible && NavigationViewFields.q(navigationView));
                    boolean hideRight = isRtl ? !NavigationViewFields.r(navigationView) : !NavigationViewFields.s(navigationView);
                    // The right flag is set when the view's left x equals either the rect width or
                    // the rect width minus the view width, and hideRight is false.
                    NavigationViewFields.setDrawRightInsetForeground(navigationView, ((windowBounds.width() != location[0] && windowBounds.width() - navigationView.getWidth() != location[0]) || hideRight) ? false : true);
                    return;
                }
                return;
            }
        }
    }
}
