/*
 * Reacts to a broadcast in one of five ways chosen at construction. Code 0 switches the bottom
 * navigation tab, 1 sets and applies the main or coloring mode, 2 pushes a search screen onto the
 * back stack, 3 swaps in search, and any other code leaves search and restores the mode's screen.
 * Case 1 and the default share the activity's showMain flag, while 3 and the default toggle
 * searchShown.
 */
package com.ixtafen.color;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.color.ui.ColorByNumberFragment;
import com.ixtafen.color.main.MainFragment;
import com.inapp.incolor.R;
import navigation.ActivityUtils;

public final class MainActivityReceiver extends BroadcastReceiver {
  public final int action;
  public final MainActivity activity;

  public MainActivityReceiver(MainActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    switch (action) {
      case 0: {
        // A missing extra falls back to tab 0.
        final int value = intent.getIntExtra("EXTRA_DATA", 0);
        activity.bottomNavigationView.setCurrentItem(value);
        break;
      }
      case 1: {
        final MainActivity activity = this.activity;
        // Stored on the activity so the default case can rebuild the same screen later; a missing
        // extra means false, which picks ColorByNumberFragment.
        activity.showMain = intent.getBooleanExtra("EXTRA_DATA", false);
        ActivityUtils.replaceFragment(activity.getFragmentManager(), activity.showMain ?
          MainFragment.newInstance() : new ColorByNumberFragment(), false, true);
        break;
      }
      case 2: {
        final FragmentManager manager = activity.getFragmentManager();
        SearchFragment fragment = new SearchFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fragmentContainer, fragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit() would throw; the back-stack entry lets Back remove the search
        // screen.
        transaction.commitAllowingStateLoss();
        break;
      }
      case 3: {
        activity.searchShown = true;
        ActivityUtils.replaceFragment(activity.getFragmentManager(), new SearchFragment(), false, false);
        break;
      }
      default: {
        final MainActivity host = activity;
        host.searchShown = false;
        // Uses whatever showMain the activity holds, which is the value from the last case-1
        // broadcast if one has arrived.
        ActivityUtils.replaceFragment(host.getFragmentManager(), host.showMain ?
          MainFragment.newInstance() : new ColorByNumberFragment(), false, false);
        break;
      }
    }
  }
}
