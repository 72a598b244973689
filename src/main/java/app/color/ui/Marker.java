/*
 * An empty interface: implementing it requires no methods and adds only the type.
 */
package app.color.ui;

public interface Marker {
}
