/*
 * Pairs a list of UploadTempletBean labels with a totalCount; nothing ties totalCount to
 * labels.size(), and labels stays null until set.
 */
package com.rd.choin.beans;

import java.util.List;

public class EN13ResultData {

    private int totalCount;
    private List<UploadTempletBean> labels;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<UploadTempletBean> getLabels() {
        return labels;
    }

    public void setLabels(List<UploadTempletBean> labels) {
        this.labels = labels;
    }

    @Override
    public String toString() {
        return "EN13ResultData{" +
                "totalCount=" + totalCount +
                ", labels=" + labels +
                '}';
    }
}
