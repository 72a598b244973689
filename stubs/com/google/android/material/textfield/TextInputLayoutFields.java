// Stands in for the end icon of a TextInputLayout that a newer Material's restore step reads under
// renamed names (d_3.h: the end layout's icon view). Material 1.4.0 holds it in the private field
// endIconView, with no getter, so it is read by reflection.
package com.google.android.material.textfield;

import android.view.View;

import java.lang.reflect.Field;

public final class TextInputLayoutFields {
    public static View endIconView(TextInputLayout layout) {
        try {
            Field field = TextInputLayout.class.getDeclaredField("endIconView");
            field.setAccessible(true);
            return (View) field.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
