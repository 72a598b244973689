/*
 * Defers opening a search result until the runnable runs, then performs the work inside one Realm
 * write transaction, so the writes are committed or cancelled together.
 */
package com.ixtafen.color;

import android.net.Uri;
import android.view.View;

import io.realm.Realm;
import logging.AppLogger;

/**
 * Logs the item's label as docId, then passes every captured value to a CreatePatternTransaction
 * given to Realm.getDefaultInstance().executeTransaction.
 */
public final class DocumentOpenRunnable implements Runnable {
    public final SearchResultsAdapter host;
    public final ItemInfo item;
    public final Uri uri;
    public final boolean fromLink;
    /**
     * Only carried through to the transaction; run() never touches the view itself.
     */
    public final View view;

    public DocumentOpenRunnable(SearchResultsAdapter host, ItemInfo item, Uri uri, boolean fromLink, View view) {
        this.host = host;
        this.item = item;
        this.uri = uri;
        this.fromLink = fromLink;
        this.view = view;
    }

    @Override
    public final void run() {
        final SearchResultsAdapter host = this.host;

        final ItemInfo item = this.item;
        AppLogger.log("docId:" + item.label);
        final Uri uri = this.uri;
        final boolean fromLink = this.fromLink;
        final View view = this.view;
        // executeTransaction runs synchronously on the calling thread, so run() returns only after
        // the write has committed or been cancelled.
        Realm.getDefaultInstance().executeTransaction(new CreatePatternTransaction(host, item, uri, fromLink, view));
    }
}
