/*
 * Drives the app end to end under Robolectric: one fake Bluetooth printer is set up on the shadow
 * adapter, the app's LPBTService is bound by hand, and screens are opened through helpers that
 * record each controller for tearDown. Labels are built and saved with RDTempletView, printed from
 * PrintActivity, then checked by reading the page PNGs and .txt property files from the folder
 * passed in the printer.out system property. ZXing decodes barcodes on those pages to check their
 * contents page by page. Main-looper work is run only through settle, so every click that starts
 * background work is followed by an idle period.
 */
package com.rd.choin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN13Reader;
import com.google.zxing.qrcode.QRCodeReader;
import com.rd.choin.bluetooth.LPBTService;
import com.rd.choin.helper.CacheDataHelper;
import com.rd.choin.utils.PreferenceUtil;
import com.rd.label.RDTempletDB;
import com.rd.label.RDTempletView;
import com.rd.label.core.Item;
import com.rd.label.core.Templet;
import com.rd.printsdk.StandInPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Bluetooth printer found, bonded, connected and reconnected; labels printed to the stand-in printer,
 * whose pages (PNG) and page settings (.txt) are read back from its folder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PrintingTest {
    /**
     * NAME + "," + MAC is the form PreferenceUtil stores for a connected printer, as the first
     * test asserts after connecting.
     */
    private static final String MAC = "00:11:22:33:44:55", NAME = "V50-8801";
    /**
     * Each test gets a fresh, empty folder, so the file counts asserted (4, 6, 0) see only that
     * test's pages.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity opened through open is kept here so tearDown can take each through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<LPBTService> service;
    private BluetoothAdapter adapter;
    private BluetoothDevice printer;
    private File out;

    @Before
    public void setUp() throws IOException {
        // All four Bluetooth and location permissions are granted before any screen is opened.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        printer = adapter.getRemoteDevice(MAC);
        shadowOf(printer).setName(NAME);
        // BluetoothClass has no public constructor, so ReflectionHelpers calls its int constructor
        // with the IMAGING major class.
        shadowOf(printer).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        out = tmp.newFolder("printed");
        // The output folder reaches the printing code only through this system property; tearDown
        // clears it again.
        System.setProperty("printer.out", out.getPath());
        // the service SuperActivity starts and binds: Robolectric creates none by itself
        service = Robolectric.buildService(LPBTService.class).create();
        // Binding to LPBTService by component name returns this controller's binder. The
        // activities and the test then share one service instance, whose state the reconnect test
        // reads through main.mService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LPBTService.class),
                service.get().onBind(null));
    }

    @After
    public void tearDown() {
        // Each opened screen is taken down before the service is destroyed.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        service.destroy();
        System.clearProperty("printer.out");
        // label and coverOpen are static, so they are reset here or one test's open cover would
        // carry into the next test in the same JVM.
        StandInPrinter.label = null;
        StandInPrinter.coverOpen = false;
    }

    /**
     * setup runs create, start, resume and makes the window visible. A null intent is passed for
     * screens that need no extras. One second of looper time then runs work the screen posted
     * while starting.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        settle(1);
        return screen.get();
    }

    /**
     * Advances the paused main looper by the given seconds, running every task due in that span,
     * delayed ones included. Print tests use 2 or 3 seconds so that whole jobs finish.
     */
    private static void settle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void bonded() {
        // Sets both the device's own bond state and the adapter's bonded set, which holds this
        // printer only, so either query sees it paired.
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    /** The printer paired and saved as the app saves it once connected: the next screen connects it. */
    private void savedPrinter() {
        bonded();
        PreferenceUtil.saveDeviceMac(app, NAME + "," + MAC);
    }

    private boolean shows(ImageView view, int drawable) {
        // Compares constant states because each getDrawable call returns a new Drawable, while
        // drawables loaded from one resource share a ConstantState.
        return view.getDrawable().getConstantState() == app.getDrawable(drawable).getConstantState();
    }

    /** First row of a list, after laying the screen out. */
    private static View row(Activity activity, int list) {
        // RecyclerView rows exist only after layout, so the whole window is measured and laid out
        // at 1080 x 1920 px (360 x 640 dp at xxhdpi) before child 0 is taken. An empty list yields
        // null, which the tests assert when a device moves between lists.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return ((RecyclerView) activity.findViewById(list)).getChildAt(0);
    }

    /** A new 40 x 30 mm label on a canvas that has been drawn once, as on a screen. */
    private RDTempletView newLabel(String name) {
        Templet t = new Templet();
        t.labelName = name;
        t.labelWidth = 40;
        t.labelHeight = 30;
        RDTempletView v = new RDTempletView(app);
        v.setTempletFromNet(t);
        v.setTempletDB(new RDTempletDB(app));
        v.draw(new Canvas(Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)));
        return v;
    }

    /** A saved label whose text counts up from 100. */
    private long serialLabel() {
        RDTempletView v = newLabel("serial");
        v.addTextItem("100");
        Item text = v.getSelectedView().mItem;
        // variable = 1 makes the text count up per copy, so "100" on the first page differs from
        // the second, which the two-copy test checks by black-dot counts.
        text.variable = 1;
        text.left = text.top = 40;
        // save returns the row id that printScreen passes as the only element of "templet_ids".
        return v.save(0, false);
    }

    private PrintActivity printScreen(long id) {
        return open(PrintActivity.class, new Intent(app, PrintActivity.class).putExtra("templet_ids", new long[]{id}));
    }

    private Properties pageSettings(int page) throws IOException {
        Properties p = new Properties();
        // Pages are numbered from 1 and zero-padded to three digits, so page 1's settings are in
        // page-001.txt beside page-001.png.
        try (FileInputStream in = new FileInputStream(new File(out, String.format("page-%03d.txt", page)))) {
            p.load(in);
        }
        return p;
    }

    private static int blackDots(BufferedImage page) {
        int n = 0;
        // Masking off the alpha byte counts a pixel as black when its red, green and blue are all
        // 0, whatever its transparency.
        for (int y = 0; y < page.getHeight(); y++) for (int x = 0; x < page.getWidth(); x++) if ((page.getRGB(x, y) & 0xffffff) == 0) n++;
        return n;
    }

    @Test
    public void findsBondsConnectsAndDisconnectsThePrinter() {
        // Lets the createBond call made by the first click on an unpaired row report success.
        shadowOf(printer).setCreatedBond(true);
        MainActivity main = open(MainActivity.class, null);
        ImageView homeState = main.findViewById(R.id.f_home_devicestate);
        assertTrue(shows(homeState, R.drawable.fragment_home_devicedisconn_icon));

        WDSBActivity devices = open(WDSBActivity.class, null);
        // Discovery is simulated by broadcasting ACTION_FOUND for the printer, then
        // DISCOVERY_FINISHED, to the open device list screen.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        settle(1);
        View found = row(devices, R.id.wdsb_ss);
        assertEquals(NAME, ((TextView) found.findViewById(R.id.wdsb_name_tv)).getText().toString());

        found.findViewById(R.id.wdsb_left).performClick(); // not paired yet: pairs
        assertEquals(BluetoothDevice.BOND_BONDED, printer.getBondState());
        // bonded() plus the bond-state broadcast give the screen the state a finished pairing
        // leaves, before the second click connects.
        bonded();
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, printer)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
        settle(1);
        found.findViewById(R.id.wdsb_left).performClick(); // paired: connects
        settle(1);
        View connected = row(devices, R.id.wdsb_ylj);
        assertEquals(NAME, ((TextView) connected.findViewById(R.id.wdsb_name_tv)).getText().toString());
        // Once connected, the printer moves from the search list (wdsb_ss) to the connected list
        // (wdsb_ylj), leaving the search list empty.
        assertNull(row(devices, R.id.wdsb_ss));
        assertEquals(NAME + "," + MAC, PreferenceUtil.getDeviceMac(app));
        // homeState belongs to the MainActivity opened first, still alive in screens, so this
        // checks that the connection reached the home screen.
        assertTrue(shows(homeState, R.drawable.fragment_home_deviceconn_icon));

        connected.findViewById(R.id.wdsb_right).performClick(); // disconnect
        settle(1);
        assertNull(row(devices, R.id.wdsb_ylj));
        assertEquals(NAME, ((TextView) row(devices, R.id.wdsb_ss).findViewById(R.id.wdsb_name_tv)).getText().toString());
        // Disconnecting removes the saved "name,mac", so a later start has nothing to reconnect
        // to.
        assertNull(PreferenceUtil.getDeviceMac(app));
        assertTrue(shows(homeState, R.drawable.fragment_home_devicedisconn_icon));
    }

    @Test
    public void savedPrinterReconnectsAtTheNextStart() throws Exception {
        // The printer is saved before MainActivity opens, so the reconnect must finish within the
        // one second that open settles.
        savedPrinter();
        MainActivity main = open(MainActivity.class, null);
        assertTrue(main.mService.isPrinterOpened());
        assertEquals(MAC, main.mService.getPrinterMac());
        assertTrue(shows(main.findViewById(R.id.f_home_devicestate), R.drawable.fragment_home_deviceconn_icon));
    }

    @Test
    public void printsTwoSerialCopiesAtTheChosenDensityAndKeepsThePrintedLabel() throws Exception {
        savedPrinter();
        long id = serialLabel();
        PrintActivity print = printScreen(id);
        // One copy is added and density raised once, to 7 as asserted next.
        print.findViewById(R.id.printer_copy_add_iv).performClick();
        print.findViewById(R.id.printer_sd_add_iv).performClick();
        assertEquals("7", ((TextView) print.findViewById(R.id.printer_sd_tv)).getText().toString());
        ((TextView) print.findViewById(R.id.printer_page_min_iv)).setText("1");
        ((TextView) print.findViewById(R.id.printer_page_max_iv)).setText("1");
        // Although the page range is limited to 1 to 1, two pages are expected below because of
        // the added copy.
        assertEquals("1", ((TextView) print.findViewById(R.id.printer_page_max_iv)).getText().toString());
        print.findViewById(R.id.print_start).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle(3);

        // Each printed page gives one PNG and one .txt, so 4 files means exactly two pages.
        assertEquals(4, out.list().length); // two pages, each with its settings
        BufferedImage first = ImageIO.read(new File(out, "page-001.png")), second = ImageIO.read(new File(out, "page-002.png"));
        assertEquals(320, first.getWidth()); // 40 mm at 8 dots a mm
        assertEquals(240, first.getHeight());
        assertTrue(blackDots(first) > 0);
        // The counter gives "100" then "101", and the different glyphs change the number of black
        // dots.
        assertNotEquals("the serial number counts up", blackDots(first), blackDots(second));
        assertEquals("7", pageSettings(1).getProperty("density"));
        // The settings file gives 400 x 300 for the 40 x 30 mm label, ten units a millimetre,
        // while the PNG holds 320 x 240 dots.
        assertEquals("400", pageSettings(2).getProperty("labelWidth"));
        assertEquals("300", pageSettings(2).getProperty("labelHeight"));

        // The dialog ends with the print_complete text followed by done/total, here "2/2".
        assertEquals(print.getString(R.string.print_complete) + "2/2",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_content_tv)).getText().toString());
        assertTrue(print.findViewById(R.id.print_start).isEnabled());
        // Type 1 is queried for printed templets: exactly one entry, flagged printed, with an
        // image file at its pic path.
        List<Templet> printed = new RDTempletDB(app).queryTempletByType(1);
        assertEquals(1, printed.size());
        assertTrue(printed.get(0).getIsPrinted());
        assertTrue(new File(printed.get(0).getPicPath()).isFile());
    }

    /** A QR code filled from a sheet column of three rows prints one page a row, first to last. */
    @Test
    public void sheetRowsPrintOnceEachInOrder() throws Exception {
        savedPrinter();
        RDTempletView v = newLabel("sheet");
        // The QR item takes its data from the rows of this JSON array, one value per row.
        v.addTwoCodeItemFromDatas("[\"row-1\",\"row-2\",\"row-3\"]");
        v.getSelectedView().mItem.left = v.getSelectedView().mItem.top = 20;
        printScreen(v.save(0, false)).findViewById(R.id.print_start).performClick();
        settle(3);

        // Six files mean three pages, one for each row.
        assertEquals(6, out.list().length);
        for (int page = 1; page <= 3; page++) {
            BufferedImage png = ImageIO.read(new File(out, String.format("page-%03d.png", page)));
            // getRGB fills the array row by row (scansize = width) in the packed ARGB form that
            // RGBLuminanceSource takes; HybridBinarizer then turns luminance into bits for
            // decoding.
            int[] rgb = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
            BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(png.getWidth(), png.getHeight(), rgb)));
            assertEquals("row-" + page, new QRCodeReader().decode(bits).getText());
        }
    }

    /** An EAN-13 serial that starts with 0 keeps its 13 digits and a right check digit on every page. */
    @Test
    public void ean13SerialKeepsItsLeadingZero() throws Exception {
        savedPrinter();
        RDTempletView v = newLabel("ean");
        v.addOneCodeItem("0123456789050", 5);
        Item code = v.getSelectedView().mItem;
        code.variable = 1;
        code.left = code.top = 40;
        // Doubling both dimensions makes each bar span more dots on the 8-dots-a-mm page.
        code.width *= 2;
        code.height *= 2;
        PrintActivity print = printScreen(v.save(0, false));
        print.findViewById(R.id.printer_copy_add_iv).performClick();
        print.findViewById(R.id.print_start).performClick();
        settle(3);

        // Page 2 holds the 12-digit body 012345678905 plus one, 012345678906, with its check digit
        // recomputed: odd places 0+2+4+6+8+0 = 20, even places 3 x (1+3+5+7+9+6) = 93, total 113,
        // so the check digit is 10 - 3 = 7.
        String[] printed = {"0123456789050", "0123456789067"};
        for (int page = 1; page <= 2; page++) {
            BufferedImage png = ImageIO.read(new File(out, String.format("page-%03d.png", page)));
            int[] rgb = png.getRGB(0, 0, png.getWidth(), png.getHeight(), null, 0, png.getWidth());
            BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(png.getWidth(), png.getHeight(), rgb)));
            assertEquals(printed[page - 1], new EAN13Reader().decode(bits).getText());
        }
    }

    @Test
    public void printingWithNoPrinterConnectedOffersThePrinterScreen() {
        // No savedPrinter call here, so no printer is bonded or connected when printing starts.
        PrintActivity print = printScreen(serialLabel());
        print.findViewById(R.id.print_start).performClick();
        // getNextStartedActivity reads the intent the positive button started without running that
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_positive_btn).performClick();
        assertEquals(WDSBActivity.class.getName(), shadowOf(print).getNextStartedActivity().getComponent().getClassName());
        settle(1);
        // The print was never sent, so the output folder stays empty even after the looper runs.
        assertEquals(0, out.list().length);
    }

    @Test
    public void printerSettingsReachThePrintData() throws Exception {
        // The row at adapter position 4 in the settings list starts PrinterSetActivity, whose
        // intent is opened next.
        SettingsActivity appSettings = open(SettingsActivity.class, null);
        ((RecyclerView) appSettings.findViewById(R.id.activity_settings_recyclerview)).findViewHolderForAdapterPosition(4)
                .itemView.findViewById(R.id.setting_parent_ll).performClick();
        PrinterSetActivity settings = open(PrinterSetActivity.class, shadowOf(appSettings).getNextStartedActivity());
        // Concentration is raised twice, horizontal offset lowered twice and vertical offset
        // raised once; page 1 must then carry density 8, offsetH -2 and offsetV 1.
        for (int id : new int[]{R.id.printer_concentration_add_iv, R.id.printer_concentration_add_iv,
                R.id.printer_horizontal_offset_less_iv, R.id.printer_horizontal_offset_less_iv, R.id.printer_vertical_offset_add_iv}) {
            settings.findViewById(id).performClick();
        }
        savedPrinter();
        printScreen(serialLabel()).findViewById(R.id.print_start).performClick();
        settle(2);
        Properties page = pageSettings(1);
        assertEquals("8", page.getProperty("density"));
        assertEquals("-2", page.getProperty("offsetH"));
        assertEquals("1", page.getProperty("offsetV"));
    }

    @Test
    public void coverOpenIsReportedWithTheLabelCodeAndFailsTheJob() {
        // Both static fields are set before the printer connects, so the status read while
        // PrintActivity opens already reports the open cover and this label code.
        StandInPrinter.label = "6901234567892";
        StandInPrinter.coverOpen = true;
        savedPrinter();
        long id = serialLabel();
        PrintActivity print = printScreen(id);
        // CacheDataHelper holds state 3 and the label code in en13 as soon as the print screen is
        // open, before anything is printed.
        assertEquals(3, CacheDataHelper.getInstance().getStateBean().state);
        assertEquals("6901234567892", CacheDataHelper.getInstance().getStateBean().en13);

        print.findViewById(R.id.print_start).performClick();
        settle(2);
        // The failure is shown in the custom toast's text view, and the progress dialog is closed.
        assertEquals(print.getString(R.string.print_error), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.custom_toast_content_tv)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, out.list().length);
        // The failed job writes no page files and leaves no templet of type 1.
        assertTrue("a failed page is not kept as printed", new RDTempletDB(app).queryTempletByType(1).isEmpty());
    }
}
