// Stand-in for com.google.zxing1.MultiFormatWriter of the app's ZXing fork (not served by any registry): encodes with
// real ZXing; for EAN-13/EAN-8 with TEXT_HEIGHT it then finds the guard bars in the encoded bars, ends the digit
// bars that many pixels above the bottom (the guards run on) and sets the matrix's digit boxes in that band.
package com.google.zxing1;

import com.google.zxing1.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public final class MultiFormatWriter {
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        int textHeight = 0;
        if (hints != null) for (Map.Entry<EncodeHintType, ?> e : hints.entrySet()) {
            Object v = e.getValue();
            if (e.getKey() == EncodeHintType.TEXT_HEIGHT) textHeight = Integer.parseInt(v.toString());
            else zxingHints.put(com.google.zxing.EncodeHintType.valueOf(e.getKey().name()), v instanceof Enum ? v.toString() : v);
        }
        com.google.zxing.common.BitMatrix bits;
        try {
            bits = new com.google.zxing.MultiFormatWriter().encode(contents,
                    com.google.zxing.BarcodeFormat.valueOf(format.name()), width, height, zxingHints);
        } catch (com.google.zxing.WriterException e) {
            throw new WriterException(e);
        }
        BitMatrix matrix = new BitMatrix(bits);
        if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.EAN_8)
            setDigitBoxes(matrix, bits, format == BarcodeFormat.EAN_13 ? 6 : 4, textHeight);
        return matrix;
    }

    /** An EAN is a 3-module start guard, two groups of 7-module digits around a 5-module middle guard, an end guard. */
    private static void setDigitBoxes(BitMatrix matrix, com.google.zxing.common.BitMatrix bits, int groupDigits, int textHeight) {
        int w = bits.getWidth(), h = bits.getHeight(), left = 0, right = w;
        while (left < w && !bits.get(left, 0)) left++;
        while (right > left && !bits.get(right - 1, 0)) right--;
        int module = (right - left) / (14 * groupDigits + 11);
        if (module == 0) return;
        int top = Math.max(0, h - textHeight);
        int leftL = left + 3 * module, leftR = leftL + 7 * groupDigits * module;
        int rightL = leftR + 5 * module, rightR = rightL + 7 * groupDigits * module;
        for (int y = top; y < h; y++) {
            for (int x = leftL; x < leftR; x++) bits.unset(x, y);
            for (int x = rightL; x < rightR; x++) bits.unset(x, y);
        }
        matrix.startL = Math.max(0, left - 7 * module);
        matrix.startR = Math.max(matrix.startL, left - module);
        matrix.moddleL = leftL;
        matrix.moddleR = leftR;
        matrix.endL = rightL;
        matrix.endR = rightR;
        matrix.startT = matrix.moddleT = matrix.endT = top;
        matrix.startB = matrix.moddleB = matrix.endB = h;
    }
}
