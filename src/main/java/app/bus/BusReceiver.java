package app.bus;

import androidx.annotation.NonNull;

/** Receives bus events while registered (Logger2.register / unregister). */
public abstract class BusReceiver {
    public abstract void onReceive(@NonNull BusEvent event);
}
