// Stand-in for Firebase Realtime Database's Path under a renamed name: a list of child keys,
// ordered key by key.
package core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataPath implements Comparable<DataPath> {
    public final List<String> keys;

    public DataPath(String path) {
        keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    private DataPath(List<String> keys) {
        this.keys = keys;
    }

    public DataPath child(DataPath other) {
        List<String> all = new ArrayList<>(keys);
        all.addAll(other.keys);
        return new DataPath(all);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public Key last() {
        return isEmpty() ? null : new Key(keys.get(keys.size() - 1));
    }

    public boolean isAncestorOf(DataPath other) {
        return keys.size() <= other.keys.size() && other.keys.subList(0, keys.size()).equals(keys);
    }

    public int compare(DataPath other) {
        return compareTo(other);
    }

    @Override
    public int compareTo(DataPath other) {
        for (int i = 0; i < keys.size() && i < other.keys.size(); i++) {
            // Plain string order, unlike Firebase, whose child keys put integer keys first, in
            // numeric order: here "a/10" sorts before "a/2", while Firebase puts "a/2" first.
            int c = keys.get(i).compareTo(other.keys.get(i));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(keys.size(), other.keys.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataPath && ((DataPath) o).keys.equals(keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return isEmpty() ? "/" : String.join("/", keys);
    }

    /** A child key. */
    public static class Key {
        public final String key;

        public Key(String key) {
            this.key = key;
        }
    }

    public String wireFormat() {
        if (keys.isEmpty()) {
            return "/";
        }
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            builder.append('/').append(key);
        }
        return builder.toString();
    }
}
