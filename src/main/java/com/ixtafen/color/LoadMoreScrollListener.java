package com.ixtafen.color;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

import app.reactive.Observable2;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the next page of pages found (32 a page) when the page list is scrolled to within a row of
 * its end, one page at a time, until the last page counted by the first answer.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment fragment;

    public LoadMoreScrollListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        SearchFragment fragment = this.fragment;
        if (dy <= 0 || fragment.pendingSearch || fragment.query == null || fragment.pageItems == null
                || fragment.searchPage >= fragment.startPage || fragment.radioGroup == null
                || fragment.radioGroup.getCheckedRadioButtonId() != R.id.page) {
            return;
        }
        int[] last = fragment.layoutManager.findLastVisibleItemPositions(null);
        int lastVisible = 0;
        for (int i : last) {
            lastVisible = Math.max(lastVisible, i);
        }
        if (lastVisible < fragment.adapter.getItemCount() - fragment.layoutManager.getSpanCount()) {
            return;
        }
        fragment.pendingSearch = true;
        int page = ++fragment.searchPage;
        String query = fragment.query;
        fragment.loadSubscription = Observable2.fromCallable(() -> SearchHttpRequest.search("pages", query, page, 32))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchSubscriber(fragment));
    }
}
