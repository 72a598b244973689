// Stands in for the NavigationView fields that a newer Material's layout listener reads under
// renamed names (m, j, p, q, r, s) and for its side-scrim setters. Material 1.4.0 holds the
// location array and the menu presenter privately (read here by reflection; no public getter
// exists); it has no scrim flags (its top and bottom scrims are always allowed, so p and q are
// true) and no side scrims (r and s are false, the side setters do nothing).
package com.google.android.material.navigation;

import com.google.android.material.internal.NavigationMenuPresenter;

import java.lang.reflect.Field;

public final class NavigationViewFields {
    public static int[] m(NavigationView view) {
        return (int[]) read(view, "tmpLocation");
    }

    public static NavigationMenuPresenter j(NavigationView view) {
        return (NavigationMenuPresenter) read(view, "presenter");
    }

    public static boolean p(NavigationView view) {
        return true;
    }

    public static boolean q(NavigationView view) {
        return true;
    }

    public static boolean r(NavigationView view) {
        return false;
    }

    public static boolean s(NavigationView view) {
        return false;
    }

    public static void setDrawLeftInsetForeground(NavigationView view, boolean draw) {
    }

    public static void setDrawRightInsetForeground(NavigationView view, boolean draw) {
    }

    private static Object read(NavigationView view, String name) {
        try {
            Field field = NavigationView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
