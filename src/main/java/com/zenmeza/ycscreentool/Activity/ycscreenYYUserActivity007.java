/*
 * Activity that shows a scrolling list of one hundred drawable images, each row labelled with its
 * 1-based position, under a header with back and settings buttons. onCreate inflates the layout
 * and binds the views through initView. Each onResume rebuilds the image id list and attaches a
 * new adapter. The inner adapter reads the outer field mImgList directly, so that list must be
 * filled before the adapter is attached. Back closes the screen, and settings opens
 * ycscreenYYUserActivity002 on top of it.
 */
package com.zenmeza.ycscreentool.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmeza.ycscreentool.R;

import java.util.ArrayList;
import java.util.List;

public class ycscreenYYUserActivity007 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Drawable resource ids in display order, shared with the inner adapter. It is replaced by a
     * new list on every onResume rather than appended to, so it never holds duplicates.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreen_yy_user_007);
        // The views must be bound here because showListView, run from onResume, calls setAdapter
        // on mIdListview. The activity lifecycle runs onCreate before the first onResume, so the
        // field is already set by then.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just the first. Returning from the settings screen
        // therefore rebuilds the list and attaches a fresh adapter.
        showListView();
    }


    /**
     * Insertion order is row order: position 0 shows icon101, position 50 shows icon151, and
     * position 99 shows icon200. That gives exactly 100 rows.
     */
    private void showListView() {
        this.mImgList = new ArrayList<>();
        this.mImgList.add(R.drawable.ycscreen_icon101);
        this.mImgList.add(R.drawable.ycscreen_icon102);
        this.mImgList.add(R.drawable.ycscreen_icon103);
        this.mImgList.add(R.drawable.ycscreen_icon104);
        this.mImgList.add(R.drawable.ycscreen_icon105);
        this.mImgList.add(R.drawable.ycscreen_icon106);
        this.mImgList.add(R.drawable.ycscreen_icon107);
        this.mImgList.add(R.drawable.ycscreen_icon108);
        this.mImgList.add(R.drawable.ycscreen_icon109);
        this.mImgList.add(R.drawable.ycscreen_icon110);
        this.mImgList.add(R.drawable.ycscreen_icon111);
        this.mImgList.add(R.drawable.ycscreen_icon112);
        this.mImgList.add(R.drawable.ycscreen_icon113);
        this.mImgList.add(R.drawable.ycscreen_icon114);
        this.mImgList.add(R.drawable.ycscreen_icon115);
        this.mImgList.add(R.drawable.ycscreen_icon116);
        this.mImgList.add(R.drawable.ycscreen_icon117);
        this.mImgList.add(R.drawable.ycscreen_icon118);
        this.mImgList.add(R.drawable.ycscreen_icon119);
        this.mImgList.add(R.drawable.ycscreen_icon120);
        this.mImgList.add(R.drawable.ycscreen_icon121);
        this.mImgList.add(R.drawable.ycscreen_icon122);
        this.mImgList.add(R.drawable.ycscreen_icon123);
        this.mImgList.add(R.drawable.ycscreen_icon124);
        this.mImgList.add(R.drawable.ycscreen_icon125);
        this.mImgList.add(R.drawable.ycscreen_icon126);
        this.mImgList.add(R.drawable.ycscreen_icon127);
        this.mImgList.add(R.drawable.ycscreen_icon128);
        this.mImgList.add(R.drawable.ycscreen_icon129);
        this.mImgList.add(R.drawable.ycscreen_icon130);
        this.mImgList.add(R.drawable.ycscreen_icon131);
        this.mImgList.add(R.drawable.ycscreen_icon132);
        this.mImgList.add(R.drawable.ycscreen_icon133);
        this.mImgList.add(R.drawable.ycscreen_icon134);
        this.mImgList.add(R.drawable.ycscreen_icon135);
        this.mImgList.add(R.drawable.ycscreen_icon136);
        this.mImgList.add(R.drawable.ycscreen_icon137);
        this.mImgList.add(R.drawable.ycscreen_icon138);
        this.mImgList.add(R.drawable.ycscreen_icon139);
        this.mImgList.add(R.drawable.ycscreen_icon140);
        this.mImgList.add(R.drawable.ycscreen_icon141);
        this.mImgList.add(R.drawable.ycscreen_icon142);
        this.mImgList.add(R.drawable.ycscreen_icon143);
        this.mImgList.add(R.drawable.ycscreen_icon144);
        this.mImgList.add(R.drawable.ycscreen_icon145);
        this.mImgList.add(R.drawable.ycscreen_icon146);
        this.mImgList.add(R.drawable.ycscreen_icon147);
        this.mImgList.add(R.drawable.ycscreen_icon148);
        this.mImgList.add(R.drawable.ycscreen_icon149);
        this.mImgList.add(R.drawable.ycscreen_icon150);
        this.mImgList.add(R.drawable.ycscreen_icon151);
        this.mImgList.add(R.drawable.ycscreen_icon152);
        this.mImgList.add(R.drawable.ycscreen_icon153);
        this.mImgList.add(R.drawable.ycscreen_icon154);
        this.mImgList.add(R.drawable.ycscreen_icon155);
        this.mImgList.add(R.drawable.ycscreen_icon156);
        this.mImgList.add(R.drawable.ycscreen_icon157);
        this.mImgList.add(R.drawable.ycscreen_icon158);
        this.mImgList.add(R.drawable.ycscreen_icon159);
        this.mImgList.add(R.drawable.ycscreen_icon160);
        this.mImgList.add(R.drawable.ycscreen_icon161);
        this.mImgList.add(R.drawable.ycscreen_icon162);
        this.mImgList.add(R.drawable.ycscreen_icon163);
        this.mImgList.add(R.drawable.ycscreen_icon164);
        this.mImgList.add(R.drawable.ycscreen_icon165);
        this.mImgList.add(R.drawable.ycscreen_icon166);
        this.mImgList.add(R.drawable.ycscreen_icon167);
        this.mImgList.add(R.drawable.ycscreen_icon168);
        this.mImgList.add(R.drawable.ycscreen_icon169);
        this.mImgList.add(R.drawable.ycscreen_icon170);
        this.mImgList.add(R.drawable.ycscreen_icon171);
        this.mImgList.add(R.drawable.ycscreen_icon172);
        this.mImgList.add(R.drawable.ycscreen_icon173);
        this.mImgList.add(R.drawable.ycscreen_icon174);
        this.mImgList.add(R.drawable.ycscreen_icon175);
        this.mImgList.add(R.drawable.ycscreen_icon176);
        this.mImgList.add(R.drawable.ycscreen_icon177);
        this.mImgList.add(R.drawable.ycscreen_icon178);
        this.mImgList.add(R.drawable.ycscreen_icon179);
        this.mImgList.add(R.drawable.ycscreen_icon180);
        this.mImgList.add(R.drawable.ycscreen_icon181);
        this.mImgList.add(R.drawable.ycscreen_icon182);
        this.mImgList.add(R.drawable.ycscreen_icon183);
        this.mImgList.add(R.drawable.ycscreen_icon184);
        this.mImgList.add(R.drawable.ycscreen_icon185);
        this.mImgList.add(R.drawable.ycscreen_icon186);
        this.mImgList.add(R.drawable.ycscreen_icon187);
        this.mImgList.add(R.drawable.ycscreen_icon188);
        this.mImgList.add(R.drawable.ycscreen_icon189);
        this.mImgList.add(R.drawable.ycscreen_icon190);
        this.mImgList.add(R.drawable.ycscreen_icon191);
        this.mImgList.add(R.drawable.ycscreen_icon192);
        this.mImgList.add(R.drawable.ycscreen_icon193);
        this.mImgList.add(R.drawable.ycscreen_icon194);
        this.mImgList.add(R.drawable.ycscreen_icon195);
        this.mImgList.add(R.drawable.ycscreen_icon196);
        this.mImgList.add(R.drawable.ycscreen_icon197);
        this.mImgList.add(R.drawable.ycscreen_icon198);
        this.mImgList.add(R.drawable.ycscreen_icon199);
        this.mImgList.add(R.drawable.ycscreen_icon200);
        // The adapter is attached only after all 100 ids are added, because getCount and getView
        // read mImgList as soon as the ListView asks for rows.
        mIdListview.setAdapter(new ycscreenAdater007());
    }

    /**
     * Only the two header images get a click listener. The ListView gets none, so tapping a row
     * does nothing here.
     */
    private void initView() {
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdSetting = (ImageView) findViewById(R.id.id_setting);
        mIdListview = (ListView) findViewById(R.id.id_listview);
        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, since both header images share this listener. A click from any
        // other view matches no case and is ignored.
        switch (v.getId()) {
            case R.id.id_back:
                // finish closes this screen and returns to whatever activity started it.
                finish();
                break;
            case R.id.id_setting:
                // The settings screen is pushed on top, so this activity stays in the back stack.
                // Coming back to it fires onResume, which refills the list.
                startActivity(new Intent(this, ycscreenYYUserActivity002.class));
                break;
        }
    }

    /**
     * Adapter that turns a position into a row. The row's image and label come from the position
     * alone, using the outer mImgList.
     */
    private class ycscreenAdater007 extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows the list size, which is 100 once showListView has run.
            return mImgList.size();
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed, so anything calling getItem receives null.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row is built from item_ycscreen_user_007, which must contain a TextView with id
            // tv_name and an ImageView with id id_img.
            View view = View.inflate(ycscreenYYUserActivity007.this, R.layout.item_ycscreen_user_007, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            ImageView img = (ImageView) view.findViewById(R.id.id_img);
            // The position indexes straight into mImgList, so it must stay below getCount. That
            // holds for any position the ListView requests.
            img.setImageResource(mImgList.get(position));
            // The label counts from one while the position counts from zero. For example, position
            // 0 gives "第1个" and position 99 gives "第100个".
            tv_name.setText("第" + (position + 1) + "个");
            return view;
        }
    }
}
