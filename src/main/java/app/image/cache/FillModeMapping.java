/*
 * Builds a static int table sized to the number of FillMode constants, holding 1 at index 0, 2 at
 * index 1 and 0 in any other slot.
 */
package app.image.cache;

import app.image.size.FillMode;

public abstract class FillModeMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FillMode.values().length];
        // A NoSuchFieldError raised when the constant is referenced is caught, and that slot stays
        // 0.
        try {
            FillMode mode = FillMode.FILL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FillMode mode = FillMode.FILL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
