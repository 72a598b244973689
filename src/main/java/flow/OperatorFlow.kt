package flow

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.q_2
import handlers.EmissionHandler

/**
 * Flow over [upstream] whose behaviour depends on [kind]. Kind 0 passes a failure
 * of the upstream to the suspend handler held in [argument]. The other kinds wrap
 * the collector in a [ToolAdapter].
 */
class OperatorFlow(
    val upstream: Flow<Any?>,
    val argument: Any?,
    val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // Collects the upstream; a failure comes back as the returned Throwable.
                val error = collectCatching(upstream, collector)
                // Only a failed upstream reaches the handler; normal completion ends collection
                // here.
                if (error != null) {
                    val handler = argument as suspend (FlowCollector<Any?>, Throwable) -> Unit
                    handler(collector, error)
                }
            }
            1 -> {
                val transform = argument as q_2
                upstream.collect(ToolAdapter(4, collector, transform))
            }
            else -> {
                // Any kind other than 0 and 1 lands here and expects an EmissionHandler in
                // argument.
                val predicate = argument as EmissionHandler
                upstream.collect(ToolAdapter(5, collector, predicate))
            }
        }
    }
}
