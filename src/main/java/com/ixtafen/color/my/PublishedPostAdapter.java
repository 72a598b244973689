/*
 * Pages the user's published posts from Firestore into PostHolder rows that use the item_published
 * layout. Every holder it creates is given the same deletePositions set that the fragment passed
 * in, and binding any row hides the fragment's header image.
 */
package com.ixtafen.color.my;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.PagedPostAdapter;
import com.ixtafen.color.data.Post;
import com.ixtafen.color.inspiration.PostHolder;
import com.inapp.incolor.R;


import java.util.HashSet;
import java.util.Set;

public final class PublishedPostAdapter extends PagedPostAdapter {
    public final Set<Integer> deletePositions;
    public final MyFragment fragment;

    public PublishedPostAdapter(MyFragment fragment, FirestorePagingOptions config, HashSet<Integer> set) {
        super(config);
        this.fragment = fragment;
        deletePositions = set;
        layoutResId = R.layout.item_published;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        PostHolder postHolder = (PostHolder) holder;
        Post post = (Post) item;
        // The header is hidden as soon as one post is bound, so it stays visible only while the
        // list has no posts; the null check covers a header that is not present.
        if (fragment.headerImage != null) {
            fragment.headerImage.setVisibility(View.GONE);
        }
        postHolder.bind(post, fragment.getActivity(), true, true);
    }

    @NonNull
    @Override
    public final PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PostHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.setDeletePositions(deletePositions);
        return holder;
    }
}
