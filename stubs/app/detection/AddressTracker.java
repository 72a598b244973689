// Stand-in for gRPC's outlier detection address tracker under a renamed name: call counters, ejection state and config.
package app.detection;

public class AddressTracker {
    public com.moloco.sdk.internal.error.api.PaintCallbackRelay activeCounter;
    public com.moloco.sdk.internal.error.api.PaintCallbackRelay inactiveCounter;
    public int ejectionMultiplier;
    public long ejectionTime;
    public boolean ejected;
    public final DetectionConfig config;

    public AddressTracker(DetectionConfig config) {
        this.config = config;
    }

    public boolean isEjected() {
        return ejected;
    }

    public void unEject() {
        ejected = false;
    }
}
