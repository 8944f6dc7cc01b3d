/*
 * Screen with one tab per ToolGroupEnum constant, each page a StoolBindFragment that lists that
 * group's tools for toggling. setViewPager builds the title and fragment lists in one loop in enum
 * order, so tab i's title always matches page i. TabLayout takes its tabs from the pager adapter.
 * Both title bar buttons finish the activity.
 */
package com.zenmeza.ycscreentool.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenmeza.ycscreentool.R;
import com.zenmeza.ycscreentool.Tool.ToolGroupEnum;
import com.brabevel.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class StoolBindToolActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    TabLayout mIdTablayout;
    ViewPager mIdViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_bind_tool);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // The menu button closes the screen just as back does. MenuListActivity rebuilds
                // its list in onResume when it comes back to the front.
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }
        });
        setViewPager();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void setViewPager() {
        // Both lists are filled in the same loop, so index i pairs group i's name with its
        // fragment.
        final List<Fragment> fragmentList = new ArrayList<>();
        final List<String> titleList = new ArrayList<>();
        for (ToolGroupEnum toolGroupEnum : ToolGroupEnum.values()) {
            titleList.add(toolGroupEnum.getName());
            // The activity is passed as the fragment's context for inflating rows and reading and
            // writing flags.
            fragmentList.add(new StoolBindFragment(this, toolGroupEnum));
        }
        MyPagerAdpater myPagerAdpater = new MyPagerAdpater(getSupportFragmentManager(), fragmentList, titleList);
        mIdViewPager.setAdapter(myPagerAdpater);
        // setupWithViewPager builds the tabs from the adapter's count and page titles, so the
        // adapter must be set first.
        mIdTablayout.setupWithViewPager(mIdViewPager);
        // MODE_FIXED shows every tab at once, sharing the width.
        mIdTablayout.setTabMode(TabLayout.MODE_FIXED);
        // The first color is for unselected tabs and the second for the selected tab.
        mIdTablayout.setTabTextColors(getResources().getColor(R.color.text_gray), getResources().getColor(R.color.colorAccent));
        // Every callback is empty, so tab changes trigger no extra work.
        mIdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView() {
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdTablayout = (TabLayout) findViewById(R.id.id_tablayout);
        mIdViewPager = (ViewPager) findViewById(R.id.id_view_pager);
    }

    /**
     * FragmentPagerAdapter keeps fragments in the FragmentManager once they are added, and calls
     * getItem only for a position whose fragment has not been created yet.
     */
    class MyPagerAdpater extends FragmentPagerAdapter {

        List<Fragment> mFragmentList;
        List<String> mTitleList;

        public MyPagerAdpater(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            mFragmentList = fragmentList;
            mTitleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitleList.get(position);
        }

        @Override
        public int getCount() {
            // titleList has the same size, so getPageTitle never reads past its end.
            return mFragmentList.size();
        }

    }

}
