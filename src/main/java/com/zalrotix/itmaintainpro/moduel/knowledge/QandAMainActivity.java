/*
 * Shows a tabbed question-and-answer screen whose tabs are the user's own labels, loaded through a
 * presenter. initView wires the views and a refresh receiver, initData asks for labels, and each
 * getMyLabel_result call rebuilds the shared label list, the fragment list and the pager adapter.
 * MyPagerAdapter reads mList and fragmentList at the same positions, so both lists are rebuilt
 * together. Floating buttons open the publish screen with a flag, two label buttons open the sort
 * screen, and a second broadcast collapses the floating menu. Both receivers are unregistered in
 * onDestroy.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.base.BaseFragment;
import com.zalrotix.itmaintainpro.broadcast.BCSetMenuClose;
import com.zalrotix.itmaintainpro.broadcast.BCTabListRefresh;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.common.tool.DevAttr;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeListBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.fragment.FragmentQandA;
import com.zalrotix.itmaintainpro.presenter.knowledge.KnowledgePresenter;
import com.zalrotix.itmaintainpro.widget.FloatingActionButton;
import com.zalrotix.itmaintainpro.widget.FloatingActionsMenu;
import com.zalrotix.itmaintainpro.widget.viewpager.MyPagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 问答
 */
public class QandAMainActivity extends BaseActivity implements KnowledgeContract.View {
    /**
     * Static and public, so one reference is shared by every instance and readable outside this
     * class; each initView overwrites it with the newest screen's pager.
     */
    public static ViewPager pager;
    private RelativeLayout area_tabs;
    private MyPagerSlidingTabStrip tabs;
    private DisplayMetrics dm;

    private KnowledgePresenter knowledgePresenter;

    private Button btn_right;
    private FloatingActionsMenu right_labels;
    /**
     * 提问按钮
     */
    private FloatingActionButton btn_qanda;
    /**
     * 分享按钮
     */
    private FloatingActionButton btn_share;

    private TextView tv_add_label;

    private boolean needRefresh = false;

    private BCTabListRefresh mBCTabListRefresh;
    private BCSetMenuClose mBCSetMenuClose;

    private TextView add_tab;
    /**
     * One FragmentQandA per entry of mList, in the same order; the adapter indexes both lists by
     * position, so their sizes must match.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();

    /**
     * The user's own labels, which become the tabs; getMyLabel_result replaces the whole list.
     */
    private List<LabelBean.DataBean.MyLabelBean> mList = new ArrayList<>();
    /**
     * Labels from the result's getLabels, sent to the sort screen as RECOMMLABEL and copied into
     * GlobalParam.ALL_LABEL_BEAN after the user's own labels.
     */
    private List<LabelBean.DataBean.LabelsBean> rList = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_qanda_main);
    }

    @Override
    public void initView() {
        // Created first because the refresh receiver below and initData both call it.
        knowledgePresenter = new KnowledgePresenter(this);

        area_tabs = (RelativeLayout) findViewById(R.id.area_tabs);
        add_tab = (TextView) findViewById(R.id.add_tab);
        // Any tab-list refresh broadcast reloads the labels, which rebuilds every page through
        // getMyLabel_result.
        mBCTabListRefresh = new BCTabListRefresh(new BCTabListRefresh.OnReceiveDoneLsner() {
            @Override
            public void onGot(Intent intent) {
                knowledgePresenter.getMyLabel();
            }
        });
        mBCTabListRefresh.registerReceiver(mContext);

        // 获取设备屏幕信息
        dm = getResources().getDisplayMetrics();

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (MyPagerSlidingTabStrip) findViewById(R.id.tabs);
        // Converts 14 dp to pixels for the tab strip text size.
        tabs.setTextSize(DevAttr.dip2px(mContext, 14));
        // Initial colour only; getMyLabel_result later sets grey for normal tabs and blue for the
        // selected one.
        tabs.setTextColor(mContext.getResources().getColor(R.color.com_blue));

        btn_right = (Button) findViewById(R.id.btn_right);

        btn_share = (FloatingActionButton) findViewById(R.id.btn_share);
        btn_qanda = (FloatingActionButton) findViewById(R.id.btn_qanda);

        btn_share.setBackgroundResource(R.drawable.fenxiangzhishi);
        btn_qanda.setBackgroundResource(R.drawable.tiwen);

        tv_add_label = (TextView) findViewById(R.id.tv_add_label);

        right_labels = (FloatingActionsMenu) findViewById(R.id.right_labels);
    }

    @Override
    public void initData() {
        knowledgePresenter.getMyLabel();
    }

    @Override
    public void initListener() {
        add_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, LabelSortActivity.class);
                // Passes the current label lists to the sorting screen. They reflect the last
                // getMyLabel_result, or are empty before the first result arrives.
                it.putExtra("MYLABEL", (Serializable) mList);
                it.putExtra("RECOMMLABEL", (Serializable) rList);
                startActivity(it);
                // Closes the floating menu so it is not left open when the user returns.
                right_labels.collapse();
            }
        });
        // Collapses the floating menu whenever a menu-close broadcast arrives; the null check
        // skips it if the menu view was never found.
        mBCSetMenuClose = new BCSetMenuClose(new BCSetMenuClose.OnReceiveDoneLsner() {
            @Override
            public void onGot(Intent intent) {
                if (right_labels != null) {
                    right_labels.collapse();
                }
            }
        });
        mBCSetMenuClose.registerReceiver(mContext);
        btn_qanda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, QandAPublisActivity.class);
                // The ask button sends flag 0 and the share button below sends flag 1, so
                // QandAPublisActivity reads the key flag to choose between them.
                it.putExtra("flag", 0);
                startActivity(it);
                right_labels.collapse();
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, QandAPublisActivity.class);
                it.putExtra("flag", 1);
                startActivity(it);
                right_labels.collapse();
            }
        });


        // Same action as add_tab, so the empty-state button and this menu entry both open the sort
        // screen with the current lists.
        tv_add_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, LabelSortActivity.class);
                it.putExtra("MYLABEL", (Serializable) mList);
                it.putExtra("RECOMMLABEL", (Serializable) rList);
                startActivity(it);
                right_labels.collapse();
            }
        });
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    /**
     * Serves the prebuilt fragments; a new instance is made on every label result, so counts and
     * titles always follow the latest mList.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Tab titles come from the label names; position ranges from 0 to mList.size() minus
            // 1.
            return mList.get(position).getLabelName();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Delegates unchanged to FragmentPagerAdapter.
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment is already attached under
            // the tag for this position, which is why getMyLabel_result removes the old fragments
            // first.
            return fragmentList.get(position);
        }
    }

    @Override
    public void getMyLabel_result(LabelBean result) {
        // Both lists are taken straight from the result and replace the previous ones.
        mList = result.getData().getMyLabel();
        rList = result.getData().getLabels();
        // Cleared first so repeated refreshes do not pile up duplicate labels.
        GlobalParam.ALL_LABEL_BEAN.clear();
        GlobalParam.ALL_LABEL_BEAN.addAll(rList);
        // Walks backward, inserting each own label at the front, so own labels keep their order
        // ahead of rList. Example: mList [A,B], rList [X]: B gives [B,X], then A gives [A,B,X].
        for (int i = mList.size() - 1; i >= 0; i--) {
            LabelBean.DataBean.MyLabelBean item = mList.get(i);
            LabelBean.DataBean.LabelsBean labelsBean = new LabelBean.DataBean.LabelsBean(item.getLabelId(), item.getLabelName());
            GlobalParam.ALL_LABEL_BEAN.add(0, labelsBean);
        }

        // Removes the old fragments and runs the transaction at once, so their position tags are
        // free before the new adapter asks for pages; commitAllowingStateLoss lets this run even
        // after state is saved.
        if (!ComUtils.isListEmpty(fragmentList)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : fragmentList) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        // Each page gets its label id and name as arguments under KNOWLEDGETYPEID and
        // KNOWLEDGETYPENAME.
        fragmentList.clear();
        for (int i = 0; i < mList.size(); i++) {
            FragmentQandA fragmentQandA = new FragmentQandA();
            Bundle data = new Bundle();
            data.putString("KNOWLEDGETYPEID", mList.get(i).getLabelId());
            data.putString("KNOWLEDGETYPENAME", mList.get(i).getLabelName());
            fragmentQandA.setArguments(data);
            fragmentList.add(fragmentQandA);
        }
        // The adapter is set before the tab strip is bound, so the strip reads the new page count
        // and titles.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
        tabs.setTextColor(getResources().getColor(R.color.g666666));
        tabs.setSelectedTextColor(getResources().getColor(R.color.com_blue));
        // Each reload returns to the first tab.
        pager.setCurrentItem(0);
        // With no labels, the tab area is hidden and only the add_tab button shows; otherwise the
        // reverse.
        if (mList.size() <= 0) {
            area_tabs.setVisibility(View.GONE);
            add_tab.setVisibility(View.VISIBLE);
        } else {
            area_tabs.setVisibility(View.VISIBLE);
            add_tab.setVisibility(View.GONE);
        }
    }

    @Override
    public void getKnowledgeForAnswerList_result(KnowledgeListBean result) {

    }

    @Override
    public void getKnowledgeForShareList_result(KnowledgeListBean result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers registered in initView and initListener, so broadcasts no
        // longer reach this destroyed screen.
        mBCTabListRefresh.unregisterReceiver(mContext);
        mBCSetMenuClose.unregisterReceiver(mContext);
        // the static pager would keep this destroyed screen alive
        if (pager == findViewById(R.id.pager)) {
            // Cleared only while the static still holds this screen's own pager, so a pager
            // already set by a newer instance stays in place.
            pager = null;
        }
    }
}
