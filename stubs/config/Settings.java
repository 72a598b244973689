// Stand-in for Crashlytics' Settings under a renamed name: the settings JSON and the transform's version.
package config;

import org.json.JSONObject;

public class Settings {
    public final JSONObject json;
    public final int version;

    public Settings(JSONObject json, int version) {
        this.json = json;
        this.version = version;
    }
}
