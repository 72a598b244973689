package config;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote-config values by key, as the last fetch delivered them.
 */
public class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();

    private final Map<String, String> values = new HashMap<>();

    public static String getString(String key) {
        return instance.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        synchronized (values) {
            String value = values.get(key);
            return value != null ? value : defaultValue;
        }
    }

    public void setValues(Map<String, String> fetched) {
        synchronized (values) {
            values.putAll(fetched);
        }
    }
}
