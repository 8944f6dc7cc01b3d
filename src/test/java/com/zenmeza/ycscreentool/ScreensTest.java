/*
 * Smoke-tests every activity in the manifest and every layout file. After the main screen is
 * reached, each declared activity is launched with a title, a blank url and the path of a small
 * PNG, and each must put content on screen, except WXEntryActivity, which must finish at once.
 * Each XML file under src/main/res/layout is then resolved to its resource id and inflated into a
 * throwaway FrameLayout. The second test follows the debug long press on the update item through
 * the sample screens and back to the main screen.
 */
package com.zenmeza.ycscreentool;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmeza.ycscreentool.Activity.MainActivity;
import com.zenmeza.ycscreentool.Activity.ycscreenYYUserActivity001;
import com.zenmeza.ycscreentool.Activity.ycscreenYYUserActivity002;
import com.zenmeza.ycscreentool.Activity.ycscreentoolMenuActivity001;
import com.zenmeza.ycscreentool.Activity.ycscreentoolMenuActivity005;
import com.zenmeza.ycscreentool.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOfTheManifestOpensWithItsLayoutAndEveryLayoutInflates() throws Exception {
        AppDriver d = new AppDriver(true);
        MainActivity main = MainScreenTest.start(d);
        File img = new File(d.app.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityInfo[] screens = d.app.getPackageManager()
                .getPackageInfo(d.app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The expected count is fixed, so adding or removing an activity in the manifest requires
        // changing this number.
        assertEquals(29, screens.length);
        for (ActivityInfo info : screens) {
            // asSubclass throws if a declared class is not an Activity.
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(d.app, cls)
                    .putExtra("title", "标题").putExtra("url", "about:blank").putExtra("imgPath", img.getPath());
            Activity screen = d.launch(cls, intent);
            if (cls == WXEntryActivity.class) {
                assertTrue(screen.isFinishing()); // no layout: it only hands WeChat's answer on
            } else {
                ViewGroup content = screen.findViewById(android.R.id.content);
                assertTrue(info.name, content.getChildCount() > 0);
            }
        }

        String[] layouts = new File("src/main/res/layout").list();
        // The directory is resolved against the working directory, which must be the module root;
        // the count has to match the number of layout files.
        assertEquals(53, layouts.length);
        for (String name : layouts) {
            // getIdentifier returns 0 for a name with no layout resource, and inflating 0 then
            // throws, failing the test.
            int id = d.app.getResources().getIdentifier(name.replace(".xml", ""), "layout", d.app.getPackageName());
            LayoutInflater.from(main).inflate(id, new FrameLayout(main), true);
        }
    }

    @Test
    public void debugLongPressOnUpdateOpensTheSampleScreens() {
        AppDriver d = new AppDriver(true);
        MainActivity main = MainScreenTest.start(d);
        MainScreenTest.openDrawer(d);
        // performLongClick returns true only if the long press was handled, which this debug build
        // is expected to do.
        assertTrue(d.find("id_bt_update").performLongClick());
        d.settle();
        assertTrue(d.screen(), d.top() instanceof ycscreentoolMenuActivity001);
        assertTrue(d.screen(), d.screen().contains("\"这是当前"));

        d.tap("id_menu");
        // Moves the main looper's clock 200 ms ahead so that delayed work posted by the menu tap
        // runs before the next checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        d.settle();
        assertTrue(d.top() instanceof ycscreenYYUserActivity001);
        assertTrue(d.screen(), d.screen().contains("\"第1个\""));
        d.tap("id_setting");
        assertTrue(d.top() instanceof ycscreenYYUserActivity002);
        d.tap("id_back");
        assertTrue(d.top() instanceof ycscreenYYUserActivity001);
        d.tap("id_back");
        assertTrue(d.top() == main);

        d.launch(ycscreentoolMenuActivity005.class);
        d.tap("id_back");
        assertTrue(d.top() == main);
    }
}
