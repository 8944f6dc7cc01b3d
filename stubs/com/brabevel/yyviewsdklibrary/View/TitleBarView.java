// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): a title bar with back, title and menu,
// built in code. Reads android:text (title), android:textColor (all three texts), android:drawableLeft (back icon,
// else the text "返回"), android:drawableRight (menu icon) and android:hint (menu text); no icon and no hint: no menu.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {

    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(4 * pad);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        ColorStateList color = a.getColorStateList(0);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.drawableLeft});
        Drawable backIcon = a.getDrawable(0);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.drawableRight});
        Drawable menuIcon = a.getDrawable(0);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence menuText = a.getText(0);
        a.recycle();

        mBack = newText(context, backIcon == null ? "返回" : null, backIcon, color, pad);
        mTitle = newText(context, title, null, color, pad);
        mTitle.setTextSize(18);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mMenu = newText(context, menuText, menuIcon, color, pad);
        if (menuIcon == null && TextUtils.isEmpty(menuText)) {
            mMenu.setVisibility(INVISIBLE);
        }
        addView(mBack, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(mMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBackClick(v);
                }
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTitleClick(v);
                }
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMenuClick(v);
                }
            }
        });
    }

    private static TextView newText(Context context, CharSequence text, Drawable icon, ColorStateList color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, 0, pad, 0);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        if (color != null) {
            view.setTextColor(color);
        }
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}
