package com.rd.choin.beans;

import java.util.List;

/**
 * The OCR answer as Gson reads it: "words_result" holds the recognised lines in order.
 */
public class YuYinResult {
    private List<Words> words_result;

    public List<Words> getWords_result() {
        return words_result;
    }
}
