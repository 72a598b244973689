package wrappers;

/**
 * A command handed to an executor (BoundedExecutor mode 0); kind 1 runs it as it is.
 */
public final class RunnableWrapper implements Runnable {
    public final Runnable command;
    public final int kind;

    public RunnableWrapper(Runnable command, int kind) {
        this.command = command;
        this.kind = kind;
    }

    @Override
    public void run() {
        command.run();
    }
}
