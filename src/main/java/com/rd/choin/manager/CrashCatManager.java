/*
 * Records uncaught exceptions to text files on external storage and then ends the process.
 * getInstance builds the object, which reads package details and device build fields into a shared
 * header and creates the log directory. start then installs the object as the default
 * uncaught-exception handler. When a thread dies, uncaughtException formats the exception and its
 * stack frames, handlerException puts the device header in front, writeLog saves the text under a
 * timestamped name, and the process exits with status 1.
 */
package com.rd.choin.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * App抓取异常
 */

public class CrashCatManager implements Thread.UncaughtExceptionHandler {

    /**
     * Log directory under the external storage root, fixed once when the class loads; init creates
     * it if it is absent.
     */
    private static String FILE_NAME;

    static {
        FILE_NAME = Environment.getExternalStorageDirectory().getPath() + "/print/logs";
    }

    private FileOutputStream fileOutputStream;
    private BufferedOutputStream bufferedOutputStream;
    private Intent intent;
    /**
     * Device header that init builds and handlerException puts in front of every crash log; it is
     * static, so the most recently built instance sets its values.
     */
    private static String DEVICE_INFO = "";

    private static CrashCatManager crashCat;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private File fileName;
    private PackageManager packageManager;
    private PackageInfo packageInfo;
    private Context mContext;
    private File path;

    private CrashCatManager(Context context) {
        init(context);
    }

    /**
     * Each call builds a new instance and replaces the stored one, and nothing is caught until
     * start is called on it.
     */
    public static CrashCatManager getInstance(Context context) {
        crashCat = new CrashCatManager(context);
        return crashCat;
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        try {
            packageManager = this.mContext.getPackageManager();
            // Flags 0 requests only basic package info, and its versionName goes into the device
            // header.
            packageInfo = packageManager.getPackageInfo(this.mContext.getPackageName(), 0);
            intent = packageManager.getLaunchIntentForPackage(this.mContext.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (Exception e) {
            writeLog(e.toString());
            intent = null;
        }
        path = new File(FILE_NAME);
        if (!path.exists()) {
            // mkdirs also creates missing parent directories; its result is not checked, so a
            // failure only shows later as a file error that writeLog logs.
            path.mkdirs();
        }
        /* 获取设备ID，品牌， 包名等信息*/
        DEVICE_INFO = new StringBuffer()
                .append("DeviceID=" + Build.ID + "\n")
                .append("AndroidApi=" + Build.VERSION.SDK_INT + "\n")
                .append("AndroidVersion=" + Build.VERSION.RELEASE + "\n")
                .append("Brand=" + Build.BRAND + "\n")
                .append("ManuFacture=" + Build.MANUFACTURER + "\n")
                .append("Model=" + Build.MODEL + "\n")
                .append("PackageName=" + this.mContext.getPackageName() + "\n")
                .append("CurrentVersionName=" + packageInfo.versionName + "\n")
                .toString();
    }

    public void start() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // From here on, this object handles exceptions for every thread that has no handler of its
        // own.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void writeLog(String log) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");
        try {
            // The name is the current time to the second, so two writes within one second target
            // the same file, and a FileOutputStream opened without append overwrites the earlier
            // content.
            fileName = new File(path.getPath() + "/" + sdf.format(new Date()) + ".txt");
            if (!fileName.exists())
                fileName.createNewFile();
            fileOutputStream = new FileOutputStream(fileName);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(log.getBytes());
            bufferedOutputStream.flush();
            fileOutputStream.close();
            bufferedOutputStream.close();
        } catch (Exception e) {
            // Any failure here, such as a missing directory, goes only to logcat and is not
            // rethrown.
            Log.e("IO Exception", e.toString());
        }
    }

    private void handlerException(String toString) {
        // A null text skips both the write and the exit.
        if (toString != null)
            try {
                writeLog(DEVICE_INFO + toString.toString());
            } finally {
                try {
                    // Inside finally, so the process exits with status 1 even when the write
                    // throws.
                    System.exit(1);
                } catch (Exception e) {
                    Log.e("App can not restart", e.toString());
                }
            }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StackTraceElement[] stackTraces = e.getStackTrace();
        // The first line is the exception's toString (class and message), followed by one line per
        // stack frame, starting with the most recent call.
        StringBuffer buffers = new StringBuffer(e.toString() + "\n");

        for (StackTraceElement stackTrace : stackTraces) {
            buffers.append(stackTrace.toString() + "\n");
        }

        Log.e("error", buffers.toString());
        /* 写入日志并退出 */
        handlerException(buffers.toString());
    }
}
