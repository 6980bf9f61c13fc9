// Stand-in for com.google.zxing1.BarcodeFormat of the app's ZXing fork (not served by any registry): the formats
// the app encodes, named as in real ZXing (com.google.zxing), which does the encoding.
package com.google.zxing1;

public enum BarcodeFormat {
    CODABAR, CODE_39, CODE_93, CODE_128, EAN_8, EAN_13, ITF, QR_CODE
}
