/*
 * Switches the home screen to this app's live wallpaper and back. open reads the current system
 * wallpaper as a bitmap, writes it as a PNG under a fixed name in the app's files directory and
 * stores that path in preferences. It then opens the system live-wallpaper chooser for
 * DoubleWallpaperService, which draws from the stored path. stop restores the kept image, or the
 * default wallpaper, only while this package's live wallpaper is active. The tip flag and the
 * image path share the "DataUtil_1" preferences file.
 */
package com.zenmeza.ycscreentool.App;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Util.ImgUtil;
import com.zenmeza.ycscreentool.Util.LayoutDialogUtil;
import com.brabevel.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * 双击桌面打开工具菜单：读取当前壁纸图片保存一份，再把壁纸重新设置为本软件的动态壁纸
 * （DoubleWallpaperService 画出保存的图片，桌面看起来不变，双击时打开工具菜单）
 */
public class DoubleUtils {

    /**
     * open and stop both use this name, so each open overwrites the previous copy.
     */
    private static final String KEEP_NAME = "double_wallpaper.png";
    private static final DoubleUtils ourInstance = new DoubleUtils();

    public static DoubleUtils getInstance() {
        return ourInstance;
    }

    private DoubleUtils() {
    }

    public static void setShowTip(Context context, boolean isF) {
        // commit writes synchronously on the calling thread before returning.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setDoubleShowTip", isF).commit();
    }

    public static boolean getShowTip(Context context) {
        // This is false until setShowTip has stored a value.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setDoubleShowTip", false);
    }

    public static void setSaveBitmap(Context context, String path) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setDoubleSaveBitmap", path).commit();
    }

    public static String getSaveBitmap(Context context) {
        // The default is returned when open has never stored a path, and the wallpaper engine then
        // has nothing to decode and paints plain black.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setDoubleSaveBitmap", "");
    }

    /**
     * 开启前的提示弹窗，回调用户是否同意
     */
    public static void shwoTip(Context context, OnResultClickListener listener) {
        LayoutDialogUtil.showSureDialog(context, "温馨提示", "开启后将读取您当前的壁纸图片，并重新设置为本软件的动态壁纸（画面不变），" +
                "之后双击桌面空白处即可打开工具菜单。\n关闭后将恢复原来的壁纸。", false, false, "取消", "同意", listener);
    }

    /**
     * 保存当前壁纸图片，然后请系统设置本软件的动态壁纸
     */
    public void open(Activity activity) {
        // Failures in reading, saving or starting the chooser all land in the one catch and show a
        // toast. A failure at startActivity comes after the path has already been stored.
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            Bitmap bitmap = readWallpaper(wallpaperManager);
            // The copy goes into app-private internal storage.
            String path = ImgUtil.saveBitmpToFile(bitmap, new File(activity.getFilesDir(), KEEP_NAME));
            // The path is stored before the chooser opens, so the engine can find the image as
            // soon as the user picks it.
            setSaveBitmap(activity, path);

            // This opens the system preview with this component preselected. The user still has to
            // confirm, and nothing here waits for the outcome.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, DoubleWallpaperService.class));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("读取壁纸失败！");
        }
    }

    /**
     * 当前使用的动态壁纸是否是这个包的
     */
    public boolean isRunning(Context context, String packageName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Only the package is compared, so any live wallpaper from that package counts. Null info
        // means a static wallpaper is set.
        return info != null && info.getPackageName().equals(packageName);
    }

    /**
     * 还原系统壁纸：有保存的图片就设回去，否则恢复系统默认壁纸
     */
    public void stop() {
        // The application context is used, so stop can run without an activity.
        Context context = MyApp.getContext();
        File file = new File(context.getFilesDir(), KEEP_NAME);
        try {
            // If the user has switched to another wallpaper in the meantime, it is left untouched.
            if (isRunning(context, context.getPackageName())) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                // A missing or undecodable file gives null, and clear then falls back to the
                // system default wallpaper.
                Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
                if (bitmap != null) {
                    wallpaperManager.setBitmap(bitmap);
                } else {
                    wallpaperManager.clear();
                }
            }
        } catch (Exception e) {
            // Failures are only logged, and the file is still deleted below.
            e.printStackTrace();
        }
        // This runs whether or not a restore happened or succeeded, so the kept copy never
        // outlives a stop call.
        file.delete();
    }

    /**
     * 读取壁纸图片：先读壁纸原图文件，没有时（默认壁纸、低版本）用 getDrawable
     */
    private static Bitmap readWallpaper(WallpaperManager wallpaperManager) throws IOException {
        // getWallpaperFile exists from API 24. FLAG_SYSTEM asks for the home-screen image rather
        // than the lock-screen one, and the descriptor is closed in finally even if decoding
        // throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ParcelFileDescriptor pfd = wallpaperManager.getWallpaperFile(WallpaperManager.FLAG_SYSTEM);
            if (pfd != null) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor());
                    if (bitmap != null) {
                        return bitmap;
                    }
                } finally {
                    pfd.close();
                }
            }
        }
        return toBitmap(wallpaperManager.getDrawable());
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Any other drawable is rendered at its
     * intrinsic size, or at MyApp.mWidth by MyApp.mHeight when a side reports 0 or less; a
     * ColorDrawable, for example, reports -1.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : MyApp.mWidth;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : MyApp.mHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * This adds no methods and only gives shwoTip callers a DoubleUtils-owned listener type.
     */
    public interface OnResultClickListener extends LayoutDialogUtil.OnResultClickListener {
    }
}
