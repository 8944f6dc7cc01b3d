/*
 * Stand-in for Baidu's cloud OCR SDK (com.baidu.ocr.sdk): cloud OCR can't be had, so the OCR hands the image file on
 * to Debian's tesseract (tesseract-ocr with chi_sim and eng) on this machine.
 * The listener of an OCR request: onResult with the answer, or onError.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {

    void onResult(T result);

    void onError(OCRError error);
}
