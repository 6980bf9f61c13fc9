// Stand-in for com.google.zxing1.qrcode.QRCodeWriter of the app's ZXing fork (not served by any registry): QR codes
// made by real ZXing through the fork's MultiFormatWriter.
package com.google.zxing1.qrcode;

import com.google.zxing1.BarcodeFormat;
import com.google.zxing1.EncodeHintType;
import com.google.zxing1.MultiFormatWriter;
import com.google.zxing1.WriterException;
import com.google.zxing1.common.BitMatrix;

import java.util.Map;

public final class QRCodeWriter {
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        if (format != BarcodeFormat.QR_CODE) throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        return new MultiFormatWriter().encode(contents, format, width, height, hints);
    }
}
