/*
 * Shows the notification list: it sets a layout that holds one fragment container and puts a
 * NotificationFragment in it.
 */
package com.ixtafen.color;

import android.os.Bundle;

import com.inapp.incolor.R;

/** Hosts NotificationFragment, which brings its own toolbar. */
public class NotificationActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // The fragment is placed only on first creation, because after a recreation the fragment
        // manager restores it itself, and replacing it again would throw away the restored one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new NotificationFragment())
                    .commit();
        }
    }
}
