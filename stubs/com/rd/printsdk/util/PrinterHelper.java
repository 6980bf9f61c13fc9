// Stand-in for the printer maker's SDK (com.rd.printsdk, not available): turns pictures into the printer's raster
// data and sends commands over BluetoothSdkManager's link. Commands (this stand-in's layout): 0x1F, opcode,
// argument bytes; a page is ESC/POS "GS v 0": 1 bit a dot (1 = black, first dot in the high bit), rows of whole bytes.
package com.rd.printsdk.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rd.printsdk.BluetoothSdkManager;

import java.io.IOException;

public class PrinterHelper {

    public static void sendCheckMessage() throws IOException {
        command(0x10);
    }

    public static void sendResponseMessage() throws IOException {
        command(0x11);
    }

    public static void setPrinterForAndroid() throws IOException {
        command(0x12);
    }

    public static void setPrinterPageRunNext() throws IOException {
        command(0x13);
    }

    public static void setPrinterPageRunNextFix() throws IOException {
        command(0x14);
    }

    public static void setPrinterSpace(int n) throws IOException {
        command(0x20, n);
    }

    /** Density 0..16. */
    public static void setPrinterChroma(int n) throws IOException {
        command(0x21, n);
    }

    /** 0 continuous, 1 hole, 2 gap, 3 black mark, 4 cable. */
    public static void setPrinterPageType(int n) throws IOException {
        command(0x22, n);
    }

    public static void setPrinterPageRun(int n) throws IOException {
        command(0x23, n);
    }

    public static void setSetPrinterBarCodeRotation(int n) throws IOException {
        command(0x24, n);
    }

    /** negative 1: the offset is -n. */
    public static void setSetPrinterOffsetH(int negative, int n) throws IOException {
        command(0x25, negative, n);
    }

    public static void setSetPrinterOffsetV(int negative, int n) throws IOException {
        command(0x26, negative, n);
    }

    /** Width and height in 0.1 mm, rows of dots, gap. */
    public static void setPrinterLabelParam(int width, int height, int rows, int gap) throws IOException {
        command(0x30, width, width >> 8, height, height >> 8, rows, rows >> 8, gap);
    }

    public static int getRDPrinterStatus() {
        return BluetoothSdkManager.INSTANCE.getPrinterStatus();
    }

    public static String getRDPrinterModel() {
        return BluetoothSdkManager.INSTANCE.getConnectDeviceName();
    }

    public static void WriteData(byte[] data) throws IOException {
        BluetoothSdkManager.INSTANCE.write(data);
    }

    private static void command(int op, int... args) throws IOException {
        byte[] b = new byte[args.length + 2];
        b[0] = 0x1F;
        b[1] = (byte) op;
        for (int i = 0; i < args.length; i++) b[i + 2] = (byte) args[i];
        WriteData(b);
    }

    /** "1b:1e:01". */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /** Grey copy: each pixel's luma over white. */
    public static Bitmap convertGreyImg(Bitmap src) {
        int[][] y = getBitmapData_Y(src);
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        for (int r = 0; r < h; r++) for (int c = 0; c < w; c++) px[r * w + c] = Color.rgb(y[r][c], y[r][c], y[r][c]);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Luma (0 black .. 255 white) of each pixel, rows first; transparent counts as white. */
    public static int[][] getBitmapData_Y(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[][] y = new int[h][w];
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) {
                int p = px[r * w + c], a = Color.alpha(p);
                int l = (299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000;
                y[r][c] = 255 - a * (255 - l) / 255;
            }
        }
        return y;
    }

    /** Dots darker than mid grey are printed: ceil(width / 8) bytes a row. */
    public static byte[] getByteArray(int[][] y) {
        int h = y.length, w = h == 0 ? 0 : y[0].length, bytesPerRow = (w + 7) / 8;
        byte[] out = new byte[h * bytesPerRow];
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) {
                if (y[r][c] < 128) out[r * bytesPerRow + c / 8] |= 0x80 >> (c % 8);
            }
        }
        return out;
    }

    /** The page command for a raster of rows x bytesPerRow. */
    public static byte[] getTargetPrintData(byte[] raster, int rows, int bytesPerRow) {
        byte[] out = new byte[8 + bytesPerRow * rows];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[4] = (byte) bytesPerRow;
        out[5] = (byte) (bytesPerRow >> 8);
        out[6] = (byte) rows;
        out[7] = (byte) (rows >> 8);
        System.arraycopy(raster, 0, out, 8, Math.min(raster.length, bytesPerRow * rows));
        return out;
    }
}
