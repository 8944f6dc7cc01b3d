/*
 * Holds an immutable ARGB copy of the source, a mutable result bitmap, and per-cell effect and
 * colour arrays over a grid of square cells. Touch points are mapped to image coordinates through
 * the inverse of the fit matrix. paintAt picks the cells under the brush, and paintCell rewrites
 * each one in the result from the source, the blurred copy, a solid colour or the cell average.
 * setSrcPath has to run before anything draws or paints.
 */
package com.zenmeza.ycscreentool.Tool.MosPng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Mosaic editor view: shows the image scaled to fit, a finger drag paints the chosen effect over the grid cells
 * it passes (image coordinates), erase takes it away; save writes the painted image at its own size as PNG.
 */
public class MosaicView extends View {

    public enum Mode {
        GRID
    }

    public enum Effect {
        GRID, BLUR, COLOR
    }

    /**
     * Unpainted cells hold this value, and painted cells hold an Effect ordinal.
     */
    private static final int NONE = -1;

    private Mode mMode = Mode.GRID;
    private Effect mEffect = Effect.GRID;
    /**
     * When set, strokes put the source pixels back instead of an effect.
     */
    private boolean mErase;
    private int mMosaicColor = Color.RED;
    private String mOutPath;

    /**
     * mSrc is never changed and mResult is painted on, while mBlur is built only when first
     * needed.
     */
    private Bitmap mSrc;
    private Bitmap mResult;
    private Bitmap mBlur;
    /**
     * The cell size is in image pixels. Column and row counts round up, so partial edge cells
     * belong to the grid.
     */
    private int mCell;
    private int mCols;
    private int mRows;
    /**
     * Both arrays are indexed row-major as row * mCols + col.
     */
    private int[] mCellEffect;
    /**
     * Storing the colour lets repainting COLOR in a new colour be detected and applied.
     */
    private int[] mCellColor;

    /**
     * mMatrix maps image to view, and mInverse maps view points back to image points.
     */
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * This is the number of view pixels per image pixel, which paintAt uses to size the brush in
     * image pixels.
     */
    private float mScale = 1;
    private float mLastX;
    private float mLastY;

    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setEffect(Effect effect) {
        mEffect = effect;
    }

    public void setErase(boolean erase) {
        mErase = erase;
    }

    public void setMosaicColor(int color) {
        mMosaicColor = color;
    }

    public void setOutPath(String outPath) {
        mOutPath = outPath;
    }

    public void setSrcPath(String srcPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        // If decoding fails, mSrc and mResult become null, which stops drawing and touch handling.
        mSrc = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        mBlur = null;
        mResult = null;
        if (mSrc != null) {
            // For example, a 1080x2400 image gives a cell of 2400/40 = 60 with 18 columns and 40
            // rows. A 100x80 image gives 100/40 = 2, which is raised to the minimum of 4, so 25
            // columns and 20 rows.
            mCell = Math.max(4, Math.max(mSrc.getWidth(), mSrc.getHeight()) / 40);
            mCols = (mSrc.getWidth() + mCell - 1) / mCell;
            mRows = (mSrc.getHeight() + mCell - 1) / mCell;
            mCellEffect = new int[mCols * mRows];
            mCellColor = new int[mCols * mRows];
        }
        clear();
        updateMatrix();
    }

    public void clear() {
        if (mSrc == null) {
            return;
        }
        // A fresh mutable copy discards all painting, and resetting the cells makes isPainted
        // false again.
        mResult = mSrc.copy(Bitmap.Config.ARGB_8888, true);
        Arrays.fill(mCellEffect, NONE);
        invalidate();
    }

    public boolean save() throws IOException {
        // Returns false with no image, no output path or nothing painted. An IOException from
        // opening the file propagates, and otherwise compress's result is returned.
        if (mResult == null || mOutPath == null || !isPainted()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(mOutPath)) {
            return mResult.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private boolean isPainted() {
        for (int effect : mCellEffect) {
            if (effect != NONE) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit scale depends on the view size, so it is recomputed whenever the size changes.
        updateMatrix();
    }

    private void updateMatrix() {
        mMatrix.reset();
        // The image fits inside the view and is centred. For example, a 2160x2160 image in a
        // 1080x1920 view gives min(0.5, 0.889) = 0.5, so it is drawn at 1080x1080 and shifted down
        // 420.
        if (mSrc != null && getWidth() > 0 && getHeight() > 0) {
            mScale = Math.min((float) getWidth() / mSrc.getWidth(), (float) getHeight() / mSrc.getHeight());
            mMatrix.postScale(mScale, mScale);
            mMatrix.postTranslate((getWidth() - mSrc.getWidth() * mScale) / 2, (getHeight() - mSrc.getHeight() * mScale) / 2);
        }
        // With no image or zero size the matrix stays identity, and so does its inverse.
        mMatrix.invert(mInverse);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mResult != null) {
            canvas.drawBitmap(mResult, mMatrix, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before an image exists drops the whole gesture.
        if (mResult == null) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        mInverse.mapPoints(p);
        // Up, cancel and any other action are consumed without painting and without moving the
        // last point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                paintAt(p[0], p[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                // walk the segment in half-cell steps so a fast drag skips no cell
                float dx = p[0] - mLastX;
                float dy = p[1] - mLastY;
                // With a 60px cell, a 100px image-space drag gives 100/30 = 3.33, truncated to 3,
                // plus 1, so 4 steps of 25px each. A zero-length move still paints the current
                // point once.
                int steps = (int) (Math.max(Math.abs(dx), Math.abs(dy)) / (mCell / 2f)) + 1;
                for (int i = 1; i <= steps; i++) {
                    paintAt(mLastX + dx * i / steps, mLastY + dy * i / steps);
                }
                break;
            default:
                return true;
        }
        // The next move starts its segment from here.
        mLastX = p[0];
        mLastY = p[1];
        invalidate();
        return true;
    }

    /** Paints (or erases) the cells under a finger-sized square brush centred at image point (x, y). */
    private void paintAt(float x, float y) {
        // Points off the image are ignored. mSrc is known to be non-null here because onTouchEvent
        // only continues when mResult exists.
        if (x < 0 || y < 0 || x >= mSrc.getWidth() || y >= mSrc.getHeight()) {
            return;
        }
        // The brush half-width is 12dp on screen converted to image pixels. For example, density 3
        // at scale 0.5 gives 72, so at x = 100 with 60px cells it covers columns 0 to 2.
        float r = 12 * getResources().getDisplayMetrics().density / mScale;
        int c0 = Math.max(0, (int) ((x - r) / mCell));
        int c1 = Math.min(mCols - 1, (int) ((x + r) / mCell));
        int r0 = Math.max(0, (int) ((y - r) / mCell));
        int r1 = Math.min(mRows - 1, (int) ((y + r) / mCell));
        for (int row = r0; row <= r1; row++) {
            for (int col = c0; col <= c1; col++) {
                paintCell(col, row);
            }
        }
    }

    private void paintCell(int col, int row) {
        int i = row * mCols + col;
        int effect = mErase ? NONE : mEffect.ordinal();
        // A cell already holding this effect is skipped, and for COLOR also the same colour, so
        // dragging does not rewrite pixels repeatedly.
        if (mCellEffect[i] == effect && (effect != Effect.COLOR.ordinal() || mCellColor[i] == mMosaicColor)) {
            return;
        }
        mCellEffect[i] = effect;
        mCellColor[i] = mMosaicColor;
        int left = col * mCell;
        int top = row * mCell;
        // Edge cells are clipped to the image. For example, a width of 1030 with 25px cells gives
        // 42 columns, and the last one, starting at 1025, is 5px wide.
        int w = Math.min(mCell, mSrc.getWidth() - left);
        int h = Math.min(mCell, mSrc.getHeight() - top);
        int[] pixels = new int[w * h];
        // Erase copies the source back. The other branches choose by mEffect, whose ordinal was
        // stored above.
        if (effect == NONE) {
            mSrc.getPixels(pixels, 0, w, left, top, w, h);
        } else if (mEffect == Effect.BLUR) {
            blurred().getPixels(pixels, 0, w, left, top, w, h);
        } else if (mEffect == Effect.COLOR) {
            Arrays.fill(pixels, mMosaicColor);
        } else {
            mSrc.getPixels(pixels, 0, w, left, top, w, h);
            Arrays.fill(pixels, average(pixels));
        }
        mResult.setPixels(pixels, 0, w, left, top, w, h);
    }

    /**
     * Channels, including alpha, are averaged separately, with long sums so large cells cannot
     * overflow. n is at least 1 because every cell starts inside the image. For example,
     * 0xFFFF0000 and 0xFF0000FF average to 0xFF7F007F.
     */
    private static int average(int[] pixels) {
        long a = 0, r = 0, g = 0, b = 0;
        for (int c : pixels) {
            // The unsigned shift keeps alpha from picking up the sign bit.
            a += c >>> 24;
            r += (c >> 16) & 0xFF;
            g += (c >> 8) & 0xFF;
            b += c & 0xFF;
        }
        int n = pixels.length;
        return (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    /** A blurred copy of the image: scaled down and back up with filtering. */
    private Bitmap blurred() {
        if (mBlur == null) {
            // Shrinking by half a cell, then scaling back up with filtering, smears detail. With
            // 60px cells the factor is 30, so 1080x2400 goes down to 36x80 and back. setSrcPath
            // drops the cache.
            int factor = Math.max(2, mCell / 2);
            Bitmap small = Bitmap.createScaledBitmap(mSrc, Math.max(1, mSrc.getWidth() / factor),
                    Math.max(1, mSrc.getHeight() / factor), true);
            mBlur = Bitmap.createScaledBitmap(small, mSrc.getWidth(), mSrc.getHeight(), true);
        }
        return mBlur;
    }
}
