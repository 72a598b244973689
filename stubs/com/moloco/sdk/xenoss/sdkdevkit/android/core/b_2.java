// Stand-in for the Moloco ad SDK's renamed user-agent holder (not on Maven Central): a = the user
// agent, read lazily from the system property http.agent.
package com.moloco.sdk.xenoss.sdkdevkit.android.core;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class b_2 {
    public final Lazy<Object> a = LazyKt.lazy(() -> String.valueOf(System.getProperty("http.agent")));
}
