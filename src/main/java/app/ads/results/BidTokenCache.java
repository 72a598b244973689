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

    // As a screenshot card of the feedback form: primary is the card, secondary its preview
    // image, tertiary the small icon on it (add, or remove once an image is shown).

    public BidTokenCache(android.view.ViewGroup card) {
        this.primary = card;
        this.secondary = card.getChildAt(0);
        this.tertiary = card.getChildAt(1);
    }

    /** Shows the image; the icon removes it through the listener. */
    public final void showPreview(android.graphics.Bitmap bitmap, android.view.View.OnClickListener removeListener) {
        ((android.view.View) primary).setVisibility(android.view.View.VISIBLE);
        android.widget.ImageView image = (android.widget.ImageView) secondary;
        image.setVisibility(android.view.View.VISIBLE);
        image.setImageBitmap(bitmap);
        android.widget.ImageView icon = (android.widget.ImageView) tertiary;
        icon.setVisibility(android.view.View.VISIBLE);
        icon.setSelected(true);
        icon.setOnClickListener(removeListener);
    }

    /** An empty card whose click (on the card itself) picks an image. */
    public final void showAddButton() {
        ((android.view.View) primary).setVisibility(android.view.View.VISIBLE);
        android.widget.ImageView image = (android.widget.ImageView) secondary;
        image.setImageDrawable(null);
        image.setVisibility(android.view.View.INVISIBLE);
        android.widget.ImageView icon = (android.widget.ImageView) tertiary;
        icon.setSelected(false);
        icon.setOnClickListener(null);
    }
}
