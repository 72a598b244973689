// Stand-in for Crashlytics' DefaultSettingsJsonTransform under a renamed name.
package defaults;

import config.Settings;
import config.SettingsTransform;
import crash.TransformContext;
import org.json.JSONObject;

public class DefaultSettingsTransform implements SettingsTransform {
    public final int kind;

    public DefaultSettingsTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings transform(TransformContext context, JSONObject json) {
        // Clock ignored; Crashlytics computes the settings' expiry from it.
        return new Settings(json, 0);
    }
}
