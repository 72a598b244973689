// Stand-in for Firestore's Persistence.runTransaction under a renamed name: runs the task at once.
package local;

public class TransactionRunner {
    public void runTransaction(String action, Runnable task) {
        task.run();
    }
}
