/*
 * Returns absolute paths of the app's internal files directory, or of its external files directory
 * for a given type.
 */
package com.rd.label.util;

import android.content.Context;

public class FileUtil {
    public static String getRootFileDir(Context context){
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getRootFileDir(Context context,String format){
        return context.getExternalFilesDir(format).getAbsolutePath();
    }
}
