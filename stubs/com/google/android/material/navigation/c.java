// Stand-in for A constant of Material's navigation drawer under a renamed name (not in Material 1.4.0): the scrim's full alpha.
package com.google.android.material.navigation;

public final class c {
    public static final int a = 153;
}
