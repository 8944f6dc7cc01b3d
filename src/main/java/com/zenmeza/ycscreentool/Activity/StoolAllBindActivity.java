/*
 * Shows every ToolEnum constant with a check mark that reflects its persisted chosen flag. Tapping
 * a row toggles the flag, and the play icon runs the tool. Each onResume refreshes mToolEnums and
 * sets a new adapter, which reads that array by position. Rows are never removed; a toggle only
 * swaps the check and uncheck icons, and DataUtil holds the state.
 */
package com.zenmeza.ycscreentool.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Tool.ToolEnum;
import com.zenmeza.ycscreentool.Tool.ToolSDK;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

public class StoolAllBindActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    ListView mIdListview;
    /**
     * Must be set before the adapter is attached, because getCount reads its length.
     */
    private ToolEnum[] mToolEnums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_all_bind);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter re-reads every flag, so changes made on other screens appear on return.
        showListView();
    }

    private void showListView() {
        // values() returns the constants in declaration order, which becomes the row order.
        mToolEnums = ToolEnum.values();
        mIdListview.setAdapter(new MyAdapter());
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdListview = (ListView) findViewById(R.id.id_listview);
    }

    private class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mToolEnums.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            convertView = View.inflate(StoolAllBindActivity.this, R.layout.tool_item_menu_all, null);
            ImageView mIdIcon = (ImageView) convertView.findViewById(R.id.id_icon);
            ImageView mBtPlay = (ImageView) convertView.findViewById(R.id.bt_play);
            TextView mIdName = (TextView) convertView.findViewById(R.id.id_name);
            TextView mIdDetail = (TextView) convertView.findViewById(R.id.id_detail);
            final ImageView mImgCheck = (ImageView) convertView.findViewById(R.id.id_check);
            final ImageView mImgUnCheck = (ImageView) convertView.findViewById(R.id.id_uncheck);

            // The row index maps straight onto the array, so row 0 is the first declared constant.
            final ToolEnum toolEnum = mToolEnums[position];
            Glide.with(StoolAllBindActivity.this).load(toolEnum.getImg()).into(mIdIcon);
            mIdName.setText(toolEnum.getName());
            mIdDetail.setText(toolEnum.getDetial());

            // Exactly one of the two icons is VISIBLE and the other is GONE, chosen from the
            // stored flag.
            if (DataUtil.getHasChose(StoolAllBindActivity.this, toolEnum.toString())) {
                mImgCheck.setVisibility(View.VISIBLE);
                mImgUnCheck.setVisibility(View.GONE);
            } else {
                mImgCheck.setVisibility(View.GONE);
                mImgUnCheck.setVisibility(View.VISIBLE);
            }

            // The play icon has its own click listener, so a tap on it runs the tool instead of
            // reaching the row listener below.
            mBtPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolSDK.getInstance().resloveType(StoolAllBindActivity.this, toolEnum);
                }
            });
            // The whole row is the toggle target.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the stored flag again rather than the icon state, so a toggle always
                    // flips the persisted value. For example, false is written as true and the
                    // check icon is shown.
                    if (DataUtil.getHasChose(StoolAllBindActivity.this, toolEnum.toString())) {
                        DataUtil.setHasChose(StoolAllBindActivity.this, toolEnum.toString(), false);
                        mImgCheck.setVisibility(View.GONE);
                        mImgUnCheck.setVisibility(View.VISIBLE);
                    } else {
                        DataUtil.setHasChose(StoolAllBindActivity.this, toolEnum.toString(), true);
                        mImgCheck.setVisibility(View.VISIBLE);
                        mImgUnCheck.setVisibility(View.GONE);
                    }
                }
            });


            return convertView;
        }
    }
}
