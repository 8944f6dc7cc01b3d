/*
 * Live wallpaper whose engine lazily decodes the image path stored by DoubleUtils. It draws that
 * image once per surface change or visibility gain, scaled to cover the surface and centred over
 * black. Nothing animates, so there is no drawing loop. Touches go to a GestureDetector, and a
 * double tap calls MyApp.getInstance().showMenu().
 */
package com.zenmeza.ycscreentool.App;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zenmeza.ycscreentool.AD.MyApp;

/**
 * 本软件的动态壁纸：画出 DoubleUtils 保存的壁纸图片（铺满屏幕），桌面看起来不变；双击时打开工具菜单
 */
public class DoubleWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        // The system may ask for several engines, such as a preview and the live one, and each
        // decodes its own copy.
        return new DoubleEngine();
    }

    class DoubleEngine extends Engine {

        private GestureDetector mGestureDetector;
        private Bitmap mBitmap;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Without this, the engine never receives onTouchEvent calls.
            setTouchEventsEnabled(true);
            mGestureDetector = new GestureDetector(DoubleWallpaperService.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    MyApp.getInstance().showMenu();
                    return true;
                }
            });
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // Every event is fed to the detector, because it needs the full down/up sequence to
            // recognise a second tap.
            mGestureDetector.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Only becoming visible triggers a redraw, and hiding draws nothing.
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw(holder);
        }

        private void draw(SurfaceHolder holder) {
            // The image is decoded once and cached for the engine's lifetime, so an engine that
            // already holds it keeps it even if a later open saves a new image.
            if (mBitmap == null) {
                String path = DoubleUtils.getSaveBitmap(DoubleWallpaperService.this);
                if (!TextUtils.isEmpty(path)) {
                    mBitmap = BitmapFactory.decodeFile(path);
                }
            }
            Canvas canvas = null;
            try {
                // This returns null when the surface is not ready, and then the finally block
                // skips the unlock.
                canvas = holder.lockCanvas();
                if (canvas == null) {
                    return;
                }
                // Black fills the screen when there is no image and any area the image leaves
                // uncovered.
                canvas.drawColor(Color.BLACK);
                if (mBitmap != null) {
                    // 等比缩放铺满屏幕，居中裁掉多出的部分
                    float scale = Math.max((float) canvas.getWidth() / mBitmap.getWidth(), (float) canvas.getHeight() / mBitmap.getHeight());
                    // For example, a 1080x2400 canvas and a 1440x2560 image give max(0.75, 0.9375)
                    // = 0.9375, which scales the image to 1350x2400. It is then shifted by -135 on
                    // x so the overflow is cut evenly from both sides.
                    Matrix matrix = new Matrix();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate((canvas.getWidth() - mBitmap.getWidth() * scale) / 2, (canvas.getHeight() - mBitmap.getHeight() * scale) / 2);
                    canvas.drawBitmap(mBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
