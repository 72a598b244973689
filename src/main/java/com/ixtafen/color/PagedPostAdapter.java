/*
 * Base for paged Firestore post lists. buildPagedList turns a query into paging options, a
 * subclass is constructed with those options, and every row is inflated from layoutResId into a
 * PostHolder.
 */
package com.ixtafen.color;

import com.firebase.ui.firestore.paging.DefaultSnapshotDiffCallback;
import com.firebase.ui.firestore.paging.FirestoreDataSource;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.misc.ThemeSyncHelper;

import com.ixtafen.color.inspiration.PostHolder;

public abstract class PagedPostAdapter extends FirestorePagingAdapter {

    /**
     * Must be set before the first row is created, since onCreateViewHolder inflates this layout.
     */
    public int layoutResId;

    public static FirestorePagingOptions buildPagedList(com.google.firebase.firestore.Query query, LifecycleOwner owner, int batchSize) {
        // With placeholders off, the list holds only loaded items, and each page requests
        // batchSize documents.
        PagedList.Config config = new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(batchSize)
            .build();
        // The same PostSnapshotParser parses snapshots and backs the diff callback.
        PostSnapshotParser callback = new PostSnapshotParser();
        callback.host = new ThemeSyncHelper(12);
        FirestoreDataSource.Factory dataSourceFactory = new FirestoreDataSource.Factory(query);
        LiveData pagedList = new LivePagedListBuilder<>(dataSourceFactory, config).build();
        if (pagedList == null) {
            throw new IllegalStateException(
                "Must call setQuery() or setDocumentSnapshot() before calling build().");
        }
        DefaultSnapshotDiffCallback diff = new DefaultSnapshotDiffCallback(callback);
        // The lifecycle owner goes into the options together with the paged data, parser and diff
        // callback.
        return new FirestorePagingOptions(pagedList, callback, diff, owner);
    }

    public PagedPostAdapter(FirestorePagingOptions config) {
        super(config);
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }
}
