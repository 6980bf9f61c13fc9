// A stand-in device, not SDK code: the label printer at the far end of BluetoothSdkManager's link. It decodes what
// PrinterHelper writes; each raster page becomes page-NNN.png (black dots on white) with page-NNN.txt (the
// printer's settings when the page came: density, offsetH, offsetV, pageType, labelWidth, labelHeight, ...) in the
// folder System.getProperty("printer.out", "target/printed"). It answers as the printer does: a status frame for a
// status request, 0xF0 once a page is printed, 0xE2 for a page sent while the cover is open.
package com.rd.printsdk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StandInPrinter {
    /** EAN-13 code of the loaded label roll (property printer.label; null: a roll without one) and the cover; a run may change both. */
    public static String label = System.getProperty("printer.label");
    public static boolean coverOpen;
    /** The loaded roll: gap labels (type 2) of 50 x 30 mm. */
    private static final int ROLL_TYPE = 2, ROLL_WIDTH = 500, ROLL_HEIGHT = 300, ROLL_LEFT = 10000;

    private final Properties settings = new Properties();

    void receive(byte[] b) {
        for (int i = 0; i + 1 < b.length; ) {
            if (b[i] == 0x1D && b[i + 1] == 0x76 && i + 7 < b.length) { // GS v 0 m xL xH yL yH, rows of dots
                int x = u16(b, i + 4), y = u16(b, i + 6);
                if (i + 8 + x * y > b.length) return;
                page(b, i + 8, x, y);
                i += 8 + x * y;
            } else if (b[i] == 0x1F) {
                i += command(b, i);
            } else {
                i++;
            }
        }
    }

    private int command(byte[] b, int i) {
        switch (b[i + 1]) {
            case 0x10: reply(status()); return 2;
            case 0x20: return set("space", b[i + 2] & 0xff, 3);
            case 0x21: return set("density", b[i + 2] & 0xff, 3);
            case 0x22: return set("pageType", b[i + 2], 3);
            case 0x23: return set("pageRun", b[i + 2] & 0xff, 3);
            case 0x24: return set("barcodeRotation", b[i + 2], 3);
            case 0x25: return set("offsetH", b[i + 2] == 1 ? -(b[i + 3] & 0xff) : b[i + 3] & 0xff, 4);
            case 0x26: return set("offsetV", b[i + 2] == 1 ? -(b[i + 3] & 0xff) : b[i + 3] & 0xff, 4);
            case 0x30:
                set("labelWidth", u16(b, i + 2), 0);
                set("labelHeight", u16(b, i + 4), 0);
                set("labelRows", u16(b, i + 6), 0);
                return set("labelGap", b[i + 8], 9);
            default: return 2; // 0x11 status ack, 0x12 raster mode, 0x13/0x14 feed to the next label
        }
    }

    private int set(String key, int value, int length) {
        settings.setProperty(key, String.valueOf(value));
        return length;
    }

    private byte[] status() {
        byte[] code = label == null ? new byte[0] : label.getBytes(StandardCharsets.US_ASCII);
        int state = coverOpen ? 0xFD : label != null ? 0x01 : 0xFF;
        return ByteBuffer.allocate(code.length + 18).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) 0x1B).put((byte) 0x1E).put((byte) state).put((byte) code.length).put(code)
                .put((byte) ROLL_TYPE).putShort((short) ROLL_WIDTH).putShort((short) ROLL_HEIGHT)
                .put((byte) 0).putShort((short) 1).putShort((short) 0).putInt(ROLL_LEFT).array();
    }

    private void page(byte[] b, int off, int bytesPerRow, int rows) {
        if (coverOpen) {
            reply(new byte[]{(byte) 0xE2});
            return;
        }
        File dir = new File(System.getProperty("printer.out", "target/printed"));
        dir.mkdirs();
        String[] done = dir.list((d, n) -> n.endsWith(".png"));
        String base = String.format(Locale.US, "page-%03d", (done == null ? 0 : done.length) + 1);
        try (OutputStream txt = new FileOutputStream(new File(dir, base + ".txt"))) {
            writePng(new File(dir, base + ".png"), b, off, bytesPerRow, rows);
            settings.store(txt, null);
            reply(new byte[]{(byte) 0xF0});
        } catch (IOException e) {
            reply(new byte[]{(byte) 0xE8});
        }
    }

    /** 1-bit greyscale PNG; the printer's 1 (black dot) is PNG's 0. */
    private static void writePng(File f, byte[] b, int off, int bytesPerRow, int rows) throws IOException {
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream raw = new DeflaterOutputStream(z)) {
            for (int r = 0; r < rows; r++) {
                raw.write(0);
                for (int c = 0; c < bytesPerRow; c++) raw.write(~b[off + r * bytesPerRow + c]);
            }
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(bytesPerRow * 8).putInt(rows).put((byte) 1).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }

    private void reply(byte[] data) {
        BluetoothSdkManager.INSTANCE.received(data);
    }
}
