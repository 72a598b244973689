// Stand-in for AppLovin MAX adapter API: the bid-signal listener.
package com.applovin.mediation.adapter.listeners;

public interface MaxSignalCollectionListener {
    void onSignalCollected(String signal);

    void onSignalCollectionFailed(String message);
}
