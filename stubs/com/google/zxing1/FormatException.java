// Stand-in for com.google.zxing1.FormatException of the app's ZXing fork (not served by any registry): content that
// is not in the code's format (e.g. a non-digit in an EAN).
package com.google.zxing1;

public final class FormatException extends Exception {
    public static FormatException getFormatInstance() {
        return new FormatException();
    }
}
