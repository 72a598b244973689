/*
 * Firestore paging adapter for the collections page: each paged Post is bound into a
 * SimplePostHolder inflated from the square image layout. The page's empty image is hidden as soon
 * as any item binds.
 */
package com.ixtafen.color.my;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

public final class SimplePostAdapter extends FirestorePagingAdapter {
    public final ImageView emptyView;
    public final MyPagerAdapter pagerAdapter;

    public SimplePostAdapter(MyPagerAdapter pagerAdapter, FirestorePagingOptions config, ImageView emptyView) {
        super(config);
        this.pagerAdapter = pagerAdapter;
        this.emptyView = emptyView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object obj) {
        SimplePostHolder postHolder = (SimplePostHolder) holder;
        // Items are cast to Post, so the paging options must produce Post objects.
        Post post = (Post) obj;
        emptyView.setVisibility(View.GONE);
        postHolder.bind(post);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity of the fragment behind the pager adapter, so that fragment
        // must still be attached.
        return new SimplePostHolder(pagerAdapter.fragment.getActivity().getLayoutInflater().inflate(R.layout.item_square_image, parent, false));
    }
}
