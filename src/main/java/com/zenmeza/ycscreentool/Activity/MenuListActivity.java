/*
 * Lists the tools whose chosen flag is set in DataUtil, lets the user run one or unbind it, and
 * opens StoolBindToolActivity from the title bar's menu button so more can be picked. onCreate
 * binds the views before wiring the title bar listener. onResume rebuilds the list every time, so
 * flags changed on the picking screens show up on return. Each row captures its own ToolEnum; the
 * delete button clears that tool's flag after confirmation and removes the row from the adapter's
 * list.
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
import com.zenmeza.ycscreentool.AD.MyApp;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Tool.ToolEnum;
import com.zenmeza.ycscreentool.Tool.ToolSDK;
import com.zenmeza.ycscreentool.Util.ActivityUtil;
import com.zenmeza.ycscreentool.Util.DataUtil;
import com.zenmeza.ycscreentool.Util.LayoutDialogUtil;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MenuListActivity extends BaseActivity {

    /**
     * Assigned in initView; null until then.
     */
    TitleBarView mIdTitleBar;
    ListView mIdListview;
    private MyAdapter mMyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_menu_list);
        // initView must run before init, because init calls a method on mIdTitleBar.
        initView();
        init();
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // The picking screen toggles flags; this list picks up the changes in onResume
                // when the user comes back.
                ActivityUtil.skipActivity(MenuListActivity.this, StoolBindToolActivity.class);
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Filters ToolEnum.values() in declaration order and keeps the constants DataUtil reports as
     * chosen. If none is chosen, the list is empty. A fresh adapter is set on every call rather
     * than updating the old one.
     */
    private void showListView() {
        List<ToolEnum> enumList = new ArrayList<>();
        for (ToolEnum toolEnum : ToolEnum.values()) {
            // The key is toolEnum.toString(), the same key the bind screens write, so the stored
            // flags line up between screens.
            if (DataUtil.getHasChose(MyApp.getContext(), toolEnum.toString())) {
                enumList.add(toolEnum);
            }
        }
        mMyAdapter = new MyAdapter(enumList);
        mIdListview.setAdapter(mMyAdapter);

    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdListview = (ListView) findViewById(R.id.id_listview);
    }


    /**
     * The adapter owns the filtered list, and deletions change it in place.
     */
    private class MyAdapter extends BaseAdapter {
        List<ToolEnum> mEnumList;

        public MyAdapter(List<ToolEnum> enumList) {
            mEnumList = enumList;
        }

        @Override
        public int getCount() {
            return mEnumList.size();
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
            // A new row is inflated on every call rather than reusing convertView, so each row's
            // listeners and captured values always belong to the current position.
            convertView = View.inflate(MenuListActivity.this, R.layout.tool_item_menu_my, null);
            ImageView mIdIcon = (ImageView) convertView.findViewById(R.id.id_icon);
            ImageView mBtPlay = (ImageView) convertView.findViewById(R.id.bt_play);
            ImageView mBtDel = (ImageView) convertView.findViewById(R.id.bt_del);
            TextView mIdName = (TextView) convertView.findViewById(R.id.id_name);
            TextView mIdDetail = (TextView) convertView.findViewById(R.id.id_detail);

            final ToolEnum toolEnum = mEnumList.get(position);
            Glide.with(MenuListActivity.this).load(toolEnum.getImg()).into(mIdIcon);
            mIdName.setText(toolEnum.getName());
            mIdDetail.setText(toolEnum.getDetial());

            mBtPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the constant to the ToolSDK singleton, with this activity as context,
                    // to carry out that tool's action.
                    ToolSDK.getInstance().resloveType(MenuListActivity.this, toolEnum);
                }
            });
            mBtDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutDialogUtil.showSureDialog(MenuListActivity.this, "温馨提示", "您是否要取消绑定此动作？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isAllow) {
                            // Nothing changes unless the dialog reports isAllow.
                            if (isAllow) {
                                // The flag is persisted, so the tool stays off this list on the
                                // next onResume rebuild and shows unchecked on the bind screens.
                                DataUtil.setHasChose(MenuListActivity.this, toolEnum.toString(), false);
                                // position is the index captured when this row was built.
                                // notifyDataSetChanged makes getView run again, so the remaining
                                // rows rebind with new indices. For example, deleting index 1 from
                                // [A,B,C] leaves [A,C], and C's row is rebuilt with position 1.
                                mEnumList.remove(position);
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            });


            return convertView;
        }
    }
}
