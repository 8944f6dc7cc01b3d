/*
 * Stand-in for Baidu's cloud OCR SDK (com.baidu.ocr.sdk): cloud OCR can't be had, so the OCR hands the image file on
 * to Debian's tesseract (tesseract-ocr with chi_sim and eng) on this machine.
 * The token initAccessToken answers: a plain stand-in, as there is no cloud account; it carries nothing.
 */
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
