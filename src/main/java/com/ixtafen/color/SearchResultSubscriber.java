/*
 * Receives search responses and turns each hit's document field q into an ItemInfo built with 2
 * for the fragment's adapter. Once results exist, it hides the radio group and the empty-state
 * views.
 */
package com.ixtafen.color;

import android.view.View;

import app.reactive.AbstractSubscriber;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultSubscriber extends AbstractSubscriber<SearchHttpRequest.Result> {
    public final SearchFragment fragment;
    public SearchResultSubscriber(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public void onNext(SearchHttpRequest.Result result) {
        // A null result, or a found count of zero or less, leaves the current list and views
        // untouched.
        if (result == null || result.found <= 0) {
            return;
        }
        SearchHttpRequest.Hit[] hits = result.hits;
        List<ItemInfo> models = new ArrayList<>();
        // hits must be non-null whenever found is positive, or this loop throws
        // NullPointerException.
        for (SearchHttpRequest.Hit hit : hits) {
            SearchHttpRequest.Doc doc = hit.document;
            models.add(new ItemInfo(2, doc.q));
        }
        fragment.radioGroupContainer.setVisibility(View.GONE);
        fragment.emptyContainer.setVisibility(View.GONE);
        fragment.adapter.setItems(models);
    }
}
