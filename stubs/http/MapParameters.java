// Stand-in for Ktor's map-backed Parameters under its renamed name: the values a ParamsBuilder gathered.
package http;

import java.util.List;
import java.util.Map;

public final class MapParameters implements Parameters {
    private final Map<String, List<String>> values;

    public MapParameters(Map<String, List<String>> values) {
        this.values = values;
    }

    @Override
    public List<String> getAll(String name) {
        return values.get(name);
    }
}
