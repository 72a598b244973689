/*
 * Defers one of thirty unrelated calls as a Runnable. Each call takes a target and an extra, both
 * stored as Object and cast inside the branch that kind selects. Because the casts run only in
 * run(), a kind that does not match the objects passed in is not caught at construction and fails
 * later as a ClassCastException on the thread that runs it. Most branches forward to static SDK or
 * library helpers; the feedback branches update shared list state and views directly.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.work.impl.WorkerWrapper;

import app.mapper.Mapper;
import app.result.PendingResult;
import app.ui2.FeedbackGlobals;
import app.ui2.FeedbackPresenter;
import app.ui2.LayoutProvider;

import com.adsurge.adn.ads.AdSurgeAdError;
import com.adsurge.adn.d.u_2;
import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.view.FeedbackAnimView;
import com.inmobi.media.Cj;
import com.inmobi.media.I2_2;
import com.inmobi.media.S2;
import com.inmobi.media.gk;
import com.inmobi.media.i3_2;
import com.inmobi.media.l1_2;
import com.inmobi.media.lj;
import com.inmobi.media.xc;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.util.ArrayList;
import java.util.List;

import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;

public final class DispatchRunnable implements Runnable {
    /**
     * The second operand; its expected type depends entirely on kind, for example a List for kind
     * 8 or a Context for kinds 9, 13 and 14.
     */
    public final Object extra;
    public final int kind;
    /**
     * The first operand, cast per branch; in kind 28 this is the Runnable, not the executor.
     */
    public final Object target;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 28 have their own branches; any other value, such as 29 or -1, runs the
        // WorkerWrapper branch.
        switch (this.kind) {
            case 0:
                i3_2.a((S2) this.target, (i3_2) this.extra);
                return;
            case 1:
                l1_2.a((l1_2) this.target, (gk) this.extra);
                return;
            case 2:
                lj.a((Cj) this.target, (Bitmap) this.extra);
                return;
            case 3:
                xc.a((I2_2) this.target, (xc) this.extra);
                return;
            case 4:
                com.adsurge.adn.b.b_2.a((Context) this.target, (com.adsurge.adn.d.i) this.extra);
                return;
            case 5:
                InMobiSdk.b((SdkInitializationListener) this.target, (String) this.extra);
                return;
            case 6:
                MRAIDNativeFeatureProvider.b((MRAIDNativeFeatureProvider) this.target, (String) this.extra);
                return;
            case 7:
                ((com.adsurge.adn.b0.a_2) this.target).a((AdSurgeAdError) this.extra);
                return;
            case 8:
                // Copies the new list into the single shared items ArrayList in place with clear
                // and addAll, so code holding that list sees the update without getting a new
                // reference.
                FeedbackPresenter feedbackPresenter = (FeedbackPresenter) this.target;
                List updatedUi = (List) this.extra;
                ArrayList items = FeedbackGlobals.sharedState.items;
                items.clear();
                items.addAll(updatedUi);
                // The list is always replaced, but the page is redrawn only when the presenter is
                // not busy and a current page exists; otherwise this branch performs no refresh.
                if (!feedbackPresenter.busy) {
                    LayoutProvider currentPage = feedbackPresenter.currentPage;
                    if (currentPage != null) {
                        currentPage.refresh();
                        return;
                    }
                    return;
                }
                return;
            // Calls a view method and shows a Toast, so this runnable has to run on the main
            // thread.
            case 9:
                ((FeedbackAnimView) this.target).showFailure();
                // Target must be the animation view and extra a Context.
                Toast.makeText((Context) this.extra, R.string.feedback_submit_failed, Toast.LENGTH_SHORT).show();
                return;
            // Shows the button and hides the animation view (invisible: it keeps its layout space).
            case 10:
                ((Button) this.target).setVisibility(View.VISIBLE);
                ((FeedbackAnimView) this.extra).setVisibility(View.INVISIBLE);
                return;
            case 11:
                ((ViewGroup) this.target).removeView(((LayoutProvider) this.extra).getView());
                return;
            case 12:
                ((com.adsurge.adn.d.d) this.target).a((Mapper) this.extra);
                return;
            case 13:
                ((u_2) this.target).e((Context) this.extra);
                return;
            case 14:
                ((u_2.d) this.target).a((Context) this.extra);
                return;
            case 15:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.target, (IronSourceError) this.extra);
                return;
            case 16:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) this.target, (Uri) this.extra);
                return;
            case 17:
                ViewTransition.a((ViewTransition) this.target, (View[]) this.extra);
                return;
            case 18:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.extra);
                return;
            case 19:
                // Kind 19 hands the extra Runnable to the DispatchQueue helper rather than running
                // it directly.
                DispatchQueue.a((DispatchQueue) this.target, (Runnable) this.extra);
                return;
            case 20:
                SimpleBasePlayer.p((SimpleBasePlayer) this.target, (PendingResult) this.extra);
                return;
            case 21:
                NetworkTypeObserver.a((NetworkTypeObserver) this.target, (NetworkTypeObserver.Listener) this.extra);
                return;
            case 22:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) this.target, (String) this.extra);
                return;
            case 23:
                // The target is cast to AudioSink.Listener even though the static helper belongs
                // to DefaultAudioSink.
                DefaultAudioSink.b((AudioSink.Listener) this.target, (AudioSink.AudioTrackConfig) this.extra);
                return;
            case 24:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target, (SurfaceTexture) this.extra);
                return;
            case 25:
                PlayerView.a((PlayerView) this.target, (Bitmap) this.extra);
                return;
            case 26:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.target, (Context) this.extra);
                return;
            case 27:
                // The target is the invalidation client, and the extra is the String array passed
                // on to the callback helper.
                MultiInstanceInvalidationClient$callback$1.c((MultiInstanceInvalidationClient) this.target, (String[]) this.extra);
                return;
            case 28:
                // The argument order is reversed compared with most branches: target must be the
                // Runnable and extra the TransactionExecutor.
                TransactionExecutor.a((Runnable) this.target, (TransactionExecutor) this.extra);
                return;
            default:
                // Also the landing point for any kind outside 0 to 28, which then needs a
                // WorkerWrapper and a PendingResult or throws ClassCastException.
                androidx.work.impl.WorkerWrapper_2.a((WorkerWrapper) this.target, (PendingResult) this.extra);
                return;
        }
    }
}
