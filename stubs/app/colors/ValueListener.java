// Stand-in for Cloud Firestore's credentials Listener under its renamed name: receives each new value (the signed-in user).
package app.colors;

public interface ValueListener {
    void onValue(Object value);
}
