/*
 * Receives the list of upcoming books together with a badge flag, replaces the adapter's items in
 * place, and redraws the whole list. Errors are only printed, so the list keeps its previous
 * contents.
 */
package com.ixtafen.color;

import androidx.core.util.Pair;

import app.model.ForthcomingBook;
import app.reactive.AbstractSubscriber;

import java.util.ArrayList;
import java.util.List;

public final class WeeklySubscriber extends AbstractSubscriber<Pair<List<ForthcomingBook>, Boolean>> {
    public final WeeklyFragment fragment;

    public WeeklySubscriber(WeeklyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Pair<List<ForthcomingBook>, Boolean> pair) {
        WeeklyAdapter adapter = fragment.adapter;
        List<ForthcomingBook> books = pair.first;
        adapter.showBadge = pair.second;
        // The same list instance is cleared and refilled, so anything holding adapter.items sees
        // the new books.
        final ArrayList<ForthcomingBook> items = adapter.items;
        items.clear();
        items.addAll(books);
        // A full refresh, because both the contents and the type of row 0 can change with
        // showBadge.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onCompleted() {
    }
}
