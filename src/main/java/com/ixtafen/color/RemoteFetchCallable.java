package com.ixtafen.color;

import androidx.core.util.Pair;

import app.model.ForthcomingBook;
import app.util.AppConfig;

import okhttp3.Request;

import config.RemoteConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Kind 0 fetches the popular search queries (the first page of the "queries" collection for an
 * empty query); kind 1 reads this month's forthcoming books from the online parameter
 * "weekly_books", newest first, paired with whether the first of them is still to come; kind 3
 * fetches the trending posts as a JSON array (the home screen's painter-likes row) and kind 4
 * the "hot" answer of version 2, a JSON object holding the "trending" array (its community row).
 */
public final class RemoteFetchCallable implements Callable {
    public final int kind;

    public RemoteFetchCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        switch (kind) {
            case 0:
                return SearchHttpRequest.search("queries", "", 1, 10);
            case 1: {
                Calendar calendar = Calendar.getInstance();
                String json = RemoteConfig.getOnlineParam2("weekly_books");
                List<ForthcomingBook> books = new ArrayList<>(json == null || json.isEmpty() ? Collections.<ForthcomingBook>emptyList()
                        : ForthcomingBook.fromJsonArray(json, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
                Collections.sort(books);
                return new Pair<>(books, !books.isEmpty() && books.get(0).future);
            }
            case 3:
                return AppConfig.httpClient.newCall(new Request.Builder().url(AppConfig.cloudFunctionsUrl + "trending").build()).execute().body().string();
            case 4:
                return AppConfig.httpClient.newCall(new Request.Builder().url(AppConfig.cloudFunctionsUrl + "hot")
                        .addHeader("Accept-version", "v2").build()).execute().body().string();
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
