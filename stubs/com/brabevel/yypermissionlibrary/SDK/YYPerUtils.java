// Stand-in for the maker's permission library (com.brabevel.yypermissionlibrary): real permission checks,
// the system settings pages, and runtime requests made through a headless support Fragment that receives
// onRequestPermissionsResult (the app's activities do not forward it).
package com.brabevel.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

public class YYPerUtils {

    private static Context mContext;

    public static void initContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Overlay (draw over other apps) permission. */
    public static boolean hasOp() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext);
    }

    public static void openOp() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            gotoSettingByPackName(mContext, mContext.getPackageName());
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mContext.getPackageName()));
        startOrDetails(intent);
    }

    /** Notifications enabled for the app (and POST_NOTIFICATIONS granted on Android 13+). */
    public static boolean hasNotic() {
        if (Build.VERSION.SDK_INT >= 33 && !isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            return false;
        }
        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    public static void openNotic() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            gotoSettingByPackName(mContext, mContext.getPackageName());
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
        startOrDetails(intent);
    }

    /**
     * "Pop up from background": Android has no public API for the vendor switch of that name. Android itself lets
     * an app start activities from the background when it holds the overlay permission, so that is the answer.
     */
    public static boolean hasBgOp() {
        return hasOp();
    }

    /** Storage permissions (images on Android 13+, where the storage permissions no longer apply). */
    public static boolean hasSD() {
        return isGranted(sdPermissions());
    }

    /** Opens the system "app details" page of the given package. */
    public static void gotoSettingByPackName(Context context, String packName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void cameraThree(Context context, String purpose, OnPerListener listener) {
        request(context, purpose, new String[]{Manifest.permission.CAMERA}, listener);
    }

    public static void image(Context context, String purpose, OnPerListener listener) {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        request(context, purpose, new String[]{permission}, listener);
    }

    public static void sdThree(Context context, String purpose, OnPerListener listener) {
        request(context, purpose, sdPermissions(), listener);
    }

    private static String[] sdPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Granted: answers true at once. Otherwise shows the purpose text and asks through the activity; a context that
     * is no FragmentActivity cannot ask, so it gets the current state (false).
     */
    private static void request(Context context, String purpose, String[] permissions, OnPerListener listener) {
        String names = TextUtils.join(",", permissions);
        if (isGranted(permissions)) {
            listener.result(true, names);
            return;
        }
        Toast.makeText(mContext, purpose, Toast.LENGTH_LONG).show();
        if (!(context instanceof FragmentActivity)) {
            listener.result(false, names);
            return;
        }
        PerFragment fragment = new PerFragment();
        fragment.permissions = permissions;
        fragment.listener = listener;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, PerFragment.class.getName() + System.identityHashCode(fragment)).commitAllowingStateLoss();
    }

    private static void startOrDetails(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            gotoSettingByPackName(mContext, mContext.getPackageName());
        }
    }

    /** Headless fragment: asks once, answers the listener, removes itself. */
    public static class PerFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5E;
        private String[] permissions;
        private OnPerListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (permissions == null) {
                // recreated by the system without its request: nothing to answer
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            listener.result(isGranted(permissions), TextUtils.join(",", permissions));
        }
    }
}
