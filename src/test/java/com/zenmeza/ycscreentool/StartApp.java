package com.zenmeza.ycscreentool;

import com.zenmeza.ycscreentool.AD.StoolFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches the LAUNCHER activity as a debug build, prints the visible screen, then for
 * each view id name in the system property "tap" (space separated) taps that view and prints the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppDriver driver = new AppDriver(true);
        driver.launch(StoolFirstActivity.class);
        System.out.println(driver.screen());
        for (String id : System.getProperty("tap", "").trim().split("\\s+")) {
            if (!id.isEmpty()) {
                System.out.println(">> tap " + id);
                driver.tap(id);
                System.out.println(driver.screen());
            }
        }
    }
}
