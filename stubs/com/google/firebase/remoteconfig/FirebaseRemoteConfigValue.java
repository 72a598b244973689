// Stand-in for a Firebase Remote Config value.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    public FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double asDouble() {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public boolean asBoolean() {
        // Only true or 1 count; Firebase also takes yes, on, y and t.
        return value.trim().equalsIgnoreCase("true") || value.trim().equals("1");
    }

    public int getSource() {
        return source;
    }
}
