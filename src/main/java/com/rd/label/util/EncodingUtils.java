/*
 * Builds QR codes and 1D barcodes as bitmaps with the zxing1 encoder, and can add a centered logo
 * or human-readable digits. Each generator encodes the content into a BitMatrix, turns it into an
 * int pixel array, and makes a bitmap from it. EAN-13 and EAN-8 results are then handed to
 * drawText, which stretches each digit group across the start, moddle and end regions recorded on
 * the BitMatrix. Other formats can get a caption band through showContent. Empty content returns
 * null, and a WriterException is caught and printed, with null returned in its place.
 */
package com.rd.label.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing1.BarcodeFormat;
import com.google.zxing1.EncodeHintType;
import com.google.zxing1.MultiFormatWriter;
import com.google.zxing1.WriterException;
import com.google.zxing1.common.BitMatrix;
import com.google.zxing1.qrcode.QRCodeWriter;
import com.google.zxing1.qrcode.decoder.ErrorCorrectionLevel;
import com.rd.label.core.Item;

import java.util.HashMap;
import java.util.Map;

/**
 * function:
 *
 * >  generate qr code
 * >  generate barcode
 */

public class EncodingUtils {
    /**
     * generate qr code
     * @param content
     * @param widthPix
     * @param heightPix
     * @param logoBm
     * @return
     */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        try {
            // Null or empty content returns null, so callers must handle a null bitmap.
            if(content == null || "".equals(content))  return null;
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H gives the highest redundancy, which lets the code still decode when addLogo
            // covers its center.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // No MARGIN hint is given here, so the encoder's default quiet zone stays inside the
            // requested size.
            BitMatrix matrix= new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            int[] pixels = new int[widthPix * heightPix];
            // Each dark module becomes opaque black and each light one opaque white, in row-major
            // order.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if(matrix.get(x, y)){
                        pixels[y * widthPix + x] = 0xff000000;
                    }else{
                        pixels[y * widthPix + x] = 0xffffffff;
                    }

                }
            }

            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);

            // The logo is optional; with none, the plain code is returned.
            if (logoBm != null) {
                bitmap = addLogo(bitmap, logoBm);
            }
            return bitmap;
        } catch (WriterException e) {
            // On encoding failure the stack trace is printed and the method falls through to
            // return null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(final Bitmap srcBitmap, final Bitmap logoBitmap) {
        // A missing source gives null, while a missing or zero-sized logo gives back the source
        // unchanged.
        if (srcBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return srcBitmap;
        }
        //获取图片的宽高
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();
        // A zero-sized source gives null rather than an empty bitmap.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }

        //logo大小为二维码整体大小的1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        // The result is a new bitmap, and srcBitmap itself is left unchanged.
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            canvas.save();
            // Scaling pivots on the center, so a logo drawn centered stays centered after it
            // shrinks or grows.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            // The unscaled centered position, for example (500 - 200) / 2 = 150, which the scale
            // about 250 maps to 200, giving a 200 to 300 span.
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure gives null rather than a partly drawn image.
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Generate common barcode
     * @param content
     * @param widthPix
     * @param heightPix
     * @param format OneD Code
     * @return
     */
    public static Bitmap createBarcode(String content, int widthPix, int heightPix, BarcodeFormat format) {
        // TextUtils.isEmpty covers both null and the empty string.
        if(TextUtils.isEmpty(content))return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The error correction hint is sent for every format, including 1D ones.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        BitMatrix bitMatrix;
        try {
            bitMatrix = multiFormatWriter.encode(content, format, widthPix, heightPix, hints);
            // The array width comes from the BitMatrix, because the encoded width can differ from
            // widthPix.
            int width = bitMatrix.getWidth();
            int[] pixels = new int[width * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // These values carry a zero alpha byte, and the RGB_565 bitmap below
                        // stores no alpha channel, so they show as black and white.
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0x00ffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, heightPix, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, heightPix);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成条形码EAN-8和EAN-13，以及显示文字
     *
     * @param content    内容
     * @param paint      画笔
     * @param widthPix   条形码的宽度
     * @param heightPix  条形码的高度
     * @param textHeight 底部文字高度
     * @param format     EN_13 or EN_8
     * @return Bitmap 位图
     */
    public static Bitmap createBarcodeForEN13AndEN8(String content, Paint paint, int widthPix, int heightPix,
                                                    int textHeight, BarcodeFormat format) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The text height is passed as a string hint, like the EAN-13 margin below.
        hints.put(EncodeHintType.TEXT_HEIGHT, textHeight + "");
        if (format == BarcodeFormat.EAN_13) {
            // Only EAN-13 gets the margin hint of 12; EAN-8 uses the encoder's default.
            hints.put(EncodeHintType.MARGIN, "12");// 13个数字左右的空白间距不同
        }
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix;
        try {
            bitMatrix = multiFormatWriter.encode(content, format,
                    widthPix, heightPix, hints);
            int width = bitMatrix.getWidth();
            int[] pixels = new int[width * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0x00000000;
                    } else {
                        pixels[y * width + x] = 0x00ffffff;
                    }
                }
            }
            Bitmap bitmap;
            bitmap = Bitmap.createBitmap(width, heightPix, Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, heightPix);

            // EAN-13 content needs at least 13 characters: the first digit goes in the start
            // region, digits 1 to 6 in moddle, and digits 7 to 12 in end.
            if (format == BarcodeFormat.EAN_13) {
                bitmap = drawText(bitmap, paint, content.substring(0, 1),
                        bitMatrix.startL, bitMatrix.startT, bitMatrix.startR, bitMatrix.startB, true); // 首位
                bitmap = drawText(bitmap, paint, content.substring(1, 7),
                        bitMatrix.moddleL, bitMatrix.moddleT, bitMatrix.moddleR, bitMatrix.moddleB, true); // 前六位
                bitmap = drawText(bitmap, paint, content.substring(7, 13),
                        bitMatrix.endL, bitMatrix.endT, bitMatrix.endR, bitMatrix.endB, true); // 后六位
            } else { // EAN-8
                bitmap = drawText(bitmap, paint, content.substring(0, 4),
                        bitMatrix.moddleL, bitMatrix.moddleT, bitMatrix.moddleR, bitMatrix.moddleB, true); // 前四位
                bitmap = drawText(bitmap, paint, content.substring(4, 8),
                        bitMatrix.endL, bitMatrix.endT, bitMatrix.endR, bitMatrix.endB, true); // 后四位
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在图片上绘制文字
     *
     * @param bitmap     原图
     * @param paint      画笔
     * @param text       文字
     * @param left       区域左
     * @param top        区域顶
     * @param right      区域右
     * @param bottom     区域底
     * @param isNeedZoom 是否需要缩放,即文字是否按区域的宽度横向缩放
     * @return
     */
    private static Bitmap drawText(Bitmap bitmap, Paint paint, String text,
                                   int left, int top, int right, int bottom, boolean isNeedZoom) {
        // Text is drawn straight onto the given bitmap, which must be mutable, and that same
        // object is returned.
        Canvas canvas = new Canvas(bitmap);
        Rect bounds_Text = new Rect(left, top, right, bottom);
        float baseX;
        float baseY;
        Paint.FontMetrics fm;
        //若是需要缩放,就计算缩放的比例
        float scale_X = 1;
        fm = paint.getFontMetrics();
        baseX = bounds_Text.left;
        // The baseline that centers the text line vertically, for example a rect from 100 to 140
        // with fm.top -30 and fm.bottom 8 gives 120 - 19 + 30 = 131.
        baseY = bounds_Text.centerY() - (fm.bottom - fm.top) / 2 - fm.top;
        //文字真实长度最后会有偏差
        Rect bounds_Need = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds_Need);
        //缩放的话，根据区域的宽度算出缩放比例
        scale_X = bounds_Text.width() * 1.0f / bounds_Need.width();
        canvas.save();
        // The scale pivots on the left edge and top, so the text grows rightward from left and
        // keeps the region's start.
        canvas.scale(isNeedZoom ? scale_X : 1, 1, baseX, top);
        canvas.drawText(text, baseX, baseY, paint);
        canvas.restore();
        if (!bitmap.isRecycled()) {
            bitmap.isRecycled();
        }
        return bitmap;
    }

    /**
     * Generate common barcode
     * @param content
     * @param format
     * @param scaleX
     * @param scaleY
     * @param item
     * @return
     */
    public static Bitmap createBarcode(String content,Item item,float scaleX ,float scaleY, BarcodeFormat format) {
        // This overload derives its pixel size and text size from the Item and the scale factors.
        if(TextUtils.isEmpty(content))return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        if (format == BarcodeFormat.EAN_13) {
            // EAN-13 gets a margin of 20 here, compared with 12 in createBarcodeForEN13AndEN8.
            hints.put(EncodeHintType.MARGIN, "20");// 13个数字左右的空白间距不同
        }
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        final Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(false);
        // Font size follows the horizontal scale, so text grows with the label's width.
        paint.setTextSize(item.text.size*scaleX);

        final int widhthPx = (int) (item.width * scaleX);
         int heightPx = (int) (item.height * scaleY );

        // The full line height from the font metrics, used to reserve room for the caption.
        float textHeight = getTextHeight(paint);
        /******************不同格式的文字高度****************/
        if (BarcodeFormat.EAN_13 == format || BarcodeFormat.EAN_8 == format) {
            hints.put(EncodeHintType.TEXT_HEIGHT, ((int) textHeight) + "");
        } else if(item.barcode.textLocation == 2 || item.barcode.textLocation == 1){
            // For example, item.height 50 with scaleY 2 and text height 20 gives 80 px of bars,
            // and showContent adds the 20 back for a total of 100.
            heightPx = (int) ((item.height * scaleY - textHeight));
        }

        BitMatrix bitMatrix;
        try {
            // The matrix can be narrower than widhthPx, so the loop uses its own width.
            bitMatrix = multiFormatWriter.encode(content, format, widhthPx, heightPx, hints);
            int width = bitMatrix.getWidth();
            int[] pixels = new int[width * heightPx];
            for (int y = 0; y < heightPx; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = null;
            bitmap = Bitmap.createBitmap(width, heightPx, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, heightPx);

            if (format == BarcodeFormat.EAN_13) {
                // Debug logging of the start region that is about to receive the first digit.
                TLog.e("BARCODE-->", "bitMatrix.startL = " + bitMatrix.startL+"  bitMatrix.startT = "+bitMatrix.startT);
                TLog.e("BARCODE-->", "bitMatrix.startR = " + bitMatrix.startR+"  bitMatrix.startB = "+bitMatrix.startB);
                bitmap = drawText(bitmap, paint, content.substring(0, 1),
                        bitMatrix.startL, bitMatrix.startT, bitMatrix.startR, bitMatrix.startB,true); // 首位
                bitmap = drawText(bitmap, paint, content.substring(1, 7),
                        bitMatrix.moddleL, bitMatrix.moddleT, bitMatrix.moddleR, bitMatrix.moddleB,true); // 前六位
                bitmap = drawText(bitmap, paint, content.substring(7, 13),
                        bitMatrix.endL, bitMatrix.endT, bitMatrix.endR, bitMatrix.endB,true); // 后六位
            } else if (format == BarcodeFormat.EAN_8) { // EAN-8
                bitmap = drawText(bitmap, paint, content.substring(0, 4),
                        bitMatrix.moddleL, bitMatrix.moddleT, bitMatrix.moddleR, bitMatrix.moddleB,true); // 前四位
                bitmap = drawText(bitmap, paint, content.substring(4, 8),
                        bitMatrix.endL, bitMatrix.endT, bitMatrix.endR, bitMatrix.endB,true); // 后四位
            }

            // A bitmap narrower than the item is stretched to the item width, without filtering,
            // so bar edges stay hard.
            if ((int) (item.width * scaleX) > bitmap.getWidth()) {
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (item.width * scaleX),heightPx,false);
            }
            //各种码的文字显示
            if(BarcodeFormat.EAN_13 != format && BarcodeFormat.EAN_8 != format
                    && (item.barcode.textLocation == 2 || item.barcode.textLocation == 1)){
                bitmap = showContent(bitmap,content,paint,item.barcode.textLocation);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * bottom minus top spans the full line, descent included, not only the visible glyphs.
     */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /**
     * 在图片上绘制文字
     *
     * @param bitmap     原图
     * @param text       文字
     * @param paint      画笔
     * @param location
     * @return
     */
    private static Bitmap showContent(Bitmap bitmap, String text, Paint paint ,int location) {
        // Empty text or a null bitmap gives null instead of the barcode.
        if (TextUtils.isEmpty(text)) return null;
        if (bitmap == null) return null;
        int textWidth = (int) paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) (fm.bottom - fm.top);
        int count = bitmap.getWidth() / textWidth;
        // A new bitmap taller by one text line holds both the bars and the caption.
        Bitmap tempbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + textHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas();
        canvas.setBitmap(tempbitmap);
        // A white fill makes the caption band match the light modules.
        canvas.drawColor(Color.WHITE);
        //文字居上还是居下的问题：2 下  1 上
        if(location == 2){
            Rect rect;
            float baseY;
            int baseX;
            rect = new Rect(0,bitmap.getHeight(),bitmap.getWidth(),bitmap.getHeight()+textHeight);
            baseY = (int) (rect.centerY() - (fm.bottom - fm.top) / 2 - fm.top);//计算文字基准点Y
            // Centers the text across the width; text wider than the bitmap starts left of 0 and
            // is clipped.
            baseX = (bitmap.getWidth()-textWidth)/2;//计算文字基准点X
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.drawText(text, baseX, baseY, paint);
        }else{
            Rect rect;
            float baseY;
            int baseX;
            rect = new Rect(0,0,bitmap.getWidth(),0+textHeight);
            baseY = (int) (rect.centerY() - (fm.bottom - fm.top) / 2 - fm.top);//计算文字基准点Y
            baseX = (bitmap.getWidth()-textWidth)/2;//计算文字基准点X
            // The bars are shifted down by textHeight to leave the top band for the caption.
            canvas.drawBitmap(bitmap, 0, textHeight, null);
            canvas.drawText(text, baseX, baseY, paint);
        }
        return tempbitmap;
    }

}
