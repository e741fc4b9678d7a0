/*
 * Shows the user's knowledge labels as tabs: one FragmentShareK page per label, in a ViewPager
 * with a sliding tab strip. initData asks the presenter for labels. getMyLabel_result stores the
 * user's labels and the recommended labels, drops the fragments it added before, builds a fresh
 * fragment per label and installs a new adapter; with no labels, the tab area is swapped for the
 * add-tab prompt. A tab-list refresh broadcast re-requests the labels, so that same rebuild runs
 * again, and a menu-close broadcast collapses the floating menu. The floating buttons open the
 * publishing screen, and both label entries open the label sorting screen with the two lists.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.base.BaseFragment;
import com.zalrotix.itmaintainpro.broadcast.BCSetMenuClose;
import com.zalrotix.itmaintainpro.broadcast.BCTabListRefresh;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.common.tool.DevAttr;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeListBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.fragment.FragmentShareK;
import com.zalrotix.itmaintainpro.presenter.knowledge.KnowledgePresenter;
import com.zalrotix.itmaintainpro.widget.FloatingActionButton;
import com.zalrotix.itmaintainpro.widget.FloatingActionsMenu;
import com.zalrotix.itmaintainpro.widget.viewpager.MyPagerSlidingTabStrip;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareKnowledgeActivity extends BaseActivity implements KnowledgeContract.View {


    /**
     * Static, so other classes can reach it without a reference to this activity. It is reassigned
     * in each initView and cleared in onDestroy only while it still holds this screen's pager.
     */
    public static ViewPager pager;

    private MyPagerSlidingTabStrip tabs;

    @Bind(R.id.add_tab)
    TextView tv_add_tab;
    @Bind(R.id.area_tabs)
    RelativeLayout area_tabs;

    private boolean needRefresh = false;

    private Button btn_right;
    private DisplayMetrics dm;
    private TextView tv_add_label;
    private FloatingActionButton btn_qanda;
    private FloatingActionButton btn_share;
    private KnowledgePresenter knowledgePresenter;

    private FloatingActionsMenu right_labels;
    /**
     * Pages for the pager, in the same order as mList. The adapter's getItem reads it by position,
     * so it is rebuilt every time mList is replaced.
     */
    private List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
    private BCTabListRefresh mBCTabListRefresh;
    /**
     * The user's own labels; the adapter takes its page count and tab titles from this list.
     */
    private List<LabelBean.DataBean.MyLabelBean> mList = new ArrayList<>();
    /**
     * Recommended labels; here they are only handed on to LabelSortActivity.
     */
    private List<LabelBean.DataBean.LabelsBean> rList = new ArrayList<>();

    private BCSetMenuClose mBCSetMenuClose;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_qanda_main);
    }

    @Override
    public void initView() {
        // Created first because the refresh receiver below and initData both call it.
        knowledgePresenter = new KnowledgePresenter(this);
        // Any tab-list refresh broadcast re-requests the labels, and getMyLabel_result then
        // rebuilds every tab. Unregistered in onDestroy.
        mBCTabListRefresh = new BCTabListRefresh(new BCTabListRefresh.OnReceiveDoneLsner() {
            @Override
            public void onGot(Intent mIntent) {
                knowledgePresenter.getMyLabel();
            }
        });
        mBCTabListRefresh.registerReceiver(mContext);
        dm = getResources().getDisplayMetrics();

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (MyPagerSlidingTabStrip) findViewById(R.id.tabs);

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
        // The answer arrives in getMyLabel_result, which builds the tabs; until then the pager has
        // no adapter.
        knowledgePresenter.getMyLabel();

    }

    @Override
    public void initListener() {

        // Lets other screens collapse the floating menu by sending this broadcast.
        mBCSetMenuClose = new BCSetMenuClose(new BCSetMenuClose.OnReceiveDoneLsner() {
            @Override
            public void onGot(Intent mIntent) {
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
                // Both buttons open the same publishing screen; only this flag, 0 here and 1 for
                // the share button, tells the two apart.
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

        tv_add_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, LabelSortActivity.class);
                // Both lists go in as Serializable extras. This entry starts the screen for a
                // result with request code 0, while add_tab starts it plainly.
                it.putExtra("MYLABEL", (Serializable) mList);
                it.putExtra("RECOMMLABEL", (Serializable) rList);
                startActivityForResult(it, 0);
                right_labels.collapse();
            }
        });

    }

    /**
     * Shown instead of the tab strip when the user has no labels; see the end of getMyLabel_result.
     */
    @OnClick({R.id.add_tab})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.add_tab:
                Intent it = new Intent(mContext, LabelSortActivity.class);
                it.putExtra("MYLABEL", (Serializable) mList);
                it.putExtra("RECOMMLABEL", (Serializable) rList);
                startActivity(it);
                right_labels.collapse();
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dissProgress() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void getMyLabel_result(LabelBean result) {
        // Both lists are replaced wholesale. The adapter reads mList directly, so the count and
        // titles follow the new data once a new adapter is set.
        mList = result.getData().getMyLabel();
        rList = result.getData().getLabels();

        // FragmentPagerAdapter looks up existing pages by tag in the FragmentManager. If the old
        // fragments stayed, they would be reused for the same positions instead of the new ones
        // from getItem.
        if (!ComUtils.isListEmpty(fragmentList)) {

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : fragmentList) {
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // commitAllowingStateLoss does not throw if a refresh comes after state was saved.
            // Executing the removal at once ensures it has happened before the new adapter looks
            // up fragments.
            getSupportFragmentManager().executePendingTransactions();
        }

        fragmentList.clear();

        // For example, labels [A, B] give two fragments at positions 0 and 1, whose
        // KNOWLEDGETYPEID and KNOWLEDGETYPENAME arguments come from A and B.
        for (int i = 0; i < mList.size(); i++) {
            FragmentShareK fragmentShareK = new FragmentShareK();
            Bundle data = new Bundle();
            data.putString("KNOWLEDGETYPEID", mList.get(i).getLabelId());
            data.putString("KNOWLEDGETYPENAME", mList.get(i).getLabelName());
            fragmentShareK.setArguments(data);
            fragmentList.add(fragmentShareK);
        }

        // A new adapter makes the pager recount its pages, and the tab strip is bound to the pager
        // again so the titles are redrawn.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
        // The text size is 14 dp converted to pixels for this device.
        tabs.setTextSize(DevAttr.dip2px(mContext, 14.0F));
        tabs.setTextColor(getResources().getColor(R.color.g666666));
        tabs.setSelectedTextColor(getResources().getColor(R.color.com_blue));
        pager.setCurrentItem(0);

        // With zero labels the adapter has no pages, so the empty tab area is hidden and add_tab
        // is shown in its place.
        if (mList.size() <= 0) {
            area_tabs.setVisibility(View.GONE);
            tv_add_tab.setVisibility(View.VISIBLE);
        } else {
            area_tabs.setVisibility(View.VISIBLE);
            tv_add_tab.setVisibility(View.GONE);
        }


    }

    @Override
    public void getKnowledgeForAnswerList_result(KnowledgeListBean result) {

    }

    @Override
    public void getKnowledgeForShareList_result(KnowledgeListBean result) {

    }

    /**
     * Reads the activity's mList and fragmentList by the same position, so the two lists must have
     * the same length.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getLabelName();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the two receivers registered in initView and initListener.
        mBCTabListRefresh.unregisterReceiver(mContext);
        mBCSetMenuClose.unregisterReceiver(mContext);
        // the static pager would keep this destroyed screen alive
        if (pager == findViewById(R.id.pager)) {
            pager = null;
        }
    }
}
