// Stand-in for AppLovin's Moloco adapter: its bid-token step under the renamed name; the token goes to the signal listener.
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener;
import com.moloco.sdk.publisher.MolocoAdError;

public class MolocoMediationAdapter {
    public static void h(MolocoMediationAdapter adapter, MaxSignalCollectionListener listener, String token, MolocoAdError.ErrorType error) {
        if (error == null) {
            listener.onSignalCollected(token);
        } else {
            listener.onSignalCollectionFailed(error.name());
        }
    }
}
