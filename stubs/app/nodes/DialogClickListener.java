// Stand-in for Firebase Realtime Database's Node under a renamed name: its value.
package app.nodes;

public interface DialogClickListener {
    Object toValue(boolean exportFormat);
}
