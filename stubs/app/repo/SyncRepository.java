// Stand-in for Firebase Realtime Database's Repo under a renamed name: loggers, clock, sync tree, write ids, the server writer and the pending transactions. The Firebase Database stand-in (com.google.firebase.database) keeps the data; this holds what the write step reads.
package app.repo;

import java.util.ArrayList;
import java.util.List;

public class SyncRepository {
    public app.ads.results.BidTokenCache operationLogger = new app.ads.results.BidTokenCache(0);
    public app.ads.results.BidTokenCache dataLogger = new app.ads.results.BidTokenCache(0);
    public final Object timeSource = (java.util.function.LongSupplier) System::currentTimeMillis;
    public com.google.firebase.messaging.MixedTaskHandler tree; // the sync tree
    public long nextWriteId;
    public final Writer writer = new Writer();
    public final List<Object> events = new ArrayList<>();

    public void postEvents(List events) {
        this.events.addAll(events);
    }

    public DataPath findAffectedPath(DataPath path) {
        return path;
    }

    public void runPending(DataPath path) {
    }

    public static class Writer {
        public final List<Object[]> sent = new ArrayList<>();

        public void put(String action, Object path, Object data, String hash, Object onComplete) {
            sent.add(new Object[]{action, path, data, hash, onComplete});
        }
    }
}
