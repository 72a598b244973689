/*
 * Continuation object for PreferencesStore.updateValue. On resume it stores the value in label,
 * sets the top bit of result and calls updateValue(null, null, this).
 */
package app.remote;

import coroutines.context.d;

public final class PreferencesStoreContinuation extends f8.c {
    public Object label;
    public int result;
    public final PreferencesStore store;

    public PreferencesStoreContinuation(PreferencesStore preferencesStore, d dVar) {
        super(dVar);
        this.store = preferencesStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        this.result |= Integer.MIN_VALUE;
        return this.store.updateValue(null, null, this);
    }
}
