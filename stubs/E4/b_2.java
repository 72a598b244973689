// Stand-in for a Firebase Realtime Database error under its renamed name: a(encoded result, tag) builds the error of a failed write; field a is its code.
package E4;

public class b_2 {
    public final int a;
    public final String b;

    public b_2(int a, String b) {
        this.a = a;
        this.b = b;
    }

    /** Error for a server status ("datastale" -1, "permission_denied" -3, others -11). */
    public static b_2 a(String status, String reason) {
        int code = "datastale".equals(status) ? -1 : "permission_denied".equals(status) ? -3 : -11;
        return new b_2(code, reason != null ? reason : status);
    }
}
