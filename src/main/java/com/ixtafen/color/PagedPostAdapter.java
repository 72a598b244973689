package com.ixtafen.color;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.misc.ThemeSyncHelper;

import com.ixtafen.color.inspiration.PostHolder;

public abstract class PagedPostAdapter extends O2.p_2 {

    /**
     * Must hold a valid layout id before the first row is created; the default of 0 is not a valid
     * layout.
     */
    public int layoutResId;

    public static O2.q_2 buildPagedList(com.google.firebase.firestore.Query query, LifecycleOwner owner, int batchSize) {
        // Placeholders are off, so the list size counts only loaded posts. Each page fetches
        // batchSize posts.
        PagedList.Config config = new PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(batchSize)
            .build();
        PostSnapshotParser callback = new PostSnapshotParser();
        callback.host = new ThemeSyncHelper(12);
        O2.h dataSourceFactory = new O2.h(query);
        LiveData pagedList = new LivePagedListBuilder<>(dataSourceFactory, config).build();
        if (pagedList == null) {
            throw new IllegalStateException(
                "Must call setQuery() or setDocumentSnapshot() before calling build().");
        }
        O2.a_2 diff = new O2.a_2(callback);
        return new O2.q_2(pagedList, callback, diff, owner);
    }

    public PagedPostAdapter(O2.q_2 config) {
        super(config);
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }
}
