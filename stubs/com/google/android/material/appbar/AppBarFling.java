// Stands in for the package-private fling end of Material's AppBarLayout behavior, which a merged
// fling step calls under renamed names (o, m, g, h, l): hands on to BaseBehavior.onFlingFinished
// (snap to a child if needed, then with lift-on-scroll lift by the first scrolling child).
package com.google.android.material.appbar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class AppBarFling {
    public static void onFlingFinished(AppBarLayout.Behavior behavior, CoordinatorLayout parent, AppBarLayout layout) {
        behavior.onFlingFinished(parent, layout);
    }
}
