// Stand-in for Cloud Firestore's local-store start steps under a renamed name (kind 0: the index
// manager, kind 1: the mutation queue); the in-memory store needs no start-up.
package local;

public final class SyncStartTask implements Runnable {
    public final Object localStore;
    public final int kind;

    public SyncStartTask(Object localStore, int kind) {
        this.localStore = localStore;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
