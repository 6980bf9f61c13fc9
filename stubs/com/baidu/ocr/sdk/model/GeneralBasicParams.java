/* Stand-in for the Baidu OCR SDK's request of general text recognition (see com.baidu.ocr.sdk.OCR): the photo. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
