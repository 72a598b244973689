package com.ixtafen.color;

import android.net.Uri;

import app.util.AppConfig;

import okhttp3.Request;

import java.io.IOException;

import search.SearchState;

/**
 * Reports a finished search to the functions server: its query, the count found and its state
 * (1 once a result was opened). Runs off the main thread (OkHttp's execute blocks).
 */
public final class SearchApi {
    public static void sendSearchMeta(SearchState state) throws IOException {
        String url = Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("searchMeta")
                .appendQueryParameter("q", state.query)
                .appendQueryParameter("found", String.valueOf(state.found))
                .appendQueryParameter("state", String.valueOf(state.state))
                .appendQueryParameter("ak", AppConfig.apiKey).build().toString();
        AppConfig.httpClient.newCall(new Request.Builder().url(url).post(AppConfig.postBody).build()).execute().close();
    }
}
