// Stand-in for com.google.zxing1.WriterException of the app's ZXing fork (not served by any registry): real
// ZXing's WriterException, passed on.
package com.google.zxing1;

public final class WriterException extends Exception {
    public WriterException(Throwable cause) {
        super(cause);
    }
}
