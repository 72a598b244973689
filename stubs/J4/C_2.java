// Stand-in for a Firebase Realtime Database sync-tree internal under its renamed name (not on Maven Central in this form): only the members MixedTaskHandler calls. Write tree: visible writes, all writes, last write id.
package J4;

import java.util.List;

public class C_2 {
    public b_2 a;
    public List<Object> b;
    public long c;

    /** Layers the writes whose ids are chosen onto one compound write under a path. */
    public static C_2 a(List<?> writes, H4.f merge, g_2 path) {
        C_2 layered = new C_2();
        layered.a = new b_2();
        layered.b = new java.util.ArrayList<>(writes);
        layered.c = -1L;
        return layered;
    }
}
