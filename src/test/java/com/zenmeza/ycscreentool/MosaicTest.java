/*
 * Checks the mosaic editor end to end on a 160×160 PNG of random opaque colours. Drags paint with
 * grid, blur, a solid colour and the eraser, and saving writes a new PNG in which only the painted
 * bands may differ from the source. drag turns image coordinates into view coordinates by fitting
 * and centring the image, and pickBlue drives the colour picker by walking the dialog's views with
 * collect. A second test checks YYColorView's listener on its own. The fields d and mosaic are set
 * in the first test before drag reads them.
 */
package com.zenmeza.ycscreentool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabevel.yycolorpickerlibrary.View.YYColorView;
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.Tool.MosPng.ProMosaicViewActivity;
import com.zenmeza.ycscreentool.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MosaicTest {
    /**
     * Side length of the square test image, used both for its pixel arrays and for the scaling in
     * drag.
     */
    private static final int N = 160;
    /**
     * Toast shown when saving with nothing painted; the test expects it both before any drag and
     * after bt_clear.
     */
    private static final String FAIL = "保存失败,请重新选择打码区域！";

    private AppDriver d;
    private View mosaic;

    @Test
    public void eachEffectPaintsWhereDraggedAndSaveWritesOnlyThat() throws Exception {
        d = new AppDriver(true);
        ((MyApp) d.app).init();
        int[] src = new int[N * N];
        // A fixed seed makes the source pixels the same on every run.
        Random random = new Random(7);
        for (int i = 0; i < src.length; i++) {
            // Alpha is forced to opaque so the PNG round trip cannot change pixels through
            // premultiplied alpha, which keeps the exact comparisons later valid.
            src[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        File srcFile = new File(d.app.getFilesDir(), "src.png");
        try (FileOutputStream out = new FileOutputStream(srcFile)) {
            Bitmap.createBitmap(src, N, N, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The editor reads the image to edit from the imgPath extra.
        Intent intent = new Intent(d.app, ProMosaicViewActivity.class).putExtra("imgPath", srcFile.getAbsolutePath());
        Activity editor = d.launch(ProMosaicViewActivity.class, intent);
        mosaic = d.find("id_mosaic_view");

        // Saving before any drag must fail with FAIL.
        d.tap("id_save");
        assertEquals(FAIL, ShadowToast.getTextOfLatestToast());
        drag(20, 10, 150);                          // grid (default)
        d.tap("bt_clear");
        // Clears the earlier identical toast, so FAIL seen next can only come from the save after
        // bt_clear.
        ShadowToast.reset();
        d.tap("id_save");
        assertEquals(FAIL, ShadowToast.getTextOfLatestToast());

        drag(20, 10, 150);                          // grid
        d.tap("bt_mo");
        drag(60, 10, 150);                          // blur
        // The first bt_color tap shows a one-time tip; confirming it stores the flag, so the
        // second tap adds no dialog.
        d.tap("bt_color");                          // first time: the tip, then red
        d.tap("tv_sure");
        assertTrue(DataUtil.getColorTip(d.app));
        int dialogs = ShadowDialog.getShownDialogs().size();
        d.tap("bt_color");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        drag(100, 10, 150);
        // A long press opens the picker, which starts on red; pickBlue changes the colour to blue
        // before the next drag.
        d.find("bt_color").performLongClick();      // picker: red -> blue
        d.settle();
        pickBlue();
        drag(140, 10, 150);
        d.tap("bt_cha");
        drag(20, 110, 150);                         // erase the right of the grid band
        d.tap("id_save");

        assertEquals("已保存到相册！", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(d.app).getBroadcastIntents().get(0).getAction());
        // Takes a non-empty PNG in the files directory other than the source; if there are
        // several, the last one listed wins, and if there is none, decodeFile below throws.
        File saved = null;
        for (File f : d.app.getFilesDir().listFiles()) {
            if (f.getName().endsWith(".png") && !f.equals(srcFile) && f.length() > 0) {
                saved = f;
            }
        }
        Bitmap out = BitmapFactory.decodeFile(saved.getAbsolutePath());
        int[] px = new int[N * N];
        // Pixels are read row-major, the same layout as src, so index y*N+x means the same point
        // in both.
        out.getPixels(px, 0, N, 0, 0, N, N);
        for (int y = 0; y < N; y++) {
            for (int x = 0; x < N; x++) {
                // A pixel may be painted only in the band around a drag row and outside the erased
                // stretch; for example, (40,20) may be painted, (40,2) has 2%40 below 4 and
                // (130,20) was erased, so the last two must match the source.
                boolean painted = y % 40 >= 4 && y % 40 <= 36 && !(y < 40 && x > 125);
                if (!painted) {
                    assertEquals("unpainted " + x + "," + y, src[y * N + x], px[y * N + x]);
                }
            }
        }
        assertNotEquals(src[20 * N + 40], px[20 * N + 40]);          // grid: a cell is one colour
        assertEquals(px[20 * N + 40], px[21 * N + 41]);
        assertNotEquals(src[60 * N + 40], px[60 * N + 40]);          // blur: changed, yet not one colour
        assertNotEquals(px[60 * N + 40], px[60 * N + 41]);
        assertEquals(0xFFFF0000, px[100 * N + 40]);
        assertEquals(0xFF0000FF, px[140 * N + 40]);
        // The picked colour is also stored as a hex string without the leading #.
        assertEquals("0000FF", DataUtil.getMaColor(d.app));
    }

    @Test
    public void colorViewReportsPresetAndPickedColours() {
        // A plain Activity only provides a context for building the view in code.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YYColorView view = new YYColorView(activity); // as made in code
        final List<String> got = new ArrayList<>();
        view.setOnColorListener(new YYColorView.OnColorListener() {
            @Override
            public void result(int color, String hex) {
                got.add(Integer.toHexString(color) + " " + hex);
            }
        });
        // The preset button reports its colour at once; bt_color_more opens the picker, and
        // pickBlue then reports blue, giving one callback for each choice.
        view.findViewById(R.id.bt_color03).performClick();
        view.findViewById(R.id.bt_color_more).performClick();
        pickBlue();
        assertEquals("[ffff954f #FF954F, ff0000ff #0000FF]", got.toString());
    }

    /** In the colour picker dialog (opened on red): R to 0, B to 255, OK. */
    private static void pickBlue() {
        // collect flattens the dialog's whole view tree depth-first, so the SeekBars come out in
        // layout order.
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<SeekBar> bars = new ArrayList<>();
        View ok = null;
        for (View v : views) {
            if (v instanceof SeekBar) {
                bars.add((SeekBar) v);
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                ok = v;
            }
        }
        // The first and third sliders are taken as red and blue; ok stays null, and the click
        // throws, if no view reads 确定.
        bars.get(0).setProgress(0);
        bars.get(2).setProgress(255);
        ok.performClick();
    }

    private static void collect(View v, List<View> into) {
        into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** A finger drag along image row y from image x0 to x1 (the view shows the image scaled to fit, centred). */
    private void drag(int y, int x0, int x1) {
        // Scale to fit and the offsets that centre the image; for a 320×480 view, s = min(2, 3) =
        // 2, ox = 0 and oy = 80, so the image point (10, 20) is touched at (20, 120).
        float s = Math.min(mosaic.getWidth() / (float) N, mosaic.getHeight() / (float) N);
        float ox = (mosaic.getWidth() - N * s) / 2;
        float oy = (mosaic.getHeight() - N * s) / 2;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {x0, x1, x1};
        for (int i = 0; i < 3; i++) {
            // All three events share down time t and are 20 ms apart; the up event repeats the
            // move's end point.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], ox + xs[i] * s, oy + y * s, 0);
            mosaic.dispatchTouchEvent(e);
            // Each event is recycled once it has been dispatched.
            e.recycle();
        }
    }
}
