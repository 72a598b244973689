/*
 * Deletes a comment through a cloud-function HTTP endpoint and returns the raw response body as a
 * String. It builds a DELETE request that carries the adapter's key, the comment key and the API
 * key as query parameters. The request runs synchronously on the shared OkHttp client, so call()
 * must run off the main thread.
 */
package com.ixtafen.color;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.util.AppConfig;
import app.model.Comment;
import okhttp3.Request;

public final class CommentDeleteCallable implements Callable {
    public final int kind;
    public final CommentAdapter2 holder;
    public final Comment comment;

    public CommentDeleteCallable(CommentAdapter2 holder, Comment comment, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final Object call() throws IOException {
        // pid is the adapter's replyKey and cid is the comment's own key.
        String replyKey = this.holder.replyKey;
        String post = this.comment.key;

        String url = Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon()
                .appendPath("deleteComment")
                .appendQueryParameter("pid", replyKey)
                .appendQueryParameter("cid", post)
                .appendQueryParameter("ak", AppConfig.apiKey)
                .build().toString();

        Request request = new Request.Builder().delete().url(url).build();
        // execute() blocks, network failures propagate as IOException, and the body is returned
        // whatever the HTTP status.
        okhttp3.Response response = AppConfig.httpClient.newCall(request).execute();

        String json = response.body().string();

        return json;
    }
}
