/* Stand-in for the Baidu OCR SDK's answer of general text recognition (see com.baidu.ocr.sdk.OCR): its JSON. */
package com.baidu.ocr.sdk.model;

public class GeneralResult {
    private final String jsonRes;

    public GeneralResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
