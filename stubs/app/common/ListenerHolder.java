// Stand-in for Firebase Realtime Database's completion-listener holder under a renamed name.
package app.common;

public class ListenerHolder {
    public final Object listener;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
