/*
 * Shows a grid of the 26 drawables ycscreentool225 through ycscreentool250, each labelled with its
 * 1-based position, under a header with back and menu icons. onCreate binds the views in initView.
 * onResume rebuilds mImgList and sets a new adapter, so the grid fills again every time the
 * activity resumes. Back finishes at once, the menu icon finishes after 200 ms, and a long press
 * on the menu icon is consumed.
 */
package com.zenmeza.ycscreentool.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeza.ycscreentool.R;

import java.util.ArrayList;
import java.util.List;

public class ycscreentoolMenuActivity005 extends BaseActivity implements View.OnClickListener {

    private ImageView mIdBack;
    private TextView mTvTitle;
    private ImageView mIdMenu;
    private GridView mIdGridview;
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreentool_menu_005);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * One contiguous run of 26 entries: position 0 holds ycscreentool225 and is labelled 1, and
     * position 25 holds ycscreentool250 and is labelled 26.
     */
    private void showListView() {
        mImgList = new ArrayList<>();
        mImgList.add(R.drawable.ycscreentool225);
        mImgList.add(R.drawable.ycscreentool226);
        mImgList.add(R.drawable.ycscreentool227);
        mImgList.add(R.drawable.ycscreentool228);
        mImgList.add(R.drawable.ycscreentool229);
        mImgList.add(R.drawable.ycscreentool230);
        mImgList.add(R.drawable.ycscreentool231);
        mImgList.add(R.drawable.ycscreentool232);
        mImgList.add(R.drawable.ycscreentool233);
        mImgList.add(R.drawable.ycscreentool234);
        mImgList.add(R.drawable.ycscreentool235);
        mImgList.add(R.drawable.ycscreentool236);
        mImgList.add(R.drawable.ycscreentool237);
        mImgList.add(R.drawable.ycscreentool238);
        mImgList.add(R.drawable.ycscreentool239);
        mImgList.add(R.drawable.ycscreentool240);
        mImgList.add(R.drawable.ycscreentool241);
        mImgList.add(R.drawable.ycscreentool242);
        mImgList.add(R.drawable.ycscreentool243);
        mImgList.add(R.drawable.ycscreentool244);
        mImgList.add(R.drawable.ycscreentool245);
        mImgList.add(R.drawable.ycscreentool246);
        mImgList.add(R.drawable.ycscreentool247);
        mImgList.add(R.drawable.ycscreentool248);
        mImgList.add(R.drawable.ycscreentool249);
        mImgList.add(R.drawable.ycscreentool250);

        // A new adapter on each resume resets any labels that taps changed.
        mIdGridview.setAdapter(new ycscreentoolToolAdater001());
    }

    private void initView() {
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIdMenu = (ImageView) findViewById(R.id.id_menu);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mIdBack.setOnClickListener(this);
        // The activity stays the menu icon's click listener, so taps on it reach the delayed
        // id_menu case in onClick.
        mIdMenu.setOnClickListener(this);

        // The long-click listener is a separate slot from the click listener, so it leaves the
        // activity in place; returning true consumes the long press.
        mIdMenu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        mTvTitle.setText("工具");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                this.finish();
                break;

            case R.id.id_menu:
                // A Handler built with no arguments binds to the calling thread's Looper, the main
                // thread during onClick, so finish runs on the UI thread 200 ms later.
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  ycscreentoolMenuActivity005.this.finish();
                                              }
                                          }
                        , 200);
                break;
        }
    }

    private class ycscreentoolToolAdater001 extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 26 for the list built in showListView.
            return mImgList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflates a new cell from item_ycscreentool_menu_005 on each call, without reading
            // the recycled view argument.
            View mView = View.inflate(ycscreentoolMenuActivity005.this, R.layout.item_ycscreentool_menu_005, null);
            final TextView textView = (TextView) mView.findViewById(R.id.id_title);
            ImageView imageView = (ImageView) mView.findViewById(R.id.id_img);
            imageView.setImageResource(mImgList.get(position));
            // The label wraps position + 1 in a fixed prefix and suffix, so the cell for
            // ycscreentool230 at position 5 shows 6.
            textView.setText("\u8fd9\u662f\u5f53\u524d\ufffd?" + (position + 1) + "\ufffd?");

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position and textView are captured as finals, so the tap rewrites only this
                    // cell's label; a later inflation of the same position shows the first text
                    // again.
                    textView.setText("\u70b9\u51fb\u5f53\u524d" + (position + 1) + "\ufffd?");

                }
            });

            mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });

            return mView;
        }
    }

}
