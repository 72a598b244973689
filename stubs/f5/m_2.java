// Stand-in for Cloud Firestore's MutableDocument under its renamed name: key, type, version, read time and state.
package f5;

public class m_2 {
    public final i a;
    public int b;
    public q_2 c = q_2.c;
    public q_2 d = q_2.c;
    public int f_3;

    public m_2(i key) {
        this.a = key;
    }

    /** Whether the document exists (a found document). */
    public boolean d() {
        return b == 1;
    }

    /** Whether it has local changes not yet written. */
    public boolean c() {
        return f_3 != 0;
    }
}
