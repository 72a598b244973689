// Stand-in for Material's SideSheetBehavior (Material 1.8+, whose resources need a newer platform
// than the build links against; Material 1.4.0 has no side sheet): the drag helper, the state
// and setStateInternal under the renamed names the settle step of DispatchRunnable (kind 9) reads.
package com.google.android.material.sidesheet;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** The drag helper (viewDragHelper). */
    public ViewDragHelper j;
    /** The current state (2 is STATE_SETTLING). */
    public int i;

    /** setStateInternal: the sheet comes to rest in the given state. */
    public void f(int state) {
        i = state;
    }

    /** The side sheet's static state read by its accessibility actions (unused here). */
    public static int y;

    /** setState: an accessibility action asks the sheet for a state. */
    public void e(int state) {
        f(state);
    }
}
