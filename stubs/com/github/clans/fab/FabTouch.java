// Stands in for the package-private touch members of the clans FloatingActionButton library that
// its own gesture listeners call under renamed names (Label c()/d()/n, FloatingActionButton
// h()/i()): hands on to Label/FloatingActionButton onActionDown()/onActionUp() and reads the
// label's private mFab (no getter exists) by reflection.
package com.github.clans.fab;

import java.lang.reflect.Field;

public final class FabTouch {
    public static void down(Label label) {
        label.onActionDown();
    }

    public static void up(Label label) {
        label.onActionUp();
    }

    public static void down(FloatingActionButton fab) {
        fab.onActionDown();
    }

    public static void up(FloatingActionButton fab) {
        fab.onActionUp();
    }

    public static FloatingActionButton fab(Label label) {
        try {
            Field field = Label.class.getDeclaredField("mFab");
            field.setAccessible(true);
            return (FloatingActionButton) field.get(label);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
