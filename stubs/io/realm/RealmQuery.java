// Stand-in for Realm's io.realm.RealmQuery (Realm 3/4 API; Realm's Android library cannot run here): narrows the
// stored objects of one class by field name (read by reflection) and hands back the stored objects themselves.
package io.realm;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final List<E> rows;

    RealmQuery(RealmStore store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value, false);
    }

    /** Case-sensitive substring match. */
    public RealmQuery<E> contains(String fieldName, String value) {
        return filter(fieldName, value, true);
    }

    private RealmQuery<E> filter(String fieldName, Object value, boolean contains) {
        for (Iterator<E> it = rows.iterator(); it.hasNext(); ) {
            Object v = RealmStore.get(it.next(), fieldName);
            if (contains ? !(v instanceof String && ((String) v).contains((String) value)) : !Objects.equals(v, value)) it.remove();
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, rows);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAll().sort(fieldName, sortOrder);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
