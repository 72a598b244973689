// Stand-in for a renamed SDK class: Cloud Firestore's RemoteEvent and, under the same name, Firebase Auth's reCAPTCHA Enterprise config.
package G4;

public class o_2 {
    public Object c_3;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public o_2() {
    }

    /** reCAPTCHA Enterprise config (kind 11) of an auth instance. */
    public o_2(int kind, boolean flag) {
    }

    /** Token for an action: no reCAPTCHA service can be had, so the task fails. */
    public com.google.android.gms.tasks.Task<Object> p(String tenant, boolean refresh, Object action) {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("reCAPTCHA Enterprise is not available"));
    }

    /** The project's reCAPTCHA config (a zzafj) once fetched; none is fetched here. */
    public Object config;
}
