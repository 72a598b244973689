/*
 * Callable that runs a blocking HTTP GET with the shared OkHttp client and returns the response
 * body as a string. The mode picks the request. Mode 0 asks for the pattern count of a pattern
 * name, mode 1 fetches user info for a uid, and any other mode treats arg as a full URL.
 */
package com.ixtafen.color.inspiration;

import android.net.Uri;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;

import app.util.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Request;

public final class NetworkFetcher implements Callable {
  public final int mode;
  public final String arg;

  public NetworkFetcher(String str, int i) {
    mode = i;
    arg = str;
  }

  /**
   * execute() blocks the calling thread, so call() must run off the Android main thread. Network
   * failures surface as IOException.
   */
  public final Object call() throws IOException {
    String str = arg;
    switch (mode) {
      case 0:
        int i = InspirationActivity.NONE;
        // Example: name "rose" builds {cloudFunctionsUrl}/patternCount?ak={apiKey}&name=rose.
        Uri.Builder path = Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("patternCount").appendQueryParameter("ak", AppConfig.apiKey).appendQueryParameter("name", str);
        Request.Builder builder = new Request.Builder().url(path.build().toString()).get();
        return AppConfig.httpClient.newCall(builder.build()).execute().body().string();
      case 1:
        int i2 = PersonalPageActivity.DEFAULT_VALUE;
        Uri.Builder path2 = Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("userinfo").appendQueryParameter("uid", str).appendQueryParameter("ak", AppConfig.apiKey);
        // A signed-in user's uid is sent as uid2 next to the uid of the profile being viewed.
        if (UserSession.getInstance(App.instance).isAuthLogin()) {
          path2.appendQueryParameter("uid2", UserSession.getInstance(App.instance).getUid());
        }
        Request.Builder builder2 = new Request.Builder().url(path2.build().toString());
        return AppConfig.httpClient.newCall(builder2.build()).execute().body().string();
      default:
        int i3 = RecentPostsActivity.DEFAULT_VALUE;
        // Any other mode passes arg through unchanged as the request URL.
        Request.Builder builder3 = new Request.Builder().url(str);
        return AppConfig.httpClient.newCall(builder3.build()).execute().body().string();
    }
  }
}
