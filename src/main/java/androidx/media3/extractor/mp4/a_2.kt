/*
 * Adapts one object to many single-method callback interfaces: each override casts target to the
 * type that callback belongs to and forwards the call, usually to a static helper on that type.
 * Where several callers share one interface method, kind picks the branch: apply_2 uses 0 and 7,
 * call uses 23 and 24, onActivityResult uses 26, and then(Task) uses 18, with every other value
 * taking the else branch. The instance holds only the two constructor values, so any number of
 * callbacks can share one. A target or argument of the wrong type fails with ClassCastException at
 * the call.
 */
package androidx.media3.extractor.mp4

import transforms.Transform

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.MotionEvent

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase

import authinternal.InternalAuthProvider
import authtoken.AuthTokenProvider

import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.aps_inmobi_adapter.ApsInMobiAdapter
import com.amazon.device.ads.AdRegistration
import com.applovin.impl.h5_2
import com.applovin.impl.sdk.c
import com.applovin.impl.sdk.d
import com.ixtafen.paintboard.PaintBoard
import com.ixtafen.paintboard.TouchHandler
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Predicate
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.w_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.storage.StorageRegistrar
import com.mobilefuse.sdk.AdController
import com.mobilefuse.sdk.AdLifecycleEvent
import com.mobilefuse.sdk.AdLifecycleEventListener
import com.mobilefuse.sdk.ExtendedAdType
import com.mobilefuse.sdk.MobileFuseInterstitialAd
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.mobilefuse.sdk.MobileFuseRewardedAd
import com.mobilefuse.sdk.internal.Callback
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.pubmatic.sdk.common.ctaoverlay.POBCTAOverlayHandler
import com.pubmatic.sdk.common.network.POBNetworkHandler
import com.pubmatic.sdk.common.network.POBNetworkResult
import com.pubmatic.sdk.common.service.POBDeviceIpUpdaterService
import com.pubmatic.sdk.common.utility.POBTimeoutHandler

import java.io.IOException

import deferred.DeferredHandler
import deferred.DeferredProvider

import components.ComponentContainer
import components.ComponentFactory

import mappers.Mapper
import scoped.ScopedContainer

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Forwards each callback to the wrapped target; kind picks the variant where one method serves several callers.
 */
class a_2(@JvmField val target: Any?, @JvmField val kind: Int) : Transform, Consumer<Any?>, SupportSQLiteOpenHelper.Factory,
    DeferredHandler, EventListener.Factory, ApsAsyncUtil.ApsExecutionListener<Any?>, ApsAsyncUtil.ApsReturnRunnable<Any?>,
    Function<Any?, Any?>, c.b_2, TouchHandler, Predicate<Any?>, LoginClient.OnCompletedListener,
    BinarySearchSeeker.SeekTimestampConverter, TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    VideoFrameReleaseHelper.DisplayHelper.Listener, Mapper, w_2, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    ComponentFactory, AdLifecycleEventListener, Callback<Any?>, ActivityResultCallback<Any?>,
    POBTimeoutHandler.POBTimeoutHandlerListener, POBNetworkHandler.POBNetworkResultListener {

    /**
     * Needs target to be a d; the entry is passed on unchanged together with it.
     */
    override fun a(entry: c.a_2) {
        d.b(target as d, entry)
    }

    /**
     * Holding the token provider's lock keeps the three steps below together for other code that
     * locks the same object. The new provider is stored before onProviderAvailable runs, and the
     * listener is read only afterwards, so both see the new state. The provided object must be a
     * FirebaseAuth, because it is cast to that type before the listener is handed to it.
     */
    override fun handle(provider: DeferredProvider) {
        val tokenProvider = target as AuthTokenProvider
        synchronized(tokenProvider) {
            tokenProvider.internalAuthProvider = provider.get() as InternalAuthProvider
            tokenProvider.onProviderAvailable()
            val authProvider = tokenProvider.internalAuthProvider
            val listener = tokenProvider.idTokenListener
            (authProvider as FirebaseAuth).a(listener)
        }
    }

    /**
     * Needs target to be a SubtitleExtractor and each value to be a CuesWithTiming.
     */
    override fun accept(p: Any?) {
        SubtitleExtractor.a(target as SubtitleExtractor, p as CuesWithTiming)
    }

    /**
     * kind 0 uses the FragmentedMp4Extractor and Track of this package, and kind 7 uses the
     * AppLovin helper. Every other kind uses the exoplayer2 extractor, so an adapter built with
     * kind 3 also takes that branch.
     */
    override fun apply_2(input: Any?): Any? {
        return when (kind) {
            0 -> (target as FragmentedMp4Extractor).modifyTrack(input as Track)
            7 -> com.applovin.impl.sdk.ad.b_2.a(target as com.applovin.impl.sdk.ad.d, input as h5_2)
            else -> (target as com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor)
                .modifyTrack(input as com.google.android.exoplayer2.extractor.mp4.Track)
        }
    }

    /**
     * Returns whatever ImagePipeline.a returns for the Uri held in target and the given cache key.
     */
    override fun apply(p: Any?): Boolean {
        return ImagePipeline.a(target as Uri, p as CacheKey)
    }

    override fun handleTouch(i: Int, motionEvent: MotionEvent?): Boolean {
        return PaintBoard.handleTouch(target as PaintBoard, i, motionEvent)
    }

    /**
     * kind 23 targets an interstitial ad, 24 an omni ad, and any other value a rewarded ad. In
     * every branch the argument must be a String.
     */
    override fun call(o: Any?) {
        when (kind) {
            23 -> {
                MobileFuseInterstitialAd.e(target as MobileFuseInterstitialAd, o as String)
                return
            }
            24 -> {
                MobileFuseOmniAd.i(target as MobileFuseOmniAd, o as String)
                return
            }
            else -> {
                MobileFuseRewardedAd.d(target as MobileFuseRewardedAd, o as String)
                return
            }
        }
    }

    /**
     * These three create overloads are told apart by their parameter types, not by kind; this one
     * needs target to be a Context.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(target as Context, configuration)
    }

    /**
     * Needs target to be a StorageRegistrar and the container to be a ScopedContainer.
     */
    override fun create(container: ComponentContainer): Any? {
        return StorageRegistrar.a(target as StorageRegistrar, container as ScopedContainer)
    }

    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    /**
     * Needs target to be a RandomTrackSelection.Factory; the definition is passed through
     * unchanged.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    /**
     * kind 26 reads the installer from MraidActivity.k, and every other kind reads it from
     * VastActivity.h. Only the Vast branch logs the result code and data. In both branches a null
     * installer throws the same exception a lateinit read would, and installer.a() then runs
     * whatever the result code is.
     */
    override fun onActivityResult(`object`: Any?) {
        val result = `object` as ActivityResult
        when (kind) {
            26 -> {
                val installer = (target as MraidActivity).k
                    ?: throw UninitializedPropertyAccessException("lateinit property storeInstallerImpl has not been initialized")
                result.resultCode
                installer.a()
                return
            }
            else -> {
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=" + result.resultCode)
                MolocoLogger.info("VastActivity", "Activity result received: resultData=" + result.data)
                val installer = (target as VastActivity).h
                    ?: throw UninitializedPropertyAccessException("lateinit property storeInstallerImpl has not been initialized")
                result.resultCode
                installer.a()
                return
            }
        }
    }

    /**
     * Forwards all three arguments unchanged, nulls included, to the AdController held in target.
     */
    @Throws(Throwable::class)
    override fun onAdLifecycleEvent(adLifecycleEvent: AdLifecycleEvent?, extendedAdType: ExtendedAdType?, extendedAdState: Map<*, *>?) {
        (target as AdController).onAdLifecycleEvent(adLifecycleEvent, extendedAdType, extendedAdState)
    }

    override fun onCompleted(result: LoginClient.Result) {
        LoginFragment.b(target as LoginFragment, result)
    }

    /**
     * The new display, which may be null, is passed along with the VideoFrameReleaseHelper in
     * target.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }

    /**
     * The data object must be an AdRegistration, and target must be the initialization listener.
     */
    override fun onExecutionCompleted(result: ApsResult, data: Any?) {
        Aps.a(target as ApsInitializationListener, result, data as AdRegistration)
    }

    override fun onResult(result: POBNetworkResult) {
        POBDeviceIpUpdaterService.b(target as POBDeviceIpUpdaterService, result)
    }

    /**
     * Takes no argument; it only needs target to be a POBCTAOverlayHandler.
     */
    override fun onTimeout() {
        POBCTAOverlayHandler.c(target as POBCTAOverlayHandler)
    }

    /**
     * Returns the value produced for the ApsInMobiAdapter held in target.
     */
    override fun run(): Any? {
        return ApsInMobiAdapter.a(target as ApsInMobiAdapter)
    }

    /**
     * Needs target to be a FetchResponse and the success value to be a ConfigContainer.
     */
    override fun then(o: Any?): Task<Any?> {
        return ConfigFetchHandler.c(target as ConfigFetchHandler.FetchResponse, o as ConfigContainer)
    }

    /**
     * For kind 18, Task.getResult(IOException) rethrows an IOException that failed the task, so
     * that failure reaches the caller as is. Any other kind passes both the target task and this
     * task to FirebaseRemoteConfig.d.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            18 -> {
                val result = task.getResult(IOException::class.java) as Bundle?
                if (result == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // Checks run in order. A registration_id is returned if present, and otherwise an
                // unregistered value. If neither exists, an error of RST becomes
                // INSTANCE_ID_RESET, any other error text becomes the exception message, and a
                // bundle with no error is logged and reported as SERVICE_NOT_AVAILABLE.
                var string = result.getString("registration_id")
                if (string == null) {
                    string = result.getString("unregistered")
                    if (string == null) {
                        val error = result.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return string
            }
            else -> return FirebaseRemoteConfig.d(target as Task<*>, task)
        }
    }

    /**
     * The incoming timestamp in microseconds is turned into a FLAC sample number, which the seeker
     * then uses as its target value.
     */
    override fun timeUsToTargetTime(l: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(l)
    }
}
