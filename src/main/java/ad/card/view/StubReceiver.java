/*
 * Bus receiver that NativeAdDialog registers with Logger2 while shown; its onReceive throws
 * NullPointerException.
 */
package ad.card.view;

import androidx.annotation.NonNull;

import app.bus.BusEvent;
import app.bus.BusReceiver;

public final class StubReceiver extends BusReceiver {
    @Override
    public void onReceive(@NonNull BusEvent event) {
        throw null;
    }
}
