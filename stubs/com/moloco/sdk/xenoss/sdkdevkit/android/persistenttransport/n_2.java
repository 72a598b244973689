// Stand-in for the Moloco SDK's persistent HTTP request under its renamed name (not on Maven Central): keeps the URLs it is asked to send (no outside host is called).
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

public class n_2 {
    public final java.util.List<String> sent = new java.util.ArrayList<>();

    public void a(String url) {
        sent.add(url);
    }
}
