/*
 * Shows a scrolling list of 14 fixed drawable images, icon161 through icon174, each labeled with
 * its 1-based position. onCreate binds the header buttons and list through initView. Each onResume
 * rebuilds mImgList and sets a new inner adapter that reads it by position. Back finishes this
 * screen, and setting opens ycscreenYYUserActivity002.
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

public class ycscreenYYUserActivity004 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    private ListView mIdListview;
    /**
     * Shared with the adapter and replaced on each resume; it is never null once showListView has
     * run.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreen_yy_user_004);
        initView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Rebuilds on every resume, including the first, so the list reflects a freshly built
        // mImgList each time.
        showListView();
    }

    /**
     * Index i holds icon(161+i), so the 14 rows run from icon161 at index 0 to icon174 at index
     * 13.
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
        // Set last, once the list is full, because getCount reads its size when rows are laid out.
        mIdListview.setAdapter(new ycscreenAdater004());
    }

    /**
     * Reads the outer mImgList and returns fixed null and 0 for item and id, so only position
     * drives each row.
     */
    private class ycscreenAdater004 extends BaseAdapter {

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
            // Inflates a new row every call and ignores convertView; the annotation mutes the lint
            // warning for that.
            @SuppressLint("ViewHolder") View view = View.inflate(ycscreenYYUserActivity004.this, R.layout.item_ycscreen_user_004, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            ImageView id_img = (ImageView) view.findViewById(R.id.id_img);
            id_img.setImageResource(mImgList.get(position));
            // 1-based label: position 13 shows 第14个.
            tv_name.setText("第"+(position+1)+"个");
            return view;
        }
    }


    private void initView() {
        mIdBack = (ImageView) findViewById(R.id.id_back);
        mIdSetting = (ImageView) findViewById(R.id.id_setting);
        mIdListview = (ListView) findViewById(R.id.id_listview);

        // Both buttons route to onClick, which chooses the action by view id.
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
                // Starts ycscreenYYUserActivity002 above this screen, which stays on the back
                // stack.
                Intent mIntentuser=new Intent(this,ycscreenYYUserActivity002.class);
                startActivity(mIntentuser);
                break;
            default:
                break;
        }
    }
}
