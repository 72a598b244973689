// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.util;

import java.util.concurrent.Executor;

/** Runs the database's background work. */
public interface TaskExecutor extends Executor {
}
