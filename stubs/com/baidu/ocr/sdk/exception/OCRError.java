/*
 * Stand-in for Baidu's cloud OCR SDK (com.baidu.ocr.sdk): cloud OCR can't be had, so the OCR hands the image file on
 * to Debian's tesseract (tesseract-ocr with chi_sim and eng) on this machine.
 * The error an OCR request answers: its message says what failed.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
