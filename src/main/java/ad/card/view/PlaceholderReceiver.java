/*
 * Bus receiver whose onReceive throws a NullPointerException for every event it is given.
 */
package ad.card.view;

import androidx.annotation.NonNull;

import app.bus.BusEvent;
import app.bus.BusReceiver;

public final class PlaceholderReceiver extends BusReceiver {
    @Override
    public void onReceive(@NonNull BusEvent event) {
        throw null;
    }
}
