/*
 * Base adapter for paged Firestore lists of posts. Static helpers build FirestorePagingOptions
 * from a query, convert snapshots to Post with PostSnapshotParser and tie loading to a lifecycle
 * owner. The adapter inflates a caller-chosen layout into each PostHolder, and subclasses supply
 * the binding.
 */
package com.ixtafen.color;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

import com.ixtafen.color.data.Post;
import com.ixtafen.color.inspiration.PostHolder;
import app.util.AppConfig;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public abstract class PostFirestorePagingAdapter extends FirestorePagingAdapter<Post, PostHolder> {
    /**
     * Layout resource inflated for every holder, fixed at construction.
     */
    private int layoutRes;

    public PostFirestorePagingAdapter(FirestorePagingOptions<Post> options, int layoutRes) {
        super(options);
        this.layoutRes = layoutRes;
    }

    public static FirestorePagingOptions<Post> createOptions(Query query, LifecycleOwner lifecycleOwner) {
        return createOptionsWithPageSize(query, lifecycleOwner, AppConfig.pageSize);
    }

    /**
     * With placeholders off, the list holds only loaded items, and pageSize sets how many
     * documents each page loads.
     */
    public static FirestorePagingOptions<Post> createOptionsWithPageSize(Query query, LifecycleOwner lifecycleOwner, int pageSize) {
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(pageSize)
                .build();
        return new FirestorePagingOptions.Builder<Post>().setLifecycleOwner(lifecycleOwner).setQuery(query, config, new PostSnapshotParser()).build();
    }

    public static FirestorePagingOptions<Post> createUserPostOptions(String uid, LifecycleOwner lifecycleOwner) {
        // Posts by one user's uid, oldest first by createdAt; Firestore needs a composite index
        // for an equality filter combined with orderBy on another field.
        return createOptions(FirebaseFirestore.getInstance().collection("posts").whereEqualTo("userUid", uid).orderBy("createdAt"), lifecycleOwner);
    }

    public static FirestorePagingOptions<Post> createPatternPostOptions(String patternName, LifecycleOwner lifecycleOwner) {
        // Same shape as the user query, filtered on patternName instead.
        return createOptions(FirebaseFirestore.getInstance().collection("posts").whereEqualTo("patternName", patternName).orderBy("createdAt"), lifecycleOwner);
    }

    @Override
    public PostHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new PostHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false));
    }

}
