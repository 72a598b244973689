package app.ui;

/**
 * Process-wide gate for main-list clicks: while it is blocking, the next click is swallowed and
 * releases it.
 */
public final class ActionGate {
    private static final ActionGate instance = new ActionGate();
    public boolean blocking;

    public static ActionGate getInstance() {
        return instance;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void release() {
        blocking = false;
    }
}
