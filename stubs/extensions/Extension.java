// Stand-in for A Firebase component (interop extension) under its renamed name, carried only.
package extensions;

public interface Extension {
}
