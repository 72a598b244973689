/*
 * Runs one blocking network request for a post and returns its result. Mode 0 sends a collect or
 * uncollect request to the cloud functions endpoint and returns the raw response text. Any other
 * mode returns what PostHolder.likeRequest gives for the same post. In both cases remove picks the
 * undo direction.
 */
package com.ixtafen.color.inspiration;

import android.net.Uri;

import com.ixtafen.color.data.Post;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import app.util.AppConfig;

public final class CollectCallable implements Callable<Object> {
    public final int mode;
    public final Post post;
    public final boolean remove;
    public CollectCallable(int mode, Post post, boolean remove) {
        this.mode = mode;
        this.post = post;
        this.remove = remove;
    }

    @Override
    public final Object call() throws IOException {
        switch (mode) {
            case 0: {
                Request.Builder builder = new Request.Builder();
                // The query carries the current user's uid, the post author's uid, the post key
                // and the API key.
                builder = builder.url(Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon()
                        .appendPath("collect")
                        .appendQueryParameter("uid", PostHolder.userAgent.getUid())
                        .appendQueryParameter("puid", post.userUid)
                        .appendQueryParameter("key", post.key)
                        .appendQueryParameter("ak", AppConfig.apiKey)
                        .build()
                        .toString());
                // Removing sends DELETE; adding sends POST with an empty body to the same URL.
                if (remove) {
                    builder.delete();
                } else {
                    builder.post(AppConfig.emptyBody);
                }
                Call call = AppConfig.httpClient.newCall(builder.build());
                // execute() waits for the server's answer and throws IOException on network
                // failure, so call() belongs on a background thread.
                Response response = call.execute();
                String resp = response.body().string();
                return resp;
            }
            default:
                return PostHolder.likeRequest(post, remove);
        }
    }
}
