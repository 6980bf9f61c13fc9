/*
 * Renders text into black-and-white ARGB bitmaps with ZXing: a CODE_128 barcode with its side
 * blank cropped off, and a QR code at the requested pixel size. Both methods ask the encoder for
 * UTF-8 and a zero margin, copy the BitMatrix into an int pixel array row by row, and pass that
 * array to Bitmap.setPixels. Encoding failures reach the caller as WriterException.
 */
package com.rd.label.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class BarcodeUtil {
    public static Bitmap createOneDCode(String content, final int width, final int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);//Right & Left 空白
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        BitMatrix bitMatrix = multiFormatWriter.encode(content, BarcodeFormat.CODE_128, width, height, hints);
        int width1 = bitMatrix.getWidth();
        int height1 = bitMatrix.getHeight();
        int[] pixels = new int[width1 * height1];
        // The x of the first dark module is taken as the width of the blank on each side, so the
        // same amount is trimmed from the left and the right.
        final int leftSpace = bitMatrix.getTopLeftOnBit()[0];//左侧空白
        // Cropped width, for example an encoded width of 200 with leftSpace 10 gives 180 columns.
        final int withValue = width1 - leftSpace * 2;
        for (int y = 0; y < height1; y++) {
            for (int x = leftSpace; x < width1 - leftSpace; x++) {
                // Only row 0 is read because a 1D barcode's bars are full height, so every output
                // row repeats the first row.
                if (bitMatrix.get(x, 0)) {
                    // The index is shifted by leftSpace so the first dark column lands at x 0 of
                    // the cropped bitmap.
                    pixels[y * withValue + x - leftSpace] = 0xff000000;
                } else {
                    pixels[y * withValue + x - leftSpace] = 0xffffffff;
                }
            }
        }

        // The bitmap is sized to the cropped width, so it can be narrower than the requested
        // width.
        Bitmap bitmap = Bitmap.createBitmap(withValue, height1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, withValue, 0, 0, withValue, height1);

        float scale = width1 / withValue;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, 1);

        return bitmap;
    }

    public static Bitmap createTowDCode(String content, final int width, final int height) throws WriterException {
        // Null or empty content returns null before any encoding is attempted.
        if (content == null || "".equals(content)) return null;
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        //设置二维码参数
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level L is the lowest error correction, which leaves more room per module for data at a
        // given size.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hints.put(EncodeHintType.MARGIN, 0);//Right & Left 空白
        BitMatrix matrix=null;
        Bitmap bitmap = null ;
        try {
            // A WriterException is thrown on to the caller rather than being handled here.
            matrix= new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (com.google.zxing.WriterException e) {
            throw e;
        }
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if(matrix.get(x, y)){
                    pixels[y * width + x] = 0xff000000;
                }else{
                    pixels[y * width + x] = 0xffffffff;
                }

            }
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
