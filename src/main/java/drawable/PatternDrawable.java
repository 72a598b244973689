/*
 * A GradientDrawable subclass with no added fields or behavior.
 */
package drawable;

import android.graphics.drawable.GradientDrawable;

public final class PatternDrawable extends GradientDrawable {
}
