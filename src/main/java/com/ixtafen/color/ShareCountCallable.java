package com.ixtafen.color;

import android.net.Uri;

import app.util.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Request;

import org.json.JSONException;

/**
 * kind 0 posts to countShare with a CommentAdapter's replyKey and returns the response body text.
 * Any other kind fetches a CreationFragment user's AI works. payload must match the kind, or the
 * cast fails.
 */
public final class ShareCountCallable implements Callable {
  public final int kind;
  public final Object payload;

  public ShareCountCallable(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final Object call() throws IOException, JSONException {
    switch (this.kind) {
      case 0 :
        CommentAdapter2 adapter = (CommentAdapter2)this.payload;
        // Throws NullPointerException early when payload is null.
        adapter.getClass();
        String urlString = Uri.parse(AppConfig.cloudFunctionsUrl)
                .buildUpon()
                .appendPath("countShare")
                .appendQueryParameter("key", adapter.replyKey)
                .appendQueryParameter("ak", AppConfig.apiKey)
                .build()
                .toString();
        Request.Builder rb = new Request.Builder().url(urlString).post(AppConfig.postBody);
        // OkHttp's execute() blocks, so this callable must run off the main thread.
        return AppConfig.httpClient.newCall(rb.build()).execute().body().string();
      default :
        return com.ixtafen.color.ai.AiApi.fetchWorks(((CreationFragment) this.payload).userManager.getUserId());
    }
  }
}
