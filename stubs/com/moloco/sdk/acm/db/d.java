// Stand-in for a Moloco SDK metrics (acm) internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Metric event type.
package com.moloco.sdk.acm.db;

public enum d {
    COUNT,
    TIMER
}
