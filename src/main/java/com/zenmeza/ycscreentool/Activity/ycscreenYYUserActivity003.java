/*
 * Shows a scrolling list of 40 fixed drawable images, icon161 through icon200, each row labeled
 * with its 1-based position, under back and setting buttons. onCreate sets the layout and binds
 * views via initView. Each onResume builds a new mImgList and a new inner adapter that indexes
 * that shared field by position. Back finishes this screen, and setting opens
 * ycscreenYYUserActivity002.
 */
package com.zenmeza.ycscreentool.Activity;

import android.annotation.SuppressLint;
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

public class ycscreenYYUserActivity003 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    /**
     * Set in initView during onCreate, which precedes the onResume call that uses it in
     * showListView.
     */
    private ListView mIdListview;
    /**
     * Resource ids in row order; replaced wholesale on every resume and read by the adapter
     * through the outer instance.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreen_yy_user_003);
        initView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Rebuilds list and adapter on every return to the foreground, so rows are recreated from
        // scratch each time.
        showListView();
    }

    /**
     * The ids are consecutive from 161 to 200, so index i holds icon(161+i); for example, index 39
     * is icon200.
     */
    private void showListView() {
        mImgList = new ArrayList<>();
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
        // Must come after all adds, since the ListView reads getCount, which is mImgList.size(),
        // when it lays out rows.
        mIdListview.setAdapter(new ycscreenAdater003());
    }

    /**
     * getItem and getItemId return constant values, so rows are built from position alone using
     * the outer mImgList.
     */
    private class ycscreenAdater003 extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on each call without reusing convertView; the annotation
            // suppresses the lint warning for this.
            @SuppressLint("ViewHolder") View view = View.inflate(ycscreenYYUserActivity003.this, R.layout.item_ycscreen_user_003, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            ImageView id_img = (ImageView) view.findViewById(R.id.id_img);
            id_img.setImageResource(mImgList.get(position));
            // Shows position plus one: position 0 gives 第1个, and position 39 gives 第40个.
            tv_name.setText("第"+(position+1)+"个");
            return view;
        }
    }


    /**
     * findViewById only finds views after setContentView has run, which is why onCreate calls this
     * afterwards.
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
        switch (v.getId()){
            case R.id.id_back:
                this.finish();
                break;
            case R.id.id_setting:
                // Opens ycscreenYYUserActivity002, not this class, on top of the current screen;
                // back returns here.
                Intent mIntentuser=new Intent(this,ycscreenYYUserActivity002.class);
                startActivity(mIntentuser);
                break;
            default:
                break;
        }
    }
}
