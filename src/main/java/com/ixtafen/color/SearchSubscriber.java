/*
 * Appends one page of search hits to the fragment's page list and animates the new rows when the
 * page tab is selected. On error it steps the page counter back by one. Both error and completion
 * clear the fragment's pendingSearch flag.
 */
package com.ixtafen.color;

import android.widget.RadioGroup;

import com.inapp.incolor.R;
import app.reactive.AbstractSubscriber;

import java.util.ArrayList;

public final class SearchSubscriber extends AbstractSubscriber<SearchHttpRequest.Result> {
    public final SearchFragment fragment;

    public SearchSubscriber(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        // Moves the counter back one, e.g. 3 to 2, so the next request asks for the failed page
        // again.
        --fragment.searchPage;
        onCompleted();
    }

    @Override
    public void onNext(SearchHttpRequest.Result result) {
        if (result == null) {
            return;
        }

        final ArrayList temp = new ArrayList<>();
        SearchHttpRequest.Hit[] pageResults = result.hits;
        SearchFragment.appendSearchResults(fragment, pageResults, temp, false, false);

        // The start index is taken before addAll; e.g. 20 existing items plus 10 new ones give an
        // inserted range of 20 to 29.
        final int positionStart = fragment.pageItems.size();
        fragment.pageItems.addAll(temp);
        RadioGroup radioGroup = fragment.radioGroup;
        // Rows are added to the list even when another tab is showing; only the change
        // notification is skipped then.
        if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.page)
            fragment.adapter.notifyItemRangeInserted(positionStart, temp.size());
    }

    @Override
    public final void onCompleted() {
        fragment.pendingSearch = false;
    }
}
