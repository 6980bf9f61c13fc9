/*
 * Each test builds a fresh 40x30 label through LabelSetActivity, adds a text or 1D barcode
 * element, and checks what the selected element holds after one input path. The paths are an
 * Apache POI spreadsheet written to external storage and picked through MyFilesActivity, an EAN-13
 * image drawn with ZXing and read by CaptureActivity, scripted speech, and OCR text. Test input
 * reaches the camera, speech and OCR classes through static fields; tearDown clears the image file
 * and the OCR text. Screens started for a result are built with next() and answered with back(),
 * which pass the same intent so results are routed to the right request.
 */
package com.rd.choin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.sdk.OCR;
import com.google.android.material.tabs.TabLayout;
import com.baidu.speech.EventManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.rd.choin.baidu.ocr.ui.camera.CameraActivity;
import com.rd.choin.scan.android.CaptureActivity;
import com.rd.label.RDTempletView;
import com.rd.label.core.ItemView;
import com.rd.standin.CameraDevice;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * A spreadsheet column, a scanned barcode, speech and OCR fill the editor's selected
 * item (the main screen's scan is in TemplatesTest). Camera, microphone and OCR are the
 * stand-ins in stubs/, fed by the test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExcelScanTest {

    /**
     * The digits drawn into the barcode image and written into the spreadsheet, and expected back
     * as item content.
     */
    private static final String EAN = "6901234567892";

    @After
    public void tearDown() {
        // Static fields live for the whole JVM, so leaving them set would feed this input to later
        // tests.
        CameraDevice.imageFile = null;
        OCR.pictureText = null;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The activity `from` started for a result, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Pops the next activity started for a result. Building with that same intent makes
        // to.getIntent() match the pending request when back() replies.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        T to = Robolectric.buildActivity(cls, started.intent).setup().get();
        idle();
        return to;
    }

    /** Hands the finished activity's result back to the one that started it. */
    private static void back(Activity from, Activity to) {
        // A result exists only once the activity has finished. receiveResult finds the request by
        // its intent.
        assertTrue(to.isFinishing());
        ShadowActivity shadow = shadowOf(to);
        shadowOf(from).receiveResult(to.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    private static void pick(Activity activity, int position) {
        // label_params_text_ziti_list is the one list reused by the file-source, column, code-type
        // and scan-way pickers, so position means the entry of whichever picker is open.
        ListView list = activity.findViewById(R.id.label_params_text_ziti_list);
        list.performItemClick(null, position, position);
        idle();
    }

    /** A new label from the label settings screen, with a text (0) or 1D barcode (1) element added. */
    private static LabelCreateActivity editor(int type) {
        LabelSetActivity set = Robolectric.buildActivity(LabelSetActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.labelset_labelname)).setText("价签");
        ((EditText) set.findViewById(R.id.labelset_labelwidth)).setText("40");
        ((EditText) set.findViewById(R.id.labelset_labelheight)).setText("30");
        // Creating the label with name, width 40 and height 30 starts the editor with a Templet
        // intent.
        set.findViewById(R.id.labelset_createnew).performClick();
        Intent intent = shadowOf(set).getNextStartedActivity();
        LabelCreateActivity editor = Robolectric.buildActivity(LabelCreateActivity.class, intent).setup().get();
        idle();
        // drawn once, as on a screen, so the label frame has its size
        View root = editor.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        root.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        // 0 adds a text element; any other value adds a 1D barcode.
        if (type == 0) editor.addText();
        else editor.addOneCode();
        idle();
        return editor;
    }

    private static ItemView selected(LabelCreateActivity editor) {
        return ((RDTempletView) editor.findViewById(R.id.create_templetView)).getSelectedView();
    }

    private static File barcodePng(String code) throws Exception {
        // Encodes to a 400x160 module matrix. Set modules are painted black (0) and clear ones
        // white (0xffffff).
        BitMatrix m = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 400, 160);
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++)
            for (int y = 0; y < m.getHeight(); y++)
                image.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
        // A new temp name each call, so tests never share an image.
        File file = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private static File sheet(Workbook wb, String name, String[][] rows) throws Exception {
        Sheet sheet = wb.createSheet();
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                if (rows[r][c] == null) continue;
                // Strings of digits only become numeric cells, so the barcode column arrives as
                // doubles such as 6.901234567892E12, and the tests expect the full digits back in
                // the content. Null entries are skipped and leave an empty cell.
                if (rows[r][c].matches("\\d+")) row.createCell(c).setCellValue(Double.parseDouble(rows[r][c]));
                else row.createCell(c).setCellValue(rows[r][c]);
            }
        }
        // My files lists the spreadsheets at the top of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Creates the storage folder if it is missing, before the file is written.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        return file;
    }

    /** Editor: import tab, file name, "my files", then the first file listed there. */
    private static void importFile(LabelCreateActivity editor) {
        editor.findViewById(R.id.label_params_input_import).performClick();
        editor.findViewById(R.id.label_params_excel_name).performClick();
        idle();
        // Entry 0 of the file-source picker opens MyFilesActivity.
        pick(editor, 0);
        MyFilesActivity files = next(editor, MyFilesActivity.class);
        RecyclerView rv = files.findViewById(R.id.wdwj_rv);
        // The file list fills asynchronously, so it is polled up to 50 times at 20 ms, about 1 s,
        // with the looper idled between tries.
        for (int i = 0; i < 50 && rv.getAdapter().getItemCount() == 0; i++) {
            SystemClock.sleep(20);
            idle();
        }
        // A RecyclerView creates view holders only after layout; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        // Tapping the first file row finishes MyFilesActivity with the file as its result.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wdwj_item_parent).performClick();
        back(editor, files);
    }

    @Test
    public void spreadsheetColumnFillsTextItem() throws Exception {
        sheet(new XSSFWorkbook(), "goods.xlsx", new String[][]{{"品名", "条码"}, {"牛奶", EAN}, {null, "6901234567908"}, {"面包", "6901234567915"}});
        LabelCreateActivity editor = editor(0);
        importFile(editor);
        // Data rows only: the skipped cell of row 3 comes back as "" in datas and the header row
        // is left out, while content takes the first value.
        pick(editor, 0); // column "品名"
        ItemView item = selected(editor);
        assertEquals("goods.xlsx", item.mItem.excelname);
        assertEquals("牛奶", item.mItem.content);
        assertEquals("[\"牛奶\",\"\",\"面包\"]", item.mItem.datas);
    }

    @Test
    public void xlsColumnFillsBarcodeItem() throws Exception {
        sheet(new HSSFWorkbook(), "goods.xls", new String[][]{{"品名", "条码"}, {"牛奶", EAN}, {"面包", "6901234567915"}});
        LabelCreateActivity editor = editor(1);
        importFile(editor);
        // Column 1 holds the codes; entry 3 of the next picker chooses the barcode type.
        pick(editor, 1); // column "条码"
        pick(editor, 3); // code type
        ItemView item = selected(editor);
        assertEquals(EAN, item.mItem.content);
        assertEquals("[\"" + EAN + "\",\"6901234567915\"]", item.mItem.datas);
    }

    /** A workbook with no sheets, sent from QQ to my files: its preview stays open, and once deleted it stays gone. */
    @Test
    public void sentWorkbookPreviewsAndStaysDeleted() throws Exception {
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.xlsx");
        // A workbook with no sheets at all, written to the app cache and served through a content
        // URI.
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(empty)) {
            wb.write(out);
        }
        Uri sent = Uri.parse("content://com.tencent.mobileqq.fileprovider/external/empty.xlsx");
        // Registering the stream makes the shadow content resolver return this file for the URI,
        // as if another app had shared it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(sent, new FileInputStream(empty));
        ActivityController<MyFilesActivity> controller = Robolectric.buildActivity(MyFilesActivity.class,
                new Intent(Intent.ACTION_VIEW, sent)).setup();
        MyFilesActivity files = controller.get();
        RecyclerView rv = files.findViewById(R.id.wdwj_rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 1280);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The row's next icon opens ExcelPreviewActivity with the file.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wdwj_next_iv).performClick();
        Intent open = shadowOf(files).getNextStartedActivity();
        ExcelPreviewActivity preview = Robolectric.buildActivity(ExcelPreviewActivity.class, open).setup().get();
        idle();
        // The preview loads off the main thread. Sleeps 20 ms at a time, up to 5 s, until work is
        // posted to the looper, then runs it.
        for (int i = 0; i < 250 && shadowOf(getMainLooper()).isIdle(); i++) Thread.sleep(20);
        idle();
        // No sheets gives no tabs, and the preview must stay open rather than close.
        assertEquals(0, ((TabLayout) preview.findViewById(R.id.excel_preview_sheet_tab)).getTabCount());
        assertFalse(preview.isFinishing());

        // Presses edit, then wdwj_qx, then delete, idling after each.
        for (int id : new int[]{R.id.wdwj_edit, R.id.wdwj_qx, R.id.wdwj_delete}) {
            files.findViewById(id).performClick();
            idle();
        }
        assertEquals(0, rv.getAdapter().getItemCount());
        // A pause and resume reloads the list, and the deleted file must not come back.
        controller.pause().resume();
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    /** Editor: content's scan icon, then the given way of recognition. */
    private static ScanActivity scan(LabelCreateActivity editor, int way) {
        editor.findViewById(R.id.label_params_text_scan).performClick();
        idle();
        // Way 0 is barcode scan, 1 is speech, 2 is OCR, and the chosen way is opened in
        // ScanActivity.
        pick(editor, way);
        return next(editor, ScanActivity.class);
    }

    private static void ok(LabelCreateActivity editor, ScanActivity scan) {
        // scan_ok finishes ScanActivity with the recognised text as its result for the editor.
        scan.findViewById(R.id.scan_ok).performClick();
        back(editor, scan);
    }

    @Test
    public void scannedBarcodeFillsSelectedItem() throws Exception {
        CameraDevice.imageFile = barcodePng(EAN).getPath();
        LabelCreateActivity editor = editor(0);
        ScanActivity scan = scan(editor, 0);
        // The capture screen decodes the PNG served by CameraDevice and returns the code, which
        // ScanActivity shows in scan_text.
        back(scan, next(scan, CaptureActivity.class));
        assertEquals(EAN, ((TextView) scan.findViewById(R.id.scan_text)).getText().toString());
        ok(editor, scan);
        assertEquals(EAN, selected(editor).mItem.content);
    }

    @Test
    public void speechFillsSelectedTextItem() {
        LabelCreateActivity editor = editor(0);
        ScanActivity scan = scan(editor, 1);
        // The words are set before the button is pressed, so the recognition started by the press
        // returns them.
        EventManager.spokenWords = "牛奶两元";
        View button = scan.findViewById(R.id.scan_btn);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Press and release 500 ms apart on the same spot, like holding to talk.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        ok(editor, scan);
        assertEquals("牛奶两元", selected(editor).mItem.content);
    }

    @Test
    public void ocrFillsSelectedTextItem() throws Exception {
        CameraDevice.imageFile = barcodePng(EAN).getPath();
        OCR.pictureText = "面包\n5.00元";
        LabelCreateActivity editor = editor(0);
        ScanActivity scan = scan(editor, 2);
        CameraActivity camera = next(scan, CameraActivity.class);
        ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0).performClick();
        back(scan, camera);
        ok(editor, scan);
        // The two lines of pictureText come back joined, with the line break removed.
        assertEquals("面包5.00元", selected(editor).mItem.content);
    }
}
