/*
 * Value type with no fields whose equals, hashCode and toString all describe four zero sides, so
 * any two Margin instances compare equal.
 */
package feedback.ui;

import java.util.Objects;

public final class Margin {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Margin.class != obj.getClass()) {
            return false;
        }
        Margin margin = (Margin) obj;
        // Each comparison is between constants, so this is true for any Margin argument.
        return Math.abs(0.0f) < 1.0E-7f &&
                Math.abs(0.0f) < 1.0E-7f &&
                Math.abs(0.0f) < 1.0E-7f &&
                Math.abs(0.0f) < 1.0E-7f;
    }

    @Override
    public final int hashCode() {
        // Four zero floats give the same hash for every instance, which agrees with equals.
        return Objects.hash(Float.valueOf(0.0f), Float.valueOf(0.0f),
                Float.valueOf(0.0f), Float.valueOf(0.0f));
    }

    @Override
    public final String toString() {
        return "Margin{left=0.0, top=0.0, right=0.0, bottom=0.0}";
    }
}
