/*
 * Pager adapter for the personal page with a single page: a RecyclerView inflated from
 * item_personal_recyclerview, laid out as a vertical staggered grid and backed by the activity's
 * workAdapter. The page view itself serves as the key object, so isViewFromObject is an identity
 * check and destroyItem removes that same view.
 */
package com.ixtafen.color.inspiration;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.inapp.incolor.R;

public final class PersonalPagerAdapter extends PagerAdapter {
  public final PersonalPageActivity activity;

  public PersonalPagerAdapter(PersonalPageActivity activity) {
    super();

    this.activity = activity;
  }

  @Override public final void destroyItem(ViewGroup container, int i, Object obj) {
    container.removeView((View) obj);
  }

  @Override public final int getCount() {
    return 1;
  }

  @Override public final Object instantiateItem(ViewGroup container, int position) {
    PersonalPageActivity activity = this.activity;
    RecyclerView recyclerView = (RecyclerView) activity.getLayoutInflater()
        .inflate(R.layout.item_personal_recyclerview, null);
    container.getResources().getBoolean(R.bool.landscape);
    int myGridSpan;
    // Positions 0 and 1 use my_grid_span columns, and any other position uses collect_span_count.
    switch (position) {
      case 0: {
        myGridSpan = activity.getResources().getInteger(R.integer.my_grid_span);
        break;
      }
      case 1: {
        myGridSpan = activity.getResources().getInteger(R.integer.my_grid_span);
        break;
      }
      default: {
        myGridSpan = activity.getResources().getInteger(R.integer.collect_span_count);
        break;
      }
    }
    recyclerView
        .setLayoutManager(new StaggeredGridLayoutManager(myGridSpan, StaggeredGridLayoutManager.VERTICAL));
    // The adapter is read from the activity when the page is created; if workAdapter is still null
    // at that point, the list shows nothing.
    recyclerView.setAdapter(activity.workAdapter);
    container.addView(recyclerView);
    return recyclerView;
  }

  @Override public final boolean isViewFromObject(View view, Object obj) {
    return view == obj;
  }

}
