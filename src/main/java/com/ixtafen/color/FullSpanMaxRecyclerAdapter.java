/*
 * Wraps an existing adapter in the AppLovin MAX ad-placer adapter and makes each ad row it inserts
 * span every column of a staggered grid. Content rows are left as they are.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;

public class FullSpanMaxRecyclerAdapter extends MaxRecyclerAdapter {

    public FullSpanMaxRecyclerAdapter(final MaxAdPlacerSettings settings, final RecyclerView.Adapter originalAdapter, final Activity activity) {
        super(settings, originalAdapter, activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        if (viewHolder instanceof MaxAdRecyclerViewHolder) {
            View view = viewHolder.itemView;
            // Copies the current params into staggered-grid params because setFullSpan exists only
            // there. Without this an ad would take up a single column.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
            layoutParams.setFullSpan(true);
            view.setLayoutParams(layoutParams);
        }
        return viewHolder;
    }
}
