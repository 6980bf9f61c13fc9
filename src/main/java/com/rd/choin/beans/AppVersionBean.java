package com.rd.choin.beans;

/**
 * One published app version; path is the APK's download URL.
 */
public class AppVersionBean {
    private String name;
    private String path;
    private String version;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getVersion() {
        return version;
    }
}
