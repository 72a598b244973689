// Stands in for Firestore's Scheduler interface (renamed storage.Startable).
package storage;

public interface Startable {
    void start();
}
