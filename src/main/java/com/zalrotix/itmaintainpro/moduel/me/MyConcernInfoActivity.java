/*
 * Hosts four tabs. Each is a FragmentSimpleQA that learns which kind of list to show from the
 * POSITIONTYPE argument and whose data from OTHERLOGINID. The towhere extra picks the starting
 * tab, falling back to the first for missing or unknown values.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.DevAttr;
import com.zalrotix.itmaintainpro.moduel.me.fragment.FragmentSimpleQA;
import com.zalrotix.itmaintainpro.widget.viewpager.MyPagerSlidingTabStrip;

//我的关注信息
public class MyConcernInfoActivity extends BaseActivity {
    private MyPagerSlidingTabStrip tabs;
    private ViewPager pager;
    private String OTHERLOGINID;
    private String[] tabNames = new String[]{"关注", "提问", "回答", "分享"};
    /**
     * Parallel to tabNames by index. getCount uses tabNames.length and getItem reads this array at
     * the same position, so both arrays must keep the same order and length.
     */
    private String[] POSITIONTYPE = new String[]{"CKNOWLEDGE", "QKNOWLEDGE", "ANSWER", "SKNOWLEDGE"};

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_concerninfo);
    }

    @Override
    public void initView() {
        setPagTitle("我的信息");
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (MyPagerSlidingTabStrip) findViewById(R.id.tabs);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
        //tabs 字号 dp转px
        tabs.setTextSize(DevAttr.dip2px(mContext, 14));
        tabs.setTextColor(getResources().getColor(R.color.g666666));
        tabs.setSelectedTextColor(getResources().getColor(R.color.com_blue));

        // Tab 0 covers aera_focus_share and every unmatched value, including a missing extra,
        // because equals is called on the literal.
        String towhere = getIntent().getStringExtra("towhere");
        if ("aera_focus_share".equals(towhere)) {
            pager.setCurrentItem(0);
        } else if ("aera_question".equals(towhere)) {
            pager.setCurrentItem(1);
        } else if ("aera_answer".equals(towhere)) {
            pager.setCurrentItem(2);
        } else if ("area_share".equals(towhere)) {
            pager.setCurrentItem(3);
        } else {
            pager.setCurrentItem(0);
        }


    }

    @Override
    public void initData() {
        // getItem reads this field only when the pager builds a page, so the fragments get
        // whatever value it holds at that moment.
        OTHERLOGINID = getIntent().getStringExtra("OTHERLOGINID");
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
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment with fresh arguments is built on each call. FragmentPagerAdapter only
            // calls this when it has no fragment for that position yet.
            FragmentSimpleQA fragmentSimpleQA = new FragmentSimpleQA();
            Bundle data = new Bundle();
            data.putString("POSITIONTYPE", POSITIONTYPE[position]);
            data.putString("OTHERLOGINID", OTHERLOGINID);
            fragmentSimpleQA.setArguments(data);
            return fragmentSimpleQA;
        }
    }


}
