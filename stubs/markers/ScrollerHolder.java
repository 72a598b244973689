// Stand-in for Firebase Crashlytics' file marker under its renamed name: the file store and the marker's file name.
package markers;

public class ScrollerHolder {
    public final Object store;
    public final Object fileName;

    public ScrollerHolder(Object store, Object fileName) {
        this.store = store;
        this.fileName = fileName;
    }
}
