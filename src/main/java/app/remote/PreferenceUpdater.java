/*
 * Suspend block that edits one entry of a MutablePreferences and then hands the edited preferences
 * to PreferencesStore.applyPreferences. The value, key and store are fixed at construction. Each
 * run goes through create, which copies them into a new instance bound to the preferences being
 * edited. invoke runs that instance's body at once and returns Unit.
 */
package app.remote;

import E5.M;

import kotlin.Unit;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import coroutines.context.d;

public final class PreferenceUpdater extends f8.i implements o8.f {
    public Object prefs;
    public final Preferences.Key key;
    public final PreferencesStore store;
    public final Object value;

    public PreferenceUpdater(Object value, Preferences.Key key, PreferencesStore preferencesStore, d dVar) {
        // 2 is the arity passed to the base class, matching invoke's two parameters.
        super(2, dVar);
        this.value = value;
        this.key = key;
        this.store = preferencesStore;
    }

    @Override
    public final d create(Object obj, d dVar) {
        PreferenceUpdater preferenceUpdater = new PreferenceUpdater(this.value, this.key, this.store, dVar);
        // prefs is set only here, so invokeSuspend must run on an instance made by create; the
        // constructed original has prefs null.
        preferenceUpdater.prefs = obj;
        return preferenceUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a MutablePreferences or the cast throws.
        PreferenceUpdater preferenceUpdater = (PreferenceUpdater) create((MutablePreferences) obj, (d) obj2);
        Unit unit2 = Unit.INSTANCE;
        preferenceUpdater.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e8.a_2 a_2 = e8.a_2.COROUTINE_SUSPENDED;
        M.u0(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        Preferences.Key key = this.key;
        Object value = this.value;
        // A null value removes the key
        if (value != null) {
            mutablePreferences.set(key, value);
        } else {
            mutablePreferences.remove(key);
        }
        // Called after the set or remove, so the store receives the edited state.
        PreferencesStore.applyPreferences(this.store, mutablePreferences);
        return Unit.INSTANCE;
    }
}
