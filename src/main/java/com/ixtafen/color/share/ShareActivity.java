/*
 * Opens a share screen for either a Pattern or a string key, passed as an intent extra, and hosts
 * a share fragment built from that intent. The static show methods start the activity and then
 * apply an enter transition, and onCreate inflates the layout, binds views and adds the fragment.
 */
package com.ixtafen.color.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.R;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.util.FragmentUtils;
import com.safedk.android.utils.Logger;

public class ShareActivity extends BaseActivity {

    /**
     * Does nothing when activity is null; otherwise the Pattern goes under "extra_key" so the
     * fragment can read it from the launching intent.
     */
    public static void show(Activity activity, Pattern pattern) {
        if (activity != null) {
            safeStartActivity(activity, new Intent(activity, ShareActivity.class).putExtra("extra_key", pattern));
            overrideEnterTransition(activity);
        }
    }

    /**
     * Works like the Pattern overload, but the key travels under "extra_cbn_id"; callers pick one
     * of the two extras.
     */
    public static void show(Activity activity, String key) {
        if (activity != null) {
            safeStartActivity(activity, new Intent(activity, ShareActivity.class).putExtra("extra_cbn_id", key));
            overrideEnterTransition(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getFragmentManager(),
                    ShareFragment.newInstance(getIntent()),
                    R.id.container);
        }
    }

    // Logs the call for SafeDK, then starts the activity unless the intent is null
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

}
