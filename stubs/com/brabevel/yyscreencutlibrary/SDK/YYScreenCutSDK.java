/*
 * Stand-in for the maker's screen-cut library (com.brabevel.yyscreencutlibrary): screen capture is a device, so this
 * plain stand-in's "screen" is the image file named by the system property "yyscreencut.screen", decoded with
 * BitmapFactory. Without the property, or when the file does not decode, the answer is result(false, null).
 * cutRect cuts the given Rect of the screen; with null it cuts the region named by the system property
 * "yyscreencut.rect" ("left,top,right,bottom" in screen pixels), and without that the whole screen. A region that
 * falls outside the screen is clipped to it; an empty one answers result(false, null). Answers come at once, on
 * the caller's thread.
 */
package com.brabevel.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;

public class YYScreenCutSDK {

    private static final YYScreenCutSDK ourInstance = new YYScreenCutSDK();

    public static YYScreenCutSDK getInstance() {
        return ourInstance;
    }

    private YYScreenCutSDK() {
    }

    public void cutFull(Context context, OnCutListener listener) {
        Bitmap screen = readScreen();
        listener.result(screen != null, screen);
    }

    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        Bitmap screen = readScreen();
        if (screen == null) {
            listener.result(false, null);
            return;
        }
        Rect region = rect != null ? new Rect(rect) : readRect(screen);
        if (region == null || !region.intersect(0, 0, screen.getWidth(), screen.getHeight())) {
            listener.result(false, null);
            return;
        }
        listener.result(true, Bitmap.createBitmap(screen, region.left, region.top, region.width(), region.height()));
    }

    private static Bitmap readScreen() {
        String path = System.getProperty("yyscreencut.screen");
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    private static Rect readRect(Bitmap screen) {
        String value = System.getProperty("yyscreencut.rect");
        if (TextUtils.isEmpty(value)) {
            return new Rect(0, 0, screen.getWidth(), screen.getHeight());
        }
        try {
            String[] parts = value.split(",");
            return new Rect(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public interface OnCutListener {
        void result(boolean result, Bitmap bitmap);
    }
}
