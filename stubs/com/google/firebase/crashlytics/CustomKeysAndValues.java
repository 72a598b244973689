// Stand-in for the Firebase Crashlytics custom keys.
package com.google.firebase.crashlytics;

import java.util.HashMap;
import java.util.Map;

public class CustomKeysAndValues {
    final Map<String, String> keysAndValues;

    CustomKeysAndValues(Map<String, String> values) {
        this.keysAndValues = values;
    }

    /**
     * Has no putDouble or putFloat here, unlike Crashlytics, whose builder also takes double and
     * float values.
     */
    public static class Builder {
        private final Map<String, String> values = new HashMap<>();

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            values.put(key, String.valueOf(value));
            return this;
        }

        public Builder putLong(String key, long value) {
            values.put(key, String.valueOf(value));
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            values.put(key, String.valueOf(value));
            return this;
        }

        public CustomKeysAndValues build() {
            return new CustomKeysAndValues(values);
        }
    }
}
