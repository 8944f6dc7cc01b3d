/*
 * Shows a scrolling list of 49 fixed drawable images, each row labeled with its 1-based position,
 * under a header with back and setting buttons. onCreate sets the layout and binds the views
 * through initView. Every onResume then rebuilds mImgList and attaches a new inner adapter that
 * reads that field by position, so the list must be filled before the adapter is set. Back
 * finishes the activity, and setting starts another instance of this same activity on top of it.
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

public class ycscreenYYUserActivity002 extends Activity implements View.OnClickListener {

    private ImageView mIdBack;
    private ImageView mIdSetting;
    /**
     * Bound in initView; showListView relies on it being set, which holds because Android calls
     * onCreate before onResume.
     */
    private ListView mIdListview;
    /**
     * Drawable resource ids in display order, shared with the adapter; a new list replaces it on
     * each resume.
     */
    private List<Integer> mImgList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ycscreen_yy_user_002);
        initView();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on first display and on every return to the foreground, so the list and its adapter
        // are rebuilt each time rather than once.
        showListView();
    }

    /**
     * The order of the adds fixes the row order: index 0 is icon101 and index 48 is icon200. Only
     * the groups 101–125, 145–146, 165–182 and 197–200 are included.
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
        mImgList.add(R.drawable.ycscreen_icon145);
        mImgList.add(R.drawable.ycscreen_icon146);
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
        mImgList.add(R.drawable.ycscreen_icon197);
        mImgList.add(R.drawable.ycscreen_icon198);
        mImgList.add(R.drawable.ycscreen_icon199);
        mImgList.add(R.drawable.ycscreen_icon200);
        // Attached only after the list is complete, because the ListView calls getCount, which
        // reads mImgList.size(), as soon as it lays out rows.
        mIdListview.setAdapter(new ycscreenAdater002());
    }

    /**
     * Holds no data of its own and reads the outer mImgList directly. getItem and getItemId return
     * fixed null and 0, so rows depend only on position.
     */
    private class ycscreenAdater002 extends BaseAdapter {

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
            // A new row is inflated on every call and convertView is ignored; the annotation
            // silences the lint warning about that pattern.
            @SuppressLint("ViewHolder") View view = View.inflate(ycscreenYYUserActivity002.this, R.layout.item_ycscreen_user_002, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            ImageView id_img = (ImageView) view.findViewById(R.id.id_img);
            // position runs from 0 to getCount()-1, so get(position) stays within the current
            // list.
            id_img.setImageResource(mImgList.get(position));
            // The label is 1-based: position 0 shows 第1个, and the last of 49 rows shows 第49个.
            tv_name.setText("第"+(position+1)+"个");
            return view;
        }
    }


    /**
     * Must run after setContentView, since findViewById searches the layout just set. The activity
     * itself receives both click events.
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
        // Dispatches on the clicked view's id; any other id reaches default and does nothing.
        switch (v.getId()){
            case R.id.id_back:
                this.finish();
                break;
            case R.id.id_setting:
                // Targets this same class, so each tap pushes another copy of this screen onto the
                // back stack; back then returns through them one by one.
                Intent mIntentuser=new Intent(this,ycscreenYYUserActivity002.class);
                startActivity(mIntentuser);
                break;
            default:
                break;
        }
    }
}
