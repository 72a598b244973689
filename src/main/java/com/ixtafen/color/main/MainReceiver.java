/*
 * Broadcast receiver bound to MainFragment whose behaviour is picked by mode. Mode 0 switches the
 * home ViewPager to the tab given in EXTRA_TAB; any other mode shows or hides the subscribe button
 * depending on the intent extra and the user's subscription state.
 */
package com.ixtafen.color.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.ixtafen.color.AnalyticsTracker;
import com.inapp.incolor.R;

public final class MainReceiver extends BroadcastReceiver {
    public final int mode;
    public final MainFragment fragment;

    public MainReceiver(MainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // Defaults to the first tab when the extra is absent; the change is
                // smooth-scrolled and skipped if the pager is not set.
                final int tab = intent.getIntExtra("EXTRA_TAB", 0);
                ViewPager viewPager = fragment.viewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(tab, true);
                }
                return;

            default:
                // Nothing changes once the fragment is marked subscribed.
                if (!fragment.subscribed) {
                    boolean visible = intent.getBooleanExtra("EXTRA_SUBSCRIBE_VISIBLE", false);
                    // A true EXTRA_SUBSCRIBE_VISIBLE hides the button; otherwise it is shown only
                    // when the subscription manager does not report the user as subscribed.
                    if (visible) {
                        fragment.subscribe.setVisibility(View.GONE);
                    } else if (!fragment.subscriptionManager.isSubscribed(fragment.getActivity())) {
                        // Slide the subscribe button in from below the toolbar
                        fragment.subscribe.setTranslationY(fragment.getResources().getDimension(R.dimen.toolbarlayout_noad_height2));
                        fragment.subscribe.setVisibility(View.VISIBLE);
                        fragment.subscribe.animate()
                                .setDuration(200L)
                                .setInterpolator(new FastOutSlowInInterpolator())
                                .translationY(0.0F)
                                .start();
                        // An exposure is recorded each time the button is animated in.
                        AnalyticsTracker.getInstance().recordSubscriptionExposure("home_page_button");
                    }
                }
                return;
        }
    }

}
