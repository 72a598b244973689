package com.ixtafen.color;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.inapp.incolor.R;

/**
 * About screen: logo, app name and version. Three quick taps on the logo open the reviewer login
 * (SecretClickListener); three quick taps on the version open the ad debugger
 * (MultiTapAdDebugListener).
 */
public class AboutActivity extends BaseActivity {
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        TextView version = findViewById(R.id.version);
        version.setText(getString(R.string.format_version, BuildConfig.VERSION_NAME));
        findViewById(R.id.logo).setOnClickListener(new SecretClickListener(this));
        version.setOnClickListener(new MultiTapAdDebugListener(this));
    }
}
