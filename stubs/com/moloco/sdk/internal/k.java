// Stand-in for the Moloco ad SDK's renamed bid-request helper com.moloco.sdk.internal.k (not on
// Maven Central): a = the shared default request object, d(request) = the request it sends (the
// object itself; this stand-in sends nothing).
package com.moloco.sdk.internal;

import com.moloco.sdk.internal.ortb.model.h0;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class k {
    public static final Lazy<h0> a = LazyKt.lazy(h0::new);

    public static h0 d(h0 request) {
        return request;
    }
}
