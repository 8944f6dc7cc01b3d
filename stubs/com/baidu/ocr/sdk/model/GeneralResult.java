/*
 * Stand-in for Baidu's cloud OCR SDK (com.baidu.ocr.sdk): cloud OCR can't be had, so the OCR hands the image file on
 * to Debian's tesseract (tesseract-ocr with chi_sim and eng) on this machine.
 * The answer of recognizeGeneralBasic: the lines read, one WordSimple each.
 */
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult {

    private List<WordSimple> wordList = new ArrayList<>();

    public List<WordSimple> getWordList() {
        return wordList;
    }

    public void setWordList(List<WordSimple> wordList) {
        this.wordList = wordList;
    }
}
