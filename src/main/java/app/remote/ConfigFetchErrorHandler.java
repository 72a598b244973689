/*
 * Suspend lambda that receives an error message and logs it under the tag "SessionConfigFetcher".
 */
package app.remote;

import E5.M;

import kotlin.Unit;

import android.util.Log;

import coroutines.context.d;

public final class ConfigFetchErrorHandler extends f8.i implements o8.f {
    public Object message;

    public ConfigFetchErrorHandler(int i10, d dVar) {
        super(i10, dVar);
    }

    @Override
    public final d create(Object obj, d dVar) {
        // Each call gets a fresh instance bound to its own message; the receiving instance keeps
        // no message.
        ConfigFetchErrorHandler configFetchErrorHandler = new ConfigFetchErrorHandler(2, dVar);
        configFetchErrorHandler.message = obj;
        return configFetchErrorHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a String; invokeSuspend runs at once and Unit is returned.
        ConfigFetchErrorHandler configFetchErrorHandler = (ConfigFetchErrorHandler) create((String) obj, (d) obj2);
        Unit unit2 = Unit.INSTANCE;
        configFetchErrorHandler.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e8.a_2 a_2 = e8.a_2.COROUTINE_SUSPENDED;
        M.u0(obj);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.message));
        return Unit.INSTANCE;
    }
}
