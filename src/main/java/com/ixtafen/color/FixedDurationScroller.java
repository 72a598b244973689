/*
 * A Scroller whose scrolls always last the time set in the duration field, whatever duration a
 * caller asks for.
 */
package com.ixtafen.color;

import android.content.Context;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {
    /**
     * Not set by the constructor, so it stays 0 until assigned.
     */
    public int duration;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored on purpose, so both startScroll overloads use the same
        // length.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
