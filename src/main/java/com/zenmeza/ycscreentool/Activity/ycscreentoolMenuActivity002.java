/*
 * Shows a scrolling grid of drawable images, each captioned with its 1-based position, under a
 * title bar with back and menu buttons. onCreate inflates the layout and wires the two bar buttons
 * through initView. Every onResume rebuilds the list of drawable ids in mImgList and attaches a
 * fresh inner adapter to the grid. The adapter reads mImgList directly, so its cell count and each
 * cell's image follow the list that was built most recently. Both bar buttons close the screen,
 * the menu one after a short delay.
 */
package com.zenmeza.ycscreentool.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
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
 * The activity itself is the click listener for both bar icons, so onClick has to tell them apart
 * by view id.
 */
public class ycscreentoolMenuActivity002 extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are set once in initView and stay null until onCreate has run; onClick and
     * showListView rely on that order.
     */
    private ImageView mIdBack;
    private TextView mTvTitle;
    private ImageView mIdMenu;
    private GridView mIdGridview;
    /**
     * Drawable resource ids in display order: index i is drawn in grid cell i and captioned i+1.
     * The field is replaced on each resume, and the adapter reads the field rather than a copy, so
     * it must be filled before setAdapter.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreentool_menu_002);

        // Must come after setContentView, because findViewById searches the inflated layout and
        // finds nothing before it exists.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first show this runs after onCreate, so mIdGridview is already bound. It also reruns
        // each time the screen returns to the foreground, producing a new list and a new adapter
        // each time.
        showListView();
    }

    private void showListView() {
        // Starting from a new empty list on each call keeps repeated resumes from appending a
        // second copy of every id.
        mImgList = new ArrayList<>();

        // Ids are added in three runs, 1 to 9, 28 to 32, then 50 to 250, giving 9 + 5 + 201 = 215
        // entries. Grid order is exactly this add order, so inserting an id here shifts the
        // caption number of every later cell.
        mImgList.add(R.drawable.ycscreentool1);  mImgList.add(R.drawable.ycscreentool2);  mImgList.add(R.drawable.ycscreentool3);
        mImgList.add(R.drawable.ycscreentool4);  mImgList.add(R.drawable.ycscreentool5);  mImgList.add(R.drawable.ycscreentool6);
        mImgList.add(R.drawable.ycscreentool7);  mImgList.add(R.drawable.ycscreentool8);  mImgList.add(R.drawable.ycscreentool9);
        
        mImgList.add(R.drawable.ycscreentool28); mImgList.add(R.drawable.ycscreentool29); mImgList.add(R.drawable.ycscreentool30);
        mImgList.add(R.drawable.ycscreentool31); mImgList.add(R.drawable.ycscreentool32);
        
        mImgList.add(R.drawable.ycscreentool50); mImgList.add(R.drawable.ycscreentool51); mImgList.add(R.drawable.ycscreentool52);
        mImgList.add(R.drawable.ycscreentool53); mImgList.add(R.drawable.ycscreentool54); mImgList.add(R.drawable.ycscreentool55);
        mImgList.add(R.drawable.ycscreentool56); mImgList.add(R.drawable.ycscreentool57); mImgList.add(R.drawable.ycscreentool58);
        mImgList.add(R.drawable.ycscreentool59); mImgList.add(R.drawable.ycscreentool60); mImgList.add(R.drawable.ycscreentool61);
        mImgList.add(R.drawable.ycscreentool62); mImgList.add(R.drawable.ycscreentool63); mImgList.add(R.drawable.ycscreentool64);
        mImgList.add(R.drawable.ycscreentool65); mImgList.add(R.drawable.ycscreentool66); mImgList.add(R.drawable.ycscreentool67);
        mImgList.add(R.drawable.ycscreentool68); mImgList.add(R.drawable.ycscreentool69); mImgList.add(R.drawable.ycscreentool70);
        mImgList.add(R.drawable.ycscreentool71); mImgList.add(R.drawable.ycscreentool72); mImgList.add(R.drawable.ycscreentool73);
        mImgList.add(R.drawable.ycscreentool74); mImgList.add(R.drawable.ycscreentool75); mImgList.add(R.drawable.ycscreentool76);
        mImgList.add(R.drawable.ycscreentool77); mImgList.add(R.drawable.ycscreentool78); mImgList.add(R.drawable.ycscreentool79);
        mImgList.add(R.drawable.ycscreentool80); mImgList.add(R.drawable.ycscreentool81); mImgList.add(R.drawable.ycscreentool82);
        mImgList.add(R.drawable.ycscreentool83); mImgList.add(R.drawable.ycscreentool84); mImgList.add(R.drawable.ycscreentool85);
        mImgList.add(R.drawable.ycscreentool86); mImgList.add(R.drawable.ycscreentool87); mImgList.add(R.drawable.ycscreentool88);
        mImgList.add(R.drawable.ycscreentool89); mImgList.add(R.drawable.ycscreentool90); mImgList.add(R.drawable.ycscreentool91);
        mImgList.add(R.drawable.ycscreentool92); mImgList.add(R.drawable.ycscreentool93); mImgList.add(R.drawable.ycscreentool94);
        mImgList.add(R.drawable.ycscreentool95); mImgList.add(R.drawable.ycscreentool96); mImgList.add(R.drawable.ycscreentool97);
        mImgList.add(R.drawable.ycscreentool98); mImgList.add(R.drawable.ycscreentool99); mImgList.add(R.drawable.ycscreentool100);
        mImgList.add(R.drawable.ycscreentool101);mImgList.add(R.drawable.ycscreentool102);mImgList.add(R.drawable.ycscreentool103);
        mImgList.add(R.drawable.ycscreentool104);mImgList.add(R.drawable.ycscreentool105);mImgList.add(R.drawable.ycscreentool106);
        mImgList.add(R.drawable.ycscreentool107);mImgList.add(R.drawable.ycscreentool108);mImgList.add(R.drawable.ycscreentool109);
        mImgList.add(R.drawable.ycscreentool110);mImgList.add(R.drawable.ycscreentool111);mImgList.add(R.drawable.ycscreentool112);
        mImgList.add(R.drawable.ycscreentool113);mImgList.add(R.drawable.ycscreentool114);mImgList.add(R.drawable.ycscreentool115);
        mImgList.add(R.drawable.ycscreentool116);mImgList.add(R.drawable.ycscreentool117);mImgList.add(R.drawable.ycscreentool118);
        mImgList.add(R.drawable.ycscreentool119);mImgList.add(R.drawable.ycscreentool120);mImgList.add(R.drawable.ycscreentool121);
        mImgList.add(R.drawable.ycscreentool122);mImgList.add(R.drawable.ycscreentool123);mImgList.add(R.drawable.ycscreentool124);
        mImgList.add(R.drawable.ycscreentool125);mImgList.add(R.drawable.ycscreentool126);mImgList.add(R.drawable.ycscreentool127);
        mImgList.add(R.drawable.ycscreentool128);mImgList.add(R.drawable.ycscreentool129);mImgList.add(R.drawable.ycscreentool130);
        mImgList.add(R.drawable.ycscreentool131);mImgList.add(R.drawable.ycscreentool132);mImgList.add(R.drawable.ycscreentool133);
        mImgList.add(R.drawable.ycscreentool134);mImgList.add(R.drawable.ycscreentool135);mImgList.add(R.drawable.ycscreentool136);
        mImgList.add(R.drawable.ycscreentool137);mImgList.add(R.drawable.ycscreentool138);mImgList.add(R.drawable.ycscreentool139);
        mImgList.add(R.drawable.ycscreentool140);mImgList.add(R.drawable.ycscreentool141);mImgList.add(R.drawable.ycscreentool142);
        mImgList.add(R.drawable.ycscreentool143);mImgList.add(R.drawable.ycscreentool144);mImgList.add(R.drawable.ycscreentool145);
        mImgList.add(R.drawable.ycscreentool146);mImgList.add(R.drawable.ycscreentool147);mImgList.add(R.drawable.ycscreentool148);
        mImgList.add(R.drawable.ycscreentool149);mImgList.add(R.drawable.ycscreentool150);mImgList.add(R.drawable.ycscreentool151);
        mImgList.add(R.drawable.ycscreentool152);mImgList.add(R.drawable.ycscreentool153);mImgList.add(R.drawable.ycscreentool154);
        mImgList.add(R.drawable.ycscreentool155);mImgList.add(R.drawable.ycscreentool156);mImgList.add(R.drawable.ycscreentool157);
        mImgList.add(R.drawable.ycscreentool158);mImgList.add(R.drawable.ycscreentool159);mImgList.add(R.drawable.ycscreentool160);
        mImgList.add(R.drawable.ycscreentool161);mImgList.add(R.drawable.ycscreentool162);mImgList.add(R.drawable.ycscreentool163);
        mImgList.add(R.drawable.ycscreentool164);mImgList.add(R.drawable.ycscreentool165);mImgList.add(R.drawable.ycscreentool166);
        mImgList.add(R.drawable.ycscreentool167);mImgList.add(R.drawable.ycscreentool168);mImgList.add(R.drawable.ycscreentool169);
        mImgList.add(R.drawable.ycscreentool170);mImgList.add(R.drawable.ycscreentool171);mImgList.add(R.drawable.ycscreentool172);
        mImgList.add(R.drawable.ycscreentool173);mImgList.add(R.drawable.ycscreentool174);mImgList.add(R.drawable.ycscreentool175);
        mImgList.add(R.drawable.ycscreentool176);mImgList.add(R.drawable.ycscreentool177);mImgList.add(R.drawable.ycscreentool178);
        mImgList.add(R.drawable.ycscreentool179);mImgList.add(R.drawable.ycscreentool180);mImgList.add(R.drawable.ycscreentool181);
        mImgList.add(R.drawable.ycscreentool182);mImgList.add(R.drawable.ycscreentool183);mImgList.add(R.drawable.ycscreentool184);
        mImgList.add(R.drawable.ycscreentool185);mImgList.add(R.drawable.ycscreentool186);mImgList.add(R.drawable.ycscreentool187);
        mImgList.add(R.drawable.ycscreentool188);mImgList.add(R.drawable.ycscreentool189);mImgList.add(R.drawable.ycscreentool190);
        mImgList.add(R.drawable.ycscreentool191);mImgList.add(R.drawable.ycscreentool192);mImgList.add(R.drawable.ycscreentool193);
        mImgList.add(R.drawable.ycscreentool194);mImgList.add(R.drawable.ycscreentool195);mImgList.add(R.drawable.ycscreentool196);
        mImgList.add(R.drawable.ycscreentool197);mImgList.add(R.drawable.ycscreentool198);mImgList.add(R.drawable.ycscreentool199);
        mImgList.add(R.drawable.ycscreentool200);mImgList.add(R.drawable.ycscreentool201);mImgList.add(R.drawable.ycscreentool202);
        mImgList.add(R.drawable.ycscreentool203);mImgList.add(R.drawable.ycscreentool204);mImgList.add(R.drawable.ycscreentool205);
        mImgList.add(R.drawable.ycscreentool206);mImgList.add(R.drawable.ycscreentool207);mImgList.add(R.drawable.ycscreentool208);
        mImgList.add(R.drawable.ycscreentool209);mImgList.add(R.drawable.ycscreentool210);mImgList.add(R.drawable.ycscreentool211);
        mImgList.add(R.drawable.ycscreentool212);mImgList.add(R.drawable.ycscreentool213);mImgList.add(R.drawable.ycscreentool214);
        mImgList.add(R.drawable.ycscreentool215);mImgList.add(R.drawable.ycscreentool216);mImgList.add(R.drawable.ycscreentool217);
        mImgList.add(R.drawable.ycscreentool218);mImgList.add(R.drawable.ycscreentool219);mImgList.add(R.drawable.ycscreentool220);
        mImgList.add(R.drawable.ycscreentool221);mImgList.add(R.drawable.ycscreentool222);mImgList.add(R.drawable.ycscreentool223);
        mImgList.add(R.drawable.ycscreentool224);mImgList.add(R.drawable.ycscreentool225);mImgList.add(R.drawable.ycscreentool226);
        mImgList.add(R.drawable.ycscreentool227);mImgList.add(R.drawable.ycscreentool228);mImgList.add(R.drawable.ycscreentool229);
        mImgList.add(R.drawable.ycscreentool230);mImgList.add(R.drawable.ycscreentool231);mImgList.add(R.drawable.ycscreentool232);
        mImgList.add(R.drawable.ycscreentool233);mImgList.add(R.drawable.ycscreentool234);mImgList.add(R.drawable.ycscreentool235);
        mImgList.add(R.drawable.ycscreentool236);mImgList.add(R.drawable.ycscreentool237);mImgList.add(R.drawable.ycscreentool238);
        mImgList.add(R.drawable.ycscreentool239);mImgList.add(R.drawable.ycscreentool240);mImgList.add(R.drawable.ycscreentool241);
        mImgList.add(R.drawable.ycscreentool242);mImgList.add(R.drawable.ycscreentool243);mImgList.add(R.drawable.ycscreentool244);
        mImgList.add(R.drawable.ycscreentool245);mImgList.add(R.drawable.ycscreentool246);mImgList.add(R.drawable.ycscreentool247);
        mImgList.add(R.drawable.ycscreentool248);mImgList.add(R.drawable.ycscreentool249);mImgList.add(R.drawable.ycscreentool250);

 
        // Attached only after the list is complete; getCount then reports 215 cells.
        mIdGridview.setAdapter(new ycscreentoolToolAdater001());
    }

    private void initView() {
        // Each cast assumes the layout declares that id with a matching view type; a mismatch
        // throws ClassCastException here.
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIdMenu = (ImageView) findViewById(R.id.id_menu);
        mIdGridview = (GridView) findViewById(R.id.id_gridview);

        // Only the two bar icons route clicks to onClick; grid cells get their own listeners
        // inside the adapter.
        mIdBack.setOnClickListener(this);
        mIdMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()) {
         case R.id.id_back:
             // Back closes the screen at once.
             finish();
             break;
         case R.id.id_menu:
             // A Handler built with no argument binds to the looper of the calling thread. Clicks
             // arrive on the main thread, so finish runs on the UI thread about 200 ms after the
             // tap.
             new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     finish();
                 }
             },200);
             break;
       }
    }

    /**
     * An inner, non-static class, so it can read mImgList and use the enclosing activity as the
     * inflation context.
     */
    private class ycscreentoolToolAdater001 extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the live field, so the count always matches the list most recently assigned in
            // showListView.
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

            // A new row is inflated on every call, so each cell gets its own TextView, ImageView
            // and listeners tied to that position. With a null parent, layout attributes on the
            // item's root element are not applied by the inflater.
            View inflate = View.inflate(ycscreentoolMenuActivity002.this,  R.layout.item_ycscreentool_menu_002, null);
            final TextView textView = (TextView) inflate.findViewById(R.id.id_title);
            final ImageView idImg = (ImageView) inflate.findViewById(R.id.id_img);
            // The grid asks only for positions 0 to getCount() - 1, so this lookup stays in range
            // as long as the list is not replaced mid-layout.
            idImg.setImageResource(mImgList.get(position));

            // The caption embeds position + 1. For example, the first cell (position 0) shows 1
            // and the last cell (position 214) shows 215.
            textView.setText("\u8fd9\u662f\u5f53\u524d\ufffd?" + (position+1) + "\ufffd?");
            // The listener captures the final textView and position from this call, so a click
            // changes only this cell's caption.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The replacement text keeps the same 1-based number. It lasts only until the
                    // grid calls getView for this position again, which inflates a fresh row with
                    // the original caption.
                    textView.setText("点击当前" + (position+1) + "\ufffd?");

                }
            });

            // Returning false leaves the touch unconsumed, so the view's own handling can still
            // turn it into a click or a long click.
            inflate.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    return false;
                }
            });

            inflate.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true marks the long press as handled, so the click listener does
                    // not also run on release and the caption stays unchanged.
                    return true;
                }
            });

            // The freshly inflated row is handed to the grid as this cell's view; any convertView
            // passed in is left unused.
            return inflate;
        }
    }

}
