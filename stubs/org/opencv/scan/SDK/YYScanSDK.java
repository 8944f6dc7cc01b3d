/*
 * Stand-in for the maker's document-scan library (org.opencv.scan, built on OpenCV): the camera is a device, so the
 * pictures this plain stand-in "takes" are the image files named by the system property "yyscan.camera" (one path,
 * or several separated by File.pathSeparator or a comma), decoded with BitmapFactory; files that do not decode are
 * left out, and with none the answer is result(false, empty list). filterImage really filters the picture for a
 * scanned-document look (grey, more contrast, brighter paper) with android.graphics' ColorMatrix on a Canvas and
 * answers the one new picture. Answers come at once, on the caller's thread.
 */
package org.opencv.scan.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YYScanSDK {

    private static final YYScanSDK ourInstance = new YYScanSDK();

    public static YYScanSDK getInstance() {
        return ourInstance;
    }

    private YYScanSDK() {
    }

    public void cameraScan(Context context, OnBitmapListResultListener listener) {
        List<Bitmap> bitmapList = new ArrayList<>();
        String value = System.getProperty("yyscan.camera");
        if (!TextUtils.isEmpty(value)) {
            for (String path : value.split("[,\\" + File.pathSeparator + "]")) {
                if (!TextUtils.isEmpty(path.trim())) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path.trim());
                    if (bitmap != null) {
                        bitmapList.add(bitmap);
                    }
                }
            }
        }
        listener.result(!bitmapList.isEmpty(), bitmapList);
    }

    public void filterImage(Context context, String path, OnBitmapListResultListener listener) {
        List<Bitmap> bitmapList = new ArrayList<>();
        Bitmap src = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (src == null) {
            listener.result(false, bitmapList);
            return;
        }
        // Grey first, then contrast 1.5 around the middle grey, lifted a little so the paper turns white
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        float scale = 1.5f;
        float translate = 128 * (1 - scale) + 24;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0}));
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        bitmapList.add(out);
        listener.result(true, bitmapList);
    }

    public interface OnBitmapListResultListener {
        void result(boolean result, List<Bitmap> bitmapList);
    }
}
