package com.ixtafen.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A screen with a list and an overlay shown over it: the list's "next" buttons scroll it on
 * (ScrollToNextClickListener), and closing the overlay starts the generation (DismissViewListener).
 */
public class OverlayHost {
    public RecyclerView recyclerView;
    public View overlayView;
    public Starter starter;

    /** Starts the generation the overlay stood in front of. */
    public interface Starter {
        void startGenerating(boolean afterOverlay);
    }
}
