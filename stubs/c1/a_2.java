// Stand-in for the DT Ignite SDK's logger under its renamed name: a(format, args) logs a debug line.
package c1;

public class a_2 {
    public static void a(String format, Object... args) {
        android.util.Log.d("DTIgnite", String.format(format, args));
    }
}
