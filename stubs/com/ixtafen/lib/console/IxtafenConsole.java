// Stand-in for the maker's debug console library (com.ixtafen.lib.console, not in the tree): keeps
// the switches that debug builds register, by name.
package com.ixtafen.lib.console;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IxtafenConsole {
    public static final Map<String, Object> switches = new LinkedHashMap<>();

    private IxtafenConsole() {
    }

    public static void registerSwitch(String name, Object onChange) {
        switches.put(name, onChange);
    }
}
