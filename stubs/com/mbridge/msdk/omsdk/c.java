// Stand-in for a renamed SDK helper that names a value for a message (its string form).
package com.mbridge.msdk.omsdk;

public final class c {
    private c() {
    }

    public static String v(Object value) {
        return String.valueOf(value);
    }
}
