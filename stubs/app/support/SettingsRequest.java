// Stand-in for Firebase Crashlytics' SettingsRequest under its renamed name.
package app.support;

public class SettingsRequest {
    public String googleAppId;
    public String buildVersion;
    public String displayVersion;
    public String instanceId;
}
