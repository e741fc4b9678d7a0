/*
 * Builds a tabbed fault list screen. It reads the stored user, picks one of two tab label sets by
 * role name, and creates one list fragment per label, each with a STATUSCODE argument.
 * MyPagerAdapter serves those labels as tab titles and those fragments as pages, reading both from
 * bigcateList and fragmentList. The tab strip is bound to the pager only after the adapter is set.
 * The right button is shown only when the user may create work orders, and it opens
 * FaultCommitActivity.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.base.BaseFragment;
import com.zalrotix.itmaintainpro.common.tool.DevAttr;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.moduel.fault.fragment.FragmentFaultEng;
import com.zalrotix.itmaintainpro.moduel.fault.fragment.FragmentFaultTeacher;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.widget.viewpager.MyPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class FaultMainActivity extends BaseActivity {


    /**
     * Tab labels, replaced with a new list on each initData call; the adapter reads titles and
     * page count from it, so it must stay the same size as fragmentList.
     */
    public static List<String> bigcateList;
    /**
     * Pages in the same order as bigcateList; it is cleared in initData before refilling, so
     * repeated calls don't append duplicate pages.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private DisplayMetrics dm;
    public static ViewPager pager;
    private MyPagerSlidingTabStrip tabs;
    public static long serviceId = 206667;
    private Button btn_right;
    private LoginBean.DataBean.UserBean userBean;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_faultmain);
    }

    @Override
    public void initView() {
        setPagTitle("故障管理");
        // DataUtils.readData("User") must return a stored user here, because its permission flag
        // is read below without a null check.
        userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        dm = getResources().getDisplayMetrics();
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (MyPagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTextSize(DevAttr.dip2px(mContext, 14.0F));
        tabs.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setVisibility(View.VISIBLE);

        // Final visibility depends only on the permission flag; the VISIBLE set just above is
        // overridden here in both cases.
        if (userBean.isCanCreateWorkOrder()) {
            btn_right.setVisibility(View.VISIBLE);
        } else {
            btn_right.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Uses pager and tabs assigned in initView, so initView must have run before this.
        bigcateList = new ArrayList<>();
        fragmentList.clear();

        LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        // A role name containing the checked text gets seven FragmentFaultTeacher tabs; any other
        // role gets six FragmentFaultEng tabs, lacking the second label of this branch.
        if (userBean.getRoleName().contains("老师")) {
            bigcateList.add("全部");
            bigcateList.add("待分派");
            bigcateList.add("待响应");
            bigcateList.add("待处理");
            bigcateList.add("处理中");
            bigcateList.add("已完成");
            bigcateList.add("已关闭");

            for (int i = 0; i < bigcateList.size(); i++) {
                FragmentFaultTeacher faultFragment = new FragmentFaultTeacher();
                Bundle bundle = new Bundle();
                // Codes are chosen by comparing label text, so a label matching no branch would
                // get an empty Bundle; with this list, position 0 gets "0", position 1 gets "2"
                // and position 6 gets "7".
                if (bigcateList.get(i).equals("全部")) {
                    bundle.putString("STATUSCODE", "0");
                } else if (bigcateList.get(i).equals("待分派")) {
                    bundle.putString("STATUSCODE", "2");
                } else if (bigcateList.get(i).equals("待响应")) {
                    bundle.putString("STATUSCODE", "3");
                } else if (bigcateList.get(i).equals("待处理")) {
                    bundle.putString("STATUSCODE", "4");
                } else if (bigcateList.get(i).equals("处理中")) {
                    bundle.putString("STATUSCODE", "5");
                } else if (bigcateList.get(i).equals("已完成")) {
                    bundle.putString("STATUSCODE", "6");
                } else if (bigcateList.get(i).equals("已关闭")) {
                    bundle.putString("STATUSCODE", "7");
                }
                faultFragment.setArguments(bundle);
                fragmentList.add(faultFragment);
            }
        } else {
            bigcateList.add("全部");
            bigcateList.add("待响应");
            bigcateList.add("待处理");
            bigcateList.add("处理中");
            bigcateList.add("已完成");
            bigcateList.add("已关闭");

            for (int i = 0; i < bigcateList.size(); i++) {
                FragmentFaultEng faultFragment = new FragmentFaultEng();
                Bundle bundle = new Bundle();
                // Same mapping without code "2": position 1 here gets "3", so equal positions in
                // the two branches carry different codes.
                if (bigcateList.get(i).equals("全部")) {
                    bundle.putString("STATUSCODE", "0");
                } else if (bigcateList.get(i).equals("待响应")) {
                    bundle.putString("STATUSCODE", "3");
                } else if (bigcateList.get(i).equals("待处理")) {
                    bundle.putString("STATUSCODE", "4");
                } else if (bigcateList.get(i).equals("处理中")) {
                    bundle.putString("STATUSCODE", "5");
                } else if (bigcateList.get(i).equals("已完成")) {
                    bundle.putString("STATUSCODE", "6");
                } else if (bigcateList.get(i).equals("已关闭")) {
                    bundle.putString("STATUSCODE", "7");
                }
                faultFragment.setArguments(bundle);
                fragmentList.add(faultFragment);
            }

        }


        // The adapter is set before setViewPager so the strip can read titles and count; text
        // colors are set after binding, with com_blue for the selected tab.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
        tabs.setTextColor(getResources().getColor(R.color.g666666));
        tabs.setSelectedTextColor(getResources().getColor(R.color.com_blue));
        pager.setCurrentItem(0);


    }

    @Override
    public void initListener() {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the creation screen without awaiting a result, so the tabs are not
                // refreshed from here.
                startActivity(new Intent(mContext, FaultCommitActivity.class));
            }
        });
    }

    /**
     * Inner class reading the activity's lists directly, so titles, count and pages follow
     * whatever the latest initData stored.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return bigcateList.get(position);
        }

        @Override
        public int getCount() {
            return bigcateList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment; FragmentPagerAdapter calls this only for positions
            // whose fragment the FragmentManager does not already hold.
            return fragmentList.get(position);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
