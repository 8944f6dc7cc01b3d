// Stand-in for the maker's view library (com.brabevel.yyviewsdklibrary): a settings row with a name, a detail text
// and an optional switch, built in code. Reads android:text (the name) and android:checked: when the layout gives
// android:checked the row shows a switch in that state. A tap on the switch, or on a row that has one, toggles it
// and reports onChecked; a tap on a row without a switch reports onItemClick. setChecked reports nothing.
package com.brabevel.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MyNameDetailView extends LinearLayout {

    private final TextView mDetail;
    private Switch mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence name = a.getText(0);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked});
        boolean hasSwitch = a.hasValue(0);
        boolean checked = a.getBoolean(0, false);
        a.recycle();

        TextView nameView = new TextView(context);
        nameView.setText(name);
        nameView.setTextSize(15);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setTextSize(13);
        mDetail.setTextColor(Color.GRAY);
        addView(mDetail, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (hasSwitch) {
            mSwitch = new Switch(context);
            mSwitch.setChecked(checked);
            mSwitch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onChecked(mSwitch.isChecked());
                    }
                }
            });
            addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setChecked(boolean checked) {
        if (mSwitch != null) {
            mSwitch.setChecked(checked);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwitch != null) {
                    mSwitch.performClick();
                } else if (mListener != null) {
                    mListener.onItemClick(v);
                }
            }
        });
    }

    public interface onItemClickListener {
        void onChecked(boolean isCheck);

        void onItemClick(View view);
    }
}
