// Stand-in for Digital Turbine's error reporter: logged only.
package app.errors;

public final class ErrorReporter {
    public static void report(ErrorCode code, Exception error) {
        android.util.Log.w("ErrorReporter", code.name(), error);
    }
}
