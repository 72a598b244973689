package com.ixtafen.color.my;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The click binding of PixelArtActivity's views. Every index forwards the click to
 * activity.onClick(view) in the same way; the index only tells instances apart.
 */
public final class BindingClickListener extends DebouncingOnClickListener {
    public final int mode;
    public final PixelArtActivity activity;

    public BindingClickListener(PixelArtActivity activity, int i) {
        super();
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClick(view);
    }
}
