/*
 * Callable that fetches the current user's data according to mode: mode 0 lists the user's images
 * through ImageApi, and any other mode makes a blocking HTTP GET to the userinfo cloud function
 * and returns the response body as a string.
 */
package com.ixtafen.color.my;

import android.net.Uri;

import app.ai.generation.ImageApi;
import app.util.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Request;

import org.json.JSONException;

public final class UserInfoLoader implements Callable {
    public final int mode;
    public final MyFragment fragment;

    public UserInfoLoader(MyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        Object result;
        switch (this.mode) {
            case 0: {
                result = ImageApi.listImages(fragment.session.getUid());
                break;
            }
            default: {
                // The URL is the configured cloud functions base plus a userinfo path, with the
                // uid and the configured key as query parameters.
                Request.Builder builder = new Request.Builder();
                Uri.Builder uri =
                        Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("userinfo").appendQueryParameter("uid", fragment.session.getUid()).appendQueryParameter("ak", AppConfig.apiKey);
                builder.url(uri.build().toString());

                // execute() blocks and throws IOException on network failure, so call() must run
                // off the main thread.
                result = AppConfig.httpClient
                        .newCall(builder.build()).execute().body().string();
                break;
            }
        }
        return result;
    }
}
