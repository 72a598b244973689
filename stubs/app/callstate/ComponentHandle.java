// Stand-in for a library callback interface that TypedHolder implements; no member of it is called.
package app.callstate;

public interface ComponentHandle {
}
