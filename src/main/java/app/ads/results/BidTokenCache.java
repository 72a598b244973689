package app.ads.results;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One screenshot card of the feedback form: primary is the card, secondary its preview image,
 * tertiary the small icon on it (add, or remove once an image is shown).
 */
public final class BidTokenCache {
    public final ViewGroup primary;
    public final ImageView secondary;
    public final ImageView tertiary;

    public BidTokenCache(ViewGroup card) {
        this.primary = card;
        this.secondary = (ImageView) card.getChildAt(0);
        this.tertiary = (ImageView) card.getChildAt(1);
    }

    /** Shows the image; the icon removes it through the listener. */
    public final void showPreview(Bitmap bitmap, View.OnClickListener removeListener) {
        primary.setVisibility(View.VISIBLE);
        secondary.setVisibility(View.VISIBLE);
        secondary.setImageBitmap(bitmap);
        tertiary.setVisibility(View.VISIBLE);
        tertiary.setSelected(true);
        tertiary.setOnClickListener(removeListener);
    }

    /** An empty card whose click (on the card itself) picks an image. */
    public final void showAddButton() {
        primary.setVisibility(View.VISIBLE);
        secondary.setImageDrawable(null);
        secondary.setVisibility(View.INVISIBLE);
        tertiary.setSelected(false);
        tertiary.setOnClickListener(null);
    }
}
