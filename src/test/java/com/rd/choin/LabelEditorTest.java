/*
 * Works on a fixed w360dp-h760dp xxhdpi screen with storage permissions granted before each test.
 * Most tests open LabelCreateActivity straight from a Templet extra, a 50x30 label for device V10
 * with paper type 2, while the first reaches it through MainActivity and LabelSetActivity. The
 * canvas is drawn before it is touched, because drawing sizes its frame and hit boxes. Elements
 * are added from the types panel and then driven through panels, popup menus, the shared picker
 * list, custom dialogs and taps routed through the scroll view. Every click helper idles the
 * looper so the next click is not ignored. Elements are read back from RDTempletView's items, the
 * saved templets from RDTempletDB.
 */
package com.rd.choin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.label.RDTempletDB;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemView;
import com.rd.label.core.TableItem;
import com.rd.label.core.Templet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new label from the main screen, designing and editing it, saving and reopening it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class LabelEditorTest {

    @Before
    public void grantStorage() {
        // Robolectric starts with no runtime permissions, so the storage ones are granted anew
        // before each test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** A click, then the main looper runs (ButterKnife ignores a second click before that). */
    private static void click(View v) {
        // performClick returns false when no click listener ran, so a wrong or dead view fails
        // here rather than later.
        assertTrue(v.performClick());
        idle();
    }

    private static View popup(int id) {
        // The application's most recent popup window, which is the menu opened by the click just
        // before.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView().findViewById(id);
    }

    private static void pick(ListView list, int position) {
        // A real row view from the adapter is passed, so listeners that read the clicked view get
        // a view instead of null.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    private static LabelCreateActivity editor(String name) {
        Templet t = new Templet();
        t.labelName = name;
        t.labelWidth = 50;
        t.labelHeight = 30;
        t.deviceName = "V10";
        t.paperType = 2;
        // The Templet is passed as the "templet" extra, which is how LabelSetActivity hands it
        // over as well.
        LabelCreateActivity ed = Robolectric.buildActivity(LabelCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LabelCreateActivity.class).putExtra("templet", t)).setup().get();
        idle();
        draw(ed);
        return ed;
    }

    /** Adds an element through the types panel's tile and returns it (the new element is selected). */
    private static ItemView add(LabelCreateActivity ed, int tile) {
        click(ed.findViewById(R.id.create_menu_types));
        click(ed.findViewById(tile));
        // The element just added is the selected one, so it is read back from the canvas.
        return canvas(ed).getSelectedView();
    }

    /** As on a screen, the canvas is drawn before it is touched or saved (drawing sizes its frame and hit boxes). */
    private static void draw(LabelCreateActivity ed) {
        // 1080x2280 pixels is the 360x760 dp screen at xxhdpi's factor of 3.
        canvas(ed).draw(new Canvas(Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888)));
    }

    /** A finger tap on the canvas at (x, y) in the label frame's pixels, through the scroll views. */
    private static void tap(LabelCreateActivity ed, float x, float y) {
        draw(ed);
        View outer = ed.findViewById(R.id.create_v_scrollview);
        int[] c = new int[2], o = new int[2];
        canvas(ed).getLocationInWindow(c);
        outer.getLocationInWindow(o);
        // Converts label-frame pixels to the scroll view's coordinates: x gets 50 added and y gets
        // canvas.marginTop, then both get the canvas's window position minus the scroll view's.
        // For example, a tap at (10, 20) with the canvas at (0, 300) and the scroll view at (0,
        // 200) lands at (60, 20 + marginTop + 100).
        float ox = x + 50 + c[0] - o[0], oy = y + canvas(ed).marginTop + c[1] - o[1];
        long t = SystemClock.uptimeMillis();
        outer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ox, oy, 0));
        outer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, ox, oy, 0));
        // A 50 ms press, then 600 ms of simulated time so tap handling posted with a delay runs
        // before the next step.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static RDTempletView canvas(LabelCreateActivity ed) {
        return ed.findViewById(R.id.create_templetView);
    }

    private static void menu(LabelCreateActivity ed, int item) {
        // The header set button opens the popup, and the item is then clicked inside that popup.
        click(ed.findViewById(R.id.create_header_set));
        click(popup(item));
    }

    /** Types a value into the editor's latest input dialog and confirms it. */
    private static void type(String value) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.custom_message_et)).setText(value);
        confirm();
    }

    /** The positive button of the editor's latest custom dialog. */
    private static void confirm() {
        // Each dialog helper acts on ShadowDialog's latest dialog, so it must be called right
        // after the step that opened it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    /** MainActivity's create pop-up, LabelSetActivity with a printer from PrinterListActivity, the editor. */
    @Test
    public void newLabelSettingsOpenTheEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_create));
        click(popup(R.id.main_create));
        LabelSetActivity set = Robolectric.buildActivity(LabelSetActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.labelset_labelname)).setText("box");
        ((EditText) set.findViewById(R.id.labelset_labelwidth)).setText("50");
        ((EditText) set.findViewById(R.id.labelset_labelheight)).setText("30");
        click(set.findViewById(R.id.labelset_heibiao));
        // The heibiao and 90 options show up in the Templet as paperType 3 and direction 1.
        click(set.findViewById(R.id.labelset_90));

        click(set.findViewById(R.id.labelset_devicename));
        // Device name opens PrinterListActivity for a result; the row at position 2 is the V50
        // printer.
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        PrinterListActivity list = Robolectric.buildActivity(PrinterListActivity.class, pick.intent).setup().get();
        idle();
        RecyclerView rv = list.findViewById(R.id.printerlist_rv);
        click(rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.printer_parent_ll));
        // Returning the printer list's result is what sets deviceName on the settings screen.
        shadowOf(set).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        click(set.findViewById(R.id.labelset_createnew));
        Intent edit = shadowOf(set).getNextStartedActivity();
        // The editor's intent carries the settings as a serialized Templet.
        Templet t = (Templet) edit.getSerializableExtra("templet");
        assertEquals("box", t.labelName);
        assertEquals(50f, t.labelWidth, 0f);
        assertEquals(30f, t.labelHeight, 0f);
        assertEquals(3, t.paperType);
        assertEquals(1, t.direction);
        assertEquals("V50", t.deviceName);
        LabelCreateActivity editor = Robolectric.buildActivity(LabelCreateActivity.class, edit).setup().get();
        assertFalse(editor.isFinishing());
        assertEquals("box", ((RDTempletView) editor.findViewById(R.id.create_templetView)).getTemplet().labelName);
    }

    /** Every kind of element from the types panel, a serial number, a gallery picture; the logo picker opens. */
    @Test
    public void designAddsEveryKindOfElement() throws Exception {
        LabelCreateActivity ed = editor("design");
        int[] tiles = {R.id.labelcreate_text, R.id.labelcreate_onecode, R.id.labelcreate_twocode, R.id.labelcreate_table,
                R.id.labelcreate_shape, R.id.labelcreate_line, R.id.labelcreate_time};
        // Expected type codes, paired by index with the tiles above.
        int[] types = {0, 1, 2, 4, 5, 6, 8};
        for (int i = 0; i < tiles.length; i++) assertEquals(types[i], add(ed, tiles[i]).mItem.type);

        ItemView text = add(ed, R.id.labelcreate_text);
        // The serial plus button makes the selected text a variable (1), and the canvas then
        // counts as serial.
        click(ed.findViewById(R.id.create_dijingbianliang_jia));
        assertEquals(1, text.mItem.variable);
        assertTrue(canvas(ed).isSerial());

        click(ed.findViewById(R.id.create_menu_types));
        click(ed.findViewById(R.id.labelcreate_pic));
        ShadowActivity.IntentForResult gallery = shadowOf(ed).getNextStartedActivityForResult();
        // The picture tile asks for a gallery image with request code 188.
        assertEquals(188, gallery.requestCode);
        File png = new File(ed.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Replies with a real 40x20 PNG so the editor can decode it.
        shadowOf(ed).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        assertEquals(11, canvas(ed).getSelectedView().mItem.type);
        // Seven tiles, the extra text and the picture: 9 elements, that is tiles.length + 2.
        assertEquals(tiles.length + 2, canvas(ed).getItems().size());

        click(ed.findViewById(R.id.create_menu_types));
        click(ed.findViewById(R.id.labelcreate_logo));
        // The logo tile only opens LogoListActivity for a result; no logo is added here.
        assertEquals(LogoListActivity.class.getName(),
                shadowOf(ed).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Content by keyboard with the EAN-13 check digit, code type, scan/speech/OCR and sheet import open their
     *  screens, position, size, font, alignment, date format, table rows, columns and merge; then select all, align,
     *  zoom, rotate, copy, delete, undo, redo, lock. */
    @Test
    public void editAndArrangeTheSelectedElement() {
        LabelCreateActivity ed = editor("edit");
        RDTempletView cv = canvas(ed);
        ItemView code = add(ed, R.id.labelcreate_onecode);
        click(ed.findViewById(R.id.label_params_text_content));
        assertEquals(View.VISIBLE, ed.findViewById(R.id.create_content_jianpan_p).getVisibility());
        ((EditText) ed.findViewById(R.id.edit_jianpan_input)).setText("ABCDEFGHIJKL");
        click(ed.findViewById(R.id.edit_jianpan_ok));
        // The code type before the attempted change, to show that letters do not switch to picker
        // entry 5.
        int type = code.mItem.barcode.codeType;
        click(ed.findViewById(R.id.label_params_barcode_bmtext));
        pick(ed.findViewById(R.id.label_params_text_ziti_list), 5);
        assertEquals("letters are no EAN-13", type, code.mItem.barcode.codeType);
        assertEquals("ABCDEFGHIJKL", code.mItem.content);
        ((EditText) ed.findViewById(R.id.edit_jianpan_input)).setText("069012345678");
        click(ed.findViewById(R.id.edit_jianpan_ok));
        assertEquals("069012345678", code.mItem.content);
        click(ed.findViewById(R.id.label_params_barcode_bmtext));
        pick(ed.findViewById(R.id.label_params_text_ziti_list), 5);
        assertEquals(5, code.mItem.barcode.codeType);
        // Twelve digits under code type 5 get a thirteenth appended: "069012345678" becomes
        // "0690123456787", and the leading zero is kept.
        assertEquals("leading zeros stay", "0690123456787", code.mItem.content);
        click(ed.findViewById(R.id.label_params_text_content));
        ((EditText) ed.findViewById(R.id.edit_jianpan_input)).setText("ABCDEFGHIJKL");
        click(ed.findViewById(R.id.edit_jianpan_ok));
        // Letters under code type 5 are refused: the content keeps its digits and the keyboard
        // panel stays open.
        assertEquals("0690123456787", code.mItem.content);
        assertEquals(View.VISIBLE, ed.findViewById(R.id.create_content_jianpan_p).getVisibility());
        ((EditText) ed.findViewById(R.id.edit_jianpan_input)).setText("012345678905");
        click(ed.findViewById(R.id.edit_jianpan_ok));
        // "012345678905" becomes "0123456789050" under the same type.
        assertEquals("0123456789050", code.mItem.content);

        ItemView text = add(ed, R.id.labelcreate_text);
        for (int i = 0; i < 3; i++) { // scan, speech, OCR
            click(ed.findViewById(R.id.label_params_text_scan));
            pick(ed.findViewById(R.id.label_params_text_ziti_list), i);
            Intent scan = shadowOf(ed).getNextStartedActivityForResult().intent;
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
            // The picker position is passed on unchanged as the scanType extra: 0, 1 and 2 in
            // turn.
            assertEquals(i, scan.getIntExtra("scanType", -1));
        }
        click(ed.findViewById(R.id.label_params_input_import));
        click(ed.findViewById(R.id.label_params_excel_name));
        pick(ed.findViewById(R.id.label_params_text_ziti_list), 0);
        ShadowActivity.IntentForResult sheet = shadowOf(ed).getNextStartedActivityForResult();
        // Spreadsheet import goes to MyFilesActivity with request code 3; the manual input tab is
        // selected again afterward.
        assertEquals(3, sheet.requestCode);
        assertEquals(MyFilesActivity.class.getName(), sheet.intent.getComponent().getClassName());
        click(ed.findViewById(R.id.label_params_input_shoudong));
        float left = text.mItem.left;
        click(ed.findViewById(R.id.create_x_jia));
        assertTrue(text.mItem.left > left);
        float w = text.mItem.width;
        click(ed.findViewById(R.id.create_w_jia));
        assertTrue(text.mItem.width > w);
        float size = text.mItem.text.size;
        click(ed.findViewById(R.id.create_zitidaxiao_jia));
        assertTrue(text.mItem.text.size > size);
        // The dq_jz alignment button sets text sort to 1.
        click(ed.findViewById(R.id.create_text_dq_jz));
        assertEquals(1, text.mItem.text.sort);
        click(ed.findViewById(R.id.create_text_xuanze_ziti));
        pick(ed.findViewById(R.id.label_params_text_ziti_list), 0);
        // The chosen font's name, taken from the default_fonts array, is shown in the editor.
        assertEquals(ed.getResources().getStringArray(R.array.default_fonts)[0],
                ((TextView) ed.findViewById(R.id.create_text_xianshi_ziti)).getText().toString());
        click(ed.findViewById(R.id.create_text_xuanze_ziti));
        ListView fonts = ed.findViewById(R.id.label_params_text_ziti_list);
        pick(fonts, fonts.getAdapter().getCount() - 1);
        // The last font entry is not a font; it starts an activity for a result with request code
        // 6, and the picker is then cancelled.
        assertEquals(6, shadowOf(ed).getNextStartedActivityForResult().requestCode);
        click(ed.findViewById(R.id.label_params_text_ziti_cancel));

        // on a 12-hour clock an afternoon time stays in the afternoon when redrawn
        TimeZone zone = TimeZone.getDefault();
        Settings.System.putString(ed.getContentResolver(), Settings.System.TIME_12_24, "12");
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Offsets the default zone so local time is in the 15:00 hour, kept within -12 to +11
        // hours. For UTC hour 3, (15-3+36)%24-12 = -12, giving 15; for UTC hour 20,
        // (15-20+36)%24-12 = -5, giving 15.
        TimeZone.setDefault(new SimpleTimeZone(((15 - utc + 36) % 24 - 12) * 3600000, "afternoon"));
        ItemView time = add(ed, R.id.labelcreate_time);
        draw(ed);
        // The zone is restored before the assertion, so a failure does not leave it set for later
        // tests.
        TimeZone.setDefault(zone);
        // Reads the two digits after the last space as the hour; at 15:xx the content must show a
        // value of 12 or more.
        assertTrue(time.mItem.content, Integer.parseInt(time.mItem.content.replaceAll(".* ", "").substring(0, 2)) >= 12);
        String dateFormat = time.mItem.time.dateFormat;
        click(ed.findViewById(R.id.labelcreate_params_time_df_t));
        pick(ed.findViewById(R.id.label_params_text_ziti_list), 2);
        assertNotEquals(dateFormat, time.mItem.time.dateFormat);
        click(ed.findViewById(R.id.labelcreate_params_time_df_t));
        ListView formats = ed.findViewById(R.id.label_params_text_ziti_list);
        pick(formats, formats.getAdapter().getCount() - 1);
        // The last date-format entry sets an empty format.
        assertEquals("", time.mItem.time.dateFormat);

        ItemView table = add(ed, R.id.labelcreate_table);
        int rows = table.mItem.table.row, cols = table.mItem.table.cloum;
        click(ed.findViewById(R.id.labelcreate_params_table_h_jia));
        click(ed.findViewById(R.id.labelcreate_params_table_l_jia));
        assertEquals(rows + 1, table.mItem.table.row);
        assertEquals(cols + 1, table.mItem.table.cloum);
        // the count dialogs: fewer rows leave no entry for a removed row, more columns add columns
        click(ed.findViewById(R.id.labelcreate_params_table_h_nr));
        // Sets the row count to 1 through the count dialog.
        type("1");
        ViewGroup entries = ed.findViewById(R.id.labelcreate_params_table_childp);
        // Presses the plus button of every per-row entry that is still visible; the count must
        // still be 1 afterward.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (entries.getChildAt(i).findViewById(R.id.labelcreate_params_table_childitem_hp).getVisibility() == View.VISIBLE)
                click(entries.getChildAt(i).findViewById(R.id.labelcreate_params_table_childitem_hjia));
        }
        assertEquals(1, table.mItem.table.row);
        click(ed.findViewById(R.id.labelcreate_params_table_l_nr));
        type("" + (cols + 2));
        assertEquals(cols + 2, table.mItem.table.cloum);
        // The first row of the cell array grows with the column count.
        assertEquals(cols + 2, table.mItem.table.tableItems[0].length);
        float shapeLine = table.mItem.shape.lineWidth;
        click(ed.findViewById(R.id.label_params_table_bkcx_nr));
        type("1");
        // The border dialog's 1 mm is stored as strokeWidth in canvas pixels, and the table's
        // shape line width does not change.
        assertEquals(cv.convertMmToPx(1), table.mItem.table.strokeWidth, 0.01f);
        assertEquals(shapeLine, table.mItem.shape.lineWidth, 0f);
        TableItem[] top = table.mItem.table.tableItems[0];
        float y = table.mItem.top + top[0].height / 2;
        // The first tap selects the table through its first cell. After the params panel and the
        // dx_s switch, two taps mark the two top cells, and cf_s merges them.
        tap(ed, table.mItem.left + top[0].width / 2, y);
        click(ed.findViewById(R.id.create_menu_params));
        click(ed.findViewById(R.id.labelcreate_params_table_dx_s));
        tap(ed, table.mItem.left + top[0].width / 2, y);
        tap(ed, table.mItem.left + top[0].width + top[1].width / 2, y);
        click(ed.findViewById(R.id.labelcreate_params_table_cf_s));
        // Merged cells share one mergeId, and -1 means a cell is not merged.
        assertTrue(top[0].mergeId != -1 && top[0].mergeId == top[1].mergeId);

        click(ed.findViewById(R.id.create_header_multi));
        // Select all from the multi popup, then left alignment puts every element at the same left
        // edge.
        click(popup(R.id.labelcreate_header_quanxuan));
        click(ed.findViewById(R.id.create_menu_sorts));
        click(ed.findViewById(R.id.labelcreate_sort_zuo));
        float first = cv.getItems().get(0).mItem.left;
        for (ItemView v : cv.getItems()) assertEquals(first, v.mItem.left, 0.01f);

        click(ed.findViewById(R.id.create_header_multi));
        // Back to single selection, so the buttons below act on the new line only.
        click(popup(R.id.labelcreate_header_danxuan));
        ItemView line = add(ed, R.id.labelcreate_line);
        float width = line.mItem.shape.lineWidth;
        click(ed.findViewById(R.id.create_menu_zoomin));
        assertTrue(line.mItem.shape.lineWidth > width);
        click(ed.findViewById(R.id.create_menu_rotate));
        // One rotate press sets the rotation to 90.
        assertEquals(90, line.mItem.rotate);
        int count = cv.getItems().size();
        click(ed.findViewById(R.id.create_menu_copy));
        assertEquals(count + 1, cv.getItems().size());
        click(ed.findViewById(R.id.create_menu_delete));
        assertEquals(count, cv.getItems().size());
        click(ed.findViewById(R.id.create_header_prev));
        // prev undoes the delete and next redoes it: count+1, then count again.
        assertEquals(count + 1, cv.getItems().size());
        click(ed.findViewById(R.id.create_header_next));
        assertEquals(count, cv.getItems().size());
        add(ed, R.id.labelcreate_shape);
        click(ed.findViewById(R.id.create_header_lock));
        assertTrue(cv.getSelectedView().mItem.lock);
    }

    /** Save, save as, and open a saved label again through LabelsPreviewActivity. */
    @Test
    public void saveSaveAsAndReopen() {
        LabelCreateActivity ed = editor("first");
        add(ed, R.id.labelcreate_text);
        add(ed, R.id.labelcreate_twocode);
        menu(ed, R.id.labelcreate_header_set_save);
        confirm();
        menu(ed, R.id.labelcreate_header_set_resave);
        // Save as under the new name "second" keeps the first label, so the database then holds 2
        // templets.
        type("second");
        RDTempletDB db = new RDTempletDB(ed);
        List<Templet> saved = db.queryAllTemplemt();
        assertEquals(2, saved.size());

        // This line is never saved, so reopening a label must drop it.
        add(ed, R.id.labelcreate_line);
        menu(ed, R.id.labelcreate_header_set_open);
        ShadowActivity.IntentForResult open = shadowOf(ed).getNextStartedActivityForResult();
        // Open starts LabelsPreviewActivity with request code 5.
        assertEquals(5, open.requestCode);
        LabelsPreviewActivity preview = Robolectric.buildActivity(LabelsPreviewActivity.class, open.intent).setup().get();
        idle();
        RecyclerView rv = preview.findViewById(R.id.labels_content_rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.labels_local_item_p));
        shadowOf(ed).receiveResult(open.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        idle();
        // Both saved labels hold the text and the 2D code, so the reopened canvas has 2 items and
        // the unsaved line is gone.
        assertEquals(2, canvas(ed).getItems().size());
    }

    /** Back on an edited label asks to save it; the dialog's save button saves and returns the id. */
    @Test
    public void backAsksToSaveAnEditedLabel() {
        LabelCreateActivity ed = editor("asked");
        click(ed.findViewById(R.id.create_header_back));
        // An untouched label closes at once without asking.
        assertTrue("unchanged label closes at once", ed.isFinishing());

        ed = editor("asked");
        add(ed, R.id.labelcreate_text);
        menu(ed, R.id.labelcreate_header_set_save);
        confirm();
        // Changing the font size after the save makes the label differ from what was saved, so
        // back must ask.
        click(ed.findViewById(R.id.create_zitidaxiao_jia));
        click(ed.findViewById(R.id.create_header_back));
        assertFalse(ed.isFinishing());
        Dialog ask = ShadowDialog.getLatestDialog();
        TextView save = ask.findViewById(R.id.select_dialog_positive_btn);
        // The two buttons' texts are compared as literals.
        assertEquals("保存", save.getText().toString());
        assertEquals("不保存", ((TextView) ask.findViewById(R.id.select_dialog_negative_btn)).getText().toString());
        click(save);
        assertTrue(ed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ed).getResultCode());
        // A saved label returns its database id as "templet_save_id"; -1 would mean no id was
        // returned.
        assertNotEquals(-1L, shadowOf(ed).getResultIntent().getLongExtra("templet_save_id", -1L));
    }
}
