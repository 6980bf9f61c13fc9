package com.rd.choin.utils;

import com.rd.choin.MyApplication;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {

    /** The app's root folder (APP_ROOT): its files dir, the root that com.rd.label's paths (createPath) use too. */
    public static String getRootFileDir() {
        return com.rd.label.util.FileUtil.getRootFileDir(MyApplication.getInstance());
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
