/*
 * Stand-in for Baidu's cloud OCR SDK (com.baidu.ocr.sdk): cloud OCR can't be had, so the OCR hands the image file on
 * to Debian's tesseract (tesseract-ocr with chi_sim and eng) on this machine.
 * recognizeGeneralBasic runs "tesseract <image file> stdout -l chi_sim+eng" on a background thread and answers on the
 * main thread: one WordSimple per non-empty line read, or onError with the message of the failure (tesseract missing
 * or failing, or no text read). initAccessToken answers success at once with a plain AccessToken: there is no cloud
 * account to sign in to.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class OCR {

    private static OCR instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    private OCR() {
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken());
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final GeneralResult result = new GeneralResult();
                    result.setWordList(readLines(params));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(result);
                        }
                    });
                } catch (final Exception e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e instanceof OCRError ? (OCRError) e : new OCRError("文字识别失败：" + e.getMessage()));
                        }
                    });
                }
            }
        }, "tesseract").start();
    }

    private static List<WordSimple> readLines(GeneralBasicParams params) throws Exception {
        ProcessBuilder builder = new ProcessBuilder("tesseract", params.getImageFile().getAbsolutePath(),
                "stdout", "-l", "chi_sim+eng");
        Process process = builder.start();
        final InputStream errStream = process.getErrorStream();
        final ByteArrayOutputStream err = new ByteArrayOutputStream();
        Thread errThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = errStream.read(buffer)) != -1) {
                        err.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        errThread.start();
        List<WordSimple> wordList = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.trim().length() > 0) {
                WordSimple word = new WordSimple();
                word.setWords(line.trim());
                wordList.add(word);
            }
        }
        reader.close();
        int code = process.waitFor();
        errThread.join();
        if (code != 0) {
            throw new OCRError("文字识别失败：" + new String(err.toByteArray(), "UTF-8").trim());
        }
        if (wordList.isEmpty()) {
            throw new OCRError("未识别到文字");
        }
        return wordList;
    }
}
