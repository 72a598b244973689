// Stand-in for a Moloco SDK metrics (acm) internal under its renamed name (not on Maven Central): only the members MixedTaskHandler calls. Request headers.
package com.moloco.sdk.acm.http;

public class a_2 {
    public final java.util.Map<String, String> headers = new java.util.HashMap<>();
}
