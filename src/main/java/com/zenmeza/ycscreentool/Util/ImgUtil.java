/*
 * Writes bitmaps as full-quality PNG files and returns their absolute paths. saveBitmpToFile
 * passes I/O errors to the caller, while saveBitmpToAPPFile catches them and returns null.
 */
package com.zenmeza.ycscreentool.Util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.zenmeza.ycscreentool.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    /**
     * 图片保存为 PNG 文件，返回文件路径
     */
    public static String saveBitmpToFile(Bitmap bitmap, File file) throws IOException {
        // Opening the stream creates the file or truncates an existing one, and the stream is
        // closed in finally even if compress throws.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * 图片保存到应用的图片目录，返回文件路径，失败返回 null
     */
    public static String saveBitmpToAPPFile(Bitmap bitmap, String name) {
        try {
            File dir = MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                // getExternalFilesDir returns null when shared storage is unavailable, so the
                // method falls back to a Pictures folder under internal storage.
                dir = new File(MyApp.getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
            }
            dir.mkdirs();
            // ".png" is appended, and reusing a name overwrites the earlier file.
            return saveBitmpToFile(bitmap, new File(dir, name + ".png"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通知系统图库更新
     */
    public static void noticSystem(String path) {
        LayoutDialogUtil.noticSystem(path);
    }
}
