// Stand-in for Google datatransport's Uploader under its renamed name: the event store and the work scheduler, which records each scheduled context.
package g3;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final Object d;
    public final Scheduler a = new Scheduler();

    public a_2(Object eventStore) {
        this.d = eventStore;
    }

    public static class Scheduler {
        public final List<Object> scheduled = new ArrayList<>();

        public void a(app.runtime.r_2 context, int attempt, boolean force) {
            scheduled.add(context);
        }
    }
}
