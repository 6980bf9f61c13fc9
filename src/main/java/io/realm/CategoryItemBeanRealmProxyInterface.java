/*
 * Declares paired realmGet$ and realmSet$ accessors for each persisted field of a
 * CategoryItemBean, so Realm-managed instances read and write their stored values through these
 * methods.
 */
package io.realm;

import com.rd.choin.beans.CategoryItemBean;

public interface CategoryItemBeanRealmProxyInterface {
    public int realmGet$id();

    public void realmSet$id(int value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$picture();

    public void realmSet$picture(String value);

    public String realmGet$haveSub();

    public void realmSet$haveSub(String value);

    public int realmGet$level();

    public void realmSet$level(int value);

    public String realmGet$createTime();

    public void realmSet$createTime(String value);

    public String realmGet$modifiedTime();

    public void realmSet$modifiedTime(String value);

    public int realmGet$parentId();

    public void realmSet$parentId(int value);

    public String realmGet$fullPath();

    public void realmSet$fullPath(String value);

    /**
     * Children are held as a RealmList of the same bean type, so one CategoryItemBean can
     * reference further CategoryItemBean entries beneath it.
     */
    public RealmList<CategoryItemBean> realmGet$childrenList();

    public void realmSet$childrenList(RealmList<CategoryItemBean> value);
}
