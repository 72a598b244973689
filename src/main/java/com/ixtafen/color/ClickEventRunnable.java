package com.ixtafen.color;

import android.net.Uri;

import app.util.AppConfig;

import okhttp3.Request;

/**
 * Reports one click on a search result (type "page" or "user", the result's label and the user's
 * uid, or "anonymous") to the functions server. Runs on a worker; a failure is only logged.
 */
public final class ClickEventRunnable implements Runnable {
    public final String type;
    public final String label;
    public final String uid;

    public ClickEventRunnable(String type, String label, String uid) {
        this.type = type;
        this.label = label;
        this.uid = uid;
    }

    @Override
    public void run() {
        String url = Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("searchClick")
                .appendQueryParameter("type", type)
                .appendQueryParameter("id", label)
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("ak", AppConfig.apiKey).build().toString();
        try {
            AppConfig.httpClient.newCall(new Request.Builder().url(url).post(AppConfig.postBody).build()).execute().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
