package com.rd.choin.beans;

/**
 * A font offered by the server: fileKey names the local file, path is its download URL.
 * progress and download are local list state only.
 */
public class FontBean {
    private String fileKey;
    private String name;
    private String path;
    private int progress;
    private boolean download;

    public String getFileKey() {
        return fileKey;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
