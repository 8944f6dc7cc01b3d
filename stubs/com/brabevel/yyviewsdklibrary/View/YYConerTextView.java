// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): a TextView on a rounded background.
// Reads android:background (a colour becomes a rounded rectangle) and android:radius (corner radius, default 4dp).
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class YYConerTextView extends TextView {

    public YYConerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        float radius = a.getDimension(0, 4 * getResources().getDisplayMetrics().density);
        a.recycle();
        if (getBackground() instanceof ColorDrawable) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(((ColorDrawable) getBackground()).getColor());
            drawable.setCornerRadius(radius);
            setBackground(drawable);
        }
    }
}
