/*
 * Stores a file record in Realm with a path, name, time text and size text.
 */
package com.rd.choin.beans;

import io.realm.RealmObject;
import io.realm.annotations.Required;

public class FileBean extends RealmObject{
    @Required
    private String filePath;
    @Required
    private String fileName;
    private String fileTime;
    private String fileSize;

    public FileBean(String fileName, String fileSize) {
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public FileBean() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
