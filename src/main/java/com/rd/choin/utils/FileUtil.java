package com.rd.choin.utils;

import com.rd.choin.MyApplication;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {

    /** The app's root folder (APP_ROOT): its external files dir, or its files dir where there is none. */
    public static String getRootFileDir() {
        File dir = MyApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) dir = MyApplication.getInstance().getFilesDir();
        return dir.getAbsolutePath();
    }

    /** The account's avatar photo. */
    public static File createPhotoFile() {
        return new File(getRootFileDir() + File.separator + "pic", "head_photo.jpg");
    }

    public static String getFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024 * 1024 * 1024) return df.format(size / 1048576.0) + "MB";
        return df.format(size / 1073741824.0) + "GB";
    }
}
