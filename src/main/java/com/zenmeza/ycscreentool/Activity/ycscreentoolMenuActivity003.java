/*
 * Shows a grid of 136 fixed drawable images under a header with a back icon and a menu icon, and
 * labels each cell with its 1-based position. onCreate inflates the layout and binds the header
 * views through initView. onResume then builds mImgList and attaches a fresh adapter, so the grid
 * is rebuilt every time the screen comes back to the foreground. The adapter reads mImgList by
 * position, and that list is the only state it shares with the activity. Both header icons close
 * the screen: back at once, the menu icon after a 200 ms delay.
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

/**
 * The activity is its own click listener for the two header icons, while each grid cell gets its
 * own listeners inside the adapter.
 */
public class ycscreentoolMenuActivity003 extends BaseActivity implements View.OnClickListener {

    private ImageView mIdBack;
    private TextView mTvTitle;
    private ImageView mIdMenu;
    private GridView mIdGridview;
    /**
     * Holds drawable resource ids in display order, and a list index equals a grid position;
     * showListView replaces the whole list on each resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreentool_menu_003);
        // initView must run here, before onResume, because showListView dereferences mIdGridview,
        // which only initView assigns.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume discards any cell label changed by a tap, since the new
        // adapter inflates new cells.
        showListView();
    }

    /**
     * Builds the id list from four contiguous runs, 1-32, 50-90, 173-195 and 211-250, giving 32 +
     * 41 + 23 + 40 = 136 entries; for example position 32 holds ycscreentool50 and its cell is
     * labelled 33.
     */
    private void showListView() {
        // A new list on each call, so repeated resumes never append duplicates to an old one.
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
        mImgList.add(R.drawable.ycscreentool25);
        mImgList.add(R.drawable.ycscreentool26);
        mImgList.add(R.drawable.ycscreentool27);
        mImgList.add(R.drawable.ycscreentool28);
        mImgList.add(R.drawable.ycscreentool29);
        mImgList.add(R.drawable.ycscreentool30);
        mImgList.add(R.drawable.ycscreentool31);
        mImgList.add(R.drawable.ycscreentool32);
        mImgList.add(R.drawable.ycscreentool50);
        mImgList.add(R.drawable.ycscreentool51);
        mImgList.add(R.drawable.ycscreentool52);
        mImgList.add(R.drawable.ycscreentool53);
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
        mImgList.add(R.drawable.ycscreentool81);
        mImgList.add(R.drawable.ycscreentool82);
        mImgList.add(R.drawable.ycscreentool83);
        mImgList.add(R.drawable.ycscreentool84);
        mImgList.add(R.drawable.ycscreentool85);
        mImgList.add(R.drawable.ycscreentool86);
        mImgList.add(R.drawable.ycscreentool87);
        mImgList.add(R.drawable.ycscreentool88);
        mImgList.add(R.drawable.ycscreentool89);
        mImgList.add(R.drawable.ycscreentool90);
        mImgList.add(R.drawable.ycscreentool173);
        mImgList.add(R.drawable.ycscreentool174);
        mImgList.add(R.drawable.ycscreentool175);
        mImgList.add(R.drawable.ycscreentool176);
        mImgList.add(R.drawable.ycscreentool177);
        mImgList.add(R.drawable.ycscreentool178);
        mImgList.add(R.drawable.ycscreentool179);
        mImgList.add(R.drawable.ycscreentool180);
        mImgList.add(R.drawable.ycscreentool181);
        mImgList.add(R.drawable.ycscreentool182);
        mImgList.add(R.drawable.ycscreentool183);
        mImgList.add(R.drawable.ycscreentool184);
        mImgList.add(R.drawable.ycscreentool185);
        mImgList.add(R.drawable.ycscreentool186);
        mImgList.add(R.drawable.ycscreentool187);
        mImgList.add(R.drawable.ycscreentool188);
        mImgList.add(R.drawable.ycscreentool189);
        mImgList.add(R.drawable.ycscreentool190);
        mImgList.add(R.drawable.ycscreentool191);
        mImgList.add(R.drawable.ycscreentool192);
        mImgList.add(R.drawable.ycscreentool193);
        mImgList.add(R.drawable.ycscreentool194);
        mImgList.add(R.drawable.ycscreentool195);

        // Fourth run, ycscreentool211 through ycscreentool250; numbers 196 to 210 are not in the
        // list.
        mImgList.add(R.drawable.ycscreentool211);
        mImgList.add(R.drawable.ycscreentool212);
        mImgList.add(R.drawable.ycscreentool213);
        mImgList.add(R.drawable.ycscreentool214);
        mImgList.add(R.drawable.ycscreentool215);
        mImgList.add(R.drawable.ycscreentool216);
        mImgList.add(R.drawable.ycscreentool217);
        mImgList.add(R.drawable.ycscreentool218);
        mImgList.add(R.drawable.ycscreentool219);
        mImgList.add(R.drawable.ycscreentool220);
        mImgList.add(R.drawable.ycscreentool221);
        mImgList.add(R.drawable.ycscreentool222);
        mImgList.add(R.drawable.ycscreentool223);
        mImgList.add(R.drawable.ycscreentool224);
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

        // Setting a new adapter makes the GridView ask getCount and getView again, now against the
        // list built above.
        mIdGridview.setAdapter(new ycscreentoolToolAdater001());
    }

    private void initView() {
        // These ids must exist in activity_ycscreentool_menu_003, otherwise findViewById returns
        // null and the setOnClickListener calls below throw.
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIdMenu = (ImageView) findViewById(R.id.id_menu);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);
        mIdBack.setOnClickListener(this);
        mIdMenu.setOnClickListener(this);

        // The title is a fixed literal set in code, not read from a string resource.
        mTvTitle.setText("菜单");
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the two header icons are registered with this listener, and
        // any other id would fall through with no effect.
        switch (v.getId()) {
            case R.id.id_back:
                // Back closes the screen immediately, with no delay.
                this.finish();
                break;

            case R.id.id_menu:
                // A Handler built with no arguments posts to the current thread's Looper, here the
                // main thread, so finish runs on the UI thread 200 ms after the tap.
                new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  ycscreentoolMenuActivity003.this.finish();
                                              }
                                          }
                        , 200);
                break;
        }
    }

    /**
     * Adapter over the outer mImgList; its count and each cell's image come straight from that
     * list by position.
     */
    private class ycscreentoolToolAdater001 extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 136 for the list that showListView builds.
            return mImgList.size();
        }

        @Override
        public Object getItem(int i) {
            // No item objects are exposed, so any code that needs a cell's drawable has to read
            // mImgList by position.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflates a new cell from item_ycscreentool_menu_003 on each call; the recycled view
            // argument is not read, so scrolling creates fresh views each time.
            View mView = View.inflate(ycscreentoolMenuActivity003.this, R.layout.item_ycscreentool_menu_003, null);
            final TextView textView = (TextView) mView.findViewById(R.id.id_title);
            ImageView imageView = (ImageView) mView.findViewById(R.id.id_img);
            // position is 0-based and indexes mImgList directly.
            imageView.setImageResource(mImgList.get(position));
            // The label is a fixed prefix and suffix around the 1-based position, so position 0
            // shows 1 and position 135 shows 136.
            textView.setText("\u8fd9\u662f\u5f53\u524d\ufffd?" + (position + 1) + "\ufffd?");

            // position and textView are captured as finals, so each cell's listener rewrites only
            // its own label, to a second fixed text carrying the same 1-based number.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textView.setText("\u70b9\u51fb\u5f53\u524d" + (position + 1) + "\ufffd?");

                }
            });

            // Returning true consumes the long press, so no further long-click handling, such as a
            // context menu, follows.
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
