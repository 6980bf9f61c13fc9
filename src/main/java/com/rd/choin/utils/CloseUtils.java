/*
 * Closes several streams in one call, so an IOException from one close does not leave the later
 * ones open.
 */
package com.rd.choin.utils;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {

    /** Closes each non-null stream, ignoring failures. */
    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
