// Stand-in for Cloud Firestore's GrpcCallProvider under its renamed name: context, database info, worker queue, credentials and call options.
package remote;

import android.content.Context;

import messaging.ValueHolder;
import rpc.CallSettings;
import rpc.Credentials;

public class AuthSubmitListener {
    public final Context context;
    public final ValueHolder hostInfo;
    public final Worker worker = new Worker();
    public final Credentials credentials = new Credentials();
    public CallSettings callSettings;

    public AuthSubmitListener(Context context, ValueHolder hostInfo) {
        this.context = context;
        this.hostInfo = hostInfo;
    }

    public static class Worker {
        public final core.TaskQueue queue = new core.TaskQueue();

        public void enqueue(Runnable runnable) {
            queue.execute(runnable);
        }
    }
}
