/*
 * Holds one-argument lambdas for unrelated jobs: ad result handling, HTTP client setup, Compose
 * semantics tags, a half-width clip and a readiness gate. invoke casts p1 to the type its kind
 * expects, so a wrong argument type throws ClassCastException. Kinds 11 to 13, 24, 26 and 27 do
 * nothing and return Unit. Any kind not listed, such as 29, opens ReadyGate.
 */
package com.ixtafen.color

import android.app.Activity
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import com.applovin.mediation.MaxAdFormat
import com.ixtafen.sdkx.AdResult
import com.mobilefuse.sdk.AdController
import com.mobilefuse.sdk.network.model.AdmMediaType
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.h0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import gate.ReadyGate
import httpclient.ClientConfig
import httpclient.ClientInstance
import httpclient.InterceptorBlock
import httpplugins.AgentSettings
import httpplugins.PluginLogging
import httpplugins.ResponseInterceptor
import httpplugins.ResponsePlugin
import httpplugins.SendPlugin
import httprequest.RequestPhases
import httpresponse.ResponsePhases
import jsonconfig.JsonSettings
import java.lang.ref.WeakReference

/**
 * Several small callbacks merged into one class; [kind] selects which one runs.
 */
class SwitchLambda(
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Returns null for kind 0, a String for kinds 1 and 28, the helper result for kinds 2, 3, 6
     * and 7, and Unit for the rest.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Any result re-allows showing interstitials. Only COMPLETE also posts work to the
                // stored activity on the UI thread, and only if the weak reference still holds it.
                val result = p1 as AdResult?
                InterstitialAds.canShow = true

                if (result == AdResult.COMPLETE) {
                    val activity = InterstitialAds.activityRef?.get() as Activity?
                    if (activity != null) {
                        activity.runOnUiThread(ActivityRunnable(activity, 1))
                    }
                }
                null
            }
            // Maps an index to a capital letter by char offset: 0 gives "A" and 2 gives "C", while
            // 26 would give "[".
            1 -> ('A' + (p1 as Int)).toString()
            2 -> AdController.d(p1 as AdmMediaType)
            3 -> AdController.b(p1 as AdmMediaType)
            4 -> {
                val config = p1 as ClientConfig
                // Both plugins get SwitchLambda(26), whose branch does nothing, as their
                // configuration block.
                config.install(SendPlugin.instance, SwitchLambda(26))
                config.install(ResponsePlugin.instance, SwitchLambda(26))
                Unit
            }
            5 -> {
                val settings = p1 as AgentSettings
                // The nested value must be a String or the cast throws.
                val value = (com.moloco.sdk.xenoss.sdkdevkit.android.core.a_2.a.value
                        as com.moloco.sdk.xenoss.sdkdevkit.android.core.b_2).a.value as String
                settings.agent = value
                Unit
            }
            6 -> {
                // A null request falls back to the shared value in k.a before calling k.d. Kind 7
                // does the same.
                val requestObject = p1 as h0?
                if (requestObject != null) {
                    com.moloco.sdk.internal.k.d(requestObject)
                } else {
                    com.moloco.sdk.internal.k.d(com.moloco.sdk.internal.k.a.value as h0)
                }
            }
            7 -> {
                val requestObject = p1 as h0?
                if (requestObject != null) {
                    com.moloco.sdk.internal.k.d(requestObject)
                } else {
                    com.moloco.sdk.internal.k.d(com.moloco.sdk.internal.k.a.value as h0)
                }
            }
            8 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Setting both to one string lets accessibility services and UI tests find the
                // node by the same name. Kinds 10, 15 to 21 and 23 follow this pattern.
                receiver.contentDescription = "playback_control_button"
                receiver.testTag = "playback_control_button"
                Unit
            }
            9 -> {
                val settings = p1 as JsonSettings
                // Parsing is lenient and skips unknown keys, so extra fields in the input do not
                // fail decoding.
                settings.ignoreUnknownKeys = true
                settings.isLenient = true
                Unit
            }
            10 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "Watermark Overlay"
                receiver.testTag = "Watermark Overlay"
                Unit
            }
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> {
                // Back presses are logged and otherwise ignored, and p1 is not read.
                val activityReference: WeakReference<*>? = FullscreenWebviewActivity.h
                MolocoLogger.debug(
                    "FullscreenWebviewActivity",
                    "Back press detected, but disabled"
                )
                Unit
            }
            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "Ad Badge"
                receiver.testTag = "Ad Badge"
                Unit
            }
            16 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "rewarded_countdown_timer"
                receiver.testTag = "rewarded_countdown_timer"
                Unit
            }
            17 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "rewarded_countdown_timer_custom"
                receiver.testTag = "rewarded_countdown_timer_custom"
                Unit
            }
            18 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "custom_countdown_timer_text"
                receiver.testTag = "custom_countdown_timer_text"
                Unit
            }
            19 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "custom_timer_container"
                receiver.testTag = "custom_timer_container"
                Unit
            }
            20 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "timer_container"
                receiver.testTag = "timer_container"
                Unit
            }
            21 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "countdown_timer_text"
                receiver.testTag = "countdown_timer_text"
                Unit
            }
            22 -> {
                // Draws only the left half of the content.
                val scope = p1 as ContentDrawScope
                // For a 300 by 200 area, the clip keeps x from 0 to 150 over the full height.
                val clipWidth = scope.size.width / 2f
                val clipHeight = scope.size.height
                val clipOp = ClipOp.Intersect

                // drawContext.size is read first so it can be written back once drawing ends.
                val drawContext = scope.drawContext
                val size = drawContext.size

                // The canvas is saved before clipping and restored after drawing so the clip does
                // not carry over into later drawing.
                drawContext.canvas.save()
                drawContext.transform.clipRect(0f, 0f, clipWidth, clipHeight, clipOp)

                scope.drawContent()

                drawContext.canvas.restore()
                drawContext.size = size
                Unit
            }
            23 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = "mute_button"
                receiver.testTag = "mute_button"
                Unit
            }
            24 -> Unit
            25 -> {
                val client = p1 as ClientInstance
                val logger = PluginLogging.logger
                val sendPhase = RequestPhases.sendPhase
                val sendBlock = InterceptorBlock(3, 1, null)
                // Requests get one interceptor at the send phase. Responses get
                // ResponseInterceptor and then InterceptorBlock(3, 2) at the receive phase, in
                // that registration order.
                client.requestPipeline.intercept(sendPhase, sendBlock)
                val receivePhase = ResponsePhases.receivePhase
                val responseInterceptor = ResponseInterceptor(client, null)
                val responsePipeline = client.responsePipeline
                responsePipeline.intercept(receivePhase, responseInterceptor)
                responsePipeline.intercept(receivePhase, InterceptorBlock(3, 2, null))
                Unit
            }
            26 -> Unit
            27 -> Unit
            28 -> {
                val format = p1 as MaxAdFormat
                // Returns the label text of the ad format rather than Unit.
                format.label
            }
            else -> {
                // The gate is marked ready before the pending callback is called, and the callback
                // is then dropped so a later call does not run it again.
                ReadyGate.isReady = true
                ReadyGate.onReady?.invoke()
                ReadyGate.onReady = null
                Unit
            }
        }
    }
}
