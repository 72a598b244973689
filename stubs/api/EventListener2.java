// Stand-in for Cloud Firestore's EventListener under its renamed name: told each value or error.
package api;

public interface EventListener2 {
    void onEvent(Object value, ErrorCallback error);
}
