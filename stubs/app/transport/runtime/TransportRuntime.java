// Stand-in for Google datatransport's TransportRuntime under a renamed name: its uploader records each forced upload; nothing leaves the machine.
package app.transport.runtime;

import java.util.ArrayList;
import java.util.List;

public final class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();

    public final Uploader uploader = new Uploader();

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    public static final class Uploader {
        public final List<Object> uploads = new ArrayList<>();

        public void upload(TransportImpl.Context context, int attempt) {
            uploads.add(context);
        }
    }
}
