/*
 * Binds MainActivity's view fields from a root view, in the style of a ButterKnife binder. The
 * constructor looks up each id with the required-view helpers. These fail with an error naming the
 * field if the view is missing or has the wrong type. The typed fields are cast to their classes,
 * and the rest stay plain Views. unbind nulls every field and the stored target. A second unbind
 * throws because the target is already gone.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixtafen.colorbynumber.HighLightMask;
import com.google.android.material.navigation.NavigationView;
import com.inapp.incolor.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    /**
     * Must run on the UI thread. Each quoted string only names the field in the error raised when
     * a lookup fails.
     */
    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View view) {
        this.target = activity;

        // Bind views
        activity.drawerLayout = Utils.findRequiredViewAsType(view, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
        // A two-step lookup then cast does the same as findRequiredViewAsType, and a wrong view
        // class is reported against the field name.
        View navigation = Utils.findRequiredView(view, R.id.navigation, "field 'navigationView'");
        activity.navigationView = Utils.castView(navigation, R.id.navigation, "field 'navigationView'", NavigationView.class);
        View bottomNav = Utils.findRequiredView(view, R.id.bottomNav, "field 'bottomNavigationView'");
        activity.bottomNavigationView = Utils.castView(bottomNav, R.id.bottomNav, "field 'bottomNavigationView'", AHBottomNavigation.class);
        // loading, tutorialContainer, tapAnimationView and fragmentContainer are stored as plain
        // Views, so no cast is needed.
        activity.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
        View highlightMask = Utils.findRequiredView(view, R.id.highlightMask, "field 'highlightMask'");
        activity.highlightMask = Utils.castView(highlightMask, R.id.highlightMask, "field 'highlightMask'", HighLightMask.class);
        activity.tutorialContainer = Utils.findRequiredView(view, R.id.tutorialContainer, "field 'tutorialContainer'");
        View tutorialText = Utils.findRequiredView(view, R.id.tutorial_text, "field 'tutorialText'");
        activity.tutorialText = Utils.castView(tutorialText, R.id.tutorial_text, "field 'tutorialText'", TextView.class);
        activity.tapAnimationView = Utils.findRequiredView(view, R.id.tapAnimationView, "field 'tapAnimationView'");
        activity.fragmentContainer = Utils.findRequiredView(view, R.id.fragmentContainer, "field 'fragmentContainer'");
    }

    @Override
    public final void unbind() {
        MainActivity activity = this.target;
        // A null target means unbind has already run.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Dropping the references leaves the activity holding none of the layout's views after
        // unbinding.
        activity.drawerLayout = null;
        activity.navigationView = null;
        activity.bottomNavigationView = null;
        activity.loading = null;
        activity.highlightMask = null;
        activity.tutorialContainer = null;
        activity.tutorialText = null;
        activity.tapAnimationView = null;
        activity.fragmentContainer = null;
    }
}
