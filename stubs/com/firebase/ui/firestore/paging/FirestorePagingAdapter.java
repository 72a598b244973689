// Stand-in for FirebaseUI's FirestorePagingAdapter: shows the options' paged list of documents,
// each parsed by the options' parser and bound by onBindViewHolder(holder, position, model);
// refresh() reloads; startListening/stopListening follow the list; onLoadingStateChanged is told
// LOADED when a page arrived, FINISHED when the list came back empty.
package com.firebase.ui.firestore.paging;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.DocumentSnapshot;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends PagedListAdapter<DocumentSnapshot, VH> {
    public final FirestorePagingOptions<T> options;
    private final Observer<PagedList<DocumentSnapshot>> observer = this::submitList;

    @SuppressWarnings("unchecked")
    public FirestorePagingAdapter(@NonNull FirestorePagingOptions<T> options) {
        super(options.diff);
        this.options = options;
        if (options.owner != null) {
            options.pagedList.observe(options.owner, observer);
        }
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        DocumentSnapshot snapshot = getItem(position);
        Object parser = options.parser;
        onBindViewHolder(holder, holder.getBindingAdapterPosition(),
                (T) (parser instanceof SnapshotParser ? ((SnapshotParser) parser).parseSnapshot(snapshot) : snapshot));
    }

    @SuppressWarnings("unchecked")
    public void startListening() {
        options.pagedList.observeForever(observer);
    }

    @SuppressWarnings("unchecked")
    public void stopListening() {
        options.pagedList.removeObserver(observer);
    }

    /** Reloads from the first page. */
    public void refresh() {
        PagedList<DocumentSnapshot> list = getCurrentList();
        if (list != null) {
            list.getDataSource().invalidate();
        }
    }

    public void onLoadingStateChanged(@NonNull LoadingState state) {
    }

    @Override
    public void onCurrentListChanged(PagedList<DocumentSnapshot> previous, PagedList<DocumentSnapshot> current) {
        super.onCurrentListChanged(previous, current);
        onLoadingStateChanged(current == null || current.isEmpty() ? LoadingState.FINISHED : LoadingState.LOADED);
    }
}
