// Stand-in for the maker's float-view library (com.example.yyfloatviewlibrary): an overlay view added through
// WindowManager that holds the caller's view, follows drags (per FloatType), reports moves and clicks.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class YYFloatView extends FrameLayout {

    /** Move: free drag. Stop: stays put. Slid: drag, then sticks to the nearest side edge. */
    public enum FloatType {
        Move, Stop, Slid
    }

    public interface OnMoveListener {
        void onMove(int x, int y);
    }

    public interface OnViewClickListener {
        void onClick(String tag, View view);
    }

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final String mTag;
    private final View mView;
    private final FloatType mFloatType;
    private final OnMoveListener mOnMoveListener;
    private final OnViewClickListener mOnViewClickListener;
    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private int mDownX;
    private int mDownY;
    private boolean mDragging;
    private boolean mShowing;

    YYFloatView(Context context, String tag, int startX, int startY, int width, int height, FloatType floatType,
                View view, OnMoveListener onMoveListener, OnViewClickListener onViewClickListener) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mTag = tag;
        mView = view;
        mFloatType = floatType == null ? FloatType.Move : floatType;
        mOnMoveListener = onMoveListener;
        mOnViewClickListener = onViewClickListener;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.x = startX;
        mParams.y = startY;
    }

    void show() {
        if (!mShowing) {
            mWindowManager.addView(this, mParams);
            mShowing = true;
        }
    }

    void hide() {
        if (mShowing) {
            mWindowManager.removeView(this);
            mShowing = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = mParams.x;
                mDownY = mParams.y;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - mDownRawX);
                int dy = (int) (event.getRawY() - mDownRawY);
                if (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging && mFloatType != FloatType.Stop) {
                    mParams.x = mDownX + dx;
                    mParams.y = mDownY + dy;
                    update();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    if (mOnViewClickListener != null) {
                        mOnViewClickListener.onClick(mTag, mView);
                    }
                } else if (mFloatType != FloatType.Stop) {
                    if (mFloatType == FloatType.Slid) {
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        mParams.x = mParams.x + mParams.width / 2 < screenWidth / 2 ? 0 : screenWidth - mParams.width;
                        update();
                    }
                    if (mOnMoveListener != null) {
                        mOnMoveListener.onMove(mParams.x, mParams.y);
                    }
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void update() {
        if (mShowing) {
            mWindowManager.updateViewLayout(this, mParams);
        }
    }
}
