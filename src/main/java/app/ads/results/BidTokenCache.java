package app.ads.results;

import android.graphics.drawable.GradientDrawable;
import android.widget.SeekBar;

/**
 * Holder of three related objects (the shrinker merged several holders into this class). As the
 * colour picker's hue bar: primary is the bar view, secondary the SeekBar that moves on it (the
 * bar itself unless given), tertiary the rainbow drawable painted behind it.
 */
public class BidTokenCache {
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public BidTokenCache(Object hueBar, SeekBar.OnSeekBarChangeListener listener, Object seekBar, Object gradient) {
        this.primary = hueBar;
        this.secondary = seekBar != null ? seekBar : hueBar;
        this.tertiary = gradient != null ? gradient : new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, null);
        ((SeekBar) this.secondary).setOnSeekBarChangeListener(listener);
    }
}
