// Stand-in for com.google.zxing1.EncodeHintType of the app's ZXing fork (not served by any registry): real ZXing's
// hints plus TEXT_HEIGHT, the height in pixels of the digit line under an EAN-8/EAN-13 code.
package com.google.zxing1;

public enum EncodeHintType {
    CHARACTER_SET, ERROR_CORRECTION, MARGIN, TEXT_HEIGHT
}
