/*
 * One page of the binding tab screen. It lists the ToolEnum constants whose group equals the
 * ToolGroupEnum given to the constructor, each with a play icon and a row tap that toggles the
 * tool's persisted chosen flag. The list is built in onCreateView, so it is rebuilt whenever the
 * view is re-created and picks up flags changed elsewhere. All adapter work uses the mContext
 * passed to the constructor; a fragment that the framework re-creates takes the attached
 * activity and the group kept in its arguments.
 */
package com.zenmeza.ycscreentool.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Tool.ToolEnum;
import com.zenmeza.ycscreentool.Tool.ToolGroupEnum;
import com.zenmeza.ycscreentool.Tool.ToolSDK;
import com.zenmeza.ycscreentool.Util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class StoolBindFragment extends Fragment {
    /**
     * Set by the two-argument constructor, or in onAttach for a re-created fragment; used for
     * inflating rows, loading images, reading and writing flags, and running tools.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * The group this page filters on.
     */
    private ToolGroupEnum mToolGroupEnum;
    ListView mIdListview;
    private Intent mIntent;

    /**
     * Leaves mContext and mToolGroupEnum null until onAttach. The framework needs a public
     * no-argument constructor to re-create fragments.
     */
    public StoolBindFragment(){
    }

    /**
     * The annotation silences lint's check on fragments that take constructor arguments.
     */
    @SuppressLint("ValidFragment")
    public StoolBindFragment(Context context, ToolGroupEnum toolGroupEnum) {
        this.mContext = context;
        this.mToolGroupEnum = toolGroupEnum;
        Bundle bundle = new Bundle();
        bundle.putSerializable("toolGroupEnum", toolGroupEnum);
        setArguments(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here and returned by getMyActivity; nothing else in this class reads it.
        this.mActivity = activity;
        if (mContext == null) {
            mContext = activity;
            mToolGroupEnum = (ToolGroupEnum) getArguments().getSerializable("toolGroupEnum");
        }
    }

    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.tool_fragment_bind, null);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);
        showListView();
        return view;
    }

    /**
     * Keeps the constants in declaration order whose getToolGroupEnum() equals this page's group.
     */
    private void showListView() {
        ToolEnum[] toolEnums = ToolEnum.values();
        List<ToolEnum> enumList = new ArrayList<>();
        for (ToolEnum toolEnum : toolEnums) {
            // If mToolGroupEnum is null, no constant matches and the page is empty.
            if (toolEnum.getToolGroupEnum().equals(mToolGroupEnum)) {
                enumList.add(toolEnum);
            }
        }
        mIdListview.setAdapter(new MyAdapter(enumList));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private class MyAdapter extends BaseAdapter {

        private List<ToolEnum> mList;

        public MyAdapter(List<ToolEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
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
            // A new row is inflated on every call, so convertView is never reused.
            convertView = View.inflate(mContext, R.layout.tool_item_menu_all, null);
            ImageView mIdIcon = (ImageView) convertView.findViewById(R.id.id_icon);
            ImageView mBtPlay = (ImageView) convertView.findViewById(R.id.bt_play);
            TextView mIdName = (TextView) convertView.findViewById(R.id.id_name);
            TextView mIdDetail = (TextView) convertView.findViewById(R.id.id_detail);
            final ImageView mImgCheck = (ImageView) convertView.findViewById(R.id.id_check);
            final ImageView mImgUnCheck = (ImageView) convertView.findViewById(R.id.id_uncheck);

            // Rows index into this page's filtered list, not into ToolEnum.values().
            final ToolEnum toolEnum = mList.get(position);
            Glide.with(mContext).load(toolEnum.getImg()).into(mIdIcon);
            mIdName.setText(toolEnum.getName());
            mIdDetail.setText(toolEnum.getDetial());

            // Exactly one of the check and uncheck icons is visible, chosen from the stored flag.
            if (DataUtil.getHasChose(mContext, toolEnum.toString())) {
                mImgCheck.setVisibility(View.VISIBLE);
                mImgUnCheck.setVisibility(View.GONE);
            } else {
                mImgCheck.setVisibility(View.GONE);
                mImgUnCheck.setVisibility(View.VISIBLE);
            }

            // This listener takes taps on the play icon, so they run the tool without toggling the
            // flag.
            mBtPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToolSDK.getInstance().resloveType(mContext, toolEnum);
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the persisted flag and then swaps the icons to match. The flag is
                    // shared by key with MenuListActivity and StoolAllBindActivity, so they show
                    // the change when they next rebuild.
                    if (DataUtil.getHasChose(mContext, toolEnum.toString())) {
                        DataUtil.setHasChose(mContext, toolEnum.toString(), false);
                        mImgCheck.setVisibility(View.GONE);
                        mImgUnCheck.setVisibility(View.VISIBLE);
                    } else {
                        DataUtil.setHasChose(mContext, toolEnum.toString(), true);
                        mImgCheck.setVisibility(View.VISIBLE);
                        mImgUnCheck.setVisibility(View.GONE);
                    }
                }
            });


            return convertView;
        }
    }


}
