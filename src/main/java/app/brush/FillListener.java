/*
 * Receives the rectangle a fill covered, once per fill.
 */
package app.brush;

import android.graphics.Rect;

public interface FillListener {
    void onFill(Rect filledRect);
}
