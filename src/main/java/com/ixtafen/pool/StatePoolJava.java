/*
 * A static Java facade over the Kotlin StatePool object and the SpfHelper helper: every method
 * forwards to one of them, so the stored state and its change handling live there.
 * Shared-preference lookups go to SpfHelper, and all other reads, writes, metadata, handler
 * binding and add operations go to StatePool. Overloads without a default fill in null, false or
 * zero before forwarding.
 */
package com.ixtafen.pool;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.ixtafen.pool.expand.SpfHelper;
import com.ixtafen.pool.handler.ValueHandler;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class StatePoolJava {

    /**
     * The checked PackageManager.NameNotFoundException from StatePool.bindApplication is declared
     * here so Java callers must handle it.
     */
    public static void bindApplication(Application application) throws PackageManager.NameNotFoundException {
        StatePool.bindApplication(application);
    }

    public static StateValue<String, Object> getSystemProp(String property) {
        return StatePool.getSystemProp(property);
    }

    public static SharedPreferences getSpf(String name) {
        return SpfHelper.getSpf(name);
    }

    /**
     * Supplies null as the default and reorders the arguments, because SpfHelper.getValue takes
     * the default before the preferences name.
     */
    public static StateValue<String, Object> getSpfValue(String key, String spfName) {
        return SpfHelper.getValue(key, null, spfName);
    }

    /**
     * The Java order key, spfName, defValue differs from SpfHelper's key, defValue, spfName; the
     * arguments are swapped into place here.
     */
    public static StateValue<String, Object> getSpfValue(String key, String spfName, Object defValue) {
        return SpfHelper.getValue(key, defValue, spfName);
    }

    public static StateValue<String, Object> getValue(String key) {
        // Passes normal = false; callers wanting true must use the two-argument form.
        return getValue(key, false);
    }

    public static StateValue<String, Object> getValue(String key, boolean normal) {
        // Goes through the StatePool.INSTANCE singleton, whereas the typed getters and the add
        // methods call static members of StatePool.
        return StatePool.INSTANCE.getValue(key, normal);
    }

    public static StateValue<String, Object> remove(String key) {
        return StatePool.INSTANCE.remove(key);
    }

    /**
     * Annotated nullable, unlike the overload with defValue, which is declared non-null.
     */
    @Nullable
    public static Object get(String key) {
        return StatePool.INSTANCE.get(key);
    }

    @NotNull
    public static Object get(String key, @NotNull Object defValue) {
        return StatePool.INSTANCE.get(key, defValue);
    }

    @Nullable
    public static String getString(String key) {
        return StatePool.getString(key);
    }

    @NotNull
    public static String getString(String key, String defValue) {
        return StatePool.getString(key, defValue);
    }

    public static double getDouble(String key) {
        // Supplies 0.0 as the default; the float, int, long and boolean overloads below do the
        // same with 0f, 0, 0L and false.
        return getDouble(key, 0d);
    }

    public static double getDouble(String key, double defValue) {
        return StatePool.getDouble(key, defValue);
    }

    public static float getFloat(String key) {
        return getFloat(key, 0f);
    }

    public static float getFloat(String key, float defValue) {
        return StatePool.getFloat(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return StatePool.getInt(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return StatePool.getLong(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return StatePool.getBoolean(key, defValue);
    }

    public static void set(String key, Object value) {
        StatePool.INSTANCE.set(key, value);
    }

    /**
     * The flags are passed through unchanged; their meaning is set by StatePool.set.
     */
    public static void set(String key, Object value, int flags) {
        StatePool.INSTANCE.set(key, value, flags);
    }

    public static void update(String key, Object value) {
        StatePool.INSTANCE.update(key, value);
    }

    public static StateValue<String, Object> getMeta(String key) {
        return StatePool.getMeta(key);
    }

    public static void bindValueHandler(String key, ValueHandler<String, Object> handler) {
        StatePool.INSTANCE.bindValueHandler(key, handler);
    }

    /**
     * The creator maps a key to the ValueHandler for it; StatePool decides when it is called.
     */
    public static void bindValueHandlerCreator(Function1<String, ValueHandler<String, Object>> creator) {
        StatePool.INSTANCE.bindValueHandlerCreator(creator);
    }

    /**
     * The increment and the fallback value are passed separately; the result is whatever
     * StatePool.addFloat returns, and the int, long and double forms below work the same way.
     */
    public static float addFloat(String key, float value, float defValue) {
        return StatePool.addFloat(key, value, defValue);
    }

    public static int addInt(String key, int value, int defValue) {
        return StatePool.addInt(key, value, defValue);
    }

    public static long addLong(String key, long value, long defValue) {
        return StatePool.addLong(key, value, defValue);
    }

    public static double addDouble(String key, double value, double defValue) {
        return StatePool.addDouble(key, value, defValue);
    }
}
