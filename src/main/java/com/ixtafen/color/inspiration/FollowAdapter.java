/*
 * Adapter that shows a list of Follow items, one FollowHolder per entry, where setData replaces
 * the whole list and redraws it.
 */
package com.ixtafen.color.inspiration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.R;
import com.ixtafen.color.data.Follow;

import java.util.Collections;
import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowHolder> {
    private static final int TYPE_LOADING = 1000;
    /**
     * Starts as an empty immutable list, so getItemCount returns 0 before setData is called.
     */
    public List<Follow> data = Collections.emptyList();

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(FollowHolder holder, int position) {
        int type = getItemViewType(position);
        // A loading row has no backing Follow and is left unbound; the view type comes from the
        // base adapter's getItemViewType.
        if (type != TYPE_LOADING) {
            holder.bind(data.get(position));
        }
    }

    @Override
    public FollowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The loading layout and the item layout are both wrapped in FollowHolder.
        int layoutRes = viewType == TYPE_LOADING ?
                R.layout.loading4 : R.layout.item_follow;
        View root = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        return new FollowHolder(root);
    }

    public void setData(List<Follow> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
