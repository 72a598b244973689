// Stand-in for the Facebook SDK's feature manager: only the callback type that the app's merged
// callbacks implement.
package com.facebook.internal;

public final class FeatureManager {
    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
