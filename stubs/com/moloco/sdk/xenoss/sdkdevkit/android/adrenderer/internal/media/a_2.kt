// Stand-in for a Moloco SDK internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Sets the range headers of a media chunk request.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import io.ktor.http.HeadersBuilder

class a_2(private val rangeStart: Long, private val owner: Any?, private val chunkIndex: Int, private val etag: String?) : (HeadersBuilder) -> Unit {
    override fun invoke(headers: HeadersBuilder) {
        headers.append("Range", "bytes=" + rangeStart + "-")
        if (etag != null) headers.append("If-Range", etag)
    }
}
