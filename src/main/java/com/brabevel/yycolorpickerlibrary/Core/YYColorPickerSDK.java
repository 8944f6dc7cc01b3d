/*
 * Builds and shows a new colour dialog on every choseColor call, so the shared instance carries no
 * state between dialogs. The colour being edited lives in a local three-element array that is
 * shared by each slider listener, the update runnable and the OK handler. Moving a slider writes
 * one channel and refreshes the swatch and hex label. OK dismisses the dialog and reports the
 * opaque colour, while cancel only dismisses and never calls the listener.
 */
package com.brabevel.yycolorpickerlibrary.Core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Colour picker: a dialog with R, G, B sliders, a preview swatch and cancel/OK; OK answers the colour and "#RRGGBB".
 */
public class YYColorPickerSDK {

    private static final YYColorPickerSDK sInstance = new YYColorPickerSDK();

    /**
     * Called only from the OK button, with an opaque colour (alpha always 0xFF) and its six-digit
     * hex text.
     */
    public interface OnColorListener {
        void result(int color, String hex);
    }

    public static YYColorPickerSDK getInstance() {
        return sInstance;
    }

    /**
     * Alpha in defaultColor is dropped. For example, 0x80FF0000 starts the sliders at {255, 0, 0}
     * and, if untouched, OK reports 0xFFFF0000 and "#FF0000". isDark only chooses the background
     * and text colours.
     */
    public void choseColor(Context context, int defaultColor, boolean isDark, final OnColorListener onColorListener) {
        final Dialog dialog = new Dialog(context);
        // A window feature has to be requested before setContentView, which happens at the end of
        // this method.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(isDark ? 0xFF2B2B2B : 0xFFFFFFFF));
        final int textColor = isDark ? 0xFFFFFFFF : 0xFF333333;
        final int pad = dp(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        final View swatch = new View(context);
        root.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        final TextView hexView = new TextView(context);
        hexView.setTextColor(textColor);
        hexView.setGravity(Gravity.CENTER);
        hexView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(hexView);

        // An array is used because the anonymous listeners can only capture final locals, while
        // its contents can still change.
        final int[] rgb = {Color.red(defaultColor), Color.green(defaultColor), Color.blue(defaultColor)};
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                int color = Color.rgb(rgb[0], rgb[1], rgb[2]);
                swatch.setBackgroundColor(color);
                hexView.setText(hex(color));
            }
        };
        String[] names = {"R", "G", "B"};
        for (int i = 0; i < 3; i++) {
            // This is a final copy of i for the listener to capture, so each slider writes its own
            // channel index.
            final int channel = i;
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(context);
            label.setText(names[i]);
            label.setTextColor(textColor);
            row.addView(label, new LinearLayout.LayoutParams(dp(context, 24), ViewGroup.LayoutParams.WRAP_CONTENT));
            SeekBar seekBar = new SeekBar(context);
            // A maximum of 255 matches an 8-bit channel, so progress is the channel value with no
            // scaling.
            seekBar.setMax(255);
            // The progress is set before the listener is attached, so it does not fire update
            // here.
            seekBar.setProgress(rgb[i]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored, so any progress change, including a programmatic one,
                    // updates the colour.
                    rgb[channel] = progress;
                    update.run();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // Zero width with weight 1 gives the slider whatever the 24dp label leaves in the row.
            row.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // Each row is a fixed 260dp wide, and this sets the width of the dialog's content.
            root.addView(row, new LinearLayout.LayoutParams(dp(context, 260), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // This first paint is needed because the initial setProgress calls ran before any listener
        // existed.
        update.run();

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour is read from rgb at click time, so it reflects the last slider
                // positions.
                dialog.dismiss();
                int color = Color.rgb(rgb[0], rgb[1], rgb[2]);
                onColorListener.result(color, hex(color));
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        dialog.show();
    }

    private static String hex(int color) {
        // The mask drops alpha and %06X zero-pads to six uppercase digits, so 0xFF0A0B0C becomes
        // "#0A0B0C".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    private static int dp(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 16dp at density
        // 1.33 gives 21.28 + 0.5, which becomes 21.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
