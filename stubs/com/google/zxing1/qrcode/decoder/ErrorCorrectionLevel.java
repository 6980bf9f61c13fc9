// Stand-in for com.google.zxing1.qrcode.decoder.ErrorCorrectionLevel of the app's ZXing fork (not served by any
// registry): the QR error correction levels, handed to real ZXing by name.
package com.google.zxing1.qrcode.decoder;

public enum ErrorCorrectionLevel {
    L, M, Q, H
}
