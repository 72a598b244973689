/*
 * Sends the share-count POST for the post held by a ShareCountClickListener and returns the raw
 * response body. call() blocks on the network, so it must run off the Android main thread.
 */
package com.ixtafen.color.inspiration;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import app.util.AppConfig;

class ShareCountRequest implements Callable<String> {
    final ShareCountClickListener listener;

    ShareCountRequest(ShareCountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public String call() throws IOException {
        String url = Uri.parse(AppConfig.BASE_URL).buildUpon()
                .appendPath("countShare")
                .appendQueryParameter("key", listener.post.key)
                .appendQueryParameter("ak", AppConfig.ACCESS_KEY)
                .build()
                .toString();
        // The request carries only the post key and the access key, with an empty POST body.
        Request.Builder request = new Request.Builder()
                .url(url)
                .post(AppConfig.EMPTY_BODY);
        Response response = AppConfig.HTTP_CLIENT.newCall(request.build()).execute();
        return response.body().string();
    }
}
