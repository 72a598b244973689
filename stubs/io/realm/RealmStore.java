// Stand-in for Realm's native storage core (which can't load on a desktop JVM): an in-memory
// database of model objects, one per configuration file path, shared by all Realm instances.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final AtomicLong AUTO_KEY = new AtomicLong();

    final RealmConfiguration config;
    /** Objects of each class keyed by primary key (or by an automatic key), in insertion order. */
    private final Map<Class<?>, Map<Object, Object>> tables = new HashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private final List<WeakReference<RealmResults<?>>> live = new CopyOnWriteArrayList<>();
    volatile long version;
    private Map<Class<?>, Map<Object, Object>> rollbackTables;
    /** Objects of a model that lives in another model's table, each over its stored row. */
    private final IdentityHashMap<Object, Twin> twins = new IdentityHashMap<>();
    private final IdentityHashMap<Object, Twin> twinOfRow = new IdentityHashMap<>();
    private IdentityHashMap<Object, Object[]> rollbackValues;

    private RealmStore(RealmConfiguration config) {
        this.config = config;
    }

    /**
     * Stores live only in this JVM's memory, keyed by configuration path. Unlike Realm, nothing is
     * ever written to the file at that path, so all data is gone when the process ends.
     */
    static synchronized RealmStore of(RealmConfiguration config) {
        RealmStore store = STORES.get(config.getPath());
        if (store == null) {
            store = new RealmStore(config);
            STORES.put(config.getPath(), store);
        }
        return store;
    }

    // ---- schema ----

    /** Instance fields of a model, from the model class up to the io.realm base. */
    static synchronized List<Field> fields(Class<?> cls) {
        List<Field> list = FIELDS.get(cls);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = cls; c != null && c != Object.class && !c.getName().startsWith("io.realm."); c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            FIELDS.put(cls, list);
        }
        return list;
    }

    static Field field(Class<?> cls, String name) {
        for (Field f : fields(cls)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + cls.getSimpleName() + "'.");
    }

    static Object get(Object obj, Field f) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static Object get(Object obj, String name) {
        return get(obj, field(obj.getClass(), name));
    }

    static void set(Object obj, String name, Object value) {
        try {
            field(obj.getClass(), name).set(obj, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The primary key field: @PrimaryKey, else the one the schema module names, else none. */
    static Field primaryKey(Class<?> cls) {
        for (Field f : fields(cls)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        String name = DefaultRealmModule.primaryKey(cls);
        return name == null ? null : field(cls, name);
    }

    /** The model class of an object (a subclass of a schema class, if any, maps to it). */
    static Class<?> modelClass(Object obj) {
        return obj.getClass();
    }

    static Object[] values(Object obj) {
        List<Field> fs = fields(obj.getClass());
        Object[] v = new Object[fs.size()];
        for (int i = 0; i < v.length; i++) {
            v[i] = get(obj, fs.get(i));
        }
        return v;
    }

    static void copyFields(Object from, Object to) {
        try {
            for (Field f : fields(from.getClass())) {
                f.set(to, f.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static <E> E newInstance(Class<E> cls) {
        try {
            java.lang.reflect.Constructor<E> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new io.realm.exceptions.RealmException("Could not create an instance of " + cls.getName(), e);
        }
    }

    static <E> E detachedCopy(E obj) {
        @SuppressWarnings("unchecked")
        E copy = (E) newInstance(obj.getClass());
        copyFields(obj, copy);
        return copy;
    }

    // ---- models stored in another model's table ----

    /** The class whose table holds cls's objects: cls itself unless the schema shares another's. */
    static Class<?> tableClass(Class<?> cls) {
        String[] shared = DefaultRealmModule.shared(cls);
        try {
            return shared == null ? cls : Class.forName(shared[0], false, cls.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Pairs (own field, stored field) of a class kept in another class's table. */
    static List<Field[]> pairs(Class<?> cls) {
        String[] shared = DefaultRealmModule.shared(cls);
        List<Field[]> out = new ArrayList<>();
        for (int i = 1; i < shared.length; i += 2) {
            out.add(new Field[]{field(cls, shared[i]), field(tableClass(cls), shared[i + 1])});
        }
        return out;
    }

    /** A stored row and the object of cls over it: a field set on either shows on the other. */
    private static final class Twin {
        final Object row;
        final Object view;
        final List<Field[]> pairs;
        final Object[] last;

        Twin(Object row, Object view) {
            this.row = row;
            this.view = view;
            pairs = pairs(view.getClass());
            last = new Object[pairs.size()];
            pull();
        }

        void pull() {
            for (int i = 0; i < last.length; i++) {
                last[i] = get(row, pairs.get(i)[1]);
                set(view, pairs.get(i)[0], last[i]);
            }
        }

        /** Fields set on the view since the last sync go to the row; the others come from it. */
        void sync() {
            for (int i = 0; i < last.length; i++) {
                Object v = get(view, pairs.get(i)[0]);
                if (!java.util.Objects.equals(v, last[i])) {
                    set(row, pairs.get(i)[1], v);
                }
            }
            pull();
        }

        private static void set(Object obj, Field f, Object value) {
            try {
                f.set(obj, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The object of cls for a stored row (the row itself unless cls lives in another's table). */
    Object view(Class<?> cls, Object row) {
        if (tableClass(cls) == cls) {
            return row;
        }
        synchronized (tables) {
            Twin t = twinOfRow.get(row);
            if (t != null) {
                t.sync();
                return t.view;
            }
            Object view = newInstance(cls);
            ((RealmObject) view).realm$store = this;
            t = new Twin(row, view);
            twins.put(view, t);
            twinOfRow.put(row, t);
            return view;
        }
    }

    private void syncTwins(boolean discard) {
        synchronized (tables) {
            for (Twin t : twins.values()) {
                if (discard) {
                    t.pull();
                } else {
                    t.sync();
                }
                ((RealmObject) t.view).realm$deleted = t.row instanceof RealmObject && ((RealmObject) t.row).realm$deleted;
            }
        }
    }

    // ---- tables ----

    private Map<Object, Object> table(Class<?> cls) {
        synchronized (tables) {
            Map<Object, Object> t = tables.get(cls);
            if (t == null) {
                t = new LinkedHashMap<>();
                tables.put(cls, t);
            }
            return t;
        }
    }

    /** A snapshot of every stored row of a class's table, in insertion order. */
    List<Object> all(Class<?> cls) {
        Map<Object, Object> t = table(tableClass(cls));
        synchronized (tables) {
            return new ArrayList<>(t.values());
        }
    }

    Object find(Class<?> cls, Object key) {
        Map<Object, Object> t = table(cls);
        synchronized (tables) {
            return t.get(normalize(key));
        }
    }

    private static Object normalize(Object key) {
        return key instanceof Number && !(key instanceof Double || key instanceof Float) ? ((Number) key).longValue() : key;
    }

    static Object keyOf(Object obj) {
        Field pk = primaryKey(obj.getClass());
        return pk == null ? null : normalize(get(obj, pk));
    }

    boolean contains(Object obj) {
        if (obj instanceof RealmObject) {
            return ((RealmObject) obj).realm$store == this;
        }
        return false;
    }

    /**
     * Stores a copy of obj (or updates the stored object with the same primary key, when update
     * is set) and returns the stored object.
     */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E obj, boolean update) {
        checkInTransaction();
        if (obj instanceof RealmObject && ((RealmObject) obj).realm$store == this) {
            return obj;
        }
        Class<?> cls = obj.getClass();
        if (tableClass(cls) != cls) {
            Object row = newInstance(tableClass(cls));
            for (Field[] pair : pairs(cls)) {
                Twin.set(row, pair[1], get(obj, pair[0]));
            }
            return (E) view(cls, copyIn(row, update));
        }
        Field pk = primaryKey(cls);
        Map<Object, Object> t = table(cls);
        synchronized (tables) {
            Object key = pk == null ? Long.valueOf(-AUTO_KEY.incrementAndGet()) : normalize(get(obj, pk));
            Object existing = t.get(key);
            if (existing != null) {
                if (!update) {
                    throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
                }
                copyFields(obj, existing);
                version++;
                return (E) existing;
            }
            E copy = detachedCopy(obj);
            t.put(key, copy);
            if (copy instanceof RealmObject) {
                ((RealmObject) copy).realm$store = this;
            }
            version++;
            return copy;
        }
    }

    <E> E create(Class<E> cls, Object primaryKey, boolean withKey) {
        E obj = newInstance(cls);
        Field pk = primaryKey(cls);
        if (withKey) {
            if (pk == null) {
                throw new io.realm.exceptions.RealmException("'" + cls.getSimpleName() + "' has no primary key defined, but one was given.");
            }
            try {
                Object v = primaryKey;
                Class<?> t = pk.getType();
                if (v instanceof Number) {
                    Number n = (Number) v;
                    v = t == int.class || t == Integer.class ? (Object) n.intValue() : t == long.class || t == Long.class ? (Object) n.longValue() : v;
                }
                pk.set(obj, v);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        } else if (pk != null) {
            throw new io.realm.exceptions.RealmException("'" + cls.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return copyIn(obj, false);
    }

    /**
     * Rows are matched by identity, so a detached object is simply marked deleted and nothing
     * leaves the table. Realm's deleteFromRealm throws on an unmanaged object.
     */
    void remove(Object obj) {
        checkInTransaction();
        synchronized (tables) {
            Twin twin = twins.remove(obj);
            if (twin != null) {
                twinOfRow.remove(twin.row);
                ((RealmObject) obj).realm$store = null;
                ((RealmObject) obj).realm$deleted = true;
                remove(twin.row);
                return;
            }
        }
        Map<Object, Object> t = table(obj.getClass());
        synchronized (tables) {
            t.values().removeIf(o -> o == obj);
        }
        if (obj instanceof RealmObject) {
            ((RealmObject) obj).realm$store = null;
            ((RealmObject) obj).realm$deleted = true;
        }
        version++;
    }

    void clear(Class<?> cls) {
        for (Object o : all(cls)) {
            remove(o);
        }
    }

    // ---- transactions ----

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (tables) {
            rollbackTables = new HashMap<>();
            rollbackValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, Map<Object, Object>> e : tables.entrySet()) {
                rollbackTables.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
                for (Object o : e.getValue().values()) {
                    rollbackValues.put(o, values(o));
                }
            }
        }
    }

    /**
     * Only results passed to track and still reachable are checked for listeners. The check runs
     * only here, on the committing thread, and cancel never reaches it.
     */
    void commit() {
        checkInTransaction();
        syncTwins(false);
        rollbackTables = null;
        rollbackValues = null;
        version++;
        writeLock.unlock();
        notifyListeners();
    }

    void cancel() {
        checkInTransaction();
        synchronized (tables) {
            tables.clear();
            tables.putAll(rollbackTables);
            for (Map.Entry<Object, Object[]> e : rollbackValues.entrySet()) {
                List<Field> fs = fields(e.getKey().getClass());
                try {
                    for (int i = 0; i < fs.size(); i++) {
                        fs.get(i).set(e.getKey(), e.getValue()[i]);
                    }
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
                if (e.getKey() instanceof RealmObject) {
                    ((RealmObject) e.getKey()).realm$store = this;
                    ((RealmObject) e.getKey()).realm$deleted = false;
                }
            }
        }
        syncTwins(true);
        rollbackTables = null;
        rollbackValues = null;
        version++;
        writeLock.unlock();
    }

    // ---- live results ----

    void track(RealmResults<?> results) {
        live.add(new WeakReference<>(results));
    }

    private void notifyListeners() {
        for (WeakReference<RealmResults<?>> ref : live) {
            RealmResults<?> r = ref.get();
            if (r == null) {
                live.remove(ref);
            } else if (r.hasListeners()) {
                r.postChangeIfModified();
            }
        }
    }

    /** Runs a task later on the calling thread's looper, or now when the thread has none. */
    static void post(Runnable task) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            task.run();
        } else {
            new Handler(looper).post(task);
        }
    }

    static List<Object[]> fingerprint(List<?> objects) {
        List<Object[]> out = new ArrayList<>(objects.size());
        for (Object o : objects) {
            Object[] v = values(o);
            Object[] withId = Arrays.copyOf(v, v.length + 1);
            withId[v.length] = System.identityHashCode(o);
            out.add(withId);
        }
        return out;
    }
}
