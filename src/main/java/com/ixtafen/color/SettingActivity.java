/*
 * Shows the settings screen, a layout with a toolbar and one fragment container into which
 * SettingsFragment is placed.
 */
package com.ixtafen.color;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.inapp.incolor.R;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment and its state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new SettingsFragment(0))
                    .commit();
        }
    }
}
