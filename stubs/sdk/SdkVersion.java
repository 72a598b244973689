// Stands in for the Kotlin standard library's Android SDK version probe (kotlin.internal) under the
// name the renaming build gave it: Build.VERSION.SDK_INT, or null off Android.
package sdk;

public final class SdkVersion {
    public static final Integer value = read();

    private SdkVersion() {
    }

    private static Integer read() {
        try {
            Object v = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return v instanceof Integer ? (Integer) v : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
