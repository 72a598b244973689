/*
 * Pages posts from Firestore into item_inspiration cards for InspirationActivity. The first post
 * bound also fills the activity's header: its image, the aspect ratio of constraintLayout2 and the
 * edit button, which appears 80 ms later through EditButtonRunnable. Loading-state changes switch
 * the activity's loading/no-content container.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.data.Post;
import com.ixtafen.color.my.SimplePostHolder;
import com.inapp.incolor.R;

import app.util.AppHelper;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;

public final class InspirationAdapter extends FirestorePagingAdapter {
    /**
     * Set by the first bind and never cleared here, so the header is filled once per adapter
     * instance.
     */
    public boolean headerBound;
    public final InspirationActivity activity;

    public InspirationAdapter(InspirationActivity activity, FirestorePagingOptions pagingOptions) {
        super(pagingOptions);
        this.activity = activity;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object o) {
        final SimplePostHolder simplePostHolder = (SimplePostHolder) viewHolder;
        final Post post = (Post) o;
        // The header shows whichever post binds first, normally the one at the top of the page.
        if (!headerBound) {
            headerBound = true;
            final InspirationActivity activity = this.activity;
            PostHolder.bindEdit(activity.edit, post, activity, null);
            AppHelper.setAspectRatio(activity.constraintLayout2, R.id.im, post.ratio);
            activity.imageView2.setImageURI(post.thumbUri());
            // Showing the edit button waits 80 ms after the image is set, and the click listener
            // is attached then.
            activity.imageView2.postDelayed(new EditButtonRunnable(activity, post), 80L);
        }
        simplePostHolder.bind(post, false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SimplePostHolder(activity.getLayoutInflater()
                .inflate(R.layout.item_inspiration, viewGroup, false), true);
    }

    @Override
    public void onLoadingStateChanged(@NonNull LoadingState loadingState) {
        super.onLoadingStateChanged(loadingState);
        // FINISHED and ERROR both switch the container to child 1. LOADED hides the whole
        // container instead.
        if (loadingState == LoadingState.FINISHED || loadingState == LoadingState.ERROR) {
            activity.loadingNoContentContainer.setDisplayedChild(1);
        } else if (loadingState == LoadingState.LOADED) {
            activity.loadingNoContentContainer.setVisibility(View.GONE);
        }
    }
}
