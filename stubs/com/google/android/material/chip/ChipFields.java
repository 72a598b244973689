// Stands in for the Chip field that a newer Material's check relay reads under a renamed name
// (f_3: the listener given to setOnCheckedChangeListener). Material 1.4.0's Chip leaves that
// listener to CompoundButton, which holds it privately with no getter, so it is read by reflection.
package com.google.android.material.chip;

import android.widget.CompoundButton;

import java.lang.reflect.Field;

public final class ChipFields {
    public static CompoundButton.OnCheckedChangeListener onCheckedChangeListener(Chip chip) {
        try {
            Field field = CompoundButton.class.getDeclaredField("mOnCheckedChangeListener");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
