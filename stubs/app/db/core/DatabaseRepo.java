// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.core;

import java.util.HashMap;
import java.util.Map;

import app.db.connection.RealtimeConnection;
import app.db.logging.DbLogger;
import app.db.pending.PendingStore;
import app.db.snapshot.SnapshotHolder;
import app.support.SharedHolder;

/** One database repo: its connection, sync trees, write ids and info values. */
public class DatabaseRepo {
    public RepoInfo repoInfo;
    public DatabaseConfig config;
    public RealtimeConnection connection;
    public SnapshotHolder infoData;
    public PendingStore pendingTree;
    public SharedHolder eventHolder;
    public com.google.firebase.messaging.MixedTaskHandler infoSyncTree;
    public com.google.firebase.messaging.MixedTaskHandler serverSyncTree;
    public long nextWriteId;
    public DbLogger logger = new DbLogger();
    public Object serverClock;
    public final Map<String, Object> info = new HashMap<>();

    public void updateInfo(String key, Object value) {
        info.put(key, value);
    }
}
