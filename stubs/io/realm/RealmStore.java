// Part of the stand-in for Realm's Android library (io.realm), whose native core cannot run here: the store shared
// by the Realm instances of one configuration. It holds each model class's objects (the managed objects the app
// reads and changes in place) and writes them at every commit as one JSON file per class in a folder named after
// the configuration under the app's files dir; links between objects are kept as row numbers.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class RealmStore {
    private static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Gson GSON = new Gson();
    private final File dir;
    private final boolean deleteIfMigrationNeeded;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private int refs;
    private int writers;

    private RealmStore(File dir, boolean deleteIfMigrationNeeded) {
        this.dir = dir;
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    /** The open store of this folder, read again from its files once every instance on it was closed. */
    static synchronized RealmStore open(File dir, boolean deleteIfMigrationNeeded) {
        // One store per folder is shared by instances on every thread, with no thread checks; the
        // library's managed objects throw when used on a thread other than their Realm's.
        RealmStore store = OPEN.get(dir.getPath());
        if (store == null) OPEN.put(dir.getPath(), store = new RealmStore(dir, deleteIfMigrationNeeded));
        store.refs++;
        return store;
    }

    static synchronized void release(RealmStore store) {
        if (--store.refs == 0) OPEN.remove(store.dir.getPath());
    }

    synchronized void write(boolean begin) {
        // This counts the open transactions of every instance on the store and never blocks, so a
        // second instance can begin one while another is open, and any instance may change data
        // meanwhile; the library runs one write transaction at a time and lets only its own
        // instance write.
        writers += begin ? 1 : -1;
    }

    synchronized void checkWrite() {
        if (writers == 0) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
        return new ArrayList<>((List<E>) table(clazz));
    }

    synchronized void add(RealmObject object) {
        table(object.getClass()).add(object);
        object.realmStore = this;
    }

    synchronized void remove(RealmObject object) {
        checkWrite();
        List<RealmObject> rows = table(object.getClass());
        int i = indexOf(rows, object);
        if (i >= 0) rows.remove(i);
        object.realmStore = null;
    }

    synchronized void clear(Class<?> clazz) {
        for (RealmObject o : table(clazz)) o.realmStore = null;
        table(clazz).clear();
    }

    /** A deep copy: managed (added to the store, links copied too) for copyToRealm, detached for copyFromRealm. */
    @SuppressWarnings("unchecked")
    synchronized <E> E copy(E src, boolean manage, Map<Object, Object> done) {
        if (src == null || manage && ((RealmObject) src).realmStore == this) return src;
        if (done.containsKey(src)) return (E) done.get(src);
        try {
            E dst = (E) newInstance(src.getClass());
            done.put(src, dst);
            List<Field> fields = fields(src.getClass());
            for (Field f : fields) if (!isLink(f.getType())) f.set(dst, f.get(src));
            if (manage) {
                Field key = primaryKey(src.getClass());
                if (key != null) for (RealmObject o : table(src.getClass()))
                    if (Objects.equals(key.get(o), key.get(dst)))
                        throw new IllegalArgumentException("Primary key value already exists: " + key.get(dst));
                add((RealmObject) dst);
            }
            for (Field f : fields) {
                Object v = f.get(src);
                if (v instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object e : (List<?>) v) list.add(e instanceof RealmObject ? copy(e, manage, done) : e);
                    f.set(dst, list);
                } else if (v instanceof RealmObject) {
                    f.set(dst, copy(v, manage, done));
                }
            }
            return dst;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes every class read so far (all changed ones are among them). */
    synchronized void save() {
        dir.mkdirs();
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            File file = new File(dir, clazz.getName() + ".json"), tmp = new File(dir, clazz.getName() + ".tmp");
            try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
                GSON.toJson(toJson(clazz), w);
            } catch (Exception e) {
                throw new IllegalStateException("Could not write " + file, e);
            }
            if (!tmp.renameTo(file)) throw new IllegalStateException("Could not write " + file);
        }
    }

    private JsonArray toJson(Class<?> clazz) throws IllegalAccessException {
        JsonArray rows = new JsonArray();
        List<Field> fields = fields(clazz);
        for (RealmObject o : tables.get(clazz)) {
            JsonObject row = new JsonObject();
            for (Field f : fields) {
                Object v = f.get(o);
                if (v instanceof RealmList) {
                    JsonArray list = new JsonArray();
                    for (Object e : (List<?>) v)
                        if (!(e instanceof RealmObject)) list.add(GSON.toJsonTree(e));
                        else if (indexOf(table(e.getClass()), e) >= 0) list.add(indexOf(table(e.getClass()), e));
                    row.add(f.getName(), list);
                } else if (v instanceof RealmObject) {
                    int i = indexOf(table(v.getClass()), v);
                    if (i >= 0) row.addProperty(f.getName(), i);
                } else if (v != null) {
                    row.add(f.getName(), GSON.toJsonTree(v, f.getGenericType()));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows != null) return rows;
        tables.put(clazz, rows = new ArrayList<>());
        File file = new File(dir, clazz.getName() + ".json");
        if (!file.exists()) return rows;
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonArray json = JsonParser.parseReader(r).getAsJsonArray();
            for (int i = 0; i < json.size(); i++) {
                RealmObject o = (RealmObject) newInstance(clazz);
                o.realmStore = this;
                rows.add(o);
            }
            List<Field> fields = fields(clazz);
            for (int i = 0; i < json.size(); i++) {
                JsonObject row = json.get(i).getAsJsonObject();
                for (Field f : fields) {
                    JsonElement v = row.get(f.getName());
                    if (v == null || v.isJsonNull()) continue;
                    if (RealmList.class.isAssignableFrom(f.getType())) {
                        Class<?> type = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                        RealmList<Object> list = new RealmList<>();
                        for (JsonElement e : v.getAsJsonArray())
                            list.add(isLink(type) ? table(type).get(e.getAsInt()) : GSON.fromJson(e, type));
                        f.set(rows.get(i), list);
                    } else {
                        f.set(rows.get(i), isLink(f.getType()) ? table(f.getType()).get(v.getAsInt()) : GSON.fromJson(v, f.getGenericType()));
                    }
                }
            }
        } catch (Exception e) {
            // A file that cannot be read for any reason is dropped, and only this one class's
            // file; the library's deleteRealmIfMigrationNeeded deletes the whole Realm, and only
            // when the schema changed.
            if (!deleteIfMigrationNeeded) throw new IllegalStateException("Could not read " + file, e);
            rows.clear();
            file.delete();
        }
        return rows;
    }

    private static boolean isLink(Class<?> type) {
        return RealmObject.class.isAssignableFrom(type) || RealmList.class.isAssignableFrom(type);
    }

    private static int indexOf(List<?> rows, Object object) {
        for (int i = 0; i < rows.size(); i++) if (rows.get(i) == object) return i;
        return -1;
    }

    private static Object newInstance(Class<?> clazz) throws ReflectiveOperationException {
        Constructor<?> c = clazz.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    /** The stored fields: all instance fields up to RealmObject that are neither transient nor @Ignore. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isAnnotationPresent(Ignore.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    /** The value of a stored field named in a query. */
    static Object get(Object object, String name) {
        for (Field f : fields(object.getClass()))
            if (f.getName().equals(name)) {
                try {
                    return f.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + object.getClass().getSimpleName());
    }
}
