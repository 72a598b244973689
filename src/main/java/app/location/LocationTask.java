/*
 * Runs one of two actions on the location manager, chosen by kind. A kind of 0 calls the static a
 * with the manager, and any other value stops location updates.
 */
package app.location;

import net.pubnative.lite.sdk.location.HyBidLocationManager;

public final class LocationTask implements Runnable {
    public final int kind;
    public final HyBidLocationManager manager;

    public LocationTask(HyBidLocationManager hyBidLocationManager, int i) {
        this.kind = i;
        this.manager = hyBidLocationManager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                HyBidLocationManager.a(manager);
                break;
            default:
                manager.stopLocationUpdates();
                break;
        }
    }
}
