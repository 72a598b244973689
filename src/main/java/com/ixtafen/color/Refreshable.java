/*
 * A contract for components that reload their shown content when asked.
 */
package com.ixtafen.color;

public interface Refreshable {
    void refresh();
}
