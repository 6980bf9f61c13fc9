/*
 * Exercises the app's Realm stores for folders, files, fonts, products and categories, each test
 * going through the store's static helpers rather than through Realm queries of its own. Most
 * checks come after reopen(), so they read what was written to disk and not objects still held by
 * the instance that wrote them. Each test gets its own default instance in open() and gives it
 * back in close(). The category test differs: it writes through CommBusiness.handleAllCategories
 * and reads through the DBHelper singleton, without using the field.
 */
package com.rd.choin.db;

import android.content.Context;

import com.google.gson.Gson;
import com.rd.choin.beans.CategoriesBean;
import com.rd.choin.beans.CategoryItemBean;
import com.rd.choin.beans.FileBean;
import com.rd.choin.beans.FolderBean;
import com.rd.choin.beans.FontsBean;
import com.rd.choin.beans.SPKBean;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.helper.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local store as MyApplication configures it; reopen() is the app started again. */
@RunWith(RobolectricTestRunner.class)
public class RealmStoreTest {
    /**
     * The instance the current test works on; reopen() replaces it, so every test queries again
     * after a reopen instead of reusing lists it read before.
     */
    private Realm realm;

    @Before
    public void open() {
        realm = Realm.getDefaultInstance();
    }

    @After
    public void close() {
        realm.close();
    }

    private void reopen() {
        realm.close();
        realm = Realm.getDefaultInstance();
    }

    @Test
    public void foldersAreAddedRenamedDeletedAndKept() {
        FolderBeanRealm.insertFolderBean(realm, new FolderBean("home", 1L));
        FolderBeanRealm.insertFolderBean(realm, new FolderBean("shop", 2L));
        List<FolderBean> folders = FolderBeanRealm.queryAllFolderBeans(realm);
        // home was inserted with time 1 and shop with time 2, yet shop comes first, so the list is
        // ordered with the higher time first and index 1 is home.
        assertEquals("shop", folders.get(0).getName());
        FolderBeanRealm.updateFolderBean(realm, folders.get(1), "office");
        // The time given here is 0 while the stored shop has time 2, so the delete must match on
        // the name alone.
        FolderBeanRealm.deleteFolderBean(realm, new FolderBean("shop", 0L));
        reopen();
        folders = FolderBeanRealm.queryAllFolderBeans(realm);
        assertEquals(1, folders.size());
        assertEquals("office", folders.get(0).getName());
        // The rename keeps the folder's original time of 1, and the last assertion shows no row
        // under the old name remains.
        assertEquals(1L, folders.get(0).getTime());
        assertTrue(FolderBeanRealm.queryFolderBeanByName(realm, "home").isEmpty());
    }

    @Test
    public void filesAndFontsAreFoundByPathAndDeleted() {
        FileBean a = new FileBean("a.xls", "2KB");
        a.setFilePath("/files/a.xls");
        FileBean b = new FileBean("b.xlsx", "3KB");
        b.setFilePath("/files/b.xlsx");
        FileBeanRealm.insertFileBean(realm, a);
        FileBeanRealm.insertFileBean(realm, b);
        FontsBean font = new FontsBean();
        font.setName("Hei");
        font.setPath("/fonts/hei.ttf");
        font.setLanguage("chinese");
        FontsBeanRealm.insertFileBean(realm, font);
        reopen();
        // The bean deleted is one read back by path after a reopen, not the object that was
        // inserted.
        FileBeanRealm.deleteFileBean(realm, FileBeanRealm.queryByFilePath(realm, "/files/a.xls").get(0));
        reopen();
        List<FileBean> files = FileBeanRealm.queryAllFileBeans(realm);
        assertEquals(1, files.size());
        assertEquals("b.xlsx", files.get(0).getFileName());
        assertEquals("3KB", files.get(0).getFileSize());
        assertEquals("Hei", FontsBeanRealm.queryAllFontsBean(realm, "chinese").get(0).getName());
        assertTrue(FontsBeanRealm.queryAllFontsBean(realm, "english").isEmpty());
        assertEquals(1, FontsBeanRealm.queryAllFontsBeanByPath(realm, "/fonts/hei.ttf").size());
    }

    @Test
    public void productIsUpdatedByBarcodeAndNameThenAllDeleted() {
        SPKBeanRealm.insertSPKBean(realm, new SPKBean("6901234567892", "Tea", "Fujian", "box", "250g", "A", "30", "25", "0"));
        SPKBeanRealm.insertSPKBean(realm, new SPKBean("6901234567908", "Cup", "Jiangxi", "pcs", "1", "B", "12", "10", "0"));
        // No third row is added (size stays 2 below): the row with the same barcode and name gets
        // the new origin, spec and prices.
        SPKBeanRealm.updateFolderBean(realm, new SPKBean("6901234567892", "Tea", "Yunnan", "box", "500g", "A", "50", "45", "0"));
        reopen();
        SPKBean tea = SPKBeanRealm.querySPKBeans(realm, "6901234567892", "Tea");
        assertEquals("Yunnan", tea.getOrigin());
        assertEquals("500g", tea.getGuige());
        // A lookup needs both values to match, so the Tea barcode with the name Cup finds nothing
        // and gives null.
        assertNull(SPKBeanRealm.querySPKBeans(realm, "6901234567892", "Cup"));
        assertEquals(2, SPKBeanRealm.queryAllSPKBeans(realm).size());
        SPKBeanRealm.deleteAllSPKBean(realm);
        reopen();
        assertTrue(SPKBeanRealm.queryAllSPKBeans(realm).isEmpty());
    }

    @Test
    public void syncedCategoriesReplaceTheOldAndAreFoundByLevelAndParent() {
        Context app = RuntimeEnvironment.getApplication();
        // A first sync whose only category, Old with id 9, must be gone after the second sync.
        CommBusiness.handleAllCategories(categories("{id:9,name:'Old',level:1}"), app);
        CommBusiness.handleAllCategories(categories("{id:2,name:'Office',level:1},"
                + "{id:1,name:'Food',level:1,childrenList:[{id:12,name:'Rice labels',level:2,parentId:1}]},"
                + "{id:11,name:'Tea labels',level:2,parentId:1},{id:10,name:'Fruit labels',level:2,parentId:1}"), app);
        // Two top-level labels remain, Office and Food, so the second sync dropped Old rather than
        // adding to it.
        List<CategoryItemBean> top = DBHelper.getInstance().queryTopLabel();
        assertEquals(2, top.size());
        // Food has id 1 and Office id 2, and Food comes first even though the JSON lists Office
        // first, so the order does not follow the reply.
        assertEquals("Food", top.get(0).getName());
        // Three children of parent 1: Rice labels (12), given nested in Food's childrenList, plus
        // Tea (11) and Fruit (10), given flat with parentId 1, so both forms are stored.
        assertEquals(3, DBHelper.getInstance().querySubLabel(1).size());
        // Of the three children only Tea labels (id 11) passes the "Tea" name filter.
        assertEquals(11, DBHelper.getInstance().querySubLabel(1, "Tea").get(0).getId());
        assertEquals(3, DBHelper.getInstance().queryTopLabelForUpload().size());
        // The new name is set outside any transaction and never stored, so the next query still
        // gives Food.
        top.get(0).setName("Changed");
        assertEquals("Food", DBHelper.getInstance().queryTopLabel().get(0).getName());
    }

    private static CategoriesBean categories(String items) {
        // Wraps the items in the reply shape CommBusiness reads, code 200 with data.categories;
        // Gson's lenient parsing accepts the unquoted names and single quotes the tests use.
        return new Gson().fromJson("{code:200,data:{categories:[" + items + "]}}", CategoriesBean.class);
    }
}
