/*
 * Shows a fixed set of 74 drawables in a grid whose back and menu icons close the screen. onCreate
 * inflates the layout and binds the views once. Each onResume refills the image list in a set
 * order and attaches a new adapter, which reads that list through the enclosing instance. Each
 * cell shows its image and a position label that a tap on the cell rewrites.
 */
package com.zenmeza.ycscreentool.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeza.ycscreentool.R;

import java.util.ArrayList;
import java.util.List;

public class ycscreentoolMenuActivity007 extends BaseActivity implements View.OnClickListener {

    private ImageView mIdBack;
    private TextView mTvTitle;
    private ImageView mIdMenu;
    private GridView mIdGridview;

    /**
     * Resource ids in display order; the adapter reads this field directly, so position n shows
     * the id added n-th.
     */
    private List<Integer> mImgList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreentool_menu_007);
        initView();
    }


    @Override
    public void onResume() {
        // Because this runs on every resume, not only after onCreate, the grid is rebuilt from
        // scratch each time the screen returns.
        super.onResume();
        showListView();
    }

    private void showListView() {
        // The ids are added in separate runs (7 to 24, 54 to 80, 97 to 122, 248 to 250), giving 18
        // + 27 + 26 + 3 = 74 entries.
        mImgList = new ArrayList<Integer>();


        mImgList.add(R.drawable.ycscreentool7);
        mImgList.add(R.drawable.ycscreentool8);
        mImgList.add(R.drawable.ycscreentool9);
        mImgList.add(R.drawable.ycscreentool10);

        mImgList.add(R.drawable.ycscreentool11);
        mImgList.add(R.drawable.ycscreentool12);
        mImgList.add(R.drawable.ycscreentool13);
        mImgList.add(R.drawable.ycscreentool14);
        mImgList.add(R.drawable.ycscreentool15);
        mImgList.add(R.drawable.ycscreentool16);

        mImgList.add(R.drawable.ycscreentool17);
        mImgList.add(R.drawable.ycscreentool18);
        mImgList.add(R.drawable.ycscreentool19);
        mImgList.add(R.drawable.ycscreentool20);
        mImgList.add(R.drawable.ycscreentool21);
        mImgList.add(R.drawable.ycscreentool22);
        mImgList.add(R.drawable.ycscreentool23);
        mImgList.add(R.drawable.ycscreentool24);


        // The first id of this run lands at position 18, which is labelled 19.
        mImgList.add(R.drawable.ycscreentool54);
        mImgList.add(R.drawable.ycscreentool55);
        mImgList.add(R.drawable.ycscreentool56);
        mImgList.add(R.drawable.ycscreentool57);
        mImgList.add(R.drawable.ycscreentool58);
        mImgList.add(R.drawable.ycscreentool59);
        mImgList.add(R.drawable.ycscreentool60);
        mImgList.add(R.drawable.ycscreentool61);
        mImgList.add(R.drawable.ycscreentool62);
        mImgList.add(R.drawable.ycscreentool63);
        mImgList.add(R.drawable.ycscreentool64);
        mImgList.add(R.drawable.ycscreentool65);
        mImgList.add(R.drawable.ycscreentool66);
        mImgList.add(R.drawable.ycscreentool67);
        mImgList.add(R.drawable.ycscreentool68);
        mImgList.add(R.drawable.ycscreentool69);
        mImgList.add(R.drawable.ycscreentool70);
        mImgList.add(R.drawable.ycscreentool71);
        mImgList.add(R.drawable.ycscreentool72);
        mImgList.add(R.drawable.ycscreentool73);
        mImgList.add(R.drawable.ycscreentool74);
        mImgList.add(R.drawable.ycscreentool75);
        mImgList.add(R.drawable.ycscreentool76);
        mImgList.add(R.drawable.ycscreentool77);
        mImgList.add(R.drawable.ycscreentool78);
        mImgList.add(R.drawable.ycscreentool79);
        mImgList.add(R.drawable.ycscreentool80);

        mImgList.add(R.drawable.ycscreentool97);
        mImgList.add(R.drawable.ycscreentool98);
        mImgList.add(R.drawable.ycscreentool99);
        mImgList.add(R.drawable.ycscreentool100);
        mImgList.add(R.drawable.ycscreentool101);
        mImgList.add(R.drawable.ycscreentool102);
        mImgList.add(R.drawable.ycscreentool103);
        mImgList.add(R.drawable.ycscreentool104);
        mImgList.add(R.drawable.ycscreentool105);
        mImgList.add(R.drawable.ycscreentool106);
        mImgList.add(R.drawable.ycscreentool107);
        mImgList.add(R.drawable.ycscreentool108);

        mImgList.add(R.drawable.ycscreentool109);
        mImgList.add(R.drawable.ycscreentool110);
        mImgList.add(R.drawable.ycscreentool111);
        mImgList.add(R.drawable.ycscreentool112);
        mImgList.add(R.drawable.ycscreentool113);
        mImgList.add(R.drawable.ycscreentool114);
        mImgList.add(R.drawable.ycscreentool115);
        mImgList.add(R.drawable.ycscreentool116);
        mImgList.add(R.drawable.ycscreentool117);
        mImgList.add(R.drawable.ycscreentool118);
        mImgList.add(R.drawable.ycscreentool119);
        mImgList.add(R.drawable.ycscreentool120);
        mImgList.add(R.drawable.ycscreentool121);
        mImgList.add(R.drawable.ycscreentool122);

        // These last three take positions 71 to 73, so the final cell is labelled 74.
        mImgList.add(R.drawable.ycscreentool248);
        mImgList.add(R.drawable.ycscreentool249);
        mImgList.add(R.drawable.ycscreentool250);


        // Replacing the adapter makes the grid rebuild every visible row from the freshly filled
        // list.
        mIdGridview.setAdapter(new ycscreentoolToolAdater001());

        mIdGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }


    private void initView() {
        // This is called from onCreate after setContentView, since findViewById only finds views
        // once the layout is inflated; showListView later relies on mIdGridview being set here.
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIdMenu = (ImageView) findViewById(R.id.id_menu);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);

        mIdBack.setOnClickListener(this);
        mIdMenu.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Back finishes at once, while the menu icon finishes after a 200 ms delay posted to the
        // UI thread's queue.
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_menu:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 200);
                break;
        }
    }


    /**
     * The adapter is backed only by mImgList's size and contents; getItem and getItemId return
     * placeholders, so callers get no item data from them.
     */
    private class ycscreentoolToolAdater001 extends BaseAdapter {


        @Override
        public int getCount() {
            return mImgList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores convertView, so any label a tap changed is
            // lost when the row is rebuilt on scroll.
            View view = View.inflate(ycscreentoolMenuActivity007.this, R.layout.item_ycscreentool_menu_007, null);
            final TextView tv = (TextView) view.findViewById(R.id.id_title);
            final ImageView iv = (ImageView) view.findViewById(R.id.id_img);
            iv.setImageResource(mImgList.get(position));
            // The initial label is a fixed prefix plus position + 1, so position 0 reads 1.
            tv.setText("\u8fd9\u662f\u5f53\u524d\ufffd?" + (position + 1) + "\ufffd?");

            // Giving the image a click listener makes it clickable, so taps that land on the image
            // are handled there and do not reach the row listener below.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Tapping elsewhere in the row swaps the label to another text with the same 1-based
            // number; because the row handles its own clicks, the GridView item listener does not
            // receive them.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv.setText("\u70b9\u51fb\u5f53\u524d" + (position + 1) + "\ufffd?");
                }
            });

            // Returning true marks the long press as consumed, so no further long-press handling
            // follows.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

            return view;
        }
    }

}
