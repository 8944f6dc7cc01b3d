/*
 * Shows a grid of 17 drawable images, each labelled with its 1-based position, under a header
 * whose title is set in code. onCreate binds the views through initView, and onResume rebuilds
 * mImgList and sets a new adapter each time the screen returns. The back icon finishes at once.
 * The menu icon also finishes at once, because the last click listener registered on it is an
 * anonymous one rather than the activity.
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

public class ycscreentoolMenuActivity004 extends BaseActivity implements View.OnClickListener {

    private ImageView mIdBack;
    private TextView mTvTitle;
    private ImageView mIdMenu;
    private GridView mIdGridview;
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreentool_menu_004);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Two runs, ycscreentool1-10 and ycscreentool244-250, give 10 + 7 = 17 entries; position 10
     * holds ycscreentool244 and is labelled 11.
     */
    private void showListView() {
        mImgList = new ArrayList<>();
        mImgList.add(R.drawable.ycscreentool1);
        mImgList.add(R.drawable.ycscreentool2);
        mImgList.add(R.drawable.ycscreentool3);
        mImgList.add(R.drawable.ycscreentool4);
        mImgList.add(R.drawable.ycscreentool5);
        mImgList.add(R.drawable.ycscreentool6);
        mImgList.add(R.drawable.ycscreentool7);
        mImgList.add(R.drawable.ycscreentool8);
        mImgList.add(R.drawable.ycscreentool9);
        mImgList.add(R.drawable.ycscreentool10);
        mImgList.add(R.drawable.ycscreentool244);
        mImgList.add(R.drawable.ycscreentool245);
        mImgList.add(R.drawable.ycscreentool246);
        mImgList.add(R.drawable.ycscreentool247);
        mImgList.add(R.drawable.ycscreentool248);
        mImgList.add(R.drawable.ycscreentool249);
        mImgList.add(R.drawable.ycscreentool250);

        // A fresh adapter on each resume resets any labels that taps changed.
        mIdGridview.setAdapter(new ycscreentoolToolAdater001());
    }

    private void initView() {
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIdMenu = (ImageView) findViewById(R.id.id_menu);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        // mIdGridview and these header views must be found before onResume calls showListView.
        mIdBack.setOnClickListener(this);
        mIdMenu.setOnClickListener(this);

        mTvTitle.setText("智慧工具");
        // Returning true consumes long presses on the title, so nothing else reacts to them.
        mTvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        // A View keeps one click listener, so this one replaces the activity registered above;
        // taps on the menu icon finish immediately, and the id_menu case in onClick is not reached
        // from this icon.
        mIdMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ycscreentoolMenuActivity004.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back:
                this.finish();
                break;

            case R.id.id_menu:
                // Posts finish to the main thread's Looper 200 ms later; this runs only while the
                // activity is mIdMenu's click listener.
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  ycscreentoolMenuActivity004.this.finish();
                                              }
                                          }
                        , 200);
                break;
        }
    }

    private class ycscreentoolToolAdater001 extends BaseAdapter {

        @Override
        public int getCount() {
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
            // Inflates a new cell from item_ycscreentool_menu_004 on every call; the recycled view
            // argument is unused.
            View mView = View.inflate(ycscreentoolMenuActivity004.this, R.layout.item_ycscreentool_menu_004, null);
            final TextView textView = (TextView) mView.findViewById(R.id.id_title);
            ImageView imageView = (ImageView) mView.findViewById(R.id.id_img);
            imageView.setImageResource(mImgList.get(position));
            // A fixed prefix and suffix wrap position + 1, so the last cell shows 17.
            textView.setText("\u8fd9\u662f\u5f53\u524d\ufffd?" + (position + 1) + "\ufffd?");

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap replaces only this cell's label, and the change is lost when the cell
                    // is inflated again.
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
