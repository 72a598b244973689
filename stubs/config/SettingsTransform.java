// Stand-in for Crashlytics' SettingsJsonTransform under a renamed name.
package config;

import crash.TransformContext;
import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    Settings transform(TransformContext context, JSONObject json) throws JSONException;
}
