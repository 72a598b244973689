/*
 * Shows search results as rows of localized series names and reports a tapped series through the
 * listener passed to the constructor. Callers fill the list with replace or empty it with clear,
 * and each call triggers a full rebind. A non-empty list gets six trailing padding rows, so the
 * last real results need not sit at the very bottom edge.
 */
package com.ixtafen.color.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.R;
import com.ixtafen.color.data.Series;
import com.ixtafen.util.LocalizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder>{
    /**
     * Number of padding rows added after the real results whenever there is at least one result.
     */
    private static final int EXTRA_COUNT = 6;
    private List<Series> seriesList;
    public OnItemClickListener onItemClickListener;

    public SearchAdapter(OnItemClickListener onItemClickListener){
        seriesList = new ArrayList<>();
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions past the real results are padding rows.
        if(position < seriesList.size()){
            final Series series = seriesList.get(position);
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(LocalizeUtils.getLocalString(series.name));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(series);
                }
            });
        }else{
            // padding rows keep the layout height but stay hidden
            holder.textView.setText(LocalizeUtils.getLocalString(seriesList.get(0).name));
            // The first result's text is set so the hidden row gets a normal text height.
            holder.textView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no padding either, so the padding branch never reads index 0 of an
        // empty list.
        if(seriesList.size() == 0){
            return 0;
        }
        // For example, 3 results give 9 rows, and positions 3 to 8 are padding.
        return seriesList.size() + EXTRA_COUNT;
    }

    public void replace(Set<Series> seriesSet) {
        seriesList.clear();
        // Row order follows the set's iteration order, and the list is copied so later changes to
        // the set do not show here.
        seriesList.addAll(seriesSet);
        notifyDataSetChanged();
    }

    public void clear(){
        seriesList.clear();
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Series series);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated item layout's root view must itself be a TextView, or this cast throws.
            textView = (TextView)(itemView);
        }
    }
}
