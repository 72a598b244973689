// Stand-in for Firebase Realtime Database under its second renamed name (a() getInstance, b() getReference).
package E4;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 a() {
        return INSTANCE;
    }

    public e b() {
        return new e("");
    }
}
