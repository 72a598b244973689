// Stand-in for InMobi's SDK start-up listener (not on Maven Central): told the start-up result; null means success.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
