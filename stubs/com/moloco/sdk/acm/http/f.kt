// Stand-in for a Moloco SDK metrics (acm) internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Metrics request: keeps what it would send; no server is called.
package com.moloco.sdk.acm.http

class f {
    @JvmField
    val sent = java.util.ArrayList<Any?>()

    fun b(request: B4.a_2, headers: a_2): Result<String> {
        sent.add(request)
        return Result.success("Metrics sent")
    }
}
