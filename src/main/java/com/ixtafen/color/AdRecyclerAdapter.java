/*
 * Wraps an existing RecyclerView adapter so the AppLovin MAX ad placer can insert native ad rows
 * between its items. Ad rows can be stretched across every column of a staggered grid, depending
 * on a boolean resource.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.inapp.incolor.R;

/**
 * Only view creation is overridden. Positions, binding and ad placement all stay with
 * MaxRecyclerAdapter.
 */
public final class AdRecyclerAdapter extends MaxRecyclerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent class decides whether this view type is an ad row or an item from the wrapped
        // adapter.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        // Only ad holders are changed, and only when the is_tablet_land resource is false.
        // Otherwise an ad takes a single column like any other item.
        if (viewHolder instanceof MaxAdRecyclerViewHolder &&
                !parent.getResources().getBoolean(R.bool.is_tablet_land)) {
            View itemView = viewHolder.itemView;
            // New params are built from the existing ones so the inflated width and height carry
            // over. The full-span flag then makes the ad cover all columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(itemView.getLayoutParams());
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);
        }
        return viewHolder;
    }

    public AdRecyclerAdapter(MaxAdPlacerSettings adPlacerSettings, RecyclerView.Adapter originalAdapter, Activity activity) {
        super(adPlacerSettings, originalAdapter, activity);
    }
}
