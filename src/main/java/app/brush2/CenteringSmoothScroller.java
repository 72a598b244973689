/*
 * Smooth-scrolls a RecyclerView so that the target view ends up centered in the layout's padded
 * area instead of at an edge. Once the target is found, it measures, on each axis that can scroll,
 * the offset between the view's center (margins included) and the padded center. It turns the
 * straight-line distance into a deceleration time and then multiplies that time by a factor taken
 * from the landscape resource flag.
 */
package app.brush2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public final class CenteringSmoothScroller extends LinearSmoothScroller {
    /**
     * Multiplier for the deceleration time: 2 in landscape and 4 otherwise, so a scroll over the
     * same distance takes twice as long in portrait as in landscape.
     */
    public final int columns;

    public CenteringSmoothScroller(Context context) {
        super(context);
        var rLandscape = context.getResources().getBoolean(R.bool.landscape);
        this.columns = rLandscape ? 2 : 4;
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int dx;

        RecyclerView.LayoutManager mHorizontalSnapHelper = this.getLayoutManager();
        // dx is the padded center minus the view center, so a positive dx means the view sits left
        // of center. dx stays 0 when there is no layout manager or it cannot scroll horizontally.
        if (mHorizontalSnapHelper != null && mHorizontalSnapHelper.canScrollHorizontally()) {
            var layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            var left = mHorizontalSnapHelper.getDecoratedLeft(view) - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
            var right = mHorizontalSnapHelper.getDecoratedRight(view) + ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
            var start = mHorizontalSnapHelper.getPaddingLeft();
            // Center of the padded area. For example, width 1000 with 20 padding on each side gives
            // 500.
            var end = start + (mHorizontalSnapHelper.getWidth() - mHorizontalSnapHelper.getPaddingRight() - start) / 2.0F;
            // start is reused to hold the padded center, truncated to an int.
            start = (int) (end);
            // The view's center includes margins. For example, left 100 and right 300 give a
            // center of 200, so dx is 500 - 200 = 300.
            var mid = left + ((int) ((right - left) / 2.0F));
            dx = start - mid;
        } else {
            dx = 0;
        }

        RecyclerView.LayoutManager mVerticalSnapHelper = this.getLayoutManager();

        // The vertical pass mirrors the horizontal one, using top and bottom margins and padding.
        // dy stays 0 when the layout cannot scroll vertically.
        var dy = 0;
        if (mVerticalSnapHelper != null && mVerticalSnapHelper.canScrollVertically()) {
            var layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            var top = mVerticalSnapHelper.getDecoratedTop(view) - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
            var bottom = mVerticalSnapHelper.getDecoratedBottom(view) + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
            var start = mVerticalSnapHelper.getPaddingTop();
            var end = start + (mVerticalSnapHelper.getHeight() - mVerticalSnapHelper.getPaddingBottom() - start) / 2.0F;
            start = (int) end;
            var mid = top + ((int) ((bottom - top) / 2.0F));
            dy = start - mid;
        }

        // The distance is the Euclidean length of the offset: dx 300 and dy 400 give 500.
        var dist = (int) (Math.sqrt(dx * dx + dy * dy));
        var time = (this.calculateTimeForDeceleration(dist) * this.columns);

        // For a view that is already centered the distance is 0, the deceleration time is 0, and
        // the action is left unchanged. Otherwise the scroll amount is the negated offset, because
        // moving the view toward the center means scrolling the content the other way.
        if (time > 0) {
            action.update(-dx, -dy, time, mDecelerateInterpolator);
        }
    }
}
