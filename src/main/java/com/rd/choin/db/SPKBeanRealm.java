/*
 * Static Realm helpers for SPKBean records, which are identified by the pair of name and barcode:
 * add, list all, find one, delete all, and update in place. Each write opens its own transaction
 * on the Realm the caller passes in.
 */
package com.rd.choin.db;

import com.rd.choin.beans.SPKBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class SPKBeanRealm {
    /*添加SPKBean*/
    public static void insertSPKBean(Realm realm,SPKBean SPKBean) {
        // Every field is copied into a new managed object; nothing stops a second row with the
        // same name and barcode being added.
        realm.beginTransaction();
        SPKBean info = realm.createObject(SPKBean.class);
        info.setBarcode(SPKBean.getBarcode());
        info.setCuxiaojia(SPKBean.getCuxiaojia());
        info.setDanwei(SPKBean.getDanwei());
        info.setDengji(SPKBean.getDengji());
        info.setGuige(SPKBean.getGuige());
        info.setLingshoujia(SPKBean.getLingshoujia());
        info.setWujiayuan(SPKBean.getWujiayuan());
        info.setOrigin(SPKBean.getOrigin());
        info.setName(SPKBean.getName());
        realm.commitTransaction();
    }

    /*查询所有的*/
    public static List<SPKBean> queryAllSPKBeans(Realm realm) {
        RealmResults<SPKBean> SPKBeans = realm.where(SPKBean.class).findAll();
        return SPKBeans;
    }

    /*根据barcode和name查询*/
    public static SPKBean querySPKBeans(Realm realm, String barcode,String name) {
        // Both fields must match exactly; the result is null when no row matches.
        SPKBean spkBean = realm.where(SPKBean.class).equalTo("barcode",barcode).equalTo("name",name).findFirst();
        return spkBean;
    }


    /*删除*/
    public static void deleteAllSPKBean(Realm realm) {
        // The result set is built before the transaction and then emptied inside it in a single
        // call.
        RealmResults<SPKBean> spkBeans = realm.where(SPKBean.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm bgRealm) {
                spkBeans.deleteAllFromRealm();
            }
        });
    }


    /*根据name和barcode更新*/
    public static void updateFolderBean(Realm realm,SPKBean spkBean) {
        // The match uses name and barcode, so setting those two below writes back the values it
        // already had.
        realm.beginTransaction();
        SPKBean dbSpkBean = realm.where(SPKBean.class).equalTo("name",spkBean.getName()).equalTo("barcode",spkBean.getBarcode()).findFirst();
        if (dbSpkBean == null) {
            // Cancelling instead of returning leaves the Realm out of an open transaction when no
            // row matches.
            realm.cancelTransaction();
            return;
        }
        dbSpkBean.setBarcode(spkBean.getBarcode());
        dbSpkBean.setCuxiaojia(spkBean.getCuxiaojia());
        dbSpkBean.setDanwei(spkBean.getDanwei());
        dbSpkBean.setDengji(spkBean.getDengji());
        dbSpkBean.setGuige(spkBean.getGuige());
        dbSpkBean.setLingshoujia(spkBean.getLingshoujia());
        dbSpkBean.setWujiayuan(spkBean.getWujiayuan());
        dbSpkBean.setOrigin(spkBean.getOrigin());
        dbSpkBean.setName(spkBean.getName());
        // All nine fields are overwritten, including any that are null on the bean passed in.
        realm.commitTransaction();
    }
}
