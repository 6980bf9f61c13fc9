/*
 * Static Realm helpers for FolderBean records, which are matched by name: add, list all ordered by
 * time, look up, delete and rename. Deleting and renaming first find the stored row by the name on
 * the bean passed in, and only that first match is changed.
 */
package com.rd.choin.db;

import com.rd.choin.beans.FolderBean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class FolderBeanRealm {

    /*添加FolderBean*/
    public static void insertFolderBean(Realm realm,FolderBean folderBean) {
        // Only name and time are copied into the new managed object.
        realm.beginTransaction();
        FolderBean info = realm.createObject(FolderBean.class);
        info.setName(folderBean.getName());
        info.setTime(folderBean.getTime());
        realm.commitTransaction();
    }

    /*查询所有的*/
    public static List<FolderBean> queryAllFolderBeans(Realm realm) {
        // Sorted with the largest time value first.
        RealmResults<FolderBean> list = realm.where(FolderBean.class).findAllSorted("time", Sort.DESCENDING);
        return list;
    }

    /*根据name查询*/
    public static List<FolderBean> queryFolderBeanByName(Realm realm,String name) {
        // A list is returned because several folders may share a name.
        RealmResults<FolderBean> lists= realm.where(FolderBean.class).equalTo("name",name).findAll();
        return lists;
    }

    /*删除*/
    public static void deleteFolderBean(Realm realm,FolderBean info) {
        // The lookup runs outside the transaction and takes only the first row with this name, so
        // one of several same-named folders is deleted.
        FolderBean folderBean = realm.where(FolderBean.class).equalTo("name",info.getName()).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                folderBean.deleteFromRealm();
            }
        });
    }

    /*更新*/
    public static void updateFolderBean(Realm realm,FolderBean info,String name) {
        realm.beginTransaction();
        // Found by the old name on info, so this has to run before info is renamed below.
        FolderBean folderBean = realm.where(FolderBean.class).equalTo("name",info.getName()).findFirst();
        folderBean.setName(name);
        folderBean.setTime(info.getTime());
        // The caller's bean is renamed too, so it keeps matching the stored row; time is copied
        // from info, not changed.
        info.setName(name);
        realm.commitTransaction();
    }
}
