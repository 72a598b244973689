// Stand-in for Firebase Crashlytics' settings controller step under its renamed name: the settings call and its request.
package app.support;

public class SettingsLoader {
    public Object client;
    public Object request;
}
