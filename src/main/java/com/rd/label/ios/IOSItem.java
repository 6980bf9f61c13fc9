/*
 * Top-level container pairing one IOSPrintSet with a nested list of IOSLabel lists.
 */
package com.rd.label.ios;

import java.util.List;

public class IOSItem {
    public IOSPrintSet labelSettings;
    public List<List<IOSLabel>> labels;

    /**
     * The printerSetting accessors read and write the labelSettings field, and toString prints it
     * under printerSetting as well.
     */
    public IOSPrintSet getPrinterSetting() {
        return labelSettings;
    }

    public void setPrinterSetting(IOSPrintSet labelSettings) {
        this.labelSettings = labelSettings;
    }

    public List<List<IOSLabel>> getLabels() {
        return labels;
    }

    public void setLabels(List<List<IOSLabel>> labels) {
        this.labels = labels;
    }

    @Override
    public String toString() {
        return "IOSItem{" +
                "printerSetting=" + labelSettings +
                ", labels=" + labels +
                '}';
    }
}
