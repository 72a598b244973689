// Stand-in for Crashlytics' SettingsV3JsonTransform under a renamed name.
package transforms;

import config.Settings;
import config.SettingsTransform;
import crash.TransformContext;
import org.json.JSONObject;

/**
 * Ignores context and kind, unlike Crashlytics, which takes the current time from context.
 */
public class VersionThreeTransform implements SettingsTransform {
    public final int kind;

    public VersionThreeTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Settings transform(TransformContext context, JSONObject json) {
        return new Settings(json, 3);
    }
}
