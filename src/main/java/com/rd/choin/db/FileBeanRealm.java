/*
 * Static Realm helpers for FileBean records: add, list all, delete one, and find by file path. The
 * caller supplies the Realm and must use it on its own thread.
 */
package com.rd.choin.db;

import com.rd.choin.beans.FileBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileBeanRealm {

    /*添加FileBean*/
    public static void insertFileBean(Realm realm,FileBean fileBean) {
        // Opens its own transaction, so the Realm passed in must not already be inside one. Only
        // name, size and path are copied into the new managed object; the bean passed in stays
        // unmanaged.
        realm.beginTransaction();
        FileBean info = realm.createObject(FileBean.class);
        info.setFileName(fileBean.getFileName());
        info.setFileSize(fileBean.getFileSize());
        info.setFilePath(fileBean.getFilePath());
        realm.commitTransaction();
    }

    /*查询所有的*/
    public static List<FileBean> queryAllFileBeans(Realm realm) {
        // Returns the live RealmResults, which reflect later writes and can only be used on the
        // thread that owns the Realm.
        RealmResults<FileBean> list = realm.where(FileBean.class).findAll();
        return list;
    }
    /*删除*/
    public static void deleteFileBean(Realm realm,FileBean info) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                // info must be a managed object from this Realm; an unmanaged bean cannot be
                // deleted this way.
                info.deleteFromRealm();
            }
        });
    }

    /*根据filePath查询*/
    public static List<FileBean> queryByFilePath(Realm realm,String filePath) {
        RealmResults<FileBean> lists= realm.where(FileBean.class).equalTo("filePath",filePath).findAll();
        // 将 RealmResults 中每条数据转换为  List 进行返回
        List<FileBean> rets = new CopyOnWriteArrayList<>();
        for(FileBean info : lists)
            rets.add(info);
        return rets;
    }
}
