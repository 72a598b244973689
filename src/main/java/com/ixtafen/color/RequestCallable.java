/*
 * Builds and runs a blocking OkHttp call against the cloud functions base URL and returns the
 * response body as a string. The constructor decides the mode: the CommentActivity one posts a
 * comment form (mode 0), and the all-String one sends a GET whose path segment is the text (mode
 * 1). Both add the API key as "ak". call() must run off the main thread because execute() blocks
 * on the network.
 */
package com.ixtafen.color;

import android.net.Uri;
import android.text.TextUtils;

import app.util.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Request;

public final class RequestCallable implements Callable {
    /**
     * Fixed by the constructor used; any value other than 0 takes the GET branch.
     */
    public final int mode;
    /**
     * Typed Object because the two modes store different things here, a CommentActivity or a
     * String post id; call() casts according to mode.
     */
    public final Object target;
    /**
     * A UserSession in mode 0, a user id String in mode 1.
     */
    public final Object user;
    public final String text;
    public final String replyTo;

    /**
     * In this mode, replyTo becomes the myUid parameter and text is the endpoint path segment, not
     * a message.
     */
    public RequestCallable(String text, String replyTo, String target, String user) {
        mode = 1;
        this.text = text;
        this.replyTo = replyTo;
        this.target = target;
        this.user = user;
    }

    public RequestCallable(CommentActivity target, UserSession user, String text, String replyTo) {
        mode = 0;
        this.target = target;
        this.user = user;
        this.text = text;
        this.replyTo = replyTo;
    }

    @Override
    public final Object call() throws IOException {
        switch (mode) {
            case 0:
                final CommentActivity target0 = (CommentActivity) this.target;
                final UserSession user = (UserSession) this.user;
                final String text = this.text;
                final String replyTo = this.replyTo;

                // Sends the post key from the activity's adapter, and the subscription state as
                // the text "true" or "false".
                FormBody.Builder formBuilder = new FormBody.Builder()
                        .add("uid", user.getUid())
                        .add("key", target0.adapter.postKey)
                        .add("name", user.getName())
                        .add("comment", text)
                        .add("subscribe", String.valueOf(user.isSubscribed()));
                // Reply fields are optional: a null or empty value leaves the field out entirely
                // instead of sending an empty string.
                if (!TextUtils.isEmpty(replyTo)){
                    formBuilder.add("replyUid", replyTo);
                }
                if (!TextUtils.isEmpty(target0.replyCid)) {
                    formBuilder.add("replyCid", target0.replyCid);
                }
                Request httpRequest = new Request.Builder()
                        .url(Uri.parse(AppConfig.cloudFunctionsUrl)
                                .buildUpon()
                                .appendPath("comment")
                                .appendQueryParameter("ak", AppConfig.apiKey)
                                .build()
                                .toString())
                        .post(formBuilder.build())
                        .build();
                // The body is read once as a string, which also closes the response. A non-2xx
                // status still comes back as text; only transport failures throw IOException.
                return AppConfig.httpClient.newCall(httpRequest).execute().body().string();
            default:
                final String text0 = this.text;
                final String replyTo0 = this.replyTo;
                final String target1 = (String) this.target;
                final String user0 = (String) this.user;

                // For example, text "x" with base URL B gives B/x?ak=...&myUid=..., followed by
                // either pid or uid.
                Uri.Builder builder = Uri.parse(AppConfig.cloudFunctionsUrl)
                        .buildUpon()
                        .appendPath(text0)
                        .appendQueryParameter("ak", AppConfig.apiKey)
                        .appendQueryParameter("myUid", replyTo0);
                // A non-empty post id wins: the request then carries "pid" and omits the user id,
                // and only a null or empty post id leads to "uid".
                if (TextUtils.isEmpty(target1)) {
                    builder.appendQueryParameter("uid", user0);
                } else {
                    builder.appendQueryParameter("pid", target1);
                }

                return AppConfig.httpClient.newCall(new Request.Builder().url(builder.build().toString()).build()).execute()
                        .body().string();
        }
    }
}
