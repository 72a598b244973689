/*
 * onCreate binds the views, sets up the toolbar and shows the coloring tutorial in a vertical
 * list, then adds two tabs. Picking a tab swaps in a new TutorialAdapter for that tab instead of
 * changing the current adapter's data, so the list starts from its top.
 */
package com.ixtafen.color;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.inapp.incolor.R;

/**
 * The how-to videos, one a row. The tabs switch between the coloring tutorial and the one for
 * pictures without paint (TutorialAdapter(isNoPaint)).
 */
public class TutorialActivity extends BaseActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with the coloring adapter, which matches the first tab. It is set here
        // because the tab listener below is registered only after the tabs exist.
        recyclerView.setAdapter(new TutorialAdapter(false));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.color_by_number));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.no_paint));
        // Added after addTab, so adding the tabs does not call onTabSelected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the second tab added, no_paint. Each switch builds a new adapter.
                recyclerView.setAdapter(new TutorialAdapter(tab.getPosition() == 1));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
