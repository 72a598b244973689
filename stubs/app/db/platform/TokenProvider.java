// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.platform;

import java.util.concurrent.Executor;

/** Gives tokens and tells listeners when they change. */
public interface TokenProvider {
    void addTokenChangeListener(Executor executor, Object listener);
}
