// Stand-in for an executor under a renamed name (the app's build put it here): runs each task at once on the calling thread.
package androidx.media3.exoplayer.offline;

import java.util.concurrent.Executor;

public class a_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
