// Stand-in for the app's Firebase back end (Realtime Database, Firestore, Storage) and the data of
// its Cloud Functions: one in-memory store that the Firebase stand-ins and the local HTTP server
// (LocalServer) share, so a post published through the server is read back through Firestore and a
// follow written through the database is counted by the server.
package localserver;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Backend {
    /** Realtime Database root. */
    private static final Map<String, Object> tree = new LinkedHashMap<>();
    /** Firestore: collection path (e.g. "posts", "collects/uid/collects") to documents by id. */
    private static final Map<String, LinkedHashMap<String, Map<String, Object>>> collections = new LinkedHashMap<>();
    /** Storage objects by path ("posts/avatar/uid.jpg"). */
    private static final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** When each uploaded object was stored. */
    private static final Map<String, Long> objectTimes = new LinkedHashMap<>();
    /** Reports received by the report function. */
    public static final List<Map<String, String>> reports = new ArrayList<>();

    static {
        // The cloud config (Remote Config's "remoteConfig" node) starts as the sample remoteConfig.json.
        byte[] sample = getObject("remoteConfig.json");
        try {
            org.json.JSONObject config = new org.json.JSONObject(sample == null ? "{}" : new String(sample, "UTF-8"));
            Map<String, Object> values = new LinkedHashMap<>();
            for (java.util.Iterator<String> keys = config.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, config.getString(key));
            }
            tree.put("remoteConfig", values);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Backend() {
    }

    /** Forgets everything (tests). */
    public static synchronized void reset() {
        tree.clear();
        collections.clear();
        objects.clear();
        objectTimes.clear();
        reports.clear();
    }

    /**
     * Keys here are "-", the current milliseconds in base 36 and eight characters of a random
     * UUID, unlike the Realtime Database's push ids, which are 20 characters long and built to
     * sort by creation time.
     */
    public static String newKey() {
        return "-" + Long.toString(System.currentTimeMillis(), 36) + UUID.randomUUID().toString().substring(0, 8);
    }

    // ---- Realtime Database ----

    private static String[] split(String path) {
        String p = path == null ? "" : path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }

    /** The value at path: a Map for an inner node, a plain value for a leaf, or null. */
    public static synchronized Object get(String path) {
        Object node = tree;
        for (String key : split(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map) node).get(key);
        }
        return copy(node);
    }

    /** Writes value at path (null removes it); server values ({".sv":"timestamp"}) get the time. */
    public static synchronized void set(String path, Object value) {
        String[] keys = split(path);
        Object plain = plain(value);
        if (keys.length == 0) {
            tree.clear();
            if (plain instanceof Map) {
                tree.putAll((Map) plain);
            }
            return;
        }
        Map node = tree;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                if (plain == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                node.put(keys[i], child);
            }
            node = (Map) child;
        }
        if (plain == null) {
            // An emptied parent stays behind as an empty map here, so get on it gives {} rather
            // than null; the Realtime Database keeps no empty nodes and drops such a parent as
            // well.
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], plain);
        }
    }

    /** Writes each child of values under path. */
    public static synchronized void update(String path, Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            set(path + "/" + e.getKey(), e.getValue());
        }
    }

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry e : ((Map<?, ?>) node).entrySet()) {
                out.put(String.valueOf(e.getKey()), copy(e.getValue()));
            }
            return out;
        }
        return node;
    }

    /** Turns a value into maps, lists, strings, numbers and booleans, as the database stores it. */
    public static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        // A number keeps its own class here (an Integer stays an Integer), whereas values read
        // back from the Realtime Database or Firestore come as Long or Double.
        if (value instanceof Number) {
            return value;
        }
        if (value instanceof Map) {
            Map m = (Map) value;
            if (m.size() == 1 && "timestamp".equals(m.get(".sv"))) {
                return System.currentTimeMillis();
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Object o : m.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                Object v = plain(e.getValue());
                if (v != null) {
                    out.put(String.valueOf(e.getKey()), v);
                }
            }
            return out;
        }
        // Lists stay lists here, for the database tree too, while the Realtime Database has no
        // arrays and stores one as an object keyed "0", "1" and so on.
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection) value) {
                out.add(plain(o));
            }
            return out;
        }
        if (value instanceof Enum) {
            return ((Enum) value).name();
        }
        // A bean: its public fields and getters, as the SDK maps objects.
        Map<String, Object> out = new LinkedHashMap<>();
        for (Field f : value.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())) {
                continue;
            }
            try {
                Object v = plain(f.get(value));
                if (v != null) {
                    out.put(f.getName(), v);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        for (Method m : value.getClass().getMethods()) {
            String n = m.getName();
            if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String prop = null;
            if (n.startsWith("get") && n.length() > 3) {
                prop = n.substring(3);
            } else if (n.startsWith("is") && n.length() > 2 && m.getReturnType() == boolean.class) {
                prop = n.substring(2);
            }
            if (prop == null || n.startsWith("realmGet$")) {
                continue;
            }
            prop = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
            if (out.containsKey(prop)) {
                continue;
            }
            try {
                Object v = plain(m.invoke(value));
                if (v != null) {
                    out.put(prop, v);
                }
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    /** Fills an object of type from a plain value (the reverse of plain). */
    @SuppressWarnings("unchecked")
    public static <T> T toObject(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (boxed(type).isInstance(value) && !(value instanceof Map)) {
            return (T) value;
        }
        if (type == String.class) {
            // Any value becomes its String.valueOf text here, while Firebase's class mapper throws
            // when a non-string value is read into a String.
            return (T) String.valueOf(value);
        }
        if (Number.class.isAssignableFrom(boxed(type)) && value instanceof Number) {
            return (T) number((Number) value, boxed(type));
        }
        if (type == Object.class || Map.class.isAssignableFrom(type)) {
            return (T) value;
        }
        if (!(value instanceof Map)) {
            // A plain value asked for as a bean gives null here, where Firebase's class mapper
            // throws a conversion error.
            return null;
        }
        try {
            java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            T obj = c.newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                Field f;
                try {
                    // Only public fields are filled, so a property reachable only through a setX
                    // method stays unset, while Firebase's class mapper also fills values through
                    // setters.
                    f = type.getField(e.getKey());
                } catch (NoSuchFieldException ex) {
                    continue;
                }
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                f.set(obj, fieldValue(e.getValue(), f));
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + type, e);
        }
    }

    private static Object fieldValue(Object v, Field f) {
        Class<?> t = f.getType();
        if (v == null) {
            return t.isPrimitive() ? f.getType() == boolean.class ? Boolean.FALSE : number(0, boxed(t)) : null;
        }
        java.lang.reflect.Type g = f.getGenericType();
        if (v instanceof Map && Map.class.isAssignableFrom(t)) {
            Class<?> valueType = Object.class;
            if (g instanceof java.lang.reflect.ParameterizedType) {
                java.lang.reflect.Type a = ((java.lang.reflect.ParameterizedType) g).getActualTypeArguments()[1];
                if (a instanceof Class) {
                    valueType = (Class<?>) a;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry e : ((Map<?, ?>) v).entrySet()) {
                out.put(String.valueOf(e.getKey()), toObject(e.getValue(), valueType));
            }
            return out;
        }
        if ((v instanceof Collection || v instanceof Map) && Collection.class.isAssignableFrom(t)) {
            Class<?> itemType = Object.class;
            if (g instanceof java.lang.reflect.ParameterizedType) {
                java.lang.reflect.Type a = ((java.lang.reflect.ParameterizedType) g).getActualTypeArguments()[0];
                if (a instanceof Class) {
                    itemType = (Class<?>) a;
                }
            }
            List<Object> out = new ArrayList<>();
            for (Object o : v instanceof Map ? ((Map) v).values() : (Collection) v) {
                out.add(toObject(o, itemType));
            }
            return out;
        }
        return toObject(v, t);
    }

    private static Class<?> boxed(Class<?> t) {
        if (!t.isPrimitive()) {
            return t;
        }
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == float.class) return Float.class;
        if (t == double.class) return Double.class;
        if (t == boolean.class) return Boolean.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        return Character.class;
    }

    private static Object number(Number n, Class<?> t) {
        if (t == Integer.class) return n.intValue();
        if (t == Long.class) return n.longValue();
        if (t == Float.class) return n.floatValue();
        if (t == Double.class) return n.doubleValue();
        if (t == Short.class) return n.shortValue();
        if (t == Byte.class) return n.byteValue();
        return n;
    }

    // ---- Firestore ----

    /** The documents of a collection path, in insertion order (a copy). */
    public static synchronized LinkedHashMap<String, Map<String, Object>> documents(String collection) {
        LinkedHashMap<String, Map<String, Object>> out = new LinkedHashMap<>();
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs != null) {
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                out.put(e.getKey(), (Map<String, Object>) copy(e.getValue()));
            }
        }
        return out;
    }

    public static synchronized Map<String, Object> document(String collection, String id) {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collection);
        Map<String, Object> doc = docs == null ? null : docs.get(id);
        return doc == null ? null : (Map<String, Object>) copy(doc);
    }

    /** Writes (or with null, deletes) a document. */
    public static synchronized void putDocument(String collection, String id, Map<String, Object> data) {
        LinkedHashMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(collection, docs);
        }
        if (data == null) {
            docs.remove(id);
        } else {
            docs.put(id, (Map<String, Object>) plain(data));
        }
    }

    // ---- Storage ----

    /** The folder of files the local server serves besides uploads (the sample catalogue). */
    public static File dataDir() {
        String dir = System.getProperty("app.server.data");
        return new File(dir != null ? dir : "stubs/data");
    }

    public static synchronized void putObject(String path, byte[] bytes) {
        if (bytes == null) {
            objects.remove(path);
            objectTimes.remove(path);
        } else {
            objects.put(path, bytes);
            objectTimes.put(path, System.currentTimeMillis());
        }
    }

    /** When the object of that path was last written (its Last-Modified), 0 if unknown. */
    public static synchronized long getObjectTime(String path) {
        Long time = objectTimes.get(path);
        return time != null ? time : new File(dataDir(), path).lastModified();
    }

    /** An uploaded object, else the file of that path under dataDir(), else null. */
    public static synchronized byte[] getObject(String path) {
        byte[] bytes = objects.get(path);
        if (bytes != null) {
            return bytes;
        }
        File f = new File(dataDir(), path);
        try {
            return f.isFile() && f.getCanonicalPath().startsWith(dataDir().getCanonicalPath()) ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
