/*
 * Runs Realm operations on the app's stored beans: inserts, deletes by class or by id, and lookups
 * by id, categoryId, level, parentId or a name substring. Every method gets its own
 * Realm.getDefaultInstance, and the read methods wrap their query in a begin/commit pair. Methods
 * returning List detach their results with copyFromRealm, while query, queryBean and queryLable
 * return managed objects bound to the instance that produced them. delete by id reuses query for
 * its lookup.
 */
package com.rd.choin.helper;

import com.rd.choin.beans.CategoryItemBean;
import com.rd.choin.beans.LogoBean;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

public class DBHelper {

    private static final String TAG = "DBHelper";

    private static DBHelper mInstance;

    private DBHelper() {
    }

    /**
     * The outer check avoids locking after creation; the inner check keeps concurrent first
     * callers from building two instances.
     */
    public static DBHelper getInstance() {
        if (null == mInstance) {
            synchronized (DBHelper.class) {
                if (null == mInstance) {
                    mInstance = new DBHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * On a RuntimeException the transaction is cancelled so the realm is not left mid-write, and
     * the exception is rethrown; the finally block closes the instance on both paths.
     */
    public void add(RealmObject object) {
        Realm  realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            try {
                realm.copyToRealm(object);
                realm.commitTransaction();
            } catch (RuntimeException e) {
                realm.cancelTransaction();
                throw e;
            }
        } finally {
            realm.close();
        }
    }

    /**
     * The whole list is copied in a single transaction, so its items are committed together.
     */
    public <E extends RealmObject> void addAll(List<E> list) {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(list);
        realm.commitTransaction();
    }

    /**
     * Removes every stored object of the given class.
     */
    public <E extends RealmObject> void delete(Class<E> typeClz) {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(typeClz);
        realm.commitTransaction();
    }

    /**
     * Deletes every object whose "id" field equals id.
     */
    public <E extends RealmObject> void delete(Class<E> typeClz, String id) {
        Realm  realm= Realm.getDefaultInstance();
        // query() opens its own write transaction, so it must run before this one begins
        RealmResults<E> result = query(typeClz, id);
        if (null == result) return;
        realm.beginTransaction();
        result.deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * copyFromRealm returns unmanaged copies, so edits to them are not written back; an empty
     * table yields an empty list.
     */
    public <E extends RealmObject> List<E> queryAll(Class<E> typeClz) {
        List<E> ls = null;

        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<E> result = realm.where(typeClz).findAll();

        realm.commitTransaction();
        ls = realm.copyFromRealm(result);
        return ls;
    }

    /**
     * The results are managed and stay tied to this Realm instance and its thread.
     */
    public <E extends RealmObject> RealmResults<E> query(Class<E> typeClz, String id) {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<E> result = realm.where(typeClz)
                .equalTo("id", id).findAll();

        realm.commitTransaction();
        return result;
    }

    /**
     * findFirst returns null when no object has that id.
     */
    public <E extends RealmObject> E queryBean(Class<E> typeClz, String id) {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();

        E bn = realm.where(typeClz)
                .equalTo("id", id).findFirst();

        realm.commitTransaction();
        return bn;
    }

    /**
     * Matches "categoryId" against a String, whereas queryLogos matches the same field name with
     * an int.
     */
    public <E extends RealmObject> RealmResults<E> queryLable(Class<E> typeClz, String id) {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<E> result = realm.where(typeClz)
                .equalTo("categoryId", id).findAll();

        realm.commitTransaction();
        return result;
    }

    /**
     * Only level 1 entries, sorted ascending by id.
     */
    public List<CategoryItemBean> queryTopLabel() {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<CategoryItemBean> result = realm.where(CategoryItemBean.class)
                .equalTo("level", 1)
                .findAll()
                .sort("id");
        realm.commitTransaction();
        return realm.copyFromRealm(result);
    }

    /**
     * Same as queryTopLabel but for level 2 entries.
     */
    public List<CategoryItemBean> queryTopLabelForUpload() {
        Realm  realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<CategoryItemBean> result = realm.where(CategoryItemBean.class)
                .equalTo("level", 2)
                .findAll()
                .sort("id");
        realm.commitTransaction();
        return realm.copyFromRealm(result);
    }

    /**
     * Both conditions must hold; contains is Realm's case-sensitive substring test by default, so
     * a name "Food" matches "oo" but not "OO".
     */
    public List<CategoryItemBean> querySubLabel(int parentId, String name) {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<CategoryItemBean> result = realm.where(CategoryItemBean.class)
                .equalTo("parentId", parentId)
                .contains("name", name)
                .findAll();

        realm.commitTransaction();

        return realm.copyFromRealm(result);
    }

    public List<CategoryItemBean> querySubLabel(int parentId) {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<CategoryItemBean> result = realm.where(CategoryItemBean.class)
                .equalTo("parentId", parentId)
                .findAll();

        realm.commitTransaction();

        return realm.copyFromRealm(result);
    }

    public List<LogoBean> queryLogos(int catrgory) {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<LogoBean> result = realm.where(LogoBean.class)
                .equalTo("categoryId", catrgory)
                .findAll();

        realm.commitTransaction();

        return realm.copyFromRealm(result);
    }

    /**
     * Searches names across every parent, with the same substring rule as the parent-filtered
     * overload.
     */
    public List<CategoryItemBean> querySubLabel(String name) {
        Realm  realm= Realm.getDefaultInstance();
        realm.beginTransaction();

        final RealmResults<CategoryItemBean> result = realm.where(CategoryItemBean.class)
                .contains("name", name)
                .findAll();

        realm.commitTransaction();

        return realm.copyFromRealm(result);
    }
}
