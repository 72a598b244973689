// Stand-in for FirebaseUI Firestore's paging adapter under its real name, on the renamed stand-in
// O2.p_2: each row's document is parsed by the options' parser and bound with its position.
package com.firebase.ui.firestore.paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.SnapshotParser;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends O2.p_2 {
    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        super(options);
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T model = ((SnapshotParser<T>) options.parser).parseSnapshot(getItem(position));
        onBindViewHolder((VH) holder, position, model);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void a(RecyclerView.ViewHolder holder, Object model) {
        onBindViewHolder((VH) holder, holder.getBindingAdapterPosition(), (T) model);
    }
}
