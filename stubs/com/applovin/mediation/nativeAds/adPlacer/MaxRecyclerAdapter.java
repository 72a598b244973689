// Stand-in for the AppLovin MAX SDK (not served by Maven Central; the real one reaches the network):
// only the members the app calls. An ad "loads" at once on the main looper, shows nothing, and
// reports its display, reward (rewarded ads), and close to its listeners.
package com.applovin.mediation.nativeAds.adPlacer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

/** Wraps the app's adapter and inserts no ad cell: every call goes to the wrapped adapter. */
public class MaxRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter originalAdapter;
    private final MaxAdPlacer adPlacer;

    public static class MaxAdRecyclerViewHolder extends RecyclerView.ViewHolder {
        public MaxAdRecyclerViewHolder(View itemView) { super(itemView); }
    }

    public MaxRecyclerAdapter(MaxAdPlacerSettings settings, RecyclerView.Adapter originalAdapter, Activity activity) {
        this.originalAdapter = originalAdapter;
        this.adPlacer = new MaxAdPlacer(settings, activity);
        originalAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }
            @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start, count, payload); }
            @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }
            @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
            @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        });
    }

    public MaxAdPlacer getAdPlacer() { return adPlacer; }
    public void setListener(MaxAdPlacer.Listener listener) { adPlacer.setListener(listener); }
    public void loadAds() { adPlacer.loadAds(); }
    public int getOriginalPosition(int position) { return adPlacer.getOriginalPosition(position); }
    public int getAdjustedPosition(int position) { return adPlacer.getAdjustedPosition(position); }
    public void destroy() { adPlacer.destroy(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return originalAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        originalAdapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        originalAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override public int getItemCount() { return originalAdapter.getItemCount(); }
    @Override public int getItemViewType(int position) { return originalAdapter.getItemViewType(position); }
    @Override public long getItemId(int position) { return originalAdapter.getItemId(position); }
}
