// Stand-in for Realm's io.realm.Realm (Realm 3/4 API); Realm's Android library loads native code that cannot run
// here. Instances of one configuration share a RealmStore kept under the app's files dir, so objects got from it are
// the stored ones: changed inside a transaction, the commit writes them.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm implements Closeable {
    private static Context appContext;
    private static RealmConfiguration defaultConfiguration;
    private final RealmStore store;
    private boolean inTransaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (appContext == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        File dir = new File(appContext.getFilesDir(), defaultConfiguration.name);
        return new Realm(RealmStore.open(dir, defaultConfiguration.deleteRealmIfMigrationNeeded));
    }

    public void beginTransaction() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed");
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction");
        inTransaction = true;
        store.write(true);
    }

    public void commitTransaction() {
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        inTransaction = false;
        store.write(false);
        store.save();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Ends the transaction without writing; objects changed in it keep their new values until the store is read again. */
    public void cancelTransaction() {
        if (!inTransaction) throw new IllegalStateException("Can't cancel a non-existing write transaction");
        inTransaction = false;
        store.write(false);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // The query works on a copy of the class's rows taken at this moment; the library's
        // results stay live on a looper thread and show later commits.
        return new RealmQuery<>(store, store.rows(clazz));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        store.checkWrite();
        try {
            // The object is added with no primary-key check; the library's createObject(Class)
            // throws for a class with a primary key, which must be given its key value on
            // creation.
            E object = clazz.getDeclaredConstructor().newInstance();
            store.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a public constructor without arguments", e);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        store.checkWrite();
        return store.copy(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        store.checkWrite();
        List<E> managed = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E o : objects) managed.add(store.copy(o, true, done));
        return managed;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E o : objects) copies.add(store.copy(o, false, done));
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        store.checkWrite();
        store.clear(clazz);
    }

    @Override
    public void close() {
        if (closed) return;
        closed = true;
        if (inTransaction) store.write(false);
        RealmStore.release(store);
    }
}
