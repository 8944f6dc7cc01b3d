/*
 * Shows a scrolling list of 100 drawable images, each with a label giving its place in the list.
 * The list and its adapter are rebuilt on every resume. The back button closes the screen, and the
 * settings button opens ycscreenYYUserActivity002.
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

public class ycscreenYYUserActivity001 extends Activity implements View.OnClickListener {


    private ImageView mIdBack;
    private ListView mIdListview;

    private ImageView mIdSetting;


    /**
     * Drawable resource ids in display order. The adapter's row count and each row's image both
     * come from this list.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreen_yy_user_001);
        initView();
    }

    /**
     * The list is filled here rather than in onCreate, so it is built again each time the screen
     * comes back into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Builds a new list of the 100 drawables from ycscreen_icon101 to ycscreen_icon200 and
     * attaches a new adapter. Each call replaces the list and adapter from the last resume, so the
     * contents never grow.
     */
    private void showListView() {
        mImgList = new ArrayList<>();
        mImgList.add(R.drawable.ycscreen_icon101);
        mImgList.add(R.drawable.ycscreen_icon102);
        mImgList.add(R.drawable.ycscreen_icon103);
        mImgList.add(R.drawable.ycscreen_icon104);
        mImgList.add(R.drawable.ycscreen_icon105);
        mImgList.add(R.drawable.ycscreen_icon106);
        mImgList.add(R.drawable.ycscreen_icon107);
        mImgList.add(R.drawable.ycscreen_icon108);
        mImgList.add(R.drawable.ycscreen_icon109);
        mImgList.add(R.drawable.ycscreen_icon110);
        mImgList.add(R.drawable.ycscreen_icon111);
        mImgList.add(R.drawable.ycscreen_icon112);
        mImgList.add(R.drawable.ycscreen_icon113);
        mImgList.add(R.drawable.ycscreen_icon114);
        mImgList.add(R.drawable.ycscreen_icon115);
        mImgList.add(R.drawable.ycscreen_icon116);
        mImgList.add(R.drawable.ycscreen_icon117);
        mImgList.add(R.drawable.ycscreen_icon118);
        mImgList.add(R.drawable.ycscreen_icon119);
        mImgList.add(R.drawable.ycscreen_icon120);
        mImgList.add(R.drawable.ycscreen_icon121);
        mImgList.add(R.drawable.ycscreen_icon122);
        mImgList.add(R.drawable.ycscreen_icon123);
        mImgList.add(R.drawable.ycscreen_icon124);
        mImgList.add(R.drawable.ycscreen_icon125);
        mImgList.add(R.drawable.ycscreen_icon126);
        mImgList.add(R.drawable.ycscreen_icon127);
        mImgList.add(R.drawable.ycscreen_icon128);
        mImgList.add(R.drawable.ycscreen_icon129);
        mImgList.add(R.drawable.ycscreen_icon130);
        mImgList.add(R.drawable.ycscreen_icon131);
        mImgList.add(R.drawable.ycscreen_icon132);
        mImgList.add(R.drawable.ycscreen_icon133);
        mImgList.add(R.drawable.ycscreen_icon134);
        mImgList.add(R.drawable.ycscreen_icon135);
        mImgList.add(R.drawable.ycscreen_icon136);
        mImgList.add(R.drawable.ycscreen_icon137);
        mImgList.add(R.drawable.ycscreen_icon138);
        mImgList.add(R.drawable.ycscreen_icon139);
        mImgList.add(R.drawable.ycscreen_icon140);
        mImgList.add(R.drawable.ycscreen_icon141);
        mImgList.add(R.drawable.ycscreen_icon142);
        mImgList.add(R.drawable.ycscreen_icon143);
        mImgList.add(R.drawable.ycscreen_icon144);
        mImgList.add(R.drawable.ycscreen_icon145);
        mImgList.add(R.drawable.ycscreen_icon146);
        mImgList.add(R.drawable.ycscreen_icon147);
        mImgList.add(R.drawable.ycscreen_icon148);
        mImgList.add(R.drawable.ycscreen_icon149);
        mImgList.add(R.drawable.ycscreen_icon150);
        mImgList.add(R.drawable.ycscreen_icon151);
        mImgList.add(R.drawable.ycscreen_icon152);
        mImgList.add(R.drawable.ycscreen_icon153);
        mImgList.add(R.drawable.ycscreen_icon154);
        mImgList.add(R.drawable.ycscreen_icon155);
        mImgList.add(R.drawable.ycscreen_icon156);
        mImgList.add(R.drawable.ycscreen_icon157);
        mImgList.add(R.drawable.ycscreen_icon158);
        mImgList.add(R.drawable.ycscreen_icon159);
        mImgList.add(R.drawable.ycscreen_icon160);
        mImgList.add(R.drawable.ycscreen_icon161);
        mImgList.add(R.drawable.ycscreen_icon162);
        mImgList.add(R.drawable.ycscreen_icon163);
        mImgList.add(R.drawable.ycscreen_icon164);
        mImgList.add(R.drawable.ycscreen_icon165);
        mImgList.add(R.drawable.ycscreen_icon166);
        mImgList.add(R.drawable.ycscreen_icon167);
        mImgList.add(R.drawable.ycscreen_icon168);
        mImgList.add(R.drawable.ycscreen_icon169);
        mImgList.add(R.drawable.ycscreen_icon170);
        mImgList.add(R.drawable.ycscreen_icon171);
        mImgList.add(R.drawable.ycscreen_icon172);
        mImgList.add(R.drawable.ycscreen_icon173);
        mImgList.add(R.drawable.ycscreen_icon174);
        mImgList.add(R.drawable.ycscreen_icon175);
        mImgList.add(R.drawable.ycscreen_icon176);
        mImgList.add(R.drawable.ycscreen_icon177);
        mImgList.add(R.drawable.ycscreen_icon178);
        mImgList.add(R.drawable.ycscreen_icon179);
        mImgList.add(R.drawable.ycscreen_icon180);
        mImgList.add(R.drawable.ycscreen_icon181);
        mImgList.add(R.drawable.ycscreen_icon182);
        mImgList.add(R.drawable.ycscreen_icon183);
        mImgList.add(R.drawable.ycscreen_icon184);
        mImgList.add(R.drawable.ycscreen_icon185);
        mImgList.add(R.drawable.ycscreen_icon186);
        mImgList.add(R.drawable.ycscreen_icon187);
        mImgList.add(R.drawable.ycscreen_icon188);
        mImgList.add(R.drawable.ycscreen_icon189);
        mImgList.add(R.drawable.ycscreen_icon190);
        mImgList.add(R.drawable.ycscreen_icon191);
        mImgList.add(R.drawable.ycscreen_icon192);
        mImgList.add(R.drawable.ycscreen_icon193);
        mImgList.add(R.drawable.ycscreen_icon194);
        mImgList.add(R.drawable.ycscreen_icon195);
        mImgList.add(R.drawable.ycscreen_icon196);
        mImgList.add(R.drawable.ycscreen_icon197);
        mImgList.add(R.drawable.ycscreen_icon198);
        mImgList.add(R.drawable.ycscreen_icon199);
        mImgList.add(R.drawable.ycscreen_icon200);
        // The adapter is set only after the list is full, because getCount reads mImgList.size().
        mIdListview.setAdapter(new ycscreenAdater001());
    }

    /**
     * Finds the back button, the settings button and the list view, and routes both button clicks
     * to onClick.
     */
    private void initView() {

        mIdBack = findViewById(R.id.id_back);
        mIdSetting = findViewById(R.id.id_setting);
        mIdListview = findViewById(R.id.id_listview);

        mIdBack.setOnClickListener(this);
        mIdSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Tells the two buttons apart by view id. Back closes this activity, settings starts
        // ycscreenYYUserActivity002 on top of it, and any other id does nothing.
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_setting:
                startActivity(new Intent(this, ycscreenYYUserActivity002.class));
                break;
            default:
                break;
        }
    }


    /**
     * Adapter that reads mImgList directly, so it shows whatever list the last showListView call
     * built.
     */
    private class ycscreenAdater001 extends BaseAdapter {

        @Override
        public int getCount() {
            return mImgList.size();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // Inflates a new row every time, without reusing the recycled view passed in, so each
            // row gets its own freshly found views.
            View inflate = View.inflate(ycscreenYYUserActivity001.this, R.layout.item_ycscreen_user_001, null);

            TextView textView = inflate.findViewById(R.id.tv_name);
            ImageView imageView = inflate.findViewById(R.id.id_img);
            // The position lines up with the list index, so row 0 shows ycscreen_icon101 and row
            // 99 shows ycscreen_icon200.
            imageView.setImageResource(mImgList.get(position));
            // Labels are numbered from one, so position 0 shows "第1个" and position 99 shows
            // "第100个".
            textView.setText("第" + (position + 1) + "个");

            return inflate;
        }

        @Override
        public Object getItem(int i) {
            // Returns null for every position. getView reads mImgList itself and does not go
            // through this method.
            return null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so row ids cannot tell rows apart.
            return 0;
        }
    }
}
