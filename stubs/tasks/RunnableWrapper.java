// Stands in for Firebase Crashlytics' background-priority runnable (the wrapper its named thread
// factory puts around each task) under the name the renaming build gave it.
package tasks;

public final class RunnableWrapper implements Runnable {
    public final Runnable runnable;

    public RunnableWrapper(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}
