// Stand-in for Realm's io.realm.RealmObject (Realm's Android library cannot run here): base of the stored models;
// an object got from a Realm knows its store and can delete itself from it.
package io.realm;

public abstract class RealmObject {
    transient RealmStore realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) throw new IllegalStateException("This object is not managed by a Realm");
        realmStore.remove(this);
    }
}
