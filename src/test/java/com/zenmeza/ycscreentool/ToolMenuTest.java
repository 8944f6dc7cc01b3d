/*
 * Drives the app under Robolectric through AppDriver to check the floating ball and its grid menu,
 * the "my tools" list, the tabbed bind screen and the all-tools screen. Each test builds its own
 * AppDriver. startMain turns off the first-run tip so that the splash goes straight on to
 * MainActivity. The helpers find views by the exact text they show (newest window first) or by id
 * name, and read each tool's binding back from DataUtil. The ball test points the system property
 * yyscreencut.screen at a small blue image so that a cut can succeed, and noScreen clears it after
 * every test.
 */
package com.zenmeza.ycscreentool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.zenmeza.ycscreentool.AD.StoolFirstActivity;
import com.zenmeza.ycscreentool.Activity.MainActivity;
import com.zenmeza.ycscreentool.Activity.MenuListActivity;
import com.zenmeza.ycscreentool.Activity.StoolAllBindActivity;
import com.zenmeza.ycscreentool.Activity.StoolBindToolActivity;
import com.zenmeza.ycscreentool.Tool.ToolEnum;
import com.zenmeza.ycscreentool.Util.DataUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolMenuTest {

    /** Past the splash (MyApp.init run) on the main screen; the first run binds the default tools. */
    static AppDriver startMain() {
        AppDriver d = new AppDriver(true);
        // The tip flag is cleared before launch; otherwise the splash would not end on
        // MainActivity and the assertion below would fail.
        DataUtil.setFisrtTip(d.app, false);
        d.launch(StoolFirstActivity.class);
        // The screen dump is the assertion message, so a failure shows where the app stopped
        // instead.
        assertTrue(d.screen(), d.top() instanceof MainActivity);
        return d;
    }

    static YYFloatView ball() {
        // The ball is added through the WindowManager, not inside an activity layout, so it is
        // looked up among the root views that WindowManagerGlobal keeps in its private mViews
        // list.
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : all) {
            if (v instanceof YYFloatView) {
                return (YYFloatView) v;
            }
        }
        // Null means no ball window is open, for example when the float layout was never tapped.
        return null;
    }

    /** A tap (no move) or a drag by (dx, dy) on the ball. */
    static void drag(View v, float dx, float dy) {
        long t = 1000;
        // All three events share the down time 1000: down at (10, 10), then move and up at (10 +
        // dx, 10 + dy), 50 ms apart. With dx = dy = 0 the sequence is a plain tap.
        for (MotionEvent e : new MotionEvent[]{MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0),
                MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy, 0),
                MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + dx, 10 + dy, 0)}) {
            v.dispatchTouchEvent(e);
        }
    }

    /** The visible text view showing exactly this text, in the newest window that has one. */
    static TextView text(AppDriver d, String s) {
        // Roots are read from the last index down, so a dialog or popup over an activity is
        // searched before the activity beneath it.
        List<View> roots = d.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = text(roots.get(i), s);
            if (found != null) {
                return found;
            }
        }
        // Thrown as an AssertionError carrying the screen dump, so a test that looks up a missing
        // label fails with the visible screen in its message.
        throw new AssertionError("no text " + s + "\n" + d.screen());
    }

    private static TextView text(View v, String s) {
        // isShown needs the view and all its ancestors to be visible, so copies of the same label
        // on hidden pages are skipped. The search is depth first and returns the first match.
        if (v instanceof TextView && v.isShown() && s.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (tool_item_menu_*) of the tool with this name. */
    static View row(AppDriver d, String name) {
        // Climbs two levels from the name label to the row, which relies on how the row layout
        // nests. A change there makes the row lookups return the wrong view.
        return (View) text(d, name).getParent().getParent();
    }

    static void menuButton(AppDriver d) {
        ((ViewGroup) d.find("id_title_bar")).getChildAt(2).performClick();
        d.settle();
    }

    private static boolean bound(AppDriver d, ToolEnum tool) {
        // The binding is stored under the enum constant's toString as its key.
        return DataUtil.getHasChose(d.app, tool.toString());
    }

    @After
    public void noScreen() {
        // Cleared after each test so the screen path set by the ball test does not make cuts
        // succeed in a later test.
        System.clearProperty("yyscreencut.screen");
    }

    private static void screen(File dir) throws Exception {
        // A 60x40 solid blue bitmap is enough for the full cut to produce an image; it is written
        // to the app's files folder through ToolsTest.save.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        System.setProperty("yyscreencut.screen", ToolsTest.save(b, new File(dir, "screen.png")).getPath());
    }

    @Test
    public void ballMovesAndItsMenuRunsABoundTool() throws Exception {
        // Overlay permission is granted first so that tapping the float layout can open the ball
        // window.
        ShadowSettings.setCanDrawOverlays(true);
        AppDriver d = startMain();
        screen(d.app.getFilesDir());
        d.tap("id_float_layout");
        YYFloatView ball = ball();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(DataUtil.getSize(d.app), lp.width);
        // The ball starts at x = 300. The saved Y of 350 after the drag below means it also
        // started at y = 300.
        assertEquals(300, lp.x);

        // Dragging by (100, 50) moves the window from x 300 to 400 and saves X = 400, Y = 300 + 50
        // = 350.
        drag(ball, 100, 50);
        assertEquals(400, lp.x);
        assertEquals(400, DataUtil.getlocation(d.app, "X"));
        assertEquals(350, DataUtil.getlocation(d.app, "Y"));

        // A drag of zero distance counts as a tap and opens the grid menu. The menu must list
        // bound default tools, including the full cut, but not the region cut, which is unbound by
        // default.
        drag(ball, 0, 0);
        d.settle();
        String menu = d.screen();
        assertTrue(menu, menu.contains("#id_gridview") && menu.contains("\"全屏截图\"") && menu.contains("\"百度搜索\""));
        assertFalse(menu, menu.contains("\"区域截图\""));
        ((View) text(d, "全屏截图").getParent()).performClick();
        d.settle();
        assertFalse(d.screen().contains("#id_gridview"));
        assertNotNull(d.find("bt_save"));
    }

    @Test
    public void myToolsRunUnbindAndBindAtMostFiveOnTabs() throws Exception {
        AppDriver d = startMain();
        screen(d.app.getFilesDir());
        d.tap("id_list_layout");
        MenuListActivity list = (MenuListActivity) d.top();
        // The first run binds five default tools, so the list shows five rows.
        assertEquals(5, ((ListView) list.findViewById(R.id.id_listview)).getCount());

        // The run button of a tool whose target app is not installed only shows a toast.
        row(d, "发给微信好友").findViewById(R.id.bt_play).performClick();
        d.settle();
        assertEquals("请先安装微信APP！", ShadowToast.getTextOfLatestToast());

        // Unbinding asks for confirmation. Cancel keeps the binding, while confirming removes both
        // the binding and the row.
        row(d, "全屏截图").findViewById(R.id.bt_del).performClick();
        d.settle();
        assertTrue(d.screen(), d.screen().contains("您是否要取消绑定此动作？"));
        d.tap("tv_cancel");
        assertTrue(bound(d, ToolEnum.ShortCutFull));
        row(d, "全屏截图").findViewById(R.id.bt_del).performClick();
        d.tap("tv_sure");
        assertFalse(bound(d, ToolEnum.ShortCutFull));
        assertFalse(d.screen().contains("\"全屏截图\""));

        // From the list, the menu button opens the bind screen with three tabs, in the order
        // checked below.
        menuButton(d);
        assertTrue(d.top() instanceof StoolBindToolActivity);
        TabLayout tabs = (TabLayout) d.find("id_tablayout");
        assertEquals(3, tabs.getTabCount());
        assertEquals("工具 扫码识别 搜索", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());

        // Rebinding the full cut brings the count back to five. The region cut row would be a
        // sixth binding, so it is refused and the limit dialog shows.
        row(d, "全屏截图").performClick();
        assertTrue(bound(d, ToolEnum.ShortCutFull));
        View sixth = row(d, "区域截图");
        sixth.performClick();
        d.settle();
        assertFalse(bound(d, ToolEnum.ShortCut));
        assertTrue(d.screen(), d.screen().contains("非会员最多只能绑定5个动作哦！"));
        d.tap("tv_cancel");

        row(d, "识别文字").performClick();
        assertFalse(bound(d, ToolEnum.OCR));
        // Tab index 2 is the search tab. Selecting it and settling swaps the list page so that the
        // ZhiHu row can be found.
        tabs.getTabAt(2).select();
        d.settle();
        row(d, "知乎搜索").performClick();
        assertTrue(bound(d, ToolEnum.ZhiHu));

        // On the bind screen the same title-bar button goes back to the list, which must now show
        // the new bindings.
        menuButton(d);
        assertTrue(d.top() instanceof MenuListActivity);
        String mine = d.screen();
        assertTrue(mine, mine.contains("\"知乎搜索\"") && mine.contains("\"全屏截图\""));
        assertFalse(mine, mine.contains("\"识别文字\""));

        // setup followed by recreate rebuilds the bind screen as a configuration change would. The
        // restored page must still start with the scan row of the first tab.
        StoolBindToolActivity again = Robolectric.buildActivity(StoolBindToolActivity.class).setup().recreate().get();
        ListView page = again.findViewById(R.id.id_listview); // a restored page, as after a rotation
        TextView first = page.getAdapter().getView(0, null, page).findViewById(R.id.id_name);
        assertEquals("文档扫描", first.getText().toString());
    }

    @Test
    public void allToolsScreenListsEveryToolAndTogglesWithinTheLimit() {
        AppDriver d = new AppDriver(true);
        // Five tools are bound beforehand, so any further binding on this screen hits the limit.
        for (ToolEnum tool : new ToolEnum[]{ToolEnum.Scan, ToolEnum.OCR, ToolEnum.Language, ToolEnum.Copy, ToolEnum.ShortCut}) {
            DataUtil.setHasChose(d.app, tool.toString(), true);
        }
        StoolAllBindActivity all = d.launch(StoolAllBindActivity.class);
        // The all-tools list has one row per ToolEnum constant.
        assertEquals(ToolEnum.values().length, ((ListView) all.findViewById(R.id.id_listview)).getAdapter().getCount());
        View sixth = row(d, "全屏截图");
        sixth.performClick();
        d.settle();
        assertFalse(bound(d, ToolEnum.ShortCutFull));
        assertTrue(d.screen(), d.screen().contains("非会员最多只能绑定5个动作哦！"));
        // Unbinding the scan tool frees a place and refreshes the row in place to its unchecked
        // mark.
        View scan = row(d, "文档扫描");
        scan.performClick();
        assertFalse(bound(d, ToolEnum.Scan));
        assertTrue(scan.findViewById(R.id.id_uncheck).isShown());
        // The same row view, clicked again, now binds and shows its check mark, since the list
        // fell back to four.
        sixth.performClick();
        assertTrue(bound(d, ToolEnum.ShortCutFull));
        assertTrue(sixth.findViewById(R.id.id_check).isShown());
    }
}
