// Stand-in for a renamed error callback interface that the merged callback
// com.ixtafen.color.DispatchingCallback implements.
package reactive;

public interface ResultCallback {
    void onError(Throwable error);
}
