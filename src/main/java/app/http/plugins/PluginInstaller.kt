/*
 * Turns one kind number into one of several single-argument callbacks. Most kinds cast the
 * argument to PluginBuilder, read its pluginConfig as a specific config type and register handlers
 * on client hooks, plugin hooks, the response pipeline or each request. The other kinds only cast,
 * null-test or format the argument. A cast to the wrong type throws, so each kind must be paired
 * with an argument of the matching type. Config values are read once, when the branch runs, and
 * passed to the handler objects.
 */
package app.http.plugins

import app.ads.results.PluginBuilder
import app.ads.results.PluginHooks
import app.config.ClientConfig
import app.context.ContextElement
import app.coroutines.CallContext
import app.http.engine.AfterReceiveHandler
import app.http.engine.AfterRenderHandler
import app.http.engine.CallValidatorConfig
import app.http.engine.CharsetComparator
import app.http.engine.ClientHooks
import app.http.engine.ErrorHandlerStep
import app.http.engine.ExpectSuccessHandler
import app.http.engine.LifecycleConfig
import app.http.engine.PlainTextConfig
import app.http.engine.PlatformSetup
import app.http.engine.RenderRequestHandler
import app.http.engine.RetryConfig
import app.http.engine.RetryHandler
import app.http.engine.SendConfig
import app.http.engine.SendHandler
import app.http.engine.TimeoutConfig
import app.http.engine.TimeoutHandler
import app.http.engine.TransformResponseHandler
import app.http.engine.UserAgentConfig
import app.http.engine.UserAgentHandler
import app.http.pipeline.ResponsePhases
import app.steps.PluginSteps
import app.text.CharsetNames
import androidx.compose.ui.layout.Placeable
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import kotlin.math.roundToInt

/**
 * Shared implementation of several single-argument callbacks, selected by [kind].
 */
class PluginInstaller(val kind: Int) : (Any?) -> Any? {
    override fun invoke(builder: Any?): Any? =
        when (kind) {
            // Kinds 0 to 2 only check the argument's type and return Unit; kind 2 also accepts
            // null.
            0 -> {
                builder as HttpsURLConnection
                Unit
            }
            1 -> {
                builder as HttpURLConnection
                Unit
            }
            2 -> {
                builder as Placeable.PlacementScope?
                Unit
            }
            // Returns the argument itself, typed as a nullable ClientConfig.
            3 -> builder as ClientConfig?
            4 -> {
                builder as PluginBuilder<*>
                builder.on(ClientHooks.afterRender, AfterRenderHandler(3, null))
                builder.on(ClientHooks.afterReceive, AfterReceiveHandler(2, null))
                Unit
            }
            5 -> {
                builder as PluginBuilder<*>
                builder.client.responsePipeline.intercept(ResponsePhases.transform, PluginSteps(3, null))
                Unit
            }
            6 -> {
                builder as PluginBuilder<*>
                // The cast result is unused, but a config of another type makes the branch throw
                // before platform initialization runs.
                builder.pluginConfig as LifecycleConfig
                PlatformSetup.get().initialize()
                Unit
            }
            7 -> {
                builder as PluginBuilder<*>
                val config = builder.pluginConfig as CallValidatorConfig
                // Both lists are passed on in the reverse of the order in which they were added to
                // the config.
                val responseValidators = config.responseValidators.reversed()
                val exceptionHandlers = config.exceptionHandlers.reversed()
                val expectSuccess = config.expectSuccess
                builder.on(PluginHooks.setupRequest, ExpectSuccessHandler(expectSuccess, null))
                builder.on(PluginHooks.send, PluginSteps(responseValidators, null, 5))
                // The same reversed exception handler list is used for request errors and for
                // receive errors.
                builder.on(ClientHooks.requestError, ErrorHandlerStep(exceptionHandlers, null, 0))
                builder.on(ClientHooks.receiveError, ErrorHandlerStep(exceptionHandlers, null, 1))
                Unit
            }
            8 -> {
                builder as PluginBuilder<*>
                val config = builder.pluginConfig as PlainTextConfig
                // Charsets that have a quality factor, as (charset, quality) pairs in the order
                // set by the comparator.
                val withQuality = config.charsetQuality.toList().sortedWith(CharsetComparator(1))
                // Charsets in config.charsets that have no quality entry, so a charset that
                // appears in both goes only into the quality group.
                val withoutQuality = config.charsets
                    .filter { !config.charsetQuality.containsKey(it) }
                    .sortedWith(CharsetComparator(0))

                // Accept-Charset value: plain charsets first, then those with a quality factor
                val header = StringBuilder()
                for (charset in withoutQuality) {
                    if (header.isNotEmpty()) header.append(",")
                    header.append(CharsetNames.of(charset))
                }
                for ((charset, quality) in withQuality) {
                    if (header.isNotEmpty()) header.append(",")
                    // A quality outside 0 to 1 throws IllegalStateException and stops the
                    // installation.
                    check(quality.toDouble() in 0.0..1.0)
                    // Rounds to two decimals. For example, 0.456 becomes 45.6, rounds to 46 and
                    // gives 0.46, so the header part is the name followed by ;q=0.46.
                    val truncatedQuality = (100 * quality).roundToInt() / 100.0
                    header.append(CharsetNames.of(charset) + ";q=" + truncatedQuality)
                }
                val responseCharsetFallback = config.responseCharsetFallback
                // When no charsets are configured, the header holds only the name of the fallback
                // charset.
                if (header.isEmpty()) header.append(CharsetNames.of(responseCharsetFallback))
                val acceptCharset = header.toString()

                // The charset for request bodies is the first plain charset. If there is none, it
                // is the first charset with a quality, and otherwise UTF-8.
                val requestCharset = withoutQuality.firstOrNull()
                    ?: withQuality.firstOrNull()?.first
                    ?: Charsets.UTF_8
                builder.on(ClientHooks.renderRequest, RenderRequestHandler(acceptCharset, requestCharset, null))
                builder.on(PluginHooks.transformResponseBody, TransformResponseHandler(responseCharsetFallback, null))
                Unit
            }
            9 -> {
                builder as PluginBuilder<*>
                builder.pluginConfig as SendConfig
                builder.on(PluginHooks.send, SendHandler(builder, null))
                Unit
            }
            10 -> {
                builder as PluginBuilder<*>
                builder.on(ClientHooks.setupRequestContext, PluginSteps(builder, null, 6))
                Unit
            }
            11 -> {
                builder as PluginBuilder<*>
                val config = builder.pluginConfig as RetryConfig
                // shouldRetry, shouldRetryOnException and delayMillis are lateinit and throw when unset
                val shouldRetry = config.shouldRetry
                val shouldRetryOnException = config.shouldRetryOnException
                val delayMillis = config.delayMillis
                // Each setting is copied into a local here, so reassigning it on the config after
                // installation does not reach the RetryHandler.
                val delay = config.delay
                val maxRetries = config.maxRetries
                val modifyRequest = config.modifyRequest
                builder.on(
                    PluginHooks.send,
                    RetryHandler(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, modifyRequest, builder, delay, null)
                )
                Unit
            }
            12 -> {
                builder as PluginBuilder<*>
                val config = builder.pluginConfig as TimeoutConfig
                // The three timeouts are read once at install time and passed unchanged to the
                // send handler.
                val requestTimeoutMillis = config.requestTimeoutMillis
                val connectTimeoutMillis = config.connectTimeoutMillis
                val socketTimeoutMillis = config.socketTimeoutMillis
                builder.on(PluginHooks.send, TimeoutHandler(requestTimeoutMillis, connectTimeoutMillis, socketTimeoutMillis, null))
                Unit
            }
            13 -> {
                builder as PluginBuilder<*>
                // The agent string is read once, and every request then goes through the same
                // UserAgentHandler.
                val agent = (builder.pluginConfig as UserAgentConfig).agent
                builder.onRequest(UserAgentHandler(agent, null))
                Unit
            }
            // Returns true only for a null argument.
            14 -> (builder == null)
            // Formats a pair as key=value, or as just the key when the value is null, so ("a", 1)
            // gives a=1. A key that is not a String throws.
            15 -> (builder as Pair<*, *>).let { (key, value) -> "${key as String}${value?.let { "=$it" } ?: ""}" }
            else -> (builder as ContextElement?) as? CallContext
        }
}
