// Stand-in for Firebase Realtime Database's CompletionListener under a renamed name.
package app.common;

public interface FillListener {
    void onComplete(Object error, Object reference);
}
