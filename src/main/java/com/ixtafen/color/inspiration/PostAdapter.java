/*
 * Recycler adapter for a list of followed posts that shows one placeholder row while the list is
 * empty. Each position in a non-empty list uses view type 3, the item_following_post layout, and
 * is bound through PostHolder. Types 1, 2 and 4 map to loading and no-content layouts, and in a
 * staggered grid every type other than 3 spans the full width. items and activity must be set
 * before the adapter is used.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import java.util.List;

public final class PostAdapter extends RecyclerView.Adapter {
  public List items;
  public Activity activity;

  @Override
  public final int getItemCount() {
    // An empty list still reports one row, a loading placeholder of type 1. Example: 0 items give
    // a count of 1 with type 1, and 4 items give a count of 4, each of type 3.
    if(items.size() == 0) return 1;
    return items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    if(items.size()>0) return 3;
    return 1;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    PostHolder postHolder = (PostHolder) holder;

    int itemViewType = this.getItemViewType(i);



    // Placeholder rows are also built as PostHolder, but they receive no data.
    if (itemViewType == 3) {
      postHolder.bind((Post) items.get(i), activity);
    }

  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    int item;
    View view;
    switch(viewType) {
      case 1: {
        item = R.layout.loading4;
        break;
      }
      case 2: {
        item = R.layout.loading;
        break;
      }
      case 3: {
        item = R.layout.item_following_post;
        break;
      }
      case 4: {
        item = R.layout.no_content;
        break;
      }
      default: {
        item = 0;
      }
    }

    view = com.applovin.impl.SmallHelpers.inflate(viewGroup, item, viewGroup,
        false);
    ViewGroup.LayoutParams layoutParams;
    if ((layoutParams = view.getLayoutParams()) instanceof StaggeredGridLayoutManager.LayoutParams) {
      // Only rows that are not posts are stretched across all columns; post rows keep a single
      // column.
      if (viewType != 3) {
        StaggeredGridLayoutManager.LayoutParams staggeredParams = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        staggeredParams.setFullSpan(true);
        view.setLayoutParams(layoutParams);
      }
    }

    return new PostHolder(view);
  }
}
