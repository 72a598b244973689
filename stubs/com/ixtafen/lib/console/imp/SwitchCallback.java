// Stands in for the debug console library's on/off switch callback (com.ixtafen.lib.console.imp).
package com.ixtafen.lib.console.imp;

public interface SwitchCallback {
    boolean onGet();

    void onChange(boolean value);
}
