/*
 * Wraps a ResponseBody2 and first passes it through Hooks.createHook when that hook is set, so the
 * stored observable may be the hook's replacement object.
 */
package app.reactive;

import callbacks.Mapper;
import hooks.Hooks;
import internal.ResponseBody2;

public final class ObservableWrapper {
    public final ResponseBody2 observable;

    public ObservableWrapper(ResponseBody2 publisher) {
        Mapper callback = Hooks.createHook;
        if (callback != null) {
            publisher = (ResponseBody2) callback.call(publisher);
        }
        this.observable = publisher;
    }
}
