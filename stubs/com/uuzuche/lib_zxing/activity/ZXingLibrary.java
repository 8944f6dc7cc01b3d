// Stand-in for the third-party zxing wrapper lib_zxing (com.uuzuche.lib_zxing): keeps the display metrics.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    private static DisplayMetrics sDisplayMetrics;

    public static void initDisplayOpinion(Context context) {
        sDisplayMetrics = context.getResources().getDisplayMetrics();
    }
}
