/*
 * An AbstractHelper that carries one int length, fixed at construction.
 */
package app.image.cache;

import app.colors.AbstractHelper;

public final class FixedLengthType extends AbstractHelper {

    public final int length;

    public FixedLengthType(int length) {
        this.length = length;
    }
}
