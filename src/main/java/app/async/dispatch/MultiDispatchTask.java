/*
 * Defers one four-argument call until some thread runs it. A constructor stores up to four objects
 * and an integer selector. run switches on that selector, casts each stored object back to the
 * type the chosen target expects, and passes them to one static method. Selectors 0 to 28 each
 * pick a fixed target, and any other value falls to the default branch. The specialised
 * constructors fix the selector and put each argument in the slot its branch later reads, so
 * callers of those constructors never supply an index.
 */
package app.async.dispatch;

import app.callbacks2.MultiTaskAction;

import transport.ArrayIteratorSource;

import init.InitCallback;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import runtime.AuthCallback;
import runtime.AdConfig2;
import runtime.FeedbackData;

import backends.FeedbackController;

import events.EventBackend;

import scheduling.EventScheduler;

import tasks.TaskQueue;

import sync.ExecutorRef;

import com.amazon.aps.shared.util.APSNetworkManager;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.d2_2;
import com.applovin.impl.e2_2;
import com.applovin.impl.f1_2;
import com.applovin.impl.i;
import com.applovin.impl.j_2;
import com.applovin.impl.k0;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.n2_2;
import com.applovin.impl.r1_2;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.c;
import com.applovin.impl.sdk.k;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.t2_2;
import com.applovin.sdk.AppLovinAd;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.impl.d;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.cache.BufferedDiskCache;
import com.facebook.imagepipeline.image.EncodedImage;
import com.google.android.ump.FormError;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.Ha;
import com.ironsource.L2;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.i3_2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.re;
import com.ironsource.te;
import com.ironsource.ze;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.model.AdPayload;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONObject;

/**
 * Runnable that hands its four stored arguments to one of several callbacks, chosen by caseIndex.
 */
public final class MultiDispatchTask implements Runnable {

    /**
     * The four slots have no fixed meaning: each branch of run decides which type each slot holds.
     * A value stored in the wrong slot therefore fails with ClassCastException only when run is
     * called, not when the task is built.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Chooses the branch in run. Values 0 to 28 match a case, and every other value, including
     * negatives, reaches default.
     */
    public final int caseIndex;

    /**
     * General constructor for any branch. The caller must place each argument in the slot that
     * branch casts, because nothing here checks the types or the index.
     */
    public MultiDispatchTask(Object first, Object second, Object third, Object fourth, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes the selector to 0. The path goes into third and the listener into fourth because
     * branch 0 reads them from those slots, which differs from the parameter order.
     */
    public MultiDispatchTask(JSONObject jsonObject, String key, ViewOnClickListener viewOnClickListener, String path) {
        caseIndex = 0;
        this.first = jsonObject;
        this.second = key;
        this.fourth = viewOnClickListener;
        this.third = path;
    }

    /**
     * Stores the two strings in second and third and the extra object in fourth. This matches
     * branches such as 1, 6, 10, 12 and 15, which read two strings from the middle slots.
     */
    public MultiDispatchTask(Object target, String firstText, String secondText, int caseIndex, Object extra) {
        this.caseIndex = caseIndex;
        this.first = target;
        this.fourth = extra;
        this.second = firstText;
        this.third = secondText;
    }

    /**
     * Fixes the selector to 7. Branch 7 passes the executor kept in third as its call's first
     * argument and the JSON kept in first as its last.
     */
    public MultiDispatchTask(e2_2 executor, String path, d2_2 callback, JSONObject json) {
        caseIndex = 7;
        this.third = executor;
        this.second = path;
        this.fourth = callback;
        this.first = json;
    }

    /**
     * Fixes the selector to 18. Branch 18 reads second before first, so the call receives path,
     * store, view and uri in the same order as these parameters.
     */
    public MultiDispatchTask(String feedbackPath, k configStore, ImageView imageView, Uri uri) {
        caseIndex = 18;
        this.second = feedbackPath;
        this.first = configStore;
        this.third = imageView;
        this.fourth = uri;
    }

    /**
     * Fixes the selector to 2. Branch 2 puts the slots back in the order context, listener, app
     * id, JSON, which matches these parameters.
     */
    public MultiDispatchTask(Context context, SdkInitializationListener listener, String appId, JSONObject json) {
        caseIndex = 2;
        this.third = context;
        this.fourth = listener;
        this.second = appId;
        this.first = json;
    }

    /**
     * Fixes the selector to 3. The call in branch 3 takes adapter, JSON, listener and string in
     * this parameter order, even though they are stored third, first, fourth and second.
     */
    public MultiDispatchTask(IronSourceNativeAdAdapter adapter, JSONObject json, NativeAdSmashListener listener, String extra) {
        caseIndex = 3;
        this.third = adapter;
        this.first = json;
        this.fourth = listener;
        this.second = extra;
    }

    @Override
    public final void run() {
        // Each branch casts its slots without checks, calls one static method and breaks. Nothing
        // is returned, and exceptions from a callee propagate out of run, except in branch 28,
        // which catches them.
        switch (caseIndex) {
            case 28:
                // The backend name is read by casting second to AdConfig2, so the object in second
                // must implement both AuthCallback and AdConfig2.
                AuthCallback authCallback = (AuthCallback) this.second;
                ArrayIteratorSource downloadContext = (ArrayIteratorSource) this.third;
                FeedbackData payload = (FeedbackData) this.fourth;
                EventScheduler scheduler = (EventScheduler) this.first;
                Logger logger = EventScheduler.logger;
                try {
                    // Looks up the backend by name in the scheduler's registry. A missing name is
                    // logged, reported through onSchedule as an IllegalArgumentException with the
                    // same message, and nothing is enqueued.
                    FeedbackController registryResult =
                            scheduler.registry.get(((AdConfig2) authCallback).backendName);
                    if (registryResult == null) {
                        String msg = "Transport backend '" + ((AdConfig2) authCallback).backendName + "' is not registered";
                        logger.warning(msg);
                        downloadContext.onSchedule(new IllegalArgumentException(msg));
                    } else {
                        // The payload is transformed by the backend before queuing, so the queued
                        // action carries the encoded form rather than the original. If the
                        // registry result is not an EventBackend, the cast throws and the catch
                        // reports it.
                        EventBackend backend = (EventBackend) registryResult;
                        FeedbackData encoded = backend.transform(payload);
                        ExecutorRef queue = scheduler.executor;
                        // The action captures the scheduler, the config and the encoded payload
                        // with code 14. The executor is cast to TaskQueue, so a scheduler holding
                        // another executor type ends in the catch.
                        MultiTaskAction action = new MultiTaskAction(scheduler, (AdConfig2) authCallback, encoded, 14);
                        ((TaskQueue) queue).enqueue(action);
                        // Null tells the download context that scheduling succeeded. This happens
                        // as soon as the action is queued; it does not wait for the action to run.
                        downloadContext.onSchedule(null);
                    }
                } catch (Exception e) {
                    // Any exception from lookup, transform, casting or enqueueing is logged with
                    // its message and passed on. The caller therefore learns of failure through
                    // onSchedule rather than through a thrown exception.
                    logger.warning("Error scheduling event " + e.getMessage());
                    downloadContext.onSchedule(e);
                }
                break;
            // Branches 27 down to 19 pass the slots straight through in the order first, second,
            // third, fourth. They differ only in their casts and their target.
            case 27:
                AssetDownloadListener.DownloadError dError = (AssetDownloadListener.DownloadError) this.first;
                DownloadRequest download = (DownloadRequest) this.second;
                AdPayload payloadObj = (AdPayload) this.third;
                File source = (File) this.fourth;
                MraidJsLoader$downloadJs$1$2.a(dError, download, payloadObj, source);
                break;
            case 26:
                File file = (File) this.first;
                File target = (File) this.second;
                AdPayload adPayload = (AdPayload) this.third;
                File parentDir = (File) this.fourth;
                MraidJsLoader$downloadJs$1$2.b(file, target, adPayload, parentDir);
                break;
            case 25:
                File dFile = (File) this.first;
                BaseAdLoader$assetDownloadListener$1 listenerObj = (BaseAdLoader$assetDownloadListener$1) this.second;
                DownloadRequest request = (DownloadRequest) this.third;
                BaseAdLoader adLoader = (BaseAdLoader) this.fourth;
                BaseAdLoader$assetDownloadListener$1.a(dFile, listenerObj, request, adLoader);
                break;
            case 24:
                Context appContext = (Context) this.first;
                String appIdStr = (String) this.second;
                VungleInitializer initializer = (VungleInitializer) this.third;
                InitCallback initCallback = (InitCallback) this.fourth;
                VungleInitializer.a(appContext, appIdStr, initializer, initCallback);
                break;
            case 23:
                re taskRunner = (re) this.first;
                Context reqCtx = (Context) this.second;
                te appData = (te) this.third;
                Context initCtx = (Context) this.fourth;
                ze.b(taskRunner, reqCtx, appData, initCtx);
                break;
            // The fourth slot must hold a boxed Long. A primitive long given to the general
            // constructor is autoboxed to Long and casts fine, but an Integer such as 500 would
            // throw here.
            case 22:
                Ha result = (Ha) this.first;
                L2 currentState = (L2) this.second;
                i3_2 lifecycleOwner = (i3_2) this.third;
                Long delayMillis = (Long) this.fourth;
                Ha.b(result, currentState, lifecycleOwner, delayMillis);
                break;
            // Same four-slot shape as branch 5 and the default branch, but cast to a different
            // package's event types. A task built for one of these three branches cannot run in
            // the others.
            case 21:
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher dispatcher = (com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) this.first;
                com.google.android.exoplayer2.source.MediaSourceEventListener listener2 = (com.google.android.exoplayer2.source.MediaSourceEventListener) this.second;
                com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodId2 = (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) this.third;
                com.google.android.exoplayer2.source.MediaLoadData eventData2 = (com.google.android.exoplayer2.source.MediaLoadData) this.fourth;
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.d(dispatcher, listener2, mediaPeriodId2, eventData2);
                break;
            case 20:
                // The first slot is passed without a cast, so any object, including null, is
                // accepted there; only the other three slots must match their types.
                Object requestToken = this.first;
                BufferedDiskCache cache = (BufferedDiskCache) this.second;
                CacheKey key = (CacheKey) this.third;
                EncodedImage encodedImage = (EncodedImage) this.fourth;
                BufferedDiskCache.c(requestToken, cache, key, encodedImage);
                break;
            case 19:
                AppLovinAdViewEventListener listener = (AppLovinAdViewEventListener) this.first;
                AppLovinAd ad = (AppLovinAd) this.second;
                AppLovinAdView adView = (AppLovinAdView) this.third;
                AppLovinAdViewDisplayErrorCode errorCode = (AppLovinAdViewDisplayErrorCode) this.fourth;
                t2_2.C(listener, ad, adView, errorCode);
                break;
            // Reads second before first, undoing the swap made by the case-18 constructor.
            case 18:
                String tag = (String) this.second;
                k handler = (k) this.first;
                ImageView targetView = (ImageView) this.third;
                Uri imageUri = (Uri) this.fourth;
                ImageViewUtils.d(tag, handler, targetView, imageUri);
                break;
            // The slots are cast in a different order than they are passed, but the call still
            // receives first, second, third and fourth in order.
            case 17:
                c.c_2 context = (c.c_2) this.third;
                c.a_2 observer = (c.a_2) this.fourth;
                c cacheProvider = (c) this.first;
                File file2 = (File) this.second;
                c.b(cacheProvider, file2, context, observer);
                break;
            case 16:
                Map dispatchData = (Map) this.third;
                Map settings = (Map) this.fourth;
                EventServiceImpl eventService = (EventServiceImpl) this.first;
                String dispatchUrl = (String) this.second;
                EventServiceImpl.b(eventService, dispatchUrl, dispatchData, settings);
                break;
            case 15:
                r1_2 reporter = (r1_2) this.first;
                String shortForm = (String) this.second;
                String details = (String) this.third;
                Throwable exception = (Throwable) this.fourth;
                r1_2.e(reporter, shortForm, details, exception);
                break;
            // Reorders the slots: third and fourth become the first two arguments, followed by
            // first and second.
            case 14:
                k0 sdkConfig = (k0) this.third;
                com.applovin.impl.privacy.cmp.a_2.a_3 listenerCmp = (com.applovin.impl.privacy.cmp.a_2.a_3) this.fourth;
                com.applovin.impl.privacy.cmp.a_2 cmpController = (com.applovin.impl.privacy.cmp.a_2) this.first;
                FormError error = (FormError) this.second;
                com.applovin.impl.privacy.cmp.a_2.d(sdkConfig, listenerCmp, cmpController, error);
                break;
            // The view group from second is passed last, after the activity and observer taken
            // from third and fourth.
            case 13:
                n2_2 interstitialEx = (n2_2) this.first;
                Activity presentedActivity = (Activity) this.third;
                AppLovinFullscreenAdViewObserver observer2 = (AppLovinFullscreenAdViewObserver) this.fourth;
                ViewGroup targetView2 = (ViewGroup) this.second;
                n2_2.c(interstitialEx, presentedActivity, observer2, targetView2);
                break;
            case 12:
                MaxFullscreenAdImpl fullscreenAd = (MaxFullscreenAdImpl) this.first;
                String path = (String) this.second;
                String name = (String) this.third;
                Activity activity = (Activity) this.fourth;
                MaxFullscreenAdImpl.d(fullscreenAd, path, name, activity);
                break;
            case 11:
                MaxFullscreenAdImpl fullscreenAdEx = (MaxFullscreenAdImpl) this.first;
                Activity caller = (Activity) this.second;
                Context params = (Context) this.third;
                i flags = (i) this.fourth;
                MaxFullscreenAdImpl.p(fullscreenAdEx, caller, params, flags);
                break;
            // The callback from fourth is passed second, ahead of the two strings from second and
            // third.
            case 10:
                j_2 nativeAdService = (j_2) this.first;
                j_2.b_2 resultCallback = (j_2.b_2) this.fourth;
                String query = (String) this.second;
                String extraParam = (String) this.third;
                j_2.a(nativeAdService, resultCallback, query, extraParam);
                break;
            // Branches 9 and 8 use the same slot layout but call different methods. Only the type
            // expected in second separates them, so the selector must match what that slot holds.
            case 9:
                f1_2 imageTask = (f1_2) this.first;
                Activity parentActivity = (Activity) this.third;
                AppLovinNativeAdImpl nativeAdImpl = (AppLovinNativeAdImpl) this.second;
                Uri targetUri = (Uri) this.fourth;
                f1_2.d(imageTask, nativeAdImpl, parentActivity, targetUri);
                break;
            case 8:
                f1_2 imageTaskVariant = (f1_2) this.first;
                Activity parentActivityVariant = (Activity) this.third;
                com.applovin.impl.adview.a_2 nativeAdVariant = (com.applovin.impl.adview.a_2) this.second;
                Uri targetUriVariant = (Uri) this.fourth;
                f1_2.c(imageTaskVariant, nativeAdVariant, parentActivityVariant, targetUriVariant);
                break;
            // Casts third and second inline. The executor in third becomes the call's first
            // argument and the JSON in first becomes its last.
            case 7:
                d2_2 callback = (d2_2) this.fourth;
                JSONObject jsonParams = (JSONObject) this.first;
                e2_2.b((e2_2) this.third, (String) this.second, callback, jsonParams);
                break;
            case 6:
                APSNetworkManager manager = (APSNetworkManager) this.first;
                String origin = (String) this.second;
                String method = (String) this.third;
                String uri = (String) this.fourth;
                APSNetworkManager.a(manager, origin, method, uri);
                break;
            case 5:
                MediaSourceEventListener.EventDispatcher exoDispatcher = (MediaSourceEventListener.EventDispatcher) this.first;
                MediaSourceEventListener exoListener = (MediaSourceEventListener) this.second;
                MediaSource.MediaPeriodId exoMediaPeriodId = (MediaSource.MediaPeriodId) this.third;
                MediaLoadData exoMediaLoadData = (MediaLoadData) this.fourth;
                MediaSourceEventListener.EventDispatcher.b(exoDispatcher, exoListener, exoMediaPeriodId, exoMediaLoadData);
                break;
            case 4:
                LevelPlayNativeAd levelPlayAd = (LevelPlayNativeAd) this.first;
                AdapterNativeAdData nativeAdData = (AdapterNativeAdData) this.second;
                AdapterNativeAdViewBinder viewBinder = (AdapterNativeAdViewBinder) this.third;
                AdInfo adInfo = (AdInfo) this.fourth;
                LevelPlayNativeAd.b(levelPlayAd, nativeAdData, viewBinder, adInfo);
                break;
            // Reads the adapter from third and the JSON from first, matching where the case-3
            // constructor stored them.
            case 3:
                IronSourceNativeAdAdapter adapter2 = (IronSourceNativeAdAdapter) this.third;
                JSONObject data2 = (JSONObject) this.first;
                NativeAdSmashListener smashListener = (NativeAdSmashListener) this.fourth;
                String impressionId = (String) this.second;
                IronSourceNativeAdAdapter.a(adapter2, data2, smashListener, impressionId);
                break;
            // Reads context from third and listener from fourth, matching where the case-2
            // constructor stored them, and passes them ahead of the app id and JSON.
            case 2:
                Context initContext = (Context) this.third;
                SdkInitializationListener initListener = (SdkInitializationListener) this.fourth;
                String appId = (String) this.second;
                JSONObject initData = (JSONObject) this.first;
                InMobiSdk.a(initContext, initListener, appId, initData);
                break;
            // The callback in fourth is passed second, and the two strings from second and third
            // follow it.
            case 1:
                String assetPath = (String) this.second;
                String baseUrl = (String) this.third;
                Ad creativeAd = (Ad) this.first;
                d dCallback = (d) this.fourth;
                d.a(creativeAd, dCallback, assetPath, baseUrl);
                break;
            // Passes third and fourth swapped, so the listener comes before the string that the
            // case-0 constructor stored as path.
            case 0:
                JSONObject viewData = (JSONObject) this.first;
                String domain = (String) this.second;
                ViewOnClickListener clickListener = (ViewOnClickListener) this.fourth;
                String method2 = (String) this.third;
                ViewOnClickListener.a(viewData, domain, clickListener, method2);
                break;
            // Every selector outside 0 to 28 lands here. A wrong index given to a general
            // constructor is not rejected; it runs this call, which throws at a cast unless the
            // slots hold these exact types.
            default:
                io.bidmachine.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher bidDispatcher = (io.bidmachine.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher) this.first;
                io.bidmachine.media3.exoplayer.source.MediaSourceEventListener bidListener = (io.bidmachine.media3.exoplayer.source.MediaSourceEventListener) this.second;
                io.bidmachine.media3.exoplayer.source.MediaSource.MediaPeriodId bidMediaPeriodId = (io.bidmachine.media3.exoplayer.source.MediaSource.MediaPeriodId) this.third;
                io.bidmachine.media3.exoplayer.source.MediaLoadData bidMediaLoadData = (io.bidmachine.media3.exoplayer.source.MediaLoadData) this.fourth;
                io.bidmachine.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher.e(bidDispatcher, bidListener, bidMediaPeriodId, bidMediaLoadData);
                break;
        }
    }
}
