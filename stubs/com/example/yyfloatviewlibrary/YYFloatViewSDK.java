// Stand-in for the maker's float-view library (com.example.yyfloatviewlibrary): builds YYFloatView overlays,
// keeps them by tag, shows them (on build, and again by tag) and removes them; a positive show duration (ms) removes
// the view after that time.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {

    private static final YYFloatViewSDK INSTANCE = new YYFloatViewSDK();
    private final Map<String, YYFloatView> mViews = new HashMap<>();
    private final Map<String, Long> mDurations = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static YYFloatViewSDK getInstance() {
        return INSTANCE;
    }

    public Builder getBulider(Context context) {
        return new Builder(context);
    }

    public void show(final String tag) {
        final YYFloatView view = mViews.get(tag);
        if (view == null) {
            return;
        }
        view.show();
        Long duration = mDurations.get(tag);
        if (duration != null && duration > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mViews.get(tag) == view) {
                        destroy(tag);
                    }
                }
            }, duration);
        }
    }

    public void destroy(String tag) {
        YYFloatView view = mViews.remove(tag);
        mDurations.remove(tag);
        if (view != null) {
            view.hide();
        }
    }

    public class Builder {
        private final Context mContext;
        private String mTag;
        private int mStartX;
        private int mStartY;
        private int mWidth;
        private int mHeight;
        private YYFloatView.FloatType mFloatType = YYFloatView.FloatType.Move;
        private View mView;
        private long mShowDuration = -1;
        private YYFloatView.OnMoveListener mOnMoveListener;
        private YYFloatView.OnViewClickListener mOnViewClickListener;

        Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setStartX(int startX) {
            mStartX = startX;
            return this;
        }

        public Builder setStartY(int startY) {
            mStartY = startY;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public Builder setFloatType(YYFloatView.FloatType floatType) {
            mFloatType = floatType;
            return this;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        /** @param showDuration milliseconds the view stays once shown; -1 (or 0) keeps it */
        public Builder setShowDuration(long showDuration) {
            mShowDuration = showDuration;
            return this;
        }

        public Builder setOnMoveListener(YYFloatView.OnMoveListener onMoveListener) {
            mOnMoveListener = onMoveListener;
            return this;
        }

        public Builder setOnViewClickListener(YYFloatView.OnViewClickListener onViewClickListener) {
            mOnViewClickListener = onViewClickListener;
            return this;
        }

        /** Creates the view, keeps it under its tag (replacing an older one) and puts it on screen. */
        public YYFloatView build() {
            destroy(mTag);
            YYFloatView view = new YYFloatView(mContext, mTag, mStartX, mStartY, mWidth, mHeight, mFloatType,
                    mView, mOnMoveListener, mOnViewClickListener);
            mViews.put(mTag, view);
            mDurations.put(mTag, mShowDuration);
            show(mTag);
            return view;
        }
    }
}
