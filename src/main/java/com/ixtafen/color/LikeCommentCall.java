/*
 * Sends a request about one comment to the likeComment cloud function and returns the response
 * body as a string. The call blocks, so it must run on a background thread, for example through an
 * Rx fromCallable on the io scheduler. The form carries the account uid, the comment key and the
 * post key, and the API key goes in the "ak" query parameter.
 */
package com.ixtafen.color;

import android.net.Uri;

import app.util.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.model.Comment;

import okhttp3.FormBody;
import okhttp3.Request;

public final class LikeCommentCall implements Callable {
    public final CommentAdapter2 source;
    public final Comment comment;
    public final boolean delete;

    public LikeCommentCall(CommentAdapter2 commentAdapter2, Comment commentItem, boolean z) {
        this.source = commentAdapter2;
        this.comment = commentItem;
        this.delete = z;
    }

    @Override
    public final Object call() throws IOException {
        CommentAdapter2 commentAdapter2 = this.source;
        commentAdapter2.getClass();
        Request.Builder url = new Request.Builder().url(Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("likeComment").appendQueryParameter("ak", AppConfig.apiKey).build().toString());
        FormBody build = new FormBody.Builder().add("uid", commentAdapter2.account.getUid()).add("cid", this.comment.key).add("key", commentAdapter2.post.key).build();
        Request.Builder post = url.post(build);
        // When delete is true, the same form is sent as an HTTP DELETE instead of POST. Both calls
        // configure the same Request.Builder, so the later method call wins.
        if (this.delete) {
            post = url.delete(build);
        }
        // Network or HTTP client failures surface as IOException from execute() or string().
        return AppConfig.httpClient.newCall(post.build()).execute().body().string();
    }
}
