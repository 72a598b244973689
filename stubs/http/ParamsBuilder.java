// Stand-in for Ktor's ParametersBuilder under its renamed name: names in insertion order, each with its list of values.
package http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ParamsBuilder {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public Map<String, List<String>> getValues() {
        return values;
    }

    /** Appends one value under name. */
    public void put(String name, String value) {
        list(name).add(value);
    }

    /** Appends all of values under name (an empty list still records the name). */
    public void putValue(List<String> values, String name) {
        list(name).addAll(values);
    }

    private List<String> list(String name) {
        List<String> list = values.get(name);
        if (list == null) {
            list = new ArrayList<>();
            values.put(name, list);
        }
        return list;
    }
}
