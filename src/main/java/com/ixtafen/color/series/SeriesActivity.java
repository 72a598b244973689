package com.ixtafen.color.series;

import android.os.Bundle;

import com.inapp.incolor.R;
import com.ixtafen.color.MainActivity;

/**
 * One series opened from the search screen: its books and pages (SeriesFragment) under the series
 * name, in place of the main screen that the search closes (SeriesFragment scrolls its host as a
 * MainActivity). Extras: "tag" (the series tag) and "seriesName" (the title).
 */
public class SeriesActivity extends MainActivity {
    public static int mode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("seriesName"));
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, SeriesFragment.newInstance(getIntent().getStringExtra("tag")))
                    .commitAllowingStateLoss();
        }
    }
}
