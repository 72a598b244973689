/*
 * A static Java facade over the Kotlin SpfHelper for reading, writing and binding
 * shared-preference values. Overloads without a preferences name look the name up through
 * getDefaultSpfName on each call, so a later setDefaultSpfName redirects them. Typed overloads
 * without a default supply zero or false, and getValue supplies null. Most chains end in one
 * SpfHelper call taking key, default and name in that order.
 */
package com.ixtafen.pool.expand;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtafen.pool.StateValue;
import com.ixtafen.pool.handler.SpfValueHandler;

public class SpfHelperJava {

    /**
     * Changes the name that every name-less overload in this class reads on its next call.
     */
    public static void setDefaultSpfName(String name) {
        SpfHelper.INSTANCE.setDefaultName(name);
    }

    public static String getDefaultSpfName() {
        return SpfHelper.INSTANCE.getDefaultSpfName();
    }

    /**
     * Annotated nullable, so callers should check the result before use.
     */
    @Nullable
    public static SharedPreferences getSpf() {
        return getSpf(getDefaultSpfName());
    }

    @Nullable
    public static SharedPreferences getSpf(String spfName) {
        return SpfHelper.getSpf(spfName);
    }

    @NonNull
    public static StateValue<String, Object> getValue(String key) {
        // Passes null as the default; the returned StateValue is annotated non-null even so.
        return getValue(key, null);
    }

    @NonNull
    public static StateValue<String, Object> getValue(String key, Object defValue) {
        return getValue(key, defValue, getDefaultSpfName());
    }

    @NonNull
    public static StateValue<String, Object> getValue(String key, Object defValue, String spfName) {
        return SpfHelper.getValue(key, defValue, spfName);
    }

    /**
     * Unlike get(key, null), this calls SpfHelper's two-argument get, without any default, and its
     * result is annotated nullable.
     */
    @Nullable
    public static Object get(String key) {
        return SpfHelper.get(key, getDefaultSpfName());
    }

    public static Object get(String key, Object defValue) {
        return get(key, defValue, getDefaultSpfName());
    }

    public static Object get(String key, Object defValue, String spfName) {
        return SpfHelper.get(key, defValue, spfName);
    }

    @Nullable
    public static String getString(String key) {
        // Calls SpfHelper's two-argument getString rather than passing a null default.
        return SpfHelper.getString(key, getDefaultSpfName());
    }

    public static String getString(String key, String defValue) {
        return getString(key, defValue, getDefaultSpfName());
    }

    public static String getString(String key, String defValue, String spfName) {
        return SpfHelper.getString(key, defValue, spfName);
    }

    public static float getFloat(String key) {
        // The int literal 0 widens to 0.0f, so the default is zero; getLong(key) widens 0 to 0L
        // the same way.
        return getFloat(key, 0);
    }

    public static float getFloat(String key, float defValue) {
        return getFloat(key, defValue, getDefaultSpfName());
    }

    public static float getFloat(String key, float defValue, String spfName) {
        return SpfHelper.getFloat(key, defValue, spfName);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return getInt(key, defValue, getDefaultSpfName());
    }

    public static int getInt(String key, int defValue, String spfName) {
        return SpfHelper.getInt(key, defValue, spfName);
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return getLong(key, defValue, getDefaultSpfName());
    }

    public static long getLong(String key, long defValue, String spfName) {
        return SpfHelper.getLong(key, defValue, spfName);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(key, defValue, getDefaultSpfName());
    }

    public static boolean getBoolean(String key, boolean defValue, String spfName) {
        return SpfHelper.getBoolean(key, defValue, spfName);
    }

    /**
     * Writes under the default name as read at the moment of the call.
     */
    public static void set(String key, Object value) {
        set(key, value, getDefaultSpfName());
    }

    public static void set(String key, Object value, String spfName) {
        SpfHelper.set(key, value, spfName);
    }

    /**
     * The default name is resolved once, at bind time, and passed on together with the handler.
     */
    public static void bindSpfValue(String key, SpfValueHandler valueHandler) {
        bindSpfValue(key, valueHandler, getDefaultSpfName());
    }

    public static void bindSpfValue(String key, SpfValueHandler valueHandler, String spfName) {
        SpfHelper.bindSpfValue(key, valueHandler, spfName);
    }
}
