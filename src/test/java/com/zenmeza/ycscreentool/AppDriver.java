package com.zenmeza.ycscreentool;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.zhy.http.okhttp.OkHttpUtils;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as Android would: starts the stand-in server, launches activities that the app starts,
 * taps views by id name and reads the texts of the visible screen (top activity and any dialog, popup or overlay).
 */
public class AppDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** A debug build (what Android tooling runs): the code itself lets such builds past its release checks. */
    public AppDriver(boolean debug) {
        StandInServer.start();
        ApplicationInfo info = app.getApplicationInfo();
        if (debug) {
            info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        } else {
            info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
        // FileProvider caches its roots statically: drop the folders of an earlier test in this JVM
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app, cls));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        stack.add(c);
        settle();
        return c.get();
    }

    /** Runs the main looper until background work has had time to answer, and opens the activities the app started. */
    public void settle() {
        long serverDeadline = System.currentTimeMillis() + 30000;
        for (int round = 0; round < 40; round++) {
            dropFinished();
            shadowOf(Looper.getMainLooper()).idle();
            if (OkHttpUtils.getClient().dispatcher().runningCallsCount() > 0
                    && System.currentTimeMillis() < serverDeadline) {
                round--; // a server answer is on its way: an answer left over would reach the next test's app
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                List<Intent> started = new ArrayList<>(); // the shadow hands out the latest first: open in start order
                for (; next != null; next = shadowOf(app).getNextStartedActivity()) {
                    started.add(0, next);
                }
                for (Intent intent : started) {
                    openStarted(intent);
                }
                continue;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        dropFinished();
    }

    @SuppressWarnings("unchecked")
    private void openStarted(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            startedOutside.add(intent);
            return;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
            if (!stack.isEmpty() && paused.add(stack.get(stack.size() - 1))) {
                stack.get(stack.size() - 1).pause(); // as Android does when another activity comes to the front
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets animations that move on as the window draws (a drawer sliding open) finish: moves the clock on and draws. */
    public void drawFrame() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        View decor = top().getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        settle();
    }

    /** Intents the app sent to other apps (share, market, settings pages...). */
    public final List<Intent> startedOutside = new ArrayList<>();

    public Intent lastOutside() {
        return startedOutside.get(startedOutside.size() - 1);
    }

    private final Set<ActivityController<? extends Activity>> paused = new HashSet<>();

    private void dropFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                paused.remove(stack.get(i));
                stack.remove(i).destroy();
            }
        }
        if (!stack.isEmpty() && paused.remove(stack.get(stack.size() - 1))) {
            stack.get(stack.size() - 1).resume(); // back at the front
        }
    }

    public Activity top() {
        dropFinished();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The root views of every window now shown: the top activity's first, then dialogs, popups and overlays. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        if (top != null) {
            roots.add(top.getWindow().getDecorView());
        }
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View v : all) {
            if (v.isShown() && !isActivityWindow(v)) {
                roots.add(v);
            }
        }
        return roots;
    }

    private boolean isActivityWindow(View v) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getWindow().getDecorView() == v) {
                return true;
            }
        }
        return false;
    }

    public View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no visible view with id " + idName + "\n" + screen());
    }

    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    public void tap(String idName) {
        find(idName).performClick();
        settle();
    }

    /** The texts of the visible screen, one window after another. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("== ").append(top == null ? "(no activity)" : top.getClass().getSimpleName()).append('\n');
        for (View root : windows()) {
            if (sb.length() > 0 && root != windows().get(0)) {
                sb.append("-- window --\n");
            }
            dump(root, sb, 1);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            sb.append("toast: ").append(toast).append('\n');
        }
        return sb.toString();
    }

    private void dump(View v, StringBuilder sb, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = v.getId() > 0 ? idName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (!text.isEmpty() || (id != null && v.isClickable())) {
            sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (v instanceof CompoundButton) {
                sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
            }
            if (!text.isEmpty()) {
                sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), sb, depth + 1);
            }
        }
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
