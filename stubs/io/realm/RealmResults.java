// Stand-in for Realm's io.realm.RealmResults (Realm's Android library cannot run here): the stored objects a query
// found, in store order, as a list taken when the query ran.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final transient RealmStore store;

    RealmResults(RealmStore store, Collection<E> rows) {
        super(rows);
        this.store = store;
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    RealmResults<E> sort(String fieldName, Sort order) {
        RealmResults<E> sorted = new RealmResults<>(store, this);
        Comparator<E> c = (a, b) -> {
            Comparable x = (Comparable) RealmStore.get(a, fieldName), y = (Comparable) RealmStore.get(b, fieldName);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
        };
        Collections.sort(sorted, order == Sort.ASCENDING ? c : c.reversed());
        return sorted;
    }

    public boolean deleteAllFromRealm() {
        store.checkWrite();
        for (E o : this) if (o.realmStore == store) store.remove(o);
        boolean deleted = !isEmpty();
        clear();
        return deleted;
    }
}
