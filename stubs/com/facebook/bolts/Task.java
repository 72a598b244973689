// Stand-in for Facebook's copy of Bolts' Task (inside the Facebook SDK): the delay's renamed
// cancel step, which stops the scheduled wake-up and cancels the task.
package com.facebook.bolts;

import java.util.concurrent.ScheduledFuture;

public class Task {
    public static final class Companion {
        public static void f(ScheduledFuture scheduled, TaskCompletionSource source) {
            scheduled.cancel(true);
            source.trySetCancelled();
        }
    }
}
