// Stand-in for an SDK's config entry store: keeps the entries in memory, keyed by id.
package app.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigEntryStore {
    public final Map<String, ConfigEntry> entries = new LinkedHashMap<>();

    public void save(ConfigEntry entry) {
        entries.put(entry.id, entry);
    }
}
