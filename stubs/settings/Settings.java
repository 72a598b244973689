// Stands in for a settings type (renamed settings.Settings) that ValueHolder is made with; no member
// of it is called.
package settings;

public class Settings {
}
