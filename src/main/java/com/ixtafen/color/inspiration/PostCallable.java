/*
 * A background task that runs one of three blocking requests, chosen by type: 0 likes a post, 1
 * collects a post, and any other type fetches a page for a PostFeedAdapter as a string. The OkHttp
 * call uses execute, which blocks, so call() must not run on the main thread.
 */
package com.ixtafen.color.inspiration;

import com.ixtafen.color.data.Post;

import app.util.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.CacheControl;
import okhttp3.Request;

public final class PostCallable implements Callable {
  public final int type;
  public final Object arg;

  public PostCallable(Object arg, int type) {
    this.type = type;
    this.arg = arg;
  }

  @Override
  public final Object call() throws IOException {
    switch (type) {
      case 0: {
        return PostHolder.requestLike((Post) arg);
      }
      case 1: {
        return PostHolder.requestCollect((Post) arg);
      }
      default: {
        PostFeedAdapter feed = (PostFeedAdapter) arg;
        // loading is set before the request is made, and this method never clears it.
        feed.loading = true;
        // FORCE_NETWORK bypasses the HTTP cache; the feed adapter supplies the headers and URL,
        // and the whole response body is read as text.
        return AppConfig.httpClient.newCall(feed.applyHeaders(new Request.Builder()
            .cacheControl(CacheControl.FORCE_NETWORK).url(feed.getRequestUrl())).build()).execute().body().string();
      }
    }
  }
}
