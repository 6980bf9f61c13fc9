package com.rd.choin.beans;

/**
 * Feedback body; fileKeys and picturePaths are comma separated lists of uploaded files.
 */
public class SuggestionBean {
    private String telephone;
    private String content;
    private String fileKeys;
    private String picturePaths;

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFileKeys(String fileKeys) {
        this.fileKeys = fileKeys;
    }

    public void setPicturePaths(String picturePaths) {
        this.picturePaths = picturePaths;
    }
}
