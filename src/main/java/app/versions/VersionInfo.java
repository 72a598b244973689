package app.versions;

import app.util2.PrefsCache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The versions of the SDKs in the app, read once at start-up by reflection and kept under their
 * names; a missing SDK reads null.
 */
public final class VersionInfo {
    public static final HashMap<String, String> versions = new HashMap<>();
    public static PrefsCache prefsCache;

    /** The value of a static field (a BuildConfig's VERSION_NAME), or null. */
    public static String readBuildConfigField(String className, String fieldName) {
        try {
            Field field = Class.forName(className).getField(fieldName);
            Object value = field.get(null);
            return value == null ? null : String.valueOf(value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The result of a static no-argument method (an SDK's getVersion), or null. */
    public static String readStaticMethod(String className, String methodName) {
        try {
            Method method = Class.forName(className).getMethod(methodName);
            Object value = method.invoke(null);
            return value == null ? null : String.valueOf(value);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
