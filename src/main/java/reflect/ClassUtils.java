package reflect;

/** Checks whether an optional library is in the app. */
public final class ClassUtils {
    private ClassUtils() {
    }

    public static boolean isClassExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
