package appinfo;

/**
 * What the SDK core knows about the installed app: its version, and the version, date and channel
 * of its first run (filled in by IxtafenServiceConfig.init).
 */
public class AppInfo {
    public int versionCode;
    public String versionName;
    public String firstDate;
    public int firstVersionCode;
    public String firstVersionName;
    public String firstChannel;
}
