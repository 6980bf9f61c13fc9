/*
 * Runs the label editor's model from end to end under Robolectric with native graphics. newLabel
 * builds a 60 x 40 label in an RDTempletView with ten items, which the tests save through
 * RDTempletDB and load again with open(). Two labels are compared by the view classes from
 * classes() and by the item JSON from stored(). Output is checked by decoding barcodes from
 * rendered bitmaps with ZXing. The last test converts a template in the iOS JSON shape through
 * IOSUtil and checks which view each item gets.
 */
package com.rd.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rd.label.core.Item;
import com.rd.label.core.ItemView;
import com.rd.label.core.TableItem;
import com.rd.label.core.Templet;
import com.rd.label.ios.IOSItem;
import com.rd.label.listener.OnTableSelectedListener;
import com.rd.label.util.IOSUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The label model: save, reopen, render, delete, iOS import. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LabelModelTest {
    /**
     * The application context, used for the views, the template database and the files directory
     * where the image is written.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    /** A new 60 x 40 mm label in the editor with one item of each kind, laid out apart. */
    private RDTempletView newLabel(RDTempletDB db) throws Exception {
        Templet t = new Templet();
        t.labelName = "all";
        t.labelWidth = 60;
        t.labelHeight = 40;
        RDTempletView v = new RDTempletView(ctx);
        v.setTempletFromNet(t);
        v.setTempletDB(db);
        drawn(v);
        // A plain black 60 x 40 PNG; the picture item and the logo item both point at this one
        // file.
        File png = new File(ctx.getFilesDir(), "pic.png");
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Positions are indexed like the loop below: entries 0 to 7 go to the types in order,
        // entry 8 to the picture and entry 9 to the logo, so the table (type 4, index 3) sits at
        // (450, 20).
        float[][] at = {{20, 20}, {20, 470}, {800, 450}, {450, 20}, {780, 20}, {20, 420}, {20, 120}, {20, 220}, {450, 260}, {600, 260}};
        // By what stored() keeps for each code: 0 text, 1 and 2 barcodes, 4 table, 5 and 6 shapes,
        // 8 time and 9 serial. At 1 is the Code 128 barcode and at 2 the QR code, as the render
        // test decodes them.
        int[] types = {0, 1, 2, 4, 5, 6, 8, 9};
        for (int i = 0; i < 10; i++) {
            if (i < 8) {
                v.addItem(types[i]);
            } else if (i == 8) {
                v.addPicItem(png.getPath(), false);
            } else {
                v.addLogoItem(png.getPath(), false);
            }
            // Each add leaves the new view selected, so getSelectedView() is the item just added,
            // and its position is set from the table above.
            Item item = v.getSelectedView().mItem;
            item.left = at[i][0];
            item.top = at[i][1];
        }
        List<ItemView> views = v.getItems();
        views.get(0).mItem.content = "Label text";
        views.get(0).mItem.variable = 1;
        views.get(1).mItem.width = 600;
        views.get(1).mItem.height = 150;
        views.get(2).mItem.content = "QR-42";
        // A square 190 x 190 QR code that carries the content decoded later.
        views.get(2).mItem.width = views.get(2).mItem.height = 190;
        Item table = views.get(3).mItem;
        // merge() acts on the selected cells. Turning single off allows more than one selected
        // cell, and cells [0][0] and [0][1] are flagged before the call. The table still stores
        // nine cells after the merge, as the save test asserts.
        table.table.single = false;
        table.table.tableItems[0][0].isSelected = table.table.tableItems[0][1].isSelected = true;
        ((RDTableItemView) views.get(3)).merge();
        table.table.tableItems[1][2].content = "cell";
        // The serial item's start value, kept as a string.
        views.get(7).mItem.serial.start = "7";
        return v;
    }

    /** Item values as stored: the parts a type does not keep are left out. */
    private String stored(List<Item> items) {
        // Changes the given items in place. It nulls every part the type does not store, so JSON
        // from a freshly built item and from a reloaded one can be compared as strings. Example: a
        // line, type 6, keeps only shape, and a time item, type 8, keeps text and time.
        for (Item i : items) {
            int t = i.type;
            if (t != 0 && t != 1 && t != 2 && t != 4 && t != 8 && t != 9) i.text = null;
            if (t != 1 && t != 2) i.barcode = null;
            if (t != 8) i.time = null;
            if (t != 9) i.serial = null;
            if (t != 5 && t != 6) i.shape = null;
            if (t != 4) i.table = null;
            if (t != 7 && t != 10 && t != 11) i.logo = null;
        }
        return gson.toJson(items);
    }

    private List<Class<?>> classes(RDTempletView v) {
        List<Class<?>> list = new ArrayList<>();
        for (ItemView view : v.getItems()) list.add(view.getClass());
        return list;
    }

    /** Draws the view once, as the editor does before anything else; text sizes apply then. */
    private static RDTempletView drawn(RDTempletView v) {
        // The canvas is 1080 x 800 pixels; the bitmap is only drawn into and then dropped.
        v.draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));
        return v;
    }

    private RDTempletView open(long id) {
        RDTempletView v = new RDTempletView(ctx);
        // A new RDTempletDB, so the template is read from the database and not from the instance
        // that saved it.
        v.setTemplet(new RDTempletDB(ctx).queryTempletById(id));
        return drawn(v);
    }

    private static String decode(Bitmap b, BarcodeFormat format) throws Exception {
        // Copies the ARGB pixels into ZXing's luminance source. The hints limit the search to one
        // format, and MultiFormatReader throws NotFoundException when that format is not found,
        // which fails the test.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
        hints.put(DecodeHintType.TRY_HARDER, true);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))), hints).getText();
    }

    @Test
    public void savesTwiceAndReopensEveryKindWithItsValues() throws Exception {
        RDTempletDB db = new RDTempletDB(ctx);
        RDTempletView v = newLabel(db);
        v.save(0, false);
        String before = stored(v.getItemList());
        Long id = v.save(0, false); // a second save after close() deletes and re-inserts
        // After two saves there is still one template, with ten items and nine table cells, so the
        // second save replaced the first rather than adding a copy.
        assertEquals(1, db.queryAllTemplemt().size());
        assertEquals(10, db.queryAllItem().size());
        assertEquals(9, db.queryAllTableItem().size());
        // Saving also writes a preview image, whose path is stored in picPath.
        assertTrue(new File(db.queryTempletById(id).picPath).isFile());

        RDTempletView reopened = open(id);
        assertEquals(classes(v), classes(reopened));
        assertEquals(before, stored(reopened.getItemList()));

        // the same template as JSON (the server's "android" form) keeps its values and variable
        Templet net = gson.fromJson(gson.toJson(reopened.getTemplet()), Templet.class);
        // fromNet is drawn before its items are compared, like every other view in these tests.
        RDTempletView fromNet = new RDTempletView(ctx);
        fromNet.setTempletFromNet(net);
        assertEquals(before, stored(drawn(fromNet).getItemList()));
        assertTrue(fromNet.isSerial());

        // PrintActivity's copy of the views keeps each kind
        RDTempletView copy = open(id);
        // The copy takes the views of another open label and must still give the same class for
        // each position.
        copy.setItemViewList(reopened.getItems());
        assertEquals(classes(v), classes(copy));
    }

    @Test
    public void reopenedLabelRendersDecodableCodesAndReportsTableCells() throws Exception {
        RDTempletView v = newLabel(new RDTempletDB(ctx));
        RDTempletView label = open(v.save(0, false));

        // The listener is an anonymous class and can only capture an effectively final local, so
        // the reported view goes into a one-element array.
        final ItemView[] reported = new ItemView[1];
        label.setOnTableSelectedListener(new OnTableSelectedListener() {
            @Override
            public void onSelected(ItemView view, boolean show) {
                reported[0] = view;
            }
        });
        // A press at (750, 103) must be routed to the table view at index 3, and that same view
        // instance must be reported.
        label.click(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50 + 700, 50 + 53, 0));
        assertSame(label.getItems().get(3), reported[0]);

        Bitmap bmp = label.createBitmap();
        // newLabel never sets the Code 128 content, so 123456789 is the value a new
        // one-dimensional barcode item starts with.
        assertEquals("123456789", decode(bmp, BarcodeFormat.CODE_128));
        assertEquals("QR-42", decode(bmp, BarcodeFormat.QR_CODE));
        // saveForYP1Test returns the path of an image file, and the barcode must still decode from
        // that file.
        String printed = label.saveForYP1Test(0);
        assertEquals("123456789", decode(BitmapFactory.decodeFile(printed), BarcodeFormat.CODE_128));
    }

    @Test
    public void deletesTheLabelWithItsItemsAndCells() throws Exception {
        RDTempletDB db = new RDTempletDB(ctx);
        Long id = newLabel(db).save(0, false);
        // deleteTemplet returns true, and the queries below show the label's items and table cells
        // went with it.
        assertTrue(db.deleteTemplet(db.queryTempletById(id)));
        assertNull(db.queryTempletById(id));
        assertEquals(0, db.queryAllItem().size());
        assertEquals(0, db.queryAllTableItem().size());
    }

    @Test
    public void iosTemplateConvertsToEveryKind() {
        // The cell grid travels as a JSON string inside the JSON, so its quotes become escaped
        // quotes before it is put into the template below; the rest of that template's single
        // quotes become plain quotes.
        String cells = ("[[{'lbText':'M','curRow':0,'curCol':0,'isMerger':true,'crossColum':2,'crossRow':1,'originWidth':10,'originHeight':5},"
                + "{'curRow':0,'curCol':1,'isMerger':true,'originWidth':10,'originHeight':5}],"
                + "[{'lbText':'a','curRow':1,'curCol':0,'originWidth':10,'originHeight':5},{'curRow':1,'curCol':1,'originWidth':10,'originHeight':5}]]").replace("'", "\\\"");
        // The first element holds the label settings and the second holds the items; viewType 6 on
        // an image gives a picture and viewType 1 gives a logo, going by the expected classes.
        String json = ("[{'labelSettings':{'labelName':'ios','labelWidth':60,'labelHeight':40,'previewImagesURL':{}}},"
                + "{'labels':[[{'text':{'lbText':'hi','x':2,'y':2,'width':20,'height':5,'lbFontSize':3}},"
                + "{'barCode':{'lbText':'123456789','x':2,'y':28,'width':30,'height':10,'encodingType':3,'style':2}},"
                + "{'QRCode':{'lbText':'QR','x':45,'y':25,'width':12,'height':12,'encodingType':20}},"
                + "{'girdView':{'x':30,'y':2,'width':20,'height':10,'rows':2,'columns':2,'lineWidth':0.3,'arrayGirdInfo':\"" + cells + "\"}},"
                + "{'shape':{'x':52,'y':2,'width':6,'height':6,'drawStyle':1,'lineWidth':0.3}},"
                + "{'shape':{'x':2,'y':24,'width':20,'height':1,'viewType':10,'lineWidth':0.3}},"
                + "{'textTime':{'lbText':'2024-03-05 10:20:30','x':2,'y':9,'width':25,'height':5,'dataFormat':3,'TimeFormat':0}},"
                + "{'textLiushui':{'lbText':'001','x':2,'y':15,'width':10,'height':5,'number_start':1,'number_margin':1}},"
                + "{'image':{'viewType':6,'imageURL':'http://localhost/p.png','x':30,'y':15,'width':5,'height':5}},"
                + "{'image':{'viewType':1,'imageURL':'http://localhost/l.png','x':40,'y':15,'width':5,'height':5}}]]}]").replace('\'', '"');
        List<IOSItem> ios = gson.fromJson(json, new TypeToken<List<IOSItem>>() {}.getType());
        Templet t = IOSUtil.covertToAndroidTemplet(ios);
        RDTempletView v = new RDTempletView(ctx);
        v.setTempletFromNet(t);

        // The expected classes follow the item order of the JSON, so the conversion keeps that
        // order.
        List<Class<?>> expected = new ArrayList<Class<?>>(Arrays.asList(RDTextItemView.class, RDOneBarcodeItemView.class,
                RDTwoBarcodeItemView.class, RDTableItemView.class, RDShapeItemView.class, RDLineItemView.class,
                RDTimeItemView.class, RDSerialItemView.class, RDPicItemView.class, RDLogoItemView.class));
        assertEquals(expected, classes(v));
        TableItem[][] grid = v.getItems().get(3).mItem.table.tableItems;
        // Cell [0][0] spans two columns, so the covered cell [0][1] gets merge id 0 and the
        // content M, while the unmerged cell [1][0] keeps -1.
        assertEquals(0, grid[0][1].mergeId);
        assertEquals("M", grid[0][1].content);
        assertEquals(-1, grid[1][0].mergeId);
        // The month field is 2, one lower than the month written in the time item's text.
        assertEquals(2, v.getItems().get(6).mItem.time.month);
        assertNotNull(v.createBitmap());
    }
}
