/*
 * Callable that runs a blocking network fetch chosen by kind. Kinds 0 to 2 each send a GET to the
 * userinfo path under AppConfig.cloudFunctionsUrl with a uid and the API key, and return the
 * response body as a string. They differ in where the uid comes from and whether a second uid2 is
 * added. Any other kind, which the two-string constructor sets to 3, returns the result of
 * ImageApi.fetchQuota. OkHttp's execute() blocks the calling thread until the response arrives.
 */
package com.ixtafen.color;

import android.net.Uri;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

import app.ai.generation.ImageApi;
import app.util.AppConfig;

public final class UserInfoTask implements Callable {
    public final Object source;
    public final Serializable extra;
    public final int kind;

    /**
     * The types of source and extra depend on kind: 0 takes a CommentAdapter2 and a String uid, 1
     * a UserSession and a one-element boolean array, 2 a SearchFragment and a String uid.
     */
    public UserInfoTask(int kind, Serializable serializable, Object obj) {
        this.kind = kind;
        this.source = obj;
        this.extra = serializable;
    }

    /**
     * str becomes extra and str2 becomes source, and fetchQuota receives them as (extra, source),
     * so the argument order is (str, str2).
     */
    public UserInfoTask(String str, String str2) {
        this.kind = 3;
        this.extra = str;
        this.source = str2;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        Object source = this.source;
        Serializable extra = this.extra;
        switch (kind) {
            case 0:
                CommentAdapter2 adapter = (CommentAdapter2) source;
                adapter.getClass();
                Uri.Builder appendQueryParameter = Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("userinfo").appendQueryParameter("uid", (String) extra).appendQueryParameter("ak", AppConfig.apiKey);
                UserSession account = adapter.account;
                // uid2, the viewer's own uid, is added only when the session is an authenticated
                // login.
                if (account.isAuthLogin()) {
                    appendQueryParameter.appendQueryParameter("uid2", account.getUid());
                }
                Request.Builder builder = new Request.Builder().url(appendQueryParameter.build().toString());
                // A non-2xx status is not rejected, so an error body is returned just like a
                // success body.
                return AppConfig.httpClient.newCall(builder.build()).execute().body().string();
            case 1:
                int i = LoginActivity.flag;
                Request.Builder builder2 = new Request.Builder().url(Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("userinfo").appendQueryParameter("uid", ((UserSession) source).getUid()).appendQueryParameter("ak", AppConfig.apiKey).build().toString());
                Response execute = AppConfig.httpClient.newCall(builder2.build()).execute();
                // Out-parameter: the caller's boolean[0] becomes true for any status except 404,
                // so both 200 and 500 give true. The body is returned either way.
                boolean z = execute.code() != 404;
                ((boolean[]) extra)[0] = z;
                return execute.body().string();
            case 2:
                HashMap dictionary = SearchFragment.dictionary;
                SearchFragment fragment = (SearchFragment) source;
                fragment.getClass();
                // Kind 2 always adds uid2 from the subscription manager, with no login check of
                // the kind that kind 0 makes.
                Uri.Builder appendQueryParameter2 = Uri.parse(AppConfig.cloudFunctionsUrl).buildUpon().appendPath("userinfo").appendQueryParameter("uid", (String) extra).appendQueryParameter("ak", AppConfig.apiKey).appendQueryParameter("uid2", fragment.subscriptionManager.getUid());
                Request.Builder builder3 = new Request.Builder().url(appendQueryParameter2.build().toString());
                return AppConfig.httpClient.newCall(builder3.build()).execute().body().string();
            default:
                boolean z2 = SubscribeActivity.purchaseHistoryLoaded;
                return ImageApi.fetchQuota((String) extra, (String) source);
        }
    }
}
