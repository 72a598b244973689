// Stand-in for Firebase Crashlytics internals under their renamed names: the reporting coordinator and its store.
package z4;

public class c {
    public final Object b;

    public c(Object store) {
        this.b = store;
    }
}
