/*
 * Contract for a remote config source: a fetch call, an enabled flag, a rate and an updates
 * accessor.
 */
package app.remote;

import coroutines.context.d;

public interface RemoteConfig {
    Object fetchRemote(d dVar);

    Boolean isEnabled();

    Double getRate();

    x8.a_2 updates();
}
