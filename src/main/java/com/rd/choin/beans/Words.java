package com.rd.choin.beans;

/**
 * One line of recognised text in the OCR answer's "words_result".
 */
public class Words {
    private String words;

    public String getWords() {
        return words;
    }
}
