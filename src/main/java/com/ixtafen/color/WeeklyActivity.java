/*
 * Screen with a toolbar that hosts a WeeklyFragment, which it adds only on first creation and not
 * when the activity is recreated from saved state.
 */
package com.ixtafen.color;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inapp.incolor.R;

import navigation.ActivityUtils;

public class WeeklyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly);
        ButterKnife.bind(this);
        setUpToolbar(toolbar);
        // Skipped when saved state exists, so the fragment restored by the fragment manager is not
        // added a second time.
        if (savedInstanceState == null) {
            WeeklyFragment fragment = new WeeklyFragment(0);
            ActivityUtils.addFragment(getFragmentManager(), fragment, false, false);
        }
    }
}
