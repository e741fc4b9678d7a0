/*
 * Hosts two swipeable tabs, details and exchange, using a ViewPager and a tab strip bound to it.
 * tabNames sets both the tab count and the tab titles. MyPagerAdapter maps position 0 to
 * FragmentVCoinDetails and every other position to FragmentVCoinExchange.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.DevAttr;
import com.zalrotix.itmaintainpro.moduel.me.fragment.FragmentVCoinDetails;
import com.zalrotix.itmaintainpro.moduel.me.fragment.FragmentVCoinExchange;
import com.zalrotix.itmaintainpro.widget.viewpager.MyPagerSlidingTabStrip;

public class MyVCoinInfoActivity extends BaseActivity {

    private MyPagerSlidingTabStrip tabs;
    private ViewPager pager;

    private String[] tabNames = {"我的明细", "我的兑换"};

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_myvcoin_info);
    }

    @Override
    public void initView() {
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (MyPagerSlidingTabStrip) findViewById(R.id.tabs);
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        tabs.setTextSize(DevAttr.dip2px(mContext, 18.0F));
        // Both colour calls use the same white, so text colour does not mark the selected tab.
        tabs.setTextColor(getResources().getColor(R.color.com_white));
        tabs.setSelectedTextColor(getResources().getColor(R.color.com_white));
        pager.setCurrentItem(0);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Defers to FragmentPagerAdapter, which reuses a fragment the FragmentManager already
            // holds for this position.
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when no fragment exists yet for the position, so each call builds a new
            // instance. A third name added to tabNames without a branch here would show a second
            // exchange tab.
            if (position == 0) {
                return new FragmentVCoinDetails();
            } else {
                return new FragmentVCoinExchange();
            }
        }
    }

}
