/*
 * Drives the first-run splash through AppDriver: the sure button is refused with a toast until the
 * checkbox is ticked, and once agreed it opens the main screen and clears the first-run flag that
 * DataUtil keeps; cancel finishes the splash instead. Each test builds its own driver.
 */
package com.zenmeza.ycscreentool;

import com.zenmeza.ycscreentool.AD.StoolFirstActivity;
import com.zenmeza.ycscreentool.Activity.MainActivity;
import com.zenmeza.ycscreentool.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void agreeingWithTheBoxTickedOpensMainAndEndsFirstRun() {
        AppDriver d = new AppDriver(true);
        d.launch(StoolFirstActivity.class);
        assertTrue(d.screen(), d.screen().contains("《服务协议》"));
        d.tap("tv_sure");
        assertEquals("请先勾选同意按钮才可继续！", ShadowToast.getTextOfLatestToast());
        assertTrue(d.top() instanceof StoolFirstActivity);
        // The refused tap must leave the flag set, so the later false reading shows that agreeing
        // is what cleared it.
        assertTrue(DataUtil.getFisrtTip(d.app));

        d.tap("id_checkbox");
        d.tap("tv_sure");
        assertTrue(d.screen(), d.top() instanceof MainActivity);
        assertFalse(DataUtil.getFisrtTip(d.app));
    }

    @Test
    public void cancelClosesTheSplash() {
        AppDriver d = new AppDriver(true);
        StoolFirstActivity first = d.launch(StoolFirstActivity.class);
        d.tap("tv_cancel");
        assertTrue(first.isFinishing());
    }
}
