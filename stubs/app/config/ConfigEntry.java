// Stand-in for an SDK's stored config entry (id, spec, last use, complete and active flags).
package app.config;

public class ConfigEntry {
    public final String id;
    public final String spec;
    public final long lastUse;
    public final boolean complete;
    public final boolean active;

    public ConfigEntry(String id, String spec, long lastUse, boolean complete, boolean active) {
        this.id = id;
        this.spec = spec;
        this.lastUse = lastUse;
        this.complete = complete;
        this.active = active;
    }
}
