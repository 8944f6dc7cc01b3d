/*
 * Runs tools through the "my tools" list against a generated screen image and checks their result
 * screens, toasts, saved files, clipboard and the intents sent outside the app. Before each test,
 * setScreen writes a 360x240 PNG to a temporary folder and points yyscreencut.screen at it.
 * clearSettings removes that property, the region property yyscreencut.rect and the camera
 * property yyscan.camera. run leaves exactly one tool bound, so the list has one row and one run
 * button to tap. Tools that read text get their answer from a background thread, so tests use
 * await to settle repeatedly until the result appears.
 */
package com.zenmeza.ycscreentool;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenmeza.ycscreentool.Activity.MenuListActivity;
import com.zenmeza.ycscreentool.Activity.WebViewActivity;
import com.zenmeza.ycscreentool.Tool.Bdocr.StoolOCRResultActivity;
import com.zenmeza.ycscreentool.Tool.MosPng.ProMosaicViewActivity;
import com.zenmeza.ycscreentool.Tool.ToolEnum;
import com.zenmeza.ycscreentool.Tool.ToolSDK;
import com.zenmeza.ycscreentool.Util.DataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6: the tools of ToolSDK.resloveType, run from the "my tools" list with a screen image made here. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * The QR content; the QR tool test expects it back on the result screen.
     */
    static final String QR = "https://example.com/qr-42";
    static final String TEXT = "HELLO SCREEN";
    /** The regions of the screen image: the QR code, and the line of text under it. */
    static final String QR_RECT = "0,0,170,170";
    /**
     * Spans y 170 to 240 across the full width, which contains the text drawn with its baseline at
     * y 215.
     */
    static final String TEXT_RECT = "0,170,360,240";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setScreen() throws Exception {
        System.setProperty("yyscreencut.screen", screen(tmp.getRoot()).getPath());
    }

    @After
    public void clearSettings() {
        System.clearProperty("yyscreencut.screen");
        System.clearProperty("yyscreencut.rect");
        System.clearProperty("yyscan.camera");
    }

    /** A 360x240 "screen": a QR code at the top left, a line of large text under it. */
    static File screen(File dir) throws Exception {
        // The encoded matrix is 160x160 and is copied pixel by pixel into the top-left corner of a
        // white bitmap.
        BitMatrix m = new QRCodeWriter().encode(QR, BarcodeFormat.QR_CODE, 160, 160);
        Bitmap b = Bitmap.createBitmap(360, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 160; x++) {
                if (m.get(x, y)) {
                    b.setPixel(x, y, Color.BLACK);
                }
            }
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(36);
        // Text size 36 with its baseline at (10, 215) keeps the line below the code and inside
        // TEXT_RECT.
        new Canvas(b).drawText(TEXT, 10, 215, p);
        return save(b, new File(dir, "screen.png"));
    }

    static File save(Bitmap b, File f) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        // PNG is lossless, so the quality value of 100 has no effect. The stream is closed before
        // the file is handed back; ToolMenuTest uses this too.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f;
    }

    /** The app past its splash (agreement accepted, MyApp.init run), overlay permission granted. */
    static AppDriver start() {
        // Overlay permission is granted before startup, as the app needs it past the splash.
        ShadowSettings.setCanDrawOverlays(true);
        AppDriver d = new AppDriver(true);
        MainScreenTest.start(d);
        return d;
    }

    /** Binds only this tool, opens "my tools" and taps the row's run button. */
    static void run(AppDriver d, ToolEnum tool) {
        // Every binding is cleared first, so the list shows a single row and bt_play is
        // unambiguous.
        for (ToolEnum t : ToolEnum.values()) {
            DataUtil.setHasChose(d.app, t.toString(), false);
        }
        DataUtil.setHasChose(d.app, tool.toString(), true);
        d.launch(MenuListActivity.class);
        d.tap("bt_play");
    }

    /** Settles until the condition holds (OCR answers from tesseract), for at most about a minute. */
    static void await(AppDriver d, BooleanSupplier done) {
        // Runs at most 60 settles and stops as soon as the condition holds. A timeout does not
        // fail here; the caller's next assertion does.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            d.settle();
        }
    }

    static boolean shows(AppDriver d, String id) {
        // find reports a missing view by throwing AssertionError, which is turned into false here.
        try {
            d.find(id);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The files that the action adds to the folder. */
    static List<File> added(File dir, Runnable action) {
        // The folder may not exist before the action. Files are compared by name, so a file
        // rewritten under an existing name is not counted as added.
        List<String> before = dir.exists() ? Arrays.asList(dir.list()) : new ArrayList<String>();
        action.run();
        List<File> made = new ArrayList<>();
        for (File f : dir.listFiles()) {
            if (!before.contains(f.getName())) {
                made.add(f);
            }
        }
        return made;
    }

    @Test
    public void qrToolShowsTheDecodedContentOnTheResultScreen() {
        AppDriver d = start();
        // With the QR region the decoded text appears on the result screen. Over the text region
        // below, decoding fails, a toast shows and the app stays on the list.
        System.setProperty("yyscreencut.rect", QR_RECT);
        run(d, ToolEnum.Zxing);
        assertTrue(d.screen(), d.top() instanceof StoolOCRResultActivity);
        assertEquals(QR, d.text("id_result"));
        assertFalse(shows(d, "id_check"));

        System.setProperty("yyscreencut.rect", TEXT_RECT);
        run(d, ToolEnum.Zxing_line);
        assertEquals("解析失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof MenuListActivity);
    }

    @Test
    public void cutsShowTheImageDialogWhoseSaveShareAndCloseWork() throws Exception {
        AppDriver d = start();
        File files = d.app.getFilesDir();
        List<File> cut = added(files, () -> run(d, ToolEnum.ShortCutFull));
        // The full cut keeps the whole 240-pixel height of the screen image.
        assertEquals(240, BitmapFactory.decodeFile(cut.get(0).getPath()).getHeight());
        d.tap("bt_save");
        assertEquals("已保存到相册！", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(d, "bt_save"));
        // The last broadcast, the media scan, is the one sent for the saved picture.
        Intent scan = shadowOf(d.app).getBroadcastIntents().get(shadowOf(d.app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

        // The region cut is 110 - 10 = 100 pixels wide and 70 - 20 = 50 high. The height is
        // checked through the stream shared by the chooser.
        System.setProperty("yyscreencut.rect", "10,20,110,70");
        cut = added(files, () -> run(d, ToolEnum.ShortCut));
        assertEquals(100, BitmapFactory.decodeFile(cut.get(0).getPath()).getWidth());
        d.tap("bt_share");
        Intent chooser = d.lastOutside();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, and that intent carries the image URI as its stream
        // extra.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(50, BitmapFactory.decodeStream(d.app.getContentResolver().openInputStream(stream)).getHeight());

        run(d, ToolEnum.ShortCutFull);
        d.tap("bt_exit");
        assertFalse(shows(d, "bt_save"));

        // With no screen image every cut fails. None of the three tools may add a file, and the
        // app stays on the list.
        System.clearProperty("yyscreencut.screen"); // the cut fails: nothing is kept or shown
        for (ToolEnum tool : new ToolEnum[]{ToolEnum.ShortCutFull, ToolEnum.ShortCut, ToolEnum.Matool}) {
            assertEquals(tool.toString(), 0, added(files, () -> run(d, tool)).size());
            assertTrue(d.screen(), d.top() instanceof MenuListActivity);
        }
    }

    @Test
    public void mosaicToolOpensTheEditorWithTheFullCut() {
        AppDriver d = start();
        run(d, ToolEnum.Matool);
        assertTrue(d.screen(), d.top() instanceof ProMosaicViewActivity);
        // The editor receives the full cut's path in its imgPath extra, so its width is the
        // screen's 360.
        assertEquals(360, BitmapFactory.decodeFile(d.top().getIntent().getStringExtra("imgPath")).getWidth());
    }

    @Test
    public void scanShowsOneFilteredPictureAndSavesSeveral() throws Exception {
        AppDriver d = start();
        shadowOf(d.app).grantPermissions(Manifest.permission.CAMERA);
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        // A solid colour photo, so the filtered result can be judged from a single pixel.
        photo.eraseColor(Color.rgb(200, 170, 120));
        String path = save(photo, tmp.newFile("photo.png")).getPath();
        File pictures = d.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        System.setProperty("yyscan.camera", path);
        // yyscan.camera makes the camera return this file. Any new file other than temp.png is
        // taken as the filtered picture.
        List<File> saved = added(pictures, () -> run(d, ToolEnum.Scan));
        assertTrue(shows(d, "bt_save"));
        int filtered = 0;
        for (File f : saved) {
            if (!f.getName().equals("temp.png")) {
                filtered = BitmapFactory.decodeFile(f.getPath()).getPixel(5, 5);
            }
        }
        // The filter must leave the red and blue channels equal and non-zero at pixel (5, 5) of
        // the solid photo.
        assertEquals(Color.red(filtered), Color.blue(filtered));
        assertNotEquals(0, Color.red(filtered));

        // Two comma-separated paths yield two pictures. await waits for the saved toast, and
        // exactly two files must be added.
        System.setProperty("yyscan.camera", path + "," + path);
        saved = added(pictures, () -> {
            run(d, ToolEnum.Scan);
            await(d, () -> "已保存到相册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        });
        assertEquals(2, saved.size());
        assertFalse(d.screen().contains("保存中"));
    }

    @Test
    public void appToolsAskToInstallTheMissingAppAndOpenItWhenThere() {
        AppDriver d = start();
        // Each row pairs a ToolEnum name with the toast expected when its app is missing.
        // resloveType is called directly, and the looper is idled so the toast is posted.
        String[][] expected = {
                {"WxPay", "请先安装微信！"}, {"WxZxing", "请先安装微信！"}, {"ZfbZxing", "请先安装支付宝！"},
                {"JDZxing", "请先安装京东！"}, {"MtZxing", "请先安装美团！"}, {"TbZxing", "请先安装淘宝！"},
                {"BBZxing", "请先安装哔哩哔哩！"}, {"FSZxing", "请先安装飞书！"}, {"YsfZxing", "请先安装云闪付！"},
                {"JingDonBuy", "请先安装京东APP！"}, {"TaoBaoBuy", "请先安装淘宝APP！"},
                {"WxCut", "请先安装微信APP！"}, {"WxSend", "请先安装微信APP！"}};
        for (String[] e : expected) {
            ToolSDK.getInstance().resloveType(d.top(), ToolEnum.valueOf(e[0]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(e[0], e[1], String.valueOf(ShadowToast.getTextOfLatestToast()));
        }
        // None of these tools may start an outside activity while its app is missing.
        assertTrue(d.startedOutside.isEmpty());

        for (String pkg : new String[]{"com.sankuai.meituan", "com.jingdong.app.mall"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            // Installing the packages in the shadow package manager makes the two tools find their
            // apps.
            shadowOf(d.app.getPackageManager()).installPackage(info);
        }
        run(d, ToolEnum.MtZxing);
        assertEquals("imeituan://www.meituan.com/scanQRCode", d.startedOutside.get(0).getDataString());
        run(d, ToolEnum.JingDonBuy);
        // The second outside start wraps a share intent that targets the app's photo activity and
        // carries the cut as its stream.
        Intent share = d.startedOutside.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.jingdong.app.mall.open.PhotoBuyActivity", share.getComponent().getClassName());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void searchToolsOpenTheirPagesWithTheTextReadAndTheSixthOcrOfTheDayAsksForVip() {
        AppDriver d = start();
        System.setProperty("yyscreencut.rect", TEXT_RECT);
        // Each search tool reads the text region and opens WebViewActivity with its search address
        // followed by the URL-encoded text. The activity is finished before the next run.
        String[][] expected = {
                {"Baidu", "https://www.baidu.com/s?wd="}, {"Baike", "https://baike.baidu.com/search/none?word="},
                {"JingDong", "https://search.jd.com/Search?keyword="},
                {"ZhiHu", "https://www.zhihu.com/search?type=content&q="}, {"DouBan", "https://m.douban.com/search/?query="}};
        for (String[] e : expected) {
            run(d, ToolEnum.valueOf(e[0]));
            await(d, () -> d.top() instanceof WebViewActivity);
            String url = d.top().getIntent().getStringExtra("url");
            assertTrue(url, url.startsWith(e[1] + Uri.encode(TEXT)));
            d.top().finish();
        }
        // This is the sixth text reading of the day, so a membership dialog shows instead and the
        // list stays on top.
        run(d, ToolEnum.Baidu);
        assertTrue(d.screen(), d.screen().contains("此功能需要会员才可以支持哦！"));
        assertTrue(d.top() instanceof MenuListActivity);
    }

    @Test
    public void shopAndMarketSearchesAndCopyUseTheTextRead() {
        AppDriver d = start();
        System.setProperty("yyscreencut.rect", TEXT_RECT);
        run(d, ToolEnum.Taobao);
        await(d, () -> d.top() instanceof WebViewActivity);
        assertTrue(d.top().getIntent().getStringExtra("url").startsWith("https://s.taobao.com/search?q=" + Uri.encode(TEXT)));
        // The shop search opens the web page and also shows the install toast.
        assertEquals("请先安装淘宝APP！", ShadowToast.getTextOfLatestToast());

        run(d, ToolEnum.APP);
        await(d, () -> !d.startedOutside.isEmpty());
        // The app search starts an outside market search with the encoded text.
        assertTrue(d.startedOutside.get(0).getDataString().startsWith("market://search?q=" + Uri.encode(TEXT)));

        run(d, ToolEnum.Copy);
        ClipboardManager clip = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        await(d, () -> clip.hasPrimaryClip());
        // The copied text is compared after trimming.
        assertEquals(TEXT, clip.getPrimaryClip().getItemAt(0).getText().toString().trim());
        assertEquals("已复制到剪切板！", ShadowToast.getTextOfLatestToast());
    }
}
