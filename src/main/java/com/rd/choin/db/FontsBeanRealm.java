/*
 * Static Realm helpers that store FontsBean records and query them by exact language or by exact
 * path. Queries return live RealmResults tied to the caller's Realm and thread.
 */
package com.rd.choin.db;

import com.rd.choin.beans.FontsBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class FontsBeanRealm {
    /*添加FontsBean*/
    public static void insertFileBean(Realm realm,FontsBean fontsBean) {
        // Opens its own transaction; name, path and language are copied into a new managed object.
        realm.beginTransaction();
        FontsBean info = realm.createObject(FontsBean.class);
        info.setName(fontsBean.getName());
        info.setPath(fontsBean.getPath());
        info.setLanguage(fontsBean.getLanguage());
        realm.commitTransaction();
    }

    /*查询所有的单语言之中的Fonts*/
    public static List<FontsBean> queryAllFontsBean(Realm realm,String language) {
        // Exact, case-sensitive match on the language string; no match gives an empty list, not
        // null.
        RealmResults<FontsBean> list = realm.where(FontsBean.class).equalTo("language",language).findAll();
        return list;
    }

    /*根据path查询Fonts*/
    public  static List<FontsBean> queryAllFontsBeanByPath(Realm realm,String path) {
        // Exact match on the stored path string; separators must be written the same way to match.
        RealmResults<FontsBean> list = realm.where(FontsBean.class).equalTo("path",path).findAll();
        return list;
    }
}
