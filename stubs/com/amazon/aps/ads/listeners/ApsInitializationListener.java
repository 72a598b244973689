// Stand-in for Amazon APS: the start-up listener.
package com.amazon.aps.ads.listeners;

import com.amazon.aps.ads.model.ApsInitializationStatus;

public interface ApsInitializationListener {
    void onInitializationCompleted(ApsInitializationStatus status);
}
