/*
 * Packs a receiver and two arguments into a Runnable so the call its type selects can be deferred
 * until run. Types 0, 1 and 12 hold app logic: opening a book, showing an AdManager popup, and
 * playing a feedback animation before a delayed follow-up. Type 20 delivers an event unless its
 * listener was cancelled. Every other type forwards the three fields to a single static helper of
 * an ad, media, database or work library, doing nothing else.
 */
package app.coloring.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.room.QueryInterceptorDatabase;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import app.dispatch.ActionDispatcher;
import api.ErrorCallback;
import app.feedback.FeedbackState;
import app.functions.Invokable;
import app.model.KeyValuePair;
import app.support.CacheFileNames;
import app.ui.AdManager;
import firestore.core.ExecutorEventListener;

import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.impl.d2_2;
import com.applovin.impl.e2_2;
import com.applovin.impl.f1_2;
import com.applovin.impl.f4_2;
import com.ixtafen.color.book.BookActivity;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.feedback.view.FeedbackAnimView;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Dk;
import com.inmobi.media.Ok;
import com.inmobi.media.bo;
import com.inmobi.media.ci;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.g1;
import com.inmobi.media.ja;
import com.inmobi.media.l1_2;
import com.inmobi.media.tj;
import com.inmobi.media.va;
import com.inmobi.media.vo;
import com.inmobi.media.wj;
import com.inmobi.media.y3_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import io.bidmachine.util.Executable;
import io.bidmachine.util.appintents.IntentUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import net.pubnative.lite.sdk.viewability.baseom.BaseViewabilityManager;

import org.json.JSONObject;

/**
 * Deferred call chosen by type: target is the receiver, first and second are the arguments.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the case in run(); set once at construction.
     */
    public final int type;
    public final Object target;
    public final Object second;
    public final Object first;

    /**
     * The constructors store their arguments differently: here the View becomes second and obj2
     * becomes first, while the other constructor stores obj2 as first and obj3 as second.
     */
    public DispatchRunnable(Object obj, View view, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.second = view;
        this.first = obj2;
    }

    public DispatchRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void run() {
        // A type whose casts do not match the stored objects fails with ClassCastException only
        // when run() executes, not at construction.
        switch (this.type) {
            case 0:
                // first must be the Book and second the View, the layout the View constructor
                // produces.
                BookActivity.start(((SeriesPatternClickHandler) this.target).fragment.getActivity(), (Book) this.first, (View) this.second);
                return;
            case 1:
                AdManager adManager = AdManager.getInstance();
                // The popup is anchored at the View in second; its callback is an ActionDispatcher
                // of kind 2 holding the click handler and the pattern in first.
                adManager.show((View) this.second, 0, new ActionDispatcher(2, ((SeriesPatternClickHandler) this.target), ((Pattern) this.first))::onAction);
                return;
            case 2:
                // Cases 2 to 11 pass target, first and second to the helper in that order.
                Dk.a((l1_2) this.target, (Dk) this.first, (InMobiAdRequestStatus) this.second);
                return;
            case 3:
                Ok.b((InMobiUnifiedIdInterface) this.target, (JSONObject) this.first, (Error) this.second);
                return;
            case 4:
                bo.a((AdConfig.WebAssetCacheConfig) this.target, (bo) this.first, (Context) this.second);
                return;
            case 5:
                ja.a((ja) this.target, (g1) this.first, (Context) this.second);
                return;
            case 6:
                ja.a((ja) this.target, (ci) this.first, (Context) this.second);
                return;
            case 7:
                l1_2.a((l1_2) this.target, (Invokable) this.first, (Function1) this.second);
                return;
            case 8:
                tj.a((wj) this.target, (ImageView) this.first, (KeyValuePair) this.second);
                return;
            case 9:
                va.a((ci) this.target, (va) this.first, (String) this.second);
                return;
            case 10:
                y3_2.a((y3_2) this.target, (ViewGroup) this.first, (vo) this.second);
                return;
            case 11:
                IntentUtilsKt.a((Context) this.target, (String) this.first, (Executable) this.second);
                return;
            case 12:
                FeedbackState feedbackState = (FeedbackState) this.target;
                feedbackState.getClass();
                ((FeedbackAnimView) this.first).showSuccess();
                feedbackState.cacheNames.handler.postDelayed((Runnable) this.second, 1300);
                return;
            case 13:
                // Cases 13 to 19 and 21 onward also forward in target, first, second order, except
                // case 23 and the default.
                BaseViewabilityManager.a((BaseViewabilityManager) this.target, (Application) this.first, (String) this.second);
                return;
            case 14:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.target, (Format) this.first, (DecoderReuseEvaluation) this.second);
                return;
            case 15:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.first, (Exception) this.second);
                return;
            case 16:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.first, (MediaLoadData) this.second);
                return;
            case 17:
                QueryInterceptorDatabase.h((QueryInterceptorDatabase) this.target, (String) this.first, (Object[]) this.second);
                return;
            case 18:
                QueryInterceptorDatabase.a((QueryInterceptorDatabase) this.target, (String) this.first, (ArrayList) this.second);
                return;
            case 19:
                WorkerUpdater.b((SettableFuture) this.target, (WorkManagerImpl) this.first, (WorkRequest) this.second);
                return;
            case 20:
                ExecutorEventListener executorEventListener = (ExecutorEventListener) this.target;
                Object obj = this.first;
                ErrorCallback errorCallback = (ErrorCallback) this.second;
                // The cancelled flag is read at run time, so an event queued before cancellation
                // is dropped if the listener was cancelled by then.
                if (!executorEventListener.cancelled) {
                    executorEventListener.listener.onEvent(obj, errorCallback);
                    return;
                }
                return;
            case 21:
                ApsAdViewImpl.f((ApsAdViewImpl) this.target, (String) this.first, (ValueCallback) this.second);
                return;
            case 22:
                // second is passed uncast, so any object type is accepted in that slot.
                ApsAsyncUtil.a((ApsAsyncUtil.ApsExecutionListener) this.target, (ApsResult) this.first, this.second);
                return;
            case 23:
                // This call takes second before first: second is the View and first the
                // obstruction purpose, the layout the View constructor produces.
                DtbOmSdkSessionManager.c((DtbOmSdkSessionManager) this.target, (View) this.second, (FriendlyObstructionPurpose) this.first);
                return;
            case 24:
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) this.target, (String) this.first, (String) this.second);
                return;
            case 25:
                e2_2.a((e2_2) this.target, (d2_2) this.first, (List) this.second);
                return;
            case 26:
                f1_2.a((f1_2) this.target, (List) this.first, (CustomTabsSession) this.second);
                return;
            case 27:
                f1_2.b((f1_2) this.target, (com.applovin.impl.g1) this.first, (CustomTabsSession) this.second);
                return;
            case 28:
                f4_2.d((f4_2) this.target, (String) this.first, (Runnable) this.second);
                return;
            default:
                // Like case 23, the View comes from second and the List from first; every type not
                // listed above, 29 and up or negative, ends here.
                f4_2.f((f4_2) this.target, (View) this.second, (List) this.first);
                return;
        }
    }
}
