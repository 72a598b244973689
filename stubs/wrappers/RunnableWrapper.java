// Stand-in for A wrapping runnable of the renamed SDK build (kind 1: the command as handed to an executor).
package wrappers;

public class RunnableWrapper implements Runnable {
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
