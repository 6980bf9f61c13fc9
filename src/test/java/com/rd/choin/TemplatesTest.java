/*
 * Drives the real screens end to end under Robolectric against a CloudServer on a free loopback
 * port, with HttpHelper pointed at that server. setUp swaps RxJava's IO scheduler for the
 * immediate one and clears the cached token, so each test starts logged out. tearDown restores the
 * hooks and stops the server. The helpers click views, popups and dialogs and then idle the main
 * looper, because those actions post work; waitFor polls for results that arrive from okhttp
 * threads. Templates are stored through RDTempletDB and folders and fonts through Realm, and the
 * tests check those stores as well as the screens.
 */
package com.rd.choin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.rd.choin.beans.FolderBean;
import com.rd.choin.beans.FontsBean;
import com.rd.choin.beans.LabelItemBean;
import com.rd.choin.beans.LoginResultBean;
import com.rd.choin.beans.ShareBean;
import com.rd.choin.clound.DataSyncService;
import com.rd.choin.controller.CommBusiness;
import com.rd.choin.db.FolderBeanRealm;
import com.rd.choin.db.FontsBeanRealm;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.https.HttpHelper;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.label.RDTempletDB;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemDB;
import com.rd.label.core.ItemView;
import com.rd.label.core.Logo;
import com.rd.label.core.Templet;
import com.rd.standin.CloudServer;

import io.realm.Realm;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Templates, sharing, logos, fonts, feedback and settings through the real screens against the stand-in cloud server on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    /**
     * Started fresh in every setUp and stopped in tearDown, so no test sees another test's uploads
     * or codes.
     */
    private CloudServer server;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the server take any free port; start() returns the port it got, and the base
        // URL is built from it.
        server = new CloudServer(0);
        HttpHelper.init("http://127.0.0.1:" + server.start() + "/");
        // With the immediate scheduler, work sent to the IO scheduler runs on the calling thread.
        // Only okhttp's own callbacks still come from other threads.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        // Clearing the token makes every test start logged out; logIn sets it again where a test
        // needs an account.
        CacheDataHelper.getInstance().setToken(null);
    }

    @After
    public void tearDown() {
        // Resetting the hooks keeps the immediate scheduler from leaking into other test classes
        // in the same JVM.
        RxJavaHooks.reset();
        server.stop();
    }

    // ---- helpers

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds (okhttp callbacks arrive from other threads). */
    private static void waitFor(BooleanSupplier cond) {
        // The loop runs 500 rounds with a 20 ms sleep each, about ten seconds in all, before
        // failing. The looper is idled first in every round, so callbacks posted to the main
        // thread run before cond is checked.
        for (int i = 0; i < 500; i++) {
            idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idle();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // The app's toasts can carry a custom view with custom_toast_content_tv. Its text is read
        // when that view exists; otherwise the shadow's plain toast text is used.
        View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.custom_toast_content_tv);
        return v != null ? ((TextView) v).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out and gives the row at position. */
    private static View row(RecyclerView rv, int position) {
        // The list is measured and laid out at a fixed 720x4000 so that view holders get bound. A
        // position beyond that height has no holder, and the itemView call would then throw a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickRow(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
        idle();
    }

    /** Picks row position of the ListView in the latest popup window. */
    private static void pickInPopup(int listId, int position) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(listId);
        // The row is made by the adapter directly because the popup's list is never laid out.
        // performItemClick then fires the item listener with that view.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle();
    }

    private static void sureInDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // select_dialog_positive_btn is the confirm button of the app's own dialog layout. The
        // latest dialog must be one built from it.
        d.findViewById(R.id.select_dialog_positive_btn).performClick();
        idle();
    }

    /** The next activity a started, or null. */
    private static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // the storage permission request has no component
        while (i != null && i.getComponent() == null) i = shadowOf(a).getNextStartedActivity();
        return i;
    }

    private static Intent next(Activity a, Class<?> cls) {
        Intent i = started(a);
        assertNotNull("no activity started, expected " + cls.getSimpleName(), i);
        // The intent is compared by class name, so an intent to the wrong screen fails here with
        // both names shown.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private String picture(String name) throws Exception {
        File f = new File(app.getFilesDir(), name + ".png");
        // A real 40x30 PNG is written under the files dir so that templates and uploads have a
        // picture file that decodes.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** A local template (save type 0 = my templates, 1 = kept after printing). */
    private Templet saveTemplet(String name, int saveType) throws Exception {
        Templet t = new Templet();
        t.labelName = name;
        t.labelWidth = 40;
        t.labelHeight = 30;
        t.saveType = saveType;
        t.templetTime = "01/01 10:00";
        t.picPath = picture(name);
        t.itemList = new ArrayList<>();
        // A database handle is opened and closed around each insert, so nothing stays open between
        // the test's steps.
        RDTempletDB db = new RDTempletDB(app);
        db.insertTemplet(t);
        db.close();
        return t;
    }

    private List<Templet> templets() {
        RDTempletDB db = new RDTempletDB(app);
        // Only save type 0 is read, so templates kept after printing (type 1) never count in these
        // checks.
        List<Templet> list = db.queryTempletByType(0);
        db.close();
        return list;
    }

    private static List<String> folders() {
        List<String> names = new ArrayList<>();
        // Names come back in the order queryAllFolderBeans gives, and the folder tests assert that
        // order.
        for (FolderBean f : FolderBeanRealm.queryAllFolderBeans(Realm.getDefaultInstance())) names.add(f.getName());
        return names;
    }

    /** Categories into the local store as the app does at start. */
    private void syncCategories() {
        // One start command is run on a freshly created DataSyncService, then the looper is idled
        // so the stored categories are there before a category screen opens.
        Robolectric.buildService(DataSyncService.class, new Intent(app, DataSyncService.class)).create().startCommand(0, 1);
        idle();
    }

    private static int count(Activity a, int rvId) {
        return ((RecyclerView) a.findViewById(rvId)).getAdapter().getItemCount();
    }

    /** The first item the request gives, delivered on the main looper. */
    private static <T> T get(rx.Observable<T> request) {
        // An AtomicReference carries the item because subscribe may deliver it on an okhttp
        // thread. A request whose first item is null would never end the wait, and the test would
        // fail on the timeout.
        java.util.concurrent.atomic.AtomicReference<T> ref = new java.util.concurrent.atomic.AtomicReference<>();
        request.subscribe(ref::set);
        waitFor(() -> ref.get() != null);
        return ref.get();
    }

    /** Logs in by password, or by SMS code when password is null. */
    private void logIn(String phone, String password) {
        // An SMS login first asks the server for a code, then logs in with the code the server
        // recorded for that phone through lastCode.
        if (password == null) get(HttpHelper.sendMessage(phone));
        LoginResultBean r = get(password == null ? HttpHelper.loginByPhone(phone, server.lastCode(phone))
                : HttpHelper.login(phone, password));
        CacheDataHelper.getInstance().setToken(r.getData().getToken());
        CacheDataHelper.getInstance().setRoleName(r.getData().getRoleName());
        // substring(2) drops the first two digits: 8613900000001 is stored as userName
        // 13900000001, with country 86 stored next to it.
        PreferenceUtil.setSingleConfigInfo("label_printer_preference", "userName", phone.substring(2));
        PreferenceUtil.setSingleConfigInfo("label_printer_preference", "country", "86");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String keyIn(CharSequence text) {
        String s = text.toString();
        // The key is the text between the first and the last ⊙. The clipboard text used below
        // yields a2V5XzE=. Text without a ⊙ gives -1 for both indexes, and substring(0, -1)
        // throws.
        return s.substring(s.indexOf('⊙') + 1, s.lastIndexOf('⊙'));
    }

    // ---- my templates

    private void newFolder(LabelsActivity a, String name) {
        RecyclerView titles = a.findViewById(R.id.labels_title_rv);
        // The last title row is the one that adds a folder; tapping it opens the input box that
        // edit_jianpan_ok confirms.
        clickRow(titles, titles.getAdapter().getItemCount() - 1, R.id.setting_parent_ll);
        type(a, R.id.edit_jianpan_input, name);
        click(a, R.id.edit_jianpan_ok);
    }

    @Test
    public void myTemplateFoldersNewMoveRenameDelete() throws Exception {
        saveTemplet("价签A", 0);
        saveTemplet("价签B", 0);
        ActivityController<LabelsActivity> c = Robolectric.buildActivity(LabelsActivity.class).setup();
        LabelsActivity a = c.get();
        newFolder(a, "甲");
        // another screen (the editor's template picker) adds a folder meanwhile; coming back
        // rebuilds the titles, newest folder first
        c.pause();
        // The time is one second ahead of now so that 乙 is the newest folder, which the order
        // check below relies on.
        FolderBeanRealm.insertFolderBean(Realm.getDefaultInstance(), new FolderBean("乙", System.currentTimeMillis() + 1000));
        c.resume();
        idle();
        assertEquals(List.of("乙", "甲"), folders());

        // move both templates into 甲
        click(a, R.id.labels_edit);
        // Menu row 1 leads into acting on templates: after labels_qx, labels_mv moves every listed
        // template.
        pickInPopup(R.id.menu_list, 1);
        click(a, R.id.labels_qx);
        click(a, R.id.labels_mv);
        // Position 1 of the folder popup is the folder named 甲, as the toast checks.
        pickInPopup(R.id.label_params_text_ziti_list, 1);
        assertEquals("已移动至甲", toast());
        for (Templet t : templets()) assertEquals("甲", t.getFolder());
        // Moved templates leave the list that is showing, which is then empty.
        assertEquals(0, count(a, R.id.labels_content_rv));

        // open 甲 and rename it: the folder renamed is the one whose title was tapped
        clickRow(a.findViewById(R.id.labels_title_rv), 2, R.id.setting_parent_ll);
        assertEquals(2, count(a, R.id.labels_content_rv));
        click(a, R.id.labels_edit);
        pickInPopup(R.id.menu_list, 0);
        click(a, R.id.labels_mv);
        // The rename box opens holding the tapped folder's current name.
        assertEquals("甲", ((EditText) a.findViewById(R.id.edit_jianpan_input)).getText().toString());
        type(a, R.id.edit_jianpan_input, "丙");
        click(a, R.id.edit_jianpan_ok);
        assertEquals(List.of("乙", "丙"), folders());
        // Renaming rewrites the folder field of the stored templates as well, not just the Realm
        // entry.
        for (Templet t : templets()) assertEquals("丙", t.getFolder());

        // delete it with its templates
        click(a, R.id.labels_del);
        // Confirming deletes the folder and its two templates from the database.
        sureInDialog();
        assertEquals(List.of("乙"), folders());
        assertEquals(0, templets().size());
    }

    @Test
    public void myTemplatesSearchOpensDetailAndDeleteRemoves() throws Exception {
        Templet first = saveTemplet("价签A", 0);
        saveTemplet("物品B", 0);
        LabelsActivity a = Robolectric.buildActivity(LabelsActivity.class).setup().get();
        assertEquals(2, count(a, R.id.labels_content_rv));

        click(a, R.id.labels_search);
        type(a, R.id.labels_search_content, "价签");
        RecyclerView results = a.findViewById(R.id.label_search_result_rv);
        // Only 价签A matches the text 价签; 物品B is filtered out.
        assertEquals(1, results.getAdapter().getItemCount());
        clickRow(results, 0, R.id.mohu_result_text);
        // The id goes in as a long because the extra is read with getLongExtra; an int extra would
        // give the -1 default.
        assertEquals((long) first.getId(), next(a, CategoryDetailActivity.class).getLongExtra("templetId", -1));

        click(a, R.id.labels_edit);
        pickInPopup(R.id.menu_list, 1);
        // In this mode, tapping a row marks it, and labels_del removes it from the list and from
        // the database.
        clickRow(a.findViewById(R.id.labels_content_rv), 0, R.id.labels_local_item_p);
        click(a, R.id.labels_del);
        assertEquals(1, count(a, R.id.labels_content_rv));
        assertEquals(1, templets().size());
    }

    @Test
    public void publicTemplatesByCategoryWithSizeFilters() {
        syncCategories();
        LabelsActivity a = Robolectric.buildActivity(LabelsActivity.class).setup().get();
        ((TabLayout) a.findViewById(R.id.labels_tab)).getTabAt(2).select();
        idle();
        // first group (通用), first child (价签): one 40x30 label; it opens the detail screen
        assertEquals(1, count(a, R.id.labels_content_rv));
        clickRow(a.findViewById(R.id.labels_content_rv), 0, R.id.labels_local_item_p);
        Intent detail = next(a, CategoryDetailActivity.class);
        assertTrue(detail.getBooleanExtra("fromclound", false));
        // Public templates open the detail screen with both fromclound and novalue set.
        assertTrue(detail.getBooleanExtra("novalue", false));

        ((ExpandableListView) a.findViewById(R.id.labels_expand_title_rv)).expandGroup(1);
        idle();
        // 食品 / 保质期: one 40x40 label, left out by the 16-30 mm height filter
        assertEquals(1, count(a, R.id.labels_content_rv));
        click(a, R.id.label_ty_h_1630);
        // A 40 mm height falls outside 16 to 30, so the list empties.
        assertEquals(0, count(a, R.id.labels_content_rv));
        click(a, R.id.label_ty_h_bx);
        click(a, R.id.label_ty_w_3145);
        // After label_ty_h_bx and the 31-45 width filter, the 40x40 label is listed again, since
        // its 40 mm width lies in that range.
        assertEquals(1, count(a, R.id.labels_content_rv));
    }
    // ---- template detail

    @Test
    public void detailShowsEditsPrintsAndDeletesALocalTemplate() throws Exception {
        Templet t = saveTemplet("价签A", 0);
        Intent open = new Intent(app, CategoryDetailActivity.class).putExtra("templetId", (long) t.getId());
        CategoryDetailActivity a = Robolectric.buildActivity(CategoryDetailActivity.class, open).setup().get();
        assertEquals("价签A", text(a, R.id.detail_name));
        // The size reads width x height in mm: 40 and 30 give 40x30mm.
        assertEquals("40x30mm", text(a, R.id.detail_width));

        click(a, R.id.detail_edit);
        // Edit hands the same template id on to the editor.
        assertEquals((long) t.getId(), next(a, LabelCreateActivity.class).getLongExtra("templetId", -1));
        click(a, R.id.detail_print);
        assertTrue(next(a, PrintActivity.class).getBooleanExtra("from_cache", false));
        // Print caches the template in the print event and opens PrintActivity with from_cache
        // set.
        assertEquals("价签A", CacheDataHelper.getInstance().getPrintEevent().templet.getLabelName());
        click(a, R.id.detail_delete);
        assertEquals("删除成功", toast());
        // Delete finishes the detail screen and removes the row from the database.
        assertTrue(a.isFinishing());
        assertEquals(0, templets().size());
    }

    @Test
    public void detailShareUploadsThePictureAndSavesTheKeyItShows() throws Exception {
        // Sharing a key needs an account, so this test logs in by SMS code.
        logIn("8613900000001", null);
        Templet t = saveTemplet("价签A", 0);
        Intent open = new Intent(app, CategoryDetailActivity.class).putExtra("templetId", (long) t.getId());
        CategoryDetailActivity a = Robolectric.buildActivity(CategoryDetailActivity.class, open).setup().get();
        click(a, R.id.detail_share);
        // The key is read from the dialog text before it is confirmed, so the clipboard and server
        // checks compare against what the user saw.
        String shown = keyIn(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_content_tv)).getText());
        sureInDialog();
        // The upload ends on okhttp threads, and the share popup only opens after that, hence the
        // polling.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_qq).performClick();
        idle();

        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Pressing share_qq puts text on the clipboard that carries the same key as the dialog.
        assertEquals(shown, keyIn(clip.getItemAt(0).getText()));
        ShareBean saved = get(HttpHelper.getShareTemplet(shown)).getData();
        assertNotNull("the key in the text is the key saved", saved);
        Templet value = new Gson().fromJson(saved.getValue(), Templet.class);
        assertEquals("价签A", value.getLabelName());
        // The shared value holds the uploaded picture's address under the server's files/ path,
        // not the local path.
        assertTrue(value.getNetworkPicPath().startsWith(HttpHelper.getBaseUrl() + "files/"));
    }

    /** A stored label with a picture but no preview picture, shared from the editor's menu. */
    @Test
    public void editorSharesAPictureLabelThatHasNoPreview() throws Exception {
        logIn("8613900000001", null);
        Templet t = new Templet();
        t.labelName = "图片标签";
        t.labelWidth = 40;
        t.labelHeight = 30;
        // frameWidth and frameHeight are set because the item is placed in frame units; picPath
        // stays unset, so the label has no preview picture.
        t.frameWidth = 400;
        t.frameHeight = 300;
        t.saveType = 0;
        ItemDB pic = new ItemDB();
        // With no preview picture, only this type 11 item's logo file can be uploaded, and the
        // check below expects its networkPath to be filled.
        pic.type = 11;
        pic.width = pic.height = 100;
        pic.logo = new Logo();
        pic.logo.name = picture("item");
        t.itemList = new ArrayList<>(Collections.singletonList(pic));
        RDTempletDB db = new RDTempletDB(app);
        db.insertTemplet(t);
        db.close();
        LabelCreateActivity ed = Robolectric.buildActivity(LabelCreateActivity.class,
                new Intent(app, LabelCreateActivity.class).putExtra("templetId", (long) t.getId())).setup().get();
        click(ed, R.id.create_header_set);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.labelcreate_header_set_share).performClick();
        idle();
        String shown = keyIn(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_content_tv)).getText());
        sureInDialog();
        // The popup is polled until share_qq exists in it, so the popup being checked is the share
        // one and not the editor's menu.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing()
                && shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.share_qq) != null);
        Templet value = new Gson().fromJson(get(HttpHelper.getShareTemplet(shown)).getData().getValue(), Templet.class);
        assertTrue(value.itemList.get(0).logo.networkPath.startsWith(HttpHelper.getBaseUrl() + "files/"));
    }

    @Test
    public void adminUploadsATemplateToThePublicLibrary() throws Exception {
        syncCategories();
        // The admin account logs in by password rather than by SMS code.
        logIn("8613800000000", "admin123");
        Templet t = saveTemplet("上传标签", 0);
        Intent open = new Intent(app, CategoryDetailActivity.class).putExtra("templetId", (long) t.getId());
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class, open).setup().get();
        click(detail, R.id.detail_share);
        // For this account, share opens the upload screen instead of the key dialog the SMS user
        // gets above.
        Intent upload = next(detail, TempletUploadMainActivity.class);

        TempletUploadMainActivity a = Robolectric.buildActivity(TempletUploadMainActivity.class, upload).setup().get();
        click(a, R.id.upload_ok);
        // upload_ok first asks for confirmation in a platform AlertDialog; its positive button
        // sends the upload, and the screen finishes when it is done.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        // The upload is searched for by name on the server, and exactly one label must come back.
        List<LabelItemBean> found = get(HttpHelper.getLabels("上传标签", "chinese")).getData().getLabels();
        assertEquals(1, found.size());
        assertEquals(11, found.get(0).getCategoryId());
        assertNotNull(found.get(0).getValue());
    }

    // ---- shared key, EAN-13, product lookup

    @Test
    public void shareKeyOnTheClipboardOpensTheSharedTemplate() {
        Templet shared = new Templet();
        shared.labelName = "分享标签";
        shared.labelWidth = 50;
        shared.labelHeight = 30;
        shared.itemList = new ArrayList<>();
        shared.networkPicPath = HttpHelper.getBaseUrl() + "files/square.png";
        ShareBean bean = new ShareBean();
        bean.setKey("a2V5XzE=");
        bean.setSoftWareType("android");
        bean.setTelephone("8613900000001");
        bean.setValue(new Gson().toJson(shared));
        get(HttpHelper.saveShareTemplet(bean));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("label", "【标签 分享标签】,复制这条信息⊙a2V5XzE=⊙，打开APP"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One second of looper time lets MainActivity check the clipboard and show the share
        // dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_btn).performClick();
        idle();
        Intent open = next(main, CategoryDetailActivity.class);
        CategoryDetailActivity a = Robolectric.buildActivity(CategoryDetailActivity.class, open).setup().get();
        assertEquals("分享标签", text(a, R.id.detail_name));
        assertEquals("50x30mm", text(a, R.id.detail_width));
    }

    /** Home's create pop-up, scan, and the scanner's answer. */
    private void scanFromHome(MainActivity main, String code) {
        click(main, R.id.main_tab_create);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.main_scan).performClick();
        idle();
        Intent scan = next(main, com.rd.choin.scan.android.CaptureActivity.class);
        // The scanner's result is handed back as codedContent, the extra the app reads.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
        idle();
    }

    @Test
    public void scannedEan13OpensItsTemplate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        scanFromHome(main, "6900000000000");
        // 6900000000000 matches no label, so no screen opens.
        assertNull("a code that no label carries opens nothing", started(main));
        scanFromHome(main, "6901234567892");
        Intent open = next(main, CategoryDetailActivity.class);
        assertTrue(open.getBooleanExtra("novalue", false));
        // The matched label reaches the detail screen as a serialized LabelItemBean whose en13 is
        // the scanned code.
        assertEquals("6901234567892", ((LabelItemBean) open.getSerializableExtra("labelItemBean")).getEn13());

        CategoryDetailActivity a = Robolectric.buildActivity(CategoryDetailActivity.class, open).setup().get();
        assertEquals("商品价签", text(a, R.id.detail_name));
        // the printer's label report opens the detail screen with the code alone
        CategoryDetailActivity reported = Robolectric.buildActivity(CategoryDetailActivity.class,
                new Intent(app, CategoryDetailActivity.class).putExtra("en13", "6901234567892")).setup().get();
        // The lookup by code is asynchronous, so the looper is idled before the size is read.
        idle();
        assertEquals("40x30mm", text(reported, R.id.detail_width));
        click(a, R.id.detail_print);
        next(a, PrintActivity.class);
        assertEquals("商品价签", CacheDataHelper.getInstance().getPrintEevent().templet.getLabelName());
    }
    /** A spreadsheet of products sent from QQ; its barcode, scanned from the main screen, picks a template. */
    @Test
    public void productFromASpreadsheetIsFoundByItsScannedBarcodeAndPicksATemplate() throws Exception {
        syncCategories();
        File xlsx = new File(app.getCacheDir(), "products.xlsx");
        // A real xlsx is built with POI: a header row and one product row, giving a list of
        // exactly one product.
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            String[][] rows = {{"条码", "品名", "产地", "单位", "规格", "等级", "零售价", "促销价", "物价员"},
                    {"6901234567892", "矿泉水", "杭州", "瓶", "550ml", "一级", "2.00", "1.50", "张三"}};
            Sheet sheet = wb.createSheet("商品");
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) row.createCell(c).setCellValue(rows[r][c]);
            }
            wb.write(out);
        }
        // A content Uri like the ones another app hands over; the content resolver opens it from
        // the registered stream.
        Uri sent = Uri.parse("content://com.tencent.mobileqq.fileprovider/external/products.xlsx");
        shadowOf(app.getContentResolver()).registerInputStream(sent, new FileInputStream(xlsx));

        SPKXXActivity list = Robolectric.buildActivity(SPKXXActivity.class).setup().get();
        click(list, R.id.header_right);
        // Item 0 of the import dialog is picked, standing for a choice made in the other app.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        // QQ hands the file to the app's file screen, which passes it on to the product list
        MyFilesActivity files = Robolectric.buildActivity(MyFilesActivity.class,
                new Intent(Intent.ACTION_VIEW, sent)).setup().get();
        list = Robolectric.buildActivity(SPKXXActivity.class, next(files, SPKXXActivity.class)).setup().get();
        ListView products = list.findViewById(R.id.spkxx_list);
        assertEquals(1, products.getAdapter().getCount());
        // A null view is passed because the listener only needs the position.
        products.performItemClick(null, 0, 0);
        assertEquals("6901234567892", next(list, SPKDetailActivity.class).getStringExtra("barcode"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_create);
        // Unlike main_scan above, main_print sends the scan result to the product detail for that
        // barcode.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.main_print).performClick();
        idle();
        Intent scan = next(main, com.rd.choin.scan.android.CaptureActivity.class);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "6901234567892"));
        idle();
        SPKDetailActivity detail = Robolectric.buildActivity(SPKDetailActivity.class, next(main, SPKDetailActivity.class)).setup().get();
        assertEquals("矿泉水", text(detail, R.id.spk_detail_name));
        // spk_detail_cxj shows the 促销价 column, 1.50, rather than the retail price 2.00.
        assertEquals("1.50", text(detail, R.id.spk_detail_cxj));
        click(detail, R.id.spk_detail_tv);

        SPKLabelsActivity labels = Robolectric.buildActivity(SPKLabelsActivity.class, next(detail, SPKLabelsActivity.class)).setup().get();
        assertEquals(1, count(labels, R.id.labels_content_rv));
        clickRow(labels.findViewById(R.id.labels_content_rv), 0, R.id.labels_local_item_p);
        Intent[] open = new Intent[1];
        // A one-element array lets the lambda keep the intent it found. The polling is needed
        // because the template is fetched before LabelCreateActivity starts.
        waitFor(() -> (open[0] = started(labels)) != null);
        assertEquals(LabelCreateActivity.class.getName(), open[0].getComponent().getClassName());
        assertTrue(open[0].getBooleanExtra("from_spk", false));
        assertEquals("商品价签", CacheDataHelper.getInstance().getSPKTemplet().getLabelName());
        // The chosen template is cached along with a picture file that exists locally.
        assertTrue(new File(CacheDataHelper.getInstance().getSPKTemplet().picPath).isFile());
    }

    // ---- logos

    @Test
    public void logoPickedByCategoryLandsInTheEditor() throws Exception {
        syncCategories();
        Templet t = saveTemplet("价签A", 0);
        LabelCreateActivity editor = Robolectric.buildActivity(LabelCreateActivity.class,
                new Intent(app, LabelCreateActivity.class).putExtra("templetId", (long) t.getId())).setup().get();
        RDTempletView templetView = editor.findViewById(R.id.create_templetView);
        // The item count before adding, so that exactly one added logo can be checked.
        int before = templetView.getItems().size();
        // addLogo is called directly and opens LogoListActivity for a result.
        editor.addLogo();
        Intent pick = next(editor, LogoListActivity.class);

        LogoListActivity a = Robolectric.buildActivity(LogoListActivity.class, pick).setup().get();
        RecyclerView tops = a.findViewById(R.id.secondary_title_rv);
        ((TabLayout) a.findViewById(R.id.logo_tab)).getTabAt(1).select();
        idle();
        // The category of the selected tab is marked by the dark font colour in title row 1.
        assertEquals("the tab's own category is selected", a.getResources().getColor(R.color.font_color_dark),
                ((TextView) row(tops, 1).findViewById(R.id.adapter_name_tv)).getCurrentTextColor());
        // group 图形, child 基本图形: three logos
        ExpandableListView groups = a.findViewById(R.id.logos_expand_title_rv);
        groups.expandGroup(0);
        // The flat list position is worked out from the packed position of group 0, child 0, so
        // the click lands on that child.
        groups.performItemClick(new View(app), groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        idle();
        assertEquals(3, count(a, R.id.secondary_content_rv));
        clickRow(a.findViewById(R.id.secondary_content_rv), 0, R.id.module_parent);
        // Picking a logo downloads it and finishes with the local path in the result.
        waitFor(a::isFinishing);
        Intent result = shadowOf(a).getResultIntent();
        assertTrue(new File(result.getStringExtra("logo_local_path")).exists());

        // The picker's result is passed back to the editor as if LogoListActivity had returned it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, result);
        idle();
        List<ItemView> items = templetView.getItems();
        assertEquals(before + 1, items.size());
    }

    // ---- fonts

    @Test
    public void fontDownloadedAppearsInTheEditorsFontList() {
        FontsActivity a = Robolectric.buildActivity(FontsActivity.class).setup().get();
        // One font is listed at first; tab 1 lists two.
        assertEquals(1, count(a, R.id.fonts_list_rv));
        ((TabLayout) a.findViewById(R.id.fonts_tab)).getTabAt(1).select();
        idle();
        assertEquals(2, count(a, R.id.fonts_list_rv));
        clickRow(a.findViewById(R.id.fonts_list_rv), 0, R.id.font_download_iv);
        // the editor lists the stored fonts of the app's language whose files exist
        waitFor(() -> FontsBeanRealm.queryAllFontsBean(Realm.getDefaultInstance(), MyApplication.getSystemL()).size() == 1);
        FontsBean font = FontsBeanRealm.queryAllFontsBean(Realm.getDefaultInstance(), MyApplication.getSystemL()).get(0);
        assertEquals("DejaVu Sans", font.getName());
        // The stored file must match the host's DejaVu Sans in length, which shows the download
        // was written whole.
        assertEquals(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").length(), new File(font.getPath()).length());
        assertEquals(CommBusiness.getFontPath() + "DejaVuSans.ttf", font.getPath());
    }

    // ---- feedback

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(a, R.id.feedback_question_et, "打印偏移");
        clickRow(a.findViewById(R.id.feedback_icons_rv), 0, R.id.module_parent);
        Intent pick = shadowOf(a).getNextStartedActivity();
        while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture("photo")))));
        idle();
        // 1/5 means one photo attached out of the five allowed.
        assertEquals("1/5", text(a, R.id.feedback_icon_size_tv));
        // On this screen account_logout_btn sends the feedback, and the activity finishes once the
        // send completes.
        click(a, R.id.account_logout_btn);
        waitFor(a::isFinishing);
        assertEquals(1, server.suggestions().size());
        assertEquals("打印偏移", server.suggestions().get(0).get("content").getAsString());
        String key = server.suggestions().get(0).get("fileKeys").getAsString();
        // The photo is uploaded first, and the feedback carries its key, which starts with image/.
        assertTrue(key.startsWith("image/"));
    }

    // ---- settings

    @Test
    public void settingsClearCacheAndDownloadAnUpdate() throws Exception {
        File cached = new File(app.getCacheDir(), "glide.bin");
        // 2048 bytes in the cache dir show as 2.00KB (2048 / 1024), assuming glide.bin is the only
        // cached file.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        RecyclerView rows = a.findViewById(R.id.activity_settings_recyclerview);
        clickRow(rows, 1, R.id.setting_parent_ll);
        // Row 1 opens the privacy page.
        next(a, PrivacyActivity.class);
        assertEquals("2.00KB", ((TextView) row(rows, 2).findViewById(R.id.setting_msg_tv)).getText().toString());
        clickRow(rows, 2, R.id.setting_parent_ll);
        sureInDialog();
        // Confirming the clear deletes the file, and the row then reads 0B.
        assertFalse(cached.exists());
        assertEquals("0B", ((TextView) row(rows, 2).findViewById(R.id.setting_msg_tv)).getText().toString());

        // The install permission is granted so the download goes on to the package check instead
        // of stopping to ask for it.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        clickRow(rows, 3, R.id.setting_parent_ll);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The version in the update dialog comes from the server's answer.
        assertEquals("V9.9.9", ((TextView) dialog.findViewById(R.id.app_version)).getText().toString());
        dialog.findViewById(R.id.app_btn).performClick();
        // The dialog closes when the download ends, and its progress text reads 100% by then.
        waitFor(() -> !dialog.isShowing());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.download_text)).getText().toString());
        // the stand-in's package is not signed like the app, so it is refused and removed
        assertEquals(a.getString(R.string.fail_text), toast());
        // The refused package, whose file name carries the version, is deleted from the app
        // folder.
        assertFalse(new File(CommBusiness.getAPPPath(), "LabelPrinterV9.9.9.apk").exists());
    }

    // ---- pages

    @Test
    public void helpHistoryAgreementPrivacyAndShopOpen() throws Exception {
        // Save type 1 places the template in the print history rather than in my templates.
        Templet printed = saveTemplet("已打印", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.f_home_history);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, next(main, HistoryActivity.class)).setup().get();
        assertEquals(1, count(history, R.id.history_rv));
        clickRow(history.findViewById(R.id.history_rv), 0, R.id.adapter_print_iv);
        // The history's print button passes the template id as the first element of templet_ids.
        assertEquals((long) printed.getId(), next(history, PrintActivity.class).getLongArrayExtra("templet_ids")[0]);
        click(main, R.id.f_home_help);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, next(main, HelpActivity.class)).setup().get();
        assertTrue(text(help, R.id.help_text_tv).length() > 0);

        click(main, R.id.main_tab_me_p);
        // Row 2 of the Me list opens the shop page.
        clickRow(main.findViewById(R.id.f_second_recyclerview), 2, R.id.setting_parent_ll);
        ZXSCActivity shop = Robolectric.buildActivity(ZXSCActivity.class, next(main, ZXSCActivity.class)).setup().get();
        // The shop page loads a URL into its WebView.
        assertNotNull(shadowOf((WebView) shop.findViewById(R.id.zxsc_wv)).getLastLoadedUrl());

        // These two pages are only built and set up; the test fails if either throws.
        Robolectric.buildActivity(ServiceAgreementActivity.class).setup();
        Robolectric.buildActivity(PrivacyActivity.class).setup();
    }
}
