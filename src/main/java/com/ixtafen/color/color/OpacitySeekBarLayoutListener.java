/*
 * One-shot global-layout listener that styles the opacity seek bar once the bar has a width. It
 * builds the track from the bar, a grid size and the current tint color, then picks a thumb.
 * Premium users get an oval thumb tinted with that color; others get a lock thumb, a disabled bar
 * and a click handler on the container.
 */
package com.ixtafen.color.color;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

import app.clicks.ClickHandler;
import app.util.AppHelper;
import com.ixtafen.color.OvalOverlayDrawable;
import com.inapp.incolor.R;

public final class OpacitySeekBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Color2Fragment fragment;
    public final boolean locked;

    public OpacitySeekBarLayoutListener(Color2Fragment fragment, boolean locked) {
        this.fragment = fragment;
        this.locked = locked;
    }

    @Override
    public final void onGlobalLayout() {
        final Color2Fragment fragment = this.fragment;
        final View v = fragment.opacitySeekBar;
        // Until layout gives the bar a positive width, the listener stays registered and waits for
        // a later pass.
        if (v == null || v.getWidth() <= 0) {
            return;
        }

        // Unregistering here stops the styling from being repeated on every later layout pass.
        v.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        final int gridSize = fragment.getResources()
                .getDimensionPixelSize(R.dimen.alpha_grid_size2);
        fragment.opacitySeekBar.setProgressDrawable(AppHelper
                .createOpacityTrack(fragment.opacitySeekBar, gridSize, fragment.tintView.getColor()));
        if (fragment.premiumUnlocked) {
            final Drawable drawable = fragment.getResources().getDrawable(R.drawable.slidepoint);
            final OvalOverlayDrawable slideThumb = new OvalOverlayDrawable(drawable, fragment.tintView.getColor());
            fragment.opacitySeekBar.setThumb(slideThumb);
        } else {
            // The locked flag only chooses between the two lock thumb images.
            fragment.opacitySeekBar.setThumb(fragment.getResources().getDrawable(
                    locked ? R.drawable.thumb_lock2 : R.drawable.thumb_lock));
            fragment.opacitySeekBar.setEnabled(false);
            fragment.opacityContainer.setOnClickListener(new ClickHandler(this, 19));
        }
        final int max = fragment.opacitySeekBar.getMax();
        // Setting an unchanged progress is ignored by the bar, so going to 0 first makes the
        // following setProgress(max) a real change; the bar ends at full.
        fragment.opacitySeekBar.setProgress(0);
        fragment.opacitySeekBar.setProgress(max);
    }
}
