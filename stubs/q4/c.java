// Stand-in for Crashlytics' Logger under its renamed name: a is the shared logger; f debug, g warning.
package q4;

public class c {
    public static final c a = new c();

    public void f(String message) {
        android.util.Log.d("FirebaseCrashlytics", message);
    }

    public void g(String message, Throwable error) {
        android.util.Log.w("FirebaseCrashlytics", message, error);
    }
}
