// Stand-in for FirebaseUI's FirestorePagingAdapter under its real name: the renamed paging
// adapter (O2.p_2) binding each parsed item through onBindViewHolder(holder, position, model).
package com.firebase.ui.firestore.paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends O2.p_2 {

    public FirestorePagingAdapter(@NonNull FirestorePagingOptions<T> options) {
        super(options);
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    @Override
    @SuppressWarnings("unchecked")
    public void a(RecyclerView.ViewHolder holder, Object model) {
        onBindViewHolder((VH) holder, holder.getBindingAdapterPosition(), (T) model);
    }
}
