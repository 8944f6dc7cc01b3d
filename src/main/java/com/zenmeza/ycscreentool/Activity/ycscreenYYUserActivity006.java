/*
 * Shows a 100-row list in which each row shows a drawable and a 1-based ordinal label, with a back
 * button that closes the screen and a setting button that opens ycscreenYYUserActivity002. The
 * flow runs from onCreate, which sets the layout and binds views via initView, to onResume, which
 * rebuilds the drawable ID list and attaches a fresh inner adapter. That adapter keeps no copy of
 * the data and reads the activity's mImgList on every call. The lifecycle order of onCreate before
 * onResume guarantees the list view reference is set before showListView touches it.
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

public class ycscreenYYUserActivity006 extends Activity implements View.OnClickListener {

    /**
     * Filled in initView; the two image views act as header buttons handled by onClick.
     */
    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;

    /**
     * Ordered drawable IDs, where position i in the list view shows element i. A new list replaces
     * it each time onResume runs.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ycscreen_yy_user_006);
        // Views must be bound here, after setContentView and before onResume, because showListView
        // dereferences mIdListview.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on every resume repopulates the list and sets a new adapter, for example
        // after returning from the setting screen.
        showListView();
    }

    private void showListView() {

        // Adds icon101 to icon200 in ascending order, 100 entries in all. Row order and the
        // numbers in the labels follow this insertion order, so any change here renumbers the rows
        // after it.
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

        // The adapter is created fresh here and reads mImgList through the outer instance, so
        // whatever list the field holds is what the rows reflect.
        mIdListview.setAdapter(new ycscreenAdater006());

    }

    /**
     * Resolves the header buttons and list view from the current content view. Called before
     * setContentView, findViewById would return null and the setOnClickListener calls would throw.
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
        // Branches on the ID of the clicked view. Only id_back and id_setting have this activity
        // as their listener.
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_setting:
                // Starts ycscreenYYUserActivity002 without finishing this activity, so back
                // navigation returns here and triggers onResume again.
                startActivity(new Intent(this, ycscreenYYUserActivity002.class));
                break;
        }
    }

    /**
     * Exposes mImgList to the list view, with one row per drawable ID and no fields of its own.
     */
    private class ycscreenAdater006 extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 100 after showListView, so the list view requests positions 0 through 99.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated from the item layout on every call, and its image and
            // label are then set from position.
            View view = View.inflate(ycscreenYYUserActivity006.this, R.layout.item_ycscreen_user_006, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_name);
            ImageView iv = (ImageView) view.findViewById(R.id.id_img);
            iv.setImageResource(mImgList.get(position));
            // Builds the label from the 1-based position: position 4 gives 第5个, and the last
            // position, 99, gives 第100个.
            tv.setText("第" + (position + 1) + "个");
            return view;
        }
    }
}
