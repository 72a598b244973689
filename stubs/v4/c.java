// Stand-in for Firebase Crashlytics internals under their renamed names: a session, by id.
package v4;

public class c {
    public final String a;

    public c(String id) {
        this.a = id;
    }
}
