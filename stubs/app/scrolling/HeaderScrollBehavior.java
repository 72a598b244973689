// Stand-in for Material's HeaderBehavior under a renamed name, as its fling step reads it: the scroller and the scroll step.
package app.scrolling;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class HeaderScrollBehavior extends com.google.android.material.appbar.AppBarLayout.Behavior {
    public OverScroller scroller;

    public void scrollTo(CoordinatorLayout parent, View header, int y) {
        header.setTranslationY(-y);
    }
}
