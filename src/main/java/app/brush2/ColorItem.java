/*
 * Color value made of two color ints, a type code and a name resource id. equals and hashCode use
 * all four fields, so two items compare by value. Type 5 marks a pattern, and types 2 and 3 mark
 * gradients. nameResId is the only writable field, and because it takes part in the hash it must
 * not change while the item sits in a hash-based collection.
 */
package app.brush2;

import android.graphics.Color;

import java.io.Serializable;
import java.util.Objects;

public final class ColorItem implements Serializable {
    /**
     * Shared zero-alpha instance. isVisible rejects it both by identity and by its alpha.
     */
    public static final ColorItem TRANSPARENT = new ColorItem(Color.parseColor("#00f9f9f9"));

    public final int color1;
    public final int color2;
    public final int type;
    public int nameResId;

    /**
     * Single-color form: color2 is 0, type is 1 and nameResId is 0.
     */
    public ColorItem(int baseColor) {
        this(baseColor, 0, 1);
    }

    public ColorItem(int color1, int color2, int type) {
        this.color1 = color1;
        this.color2 = color2;
        this.type = type;
    }

    public ColorItem(int color1, int color2, int type, int nameResId) {
        this.color1 = color1;
        this.color2 = color2;
        this.type = type;
        this.nameResId = nameResId;
    }

    public final boolean isPatterned() {
        return type == 5;
    }

    @Override
    public final boolean equals(Object o) {
        // Requires exactly the ColorItem class; null and any other type compare unequal.
        if (o != null && ColorItem.class == o.getClass()) {
            var other = (ColorItem) o;
            if (this.color1 == other.color1 && this.color2 == other.color2 && this.type == other.type && this.nameResId == other.nameResId) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public final boolean isVisible() {
        // Any color1 with zero alpha counts as invisible, not only the TRANSPARENT instance.
        return this != TRANSPARENT && Color.alpha(this.color1) != 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.color1, this.color2, this.type, this.nameResId);
    }

    @Override
    public final String toString() {
        StringBuilder appended = new StringBuilder("Colors{color1=").append(this.color1).append(", color2=").append(this.color2).append(", type=")
                .append(this.type).append(", nameResId=");
        return android.support.v4.media.session.JoinHelpers.appendNumberAnd(appended, this.nameResId, '}');
    }

    /** Types 2 (linear) and 3 (radial) are gradients. */
    public final boolean isGradient() {
        return type == 2 || type == 3;
    }
}
