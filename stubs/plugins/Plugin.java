// Stand-in for A Firebase component (interop plugin) under its renamed name, carried only.
package plugins;

public interface Plugin {
}
