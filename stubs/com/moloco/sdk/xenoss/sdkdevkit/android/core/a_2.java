// Stand-in for the Moloco ad SDK's renamed device-info holder (not on Maven Central): a = the
// lazily made b_2, whose a is the HTTP user agent (the system's http.agent).
package com.moloco.sdk.xenoss.sdkdevkit.android.core;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class a_2 {
    public static final Lazy<Object> a = LazyKt.lazy(b_2::new);
}
