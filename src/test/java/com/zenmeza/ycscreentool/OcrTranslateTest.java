/*
 * Runs the OCR and translate tools on a prepared screen image and checks their result screens.
 * Before each test, two system properties point the app at an image and a text rectangle made by
 * ToolsTest, and they are cleared afterwards so later tests do not see them. Each test starts the
 * app through ToolsTest, runs a tool and waits for its screen before checking copy, share and
 * language choices.
 */
package com.zenmeza.ycscreentool;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeza.ycscreentool.Tool.Bdocr.StoolLanguageActivity;
import com.zenmeza.ycscreentool.Tool.Bdocr.StoolOCRResultActivity;
import com.zenmeza.ycscreentool.Tool.ToolEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J7: the OCR result screen and the translate screen, opened by their tools on the text of a screen image. */
@RunWith(RobolectricTestRunner.class)
public class OcrTranslateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setScreen() throws Exception {
        // The image is written under the rule's temporary folder, which JUnit deletes after each
        // test.
        System.setProperty("yyscreencut.screen", ToolsTest.screen(tmp.getRoot()).getPath());
        System.setProperty("yyscreencut.rect", ToolsTest.TEXT_RECT);
    }

    @After
    public void clearSettings() {
        System.clearProperty("yyscreencut.screen");
        System.clearProperty("yyscreencut.rect");
    }

    private static String clip(AppDriver d) {
        ClipboardManager clip = (ClipboardManager) d.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first clip item; it throws if nothing has been copied yet.
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void ocrResultShowsTheTextReadAndCopiesTogglesTheImageAndShares() {
        AppDriver d = ToolsTest.start();
        ToolsTest.run(d, ToolEnum.OCR);
        ToolsTest.await(d, () -> d.top() instanceof StoolOCRResultActivity);
        // Compared after trim, so only surrounding whitespace may differ from the text in the
        // image.
        assertEquals(ToolsTest.TEXT, d.text("id_result").trim());

        d.tap("id_copy");
        assertEquals(ToolsTest.TEXT, clip(d));
        assertEquals("已复制到剪切板！", ShadowToast.getTextOfLatestToast());

        View img = d.find("id_img");
        // Each tap on id_check flips the image between GONE and VISIBLE.
        d.tap("id_check");
        assertEquals(View.GONE, img.getVisibility());
        d.tap("id_check");
        assertEquals(View.VISIBLE, img.getVisibility());

        d.tap("id_share");
        Intent chooser = d.lastOutside();
        // The shared text is inside the chooser's EXTRA_INTENT, not on the chooser itself.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(ToolsTest.TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void translateScreenTranslatesTheTextReadIntoTheChosenLanguage() {
        AppDriver d = ToolsTest.start();
        ToolsTest.run(d, ToolEnum.Language);
        ToolsTest.await(d, () -> d.top() instanceof StoolLanguageActivity);
        assertEquals(ToolsTest.TEXT, d.text("tv_res").trim());
        assertEquals("简体中文", d.text("id_from_lan"));

        // id_change swaps the source and target languages.
        d.tap("id_change");
        assertEquals("英文", d.text("id_from_lan"));
        assertEquals("简体中文", d.text("id_to_lan"));

        d.tap("id_to_lan");
        List<View> windows = d.windows();
        // The language popup is the newest window, and list position 3 is expected to select 日语.
        findList(windows.get(windows.size() - 1)).performItemClick(null, 3, 0);
        d.settle();
        assertEquals("日语", d.text("id_to_lan"));

        d.tap("id_start");
        // The translation arrives later, so the test waits until the result view has text.
        ToolsTest.await(d, () -> !d.text("tv_result").isEmpty());
        assertEquals("[jp] " + ToolsTest.TEXT, d.text("tv_result").trim());
        assertEquals("翻译成功！", ShadowToast.getTextOfLatestToast());
        d.tap("copy_result");
        assertEquals("[jp] " + ToolsTest.TEXT, clip(d));

        ((TextView) d.find("tv_res")).setText("");
        d.tap("id_start");
        assertEquals("翻译内容不能为空！", ShadowToast.getTextOfLatestToast());
    }

    /** The list of a popup window. */
    private static ListView findList(View v) {
        // Depth-first search that returns the first ListView found, or null if there is none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
