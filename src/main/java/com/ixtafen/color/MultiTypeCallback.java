/*
 * Bundles many single-method callback interfaces into one class whose only state is the final type
 * code passed to the constructor. Methods that switch on type pick their branch from it: insets
 * padding, extractor choice, Realm cleanup, completion callbacks and the rx mapping in call. The
 * other methods ignore type and forward straight to an SDK or app helper, so any instance serves
 * those interfaces alike. Callers must build it with the code meant for the interface they pass it
 * to, since an unmatched code takes the fallback path of each switching method.
 */
package com.ixtafen.color;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.ixtafen.color.data.Post;
import com.ixtafen.color.inspiration.PersonalPageActivity;
import com.ixtafen.color.inspiration.RecentPostsActivity;
import com.ixtafen.service.core.CacheFactory;
import com.ixtafen.service.core.IxtafenServiceConfig;
import com.ixtafen.service.core.FileDownloader;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.internal.FeatureManager;
import com.fineboost.sdk.dataacqu.YFDataAgent;
import com.fineboost.sdk.dataacqu.utils.TimeUtils;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.schedulers.Schedulers;

import util.functional.ResultFunction;
import com.ixtafen.color.AppGlobals.AdUtils;
import mapping.ObservableFunction;
import app.model.NotificationRecord;
import operators.ObservableDefaults;
import operators.SortedOperator;
import app.util2.PrefsCache;
import app.reactive.Observable2;

/// 按 type 分派的多用途回调
public final class MultiTypeCallback implements
        OnApplyWindowInsetsListener,
        FacebookSdk.GraphRequestCreator,
        Predicate,
        FeatureManager.Callback,
        io.realm.Realm.Transaction,
        ListenerSet.IterationFinishedEvent,
        MaxAdRevenueListener,
        rx.functions.Func1,
        ExtractorsFactory,
        Bundleable.Creator,
        TimeUtils.TimeCallback,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        CacheFactory {

    /**
     * Codes with their own branch are 0, 2, 4, 5, 10 to 20, 26 and 28. Any other value takes the
     * fallback path.
     */
    public final int type;

    public MultiTypeCallback(int type) {
        this.type = type;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Type 0 pads all four sides from the system bars, swapping in the keyboard height at the
        // bottom. Any other type pads only the top.
        switch (type) {
            case 0: {
                boolean isAtStartPage = MainActivity.isAtStartPage;
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

                // 软键盘弹出时以键盘高度作为底部内边距
                final int bottomPadding = ime.bottom > 0 ? ime.bottom : bars.bottom;

                // Example: bars.bottom 48 and ime.bottom 900 give a bottom padding of 900. When
                // the keyboard hides, ime.bottom is 0 and the padding falls back to 48.
                v.setPadding(bars.left, bars.top, bars.right, bottomPadding);

                // Returning CONSUMED leaves no remaining insets for the view's children, so they
                // do not apply the same padding again.
                return WindowInsetsCompat.CONSUMED;
            }
            default: {
                int requestCode = PersonalPageActivity.DEFAULT_VALUE;
                int paddingTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                // Left, right and bottom are reset to 0, overwriting any padding the layout gave
                // the view.
                v.setPadding(0, paddingTop, 0, 0);
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Forwarded with false as the second argument, whatever type the instance has.
        AdUtils.reportAdRevenue(ad, false);
    }

    @Override
    public boolean apply(Object obj) {
        // The cast throws ClassCastException for anything but a CacheKey (null passes). The key
        // itself is never read, so the result is true for every key.
        CacheKey cacheKey = (CacheKey) obj;
        // Fresco's clear-all predicate (the static lambda ImagePipeline.c) keeps every key.
        boolean contains = true;
        return contains;
    }

    @Override
    public Constructor getConstructor() {
        // Type 26 returns the constructor from DefaultExtractorsFactory.a(); every other type gets
        // the one from b().
        switch (type) {
            case 26:
                return DefaultExtractorsFactory.a();
        }
        return DefaultExtractorsFactory.b();
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // Both branches delete every NotificationRecord row. Realm calls execute inside the write
        // transaction it opened, so the deletion commits as a whole.
        switch (type) {
            case 2: {
                /// Clear the NotificationRecord table
                realm.where(NotificationRecord.class).findAll().deleteAllFromRealm();
                return;
            }
            default: {
                int[] ids = ProfileEditActivity.socialIcons;
                realm.where(NotificationRecord.class).findAll().deleteAllFromRealm();
            }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return AudioAttributes.a(bundle);
    }

    @Override
    public void invoke(Object obj, FlagSet flags) {
        // obj must be an AnalyticsListener or the cast throws. The event flags pass through
        // unchanged.
        DefaultAnalyticsCollector.g((AnalyticsListener) obj, flags);
    }

    @Override
    public void onCall() {
        YFDataAgent.a();
    }

    @Override
    public void onCompleted(boolean notEnoughTime) {
        // Codes 10 to 14 forward to FacebookSdk helpers, 15 to 20 to AppEventsManager$start$1
        // helpers, and any other code to ActivityLifecycleTracker. The flag is passed through
        // unchanged in every case.
        switch (type) {
            case 10: {
                FacebookSdk.b(notEnoughTime);
                break;
            }
            case 11: {
                FacebookSdk.f(notEnoughTime);
                break;
            }
            case 12: {
                FacebookSdk.g(notEnoughTime);
                break;
            }
            case 13: {
                FacebookSdk.c(notEnoughTime);
                break;
            }
            case 14: {
                FacebookSdk.h(notEnoughTime);
                break;
            }
            case 15: {
                AppEventsManager$start$1.e(notEnoughTime);
                break;
            }
            case 16: {
                AppEventsManager$start$1.d(notEnoughTime);
                break;
            }
            case 17: {
                AppEventsManager$start$1.a(notEnoughTime);
                break;
            }
            case 18: {
                AppEventsManager$start$1.f(notEnoughTime);
                break;
            }
            case 19: {
                AppEventsManager$start$1.c(notEnoughTime);
                break;
            }
            case 20: {
                AppEventsManager$start$1.b(notEnoughTime);
                break;
            }
            default:
                ActivityLifecycleTracker.d(notEnoughTime);
        }
    }

    @Override
    public GraphRequest createPostRequest(
            AccessToken accessToken, final String activityName,
            final JSONObject postParams, final GraphRequest.Callback pb) {
        // Builds the POST request through FacebookSdk's static helper with all arguments
        // unchanged.
        return FacebookSdk.e(accessToken, activityName, postParams, pb);
    }

    @Override
    public boolean isExpired(File cacheFile, String uri) {
        HashMap configMap = IxtafenServiceConfig.configMap;
        // Defaults to expired. A URI that fails the host-and-json test, and any call that consumes
        // the skip flag, reports expired.
        boolean e = true;

        // The skip flag is one-shot: when set, it is cleared and this call reports expired, so the
        // next call falls back to the age check.
        boolean skipOnce = PrefsCache.getBoolean("ixtafen_service_skip_once_cache", false);
        if (skipOnce) {
            PrefsCache.putBoolean("ixtafen_service_skip_once_cache", false);
        } else if (uri.startsWith("https://cdn.vendor.example") && uri.endsWith("json")) {
            /// 距最后修改时间超过缓存时长则视为过期
            e = System.currentTimeMillis() - cacheFile.lastModified() > IxtafenServiceConfig.configCacheTime;
        }
        // Example: with configCacheTime of 3,600,000 ms, a matching file modified 7,200,000 ms ago
        // gives 7,200,000 > 3,600,000 and is expired. One modified 1,800,000 ms ago is kept.
        return e;
    }

    @Override
    public File getCacheFile(String url) {
        // The cache location is whatever FileDownloader maps the URL to; type plays no part.
        return FileDownloader.getFile(url);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        int ignored = this.type;
        // Delegates to b_2.a with this instance, the URI and the response headers.
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders);
    }

    @Override
    public Extractor[] createExtractors() {
        Extractor[] result;
        // Type 28 takes b_2.b(); every other type gets AmrExtractor.a().
        if (this.type != 28) {
            result = AmrExtractor.a();
        } else {
            result = com.google.android.exoplayer2.extractor.b_2.b();
        }
        return result;
    }

    @Override
    public Object call(Object obj) {
        // Cases 4 and 5 are matched even though the default label comes first, so only other codes
        // parse JSON.
        switch (this.type) {
            default: {
                List<Post> result;
                String json = (String) obj;
                int requestCode = RecentPostsActivity.DEFAULT_VALUE;
                try {
                    // obj must be a JSON array string. Malformed text is logged and mapped to
                    // Collections.EMPTY_LIST, which is immutable, so callers cannot add to that
                    // result.
                    result = Post.fromJSONArray(new JSONArray(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = Collections.EMPTY_LIST;
                }
                return result;
            }
            case 4: {
                /// 去除搜索关键词首尾空白
                CharSequence keyword = (CharSequence) obj;
                HashMap cachedResults = SearchFragment.cachedResults;
                // A keyword made only of whitespace comes back as an empty string, not null.
                return keyword.toString().trim();
            }
            case 5: {
                String keyword = (String) obj;
                HashMap cachedResults = SearchFragment.cachedResults;
                // Type 5 returns an Observable2 rather than a value. The search runs in
                // MultiSearchCallable on the io scheduler once subscribed, and its output passes
                // through a SortedOperator built from the default observable.
                Observable2 obs = Observable2.fromCallable(new MultiSearchCallable(keyword, 1))
                        .subscribeOn(Schedulers.io());
                Observable2 defaultObservable = ObservableDefaults.observable;
                obs = obs.lift(new SortedOperator(new ObservableFunction(defaultObservable, 16), 2));
                return obs;
            }
        }
    }
}
