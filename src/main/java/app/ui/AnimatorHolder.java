/*
 * Wraps another RecyclerView adapter and delegates view creation, binding, view types and item
 * count to it, adding only a fade-in on bind. A data observer registered on the inner adapter
 * repeats its change notifications on the wrapper, so the RecyclerView sees the inner adapter's
 * updates. lastAnimated holds the highest position faded so far, so rows shown again do not fade.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows an adapter's rows unchanged and fades each row in the first time its position is shown.
 */
public class AnimatorHolder extends RecyclerView.Adapter {
    public final RecyclerView.Adapter adapter;
    public final Context context;
    /**
     * -1 means no row yet, so position 0 fades on its first bind.
     */
    public int lastAnimated = -1;

    public AnimatorHolder(RecyclerView.Adapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        // Only positions above the highest faded so far fade in: after binding 0 to 5, rebinding 3
        // does nothing, while 6 fades. Data changes do not reset this.
        if (position > lastAnimated) {
            lastAnimated = position;
            // The view starts fully transparent and reaches full opacity over 300 ms.
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300L).start();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
