/*
 * Stand-in for Baidu's OCR SDK and its cloud text recognition, which a run here cannot reach. It hands out an
 * access token for any non-empty key pair, and "reads" a photo by answering with the text the run says is in
 * the picture (OCR.pictureText, at first the system property "ocr.text"), one "words_result" entry a line, in
 * the service's JSON shape. No token, or a missing or empty photo, is an error. It answers at once, on the
 * caller's thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OCR {
    public static String pictureText = System.getProperty("ocr.text");
    private static OCR instance;
    private AccessToken token;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
            listener.onError(new OCRError("Access token invalid"));
            return;
        }
        token = new AccessToken(UUID.randomUUID().toString());
        listener.onResult(token);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        File image = params.getImageFile();
        if (token == null) {
            listener.onError(new OCRError("Access token invalid"));
        } else if (image == null || image.length() == 0) {
            listener.onError(new OCRError("empty image"));
        } else {
            List<Map<String, String>> lines = new ArrayList<>();
            for (String line : (pictureText == null ? "" : pictureText).split("\n")) {
                if (!line.isEmpty()) lines.add(Collections.singletonMap("words", line));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("log_id", System.currentTimeMillis());
            answer.put("words_result_num", lines.size());
            answer.put("words_result", lines);
            listener.onResult(new GeneralResult(new Gson().toJson(answer)));
        }
    }
}
