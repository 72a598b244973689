/*
 * Plain holder for a view's translation, scale and image scale type.
 */
package app.brush2;

import android.widget.ImageView;

public final class SavedTransform {
    public float translateX, translateY, scale;
    public ImageView.ScaleType scaleType;
}
