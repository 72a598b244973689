/*
 * Builds the four pages of the My screen's ViewPager, each a RecyclerView whose adapter MyFragment
 * holds: works, created items, published posts and collected posts. instantiateItem picks the
 * layout and layout manager from the position and orientation, and wires shared scroll and touch
 * listeners. For the collections page it lazily creates a Firestore paging adapter. Each page is
 * keyed by its root view, which destroyItem removes from the container.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import app.dispatch2.TouchListener;
import app.ui.AdManager;

import com.ixtafen.color.ListScrollListener;
import com.ixtafen.color.PagedPostAdapter;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.inapp.incolor.R;

public final class MyPagerAdapter extends PagerAdapter {
    public final ListScrollListener scrollListener;
    public final MyFragment fragment;

    public MyPagerAdapter(MyFragment fragment, ListScrollListener scrollListener) {
        this.fragment = fragment;
        this.scrollListener = scrollListener;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return 4;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View root;
        // Positions 0 and 1 use the work container layout; 2 and 3 use the published layout.
        if (position <= 1) {
            root = com.applovin.impl.SmallHelpers.inflate(container, R.layout.item_my_work_container, container, false);
        } else {
            root = com.applovin.impl.SmallHelpers.inflate(container, R.layout.item_my_published, container, false);
        }

        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);

        // Every page's list also reports scrolling to the AdManager singleton.
        recyclerView.addOnScrollListener(AdManager.getInstance());

        RecyclerView.LayoutManager layoutManager;
        boolean landscape = container.getResources().getBoolean(R.bool.landscape);
        // In portrait, page 2 is a single-column linear list and page 3 a staggered grid with
        // collect_span_count columns. In landscape, or for pages 0 and 1, a staggered grid uses
        // my_grid_span for pages 0 to 2 and collect_span_count for page 3, so page 2 in landscape
        // gets my_grid_span columns.
        if (!landscape && position > 1) {
            layoutManager = new LinearLayoutManager(container.getContext());
            if (position == 3) {
                layoutManager = new StaggeredGridLayoutManager(fragment.getResources().getInteger(R.integer.collect_span_count), StaggeredGridLayoutManager.VERTICAL);
            }
        } else {
            int span;
            if (position != 0 && position != 1 && position != 2) {
                span = fragment.getResources().getInteger(R.integer.collect_span_count);
            } else {
                span = fragment.getResources().getInteger(R.integer.my_grid_span);
            }
            layoutManager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(new TouchListener(5));
        recyclerView.addOnScrollListener(scrollListener);

        RecyclerView.Adapter adapter;
        switch (position) {
            case 0: {
                adapter = fragment.worksAdapter;
                break;
            }

            case 1: {
                adapter = fragment.createAdapter;
                break;
            }

            case 2: {
                MyFragment fragment = this.fragment;
                // The empty image is kept on the fragment as headerImage and hidden at once if
                // posts are already loaded.
                fragment.headerImage = root.findViewById(R.id.empty);
                fragment.headerImage.setImageResource(R.drawable.ic_nopost);
                if (fragment.postsListener != null && fragment.postsListener.getItemCount() > 0) {
                    fragment.headerImage.setVisibility(View.GONE);
                }
                adapter = fragment.postsListener;
                break;
            }

            case 3: {
                MyFragment fragment = this.fragment;
                ImageView emptyView = root.findViewById(R.id.empty);
                emptyView.setImageResource(R.drawable.ic_nocollection);

                // The empty image stays visible until the adapter has items; SimplePostAdapter
                // hides it on the first bind.
                if (fragment.ownPostsListener != null && fragment.ownPostsListener.getItemCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                }

                // Page the signed-in user's collected posts from Firestore
                if (fragment.ownPostsListener == null && fragment.session.isAuthLogin()) {
                    String id = fragment.session.getUid();
                    DocumentReference postsRef = FirebaseFirestore.getInstance().collection("collects").document(id);
                    Query query = postsRef.collection("collects").orderBy("createdAt");
                    fragment.ownPostsListener =
                            new SimplePostAdapter(this, PagedPostAdapter.buildPagedList(query,
                                    (LifecycleOwner) fragment.getActivity(),
                                    9), emptyView);
                }

                adapter = fragment.ownPostsListener;
                break;
            }

            // Not reached while getCount returns 4.
            default: {
                adapter = null;
                break;
            }
        }

        recyclerView.setAdapter(adapter);
        container.addView(root);
        return root;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page's root view as its
        // key.
        return view == object;
    }
}
