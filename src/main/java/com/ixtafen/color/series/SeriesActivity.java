package com.ixtafen.color.series;

import android.os.Bundle;

import com.ixtafen.color.BaseActivity;

/**
 * One series opened from the search screen: its books and pages (SeriesFragment) under the series
 * name. Extras: "tag" (the series tag) and "seriesName" (the title).
 */
public class SeriesActivity extends BaseActivity {
    public static int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("seriesName"));
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SeriesFragment.newInstance(getIntent().getStringExtra("tag")))
                    .commit();
        }
    }
}
