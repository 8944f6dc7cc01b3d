/*
 * Shows a scrolling list of 100 rows, each pairing a drawable resource with a 1-based ordinal
 * label, under a header with a back button and a button that opens ycscreenYYUserActivity002.
 * onCreate sets the layout and binds the views through initView; onResume then builds the drawable
 * ID list and attaches the inner adapter to the list view. The adapter holds no data of its own
 * and reads the activity's mImgList field directly. Android always calls onCreate before onResume,
 * so the list view is already bound when showListView uses it.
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

public class ycscreenYYUserActivity005 extends Activity implements View.OnClickListener {

    /**
     * Bound once in initView; both header image views send their clicks to this activity's
     * onClick.
     */
    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;

    /**
     * Drawable resource IDs in display order, where index i feeds row i of the adapter. It is
     * replaced by a new list on every onResume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreen_yy_user_005);
        // Binding views here, straight after setContentView and before onResume, means mIdListview
        // and the click listeners exist by the time showListView runs.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list and adapter are rebuilt each time the activity comes to the foreground,
        // including on return from the activity opened by the setting button.
        showListView();
    }

    private void showListView() {

        // Fills the list with the hundred drawables icon101 through icon200 in ascending order.
        // The order here is the row order, so inserting or removing an entry shifts every later
        // row and its label number.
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

        // A new adapter instance is attached on each call. Because it reads mImgList through the
        // enclosing activity, replacing that field is what determines the rows shown.
        mIdListview.setAdapter(new ycscreenAdater005());

    }

    /**
     * Looks up the header buttons and list view in the layout set in onCreate. It must run after
     * setContentView, or findViewById returns null and the listener calls below throw a
     * NullPointerException.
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
        // Dispatches on the clicked view's ID. Only the two header buttons register this listener,
        // so no other ID reaches here in the shown code.
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_setting:
                // Opens ycscreenYYUserActivity002 on top of this activity, which stays in the back
                // stack and rebuilds its list in onResume when the user comes back.
                startActivity(new Intent(this, ycscreenYYUserActivity002.class));
                break;
        }
    }

    /**
     * Maps positions of mImgList to rows, with one row per drawable ID.
     */
    private class ycscreenAdater005 extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is 100 once showListView has run, giving valid positions 0 to 99.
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
            // Each call inflates a new row from the item layout and then fills its image and label
            // from the position.
            View view = View.inflate(ycscreenYYUserActivity005.this, R.layout.item_ycscreen_user_005, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_name);
            ImageView iv = (ImageView) view.findViewById(R.id.id_img);
            iv.setImageResource(mImgList.get(position));
            // The label is built from the 1-based position, so position 0 yields 第1个 and position
            // 99 yields 第100个.
            tv.setText("第" + (position + 1) + "个");
            return view;
        }
    }
}
