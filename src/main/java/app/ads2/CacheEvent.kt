/*
 * Holds one queued report: whether it is an event, its endpoint, key, optional params and value.
 */
package app.ads2

import com.ixtafen.sdkx.EventEndPoint

internal data class CacheEvent(
    val isEvent: Boolean,
    val endPoint: EventEndPoint,
    val key: String,
    val params: Map<*, *>?,
    val value: Any?,
)
