/*
 * Shows a paged, pull-to-refresh list of followed people and lets the user follow or unfollow them
 * from a row. With no OTHERLOGINID extra it lists the current user's follows. With one, it lists
 * that other user's follows, and row clicks do nothing. Every load goes through
 * asyncGetConcernInfo using the shared PAGE_NUM and comes back in getFocus_result, which replaces
 * or extends aList, the list the adapter displays. A follow toggle goes through asyncSetConcern,
 * and on success setConcern reloads from page 1.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.text.TextUtils;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ViewInitTool;
import com.zalrotix.itmaintainpro.contract.my.MyFocusContract;
import com.zalrotix.itmaintainpro.contract.my.SetConcernContract;
import com.zalrotix.itmaintainpro.moduel.me.adapter.FocusManListAdapter;
import com.zalrotix.itmaintainpro.moduel.me.bean.FocusManBean;
import com.zalrotix.itmaintainpro.presenter.my.MyFocusPresenter;
import com.zalrotix.itmaintainpro.presenter.my.SetConcernPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFocusManActivity extends BaseActivity implements MyFocusContract.View, SetConcernContract.View {


    private PullToRefreshListView mPullRefreshListView;
    private FocusManListAdapter adapter;
    private List<FocusManBean.DataBean.InfolistBean> aList;
    /**
     * The page to request. It is reset to 1 on pull-down, on resume and after a follow change, and
     * incremented on pull-up. getFocus_result reads it when the reply arrives to decide whether to
     * replace or append.
     */
    private int PAGE_NUM = 1;
    /**
     * Empty or null means the current user's own list.
     */
    private String OTHERLOGINID;
    private MyFocusPresenter myFocusPresenter;
    private SetConcernPresenter setConcernPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_focusman);
    }

    @Override
    public void initView() {
        setPagTitle("我关注的人");
        myFocusPresenter = new MyFocusPresenter(this);
        setConcernPresenter = new SetConcernPresenter(this);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        ViewInitTool.initPullToRefresh(mPullRefreshListView, mContext);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                PAGE_NUM = 1;
                asyncGetConcernInfo();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                PAGE_NUM++;
                asyncGetConcernInfo();
            }
        });
    }

    @Override
    public void initData() {
        OTHERLOGINID = getIntent().getStringExtra("OTHERLOGINID");
        if (TextUtils.isEmpty(OTHERLOGINID)) {
            setPagTitle("我关注的人");
        } else {
            setPagTitle("他关注的人");
        }

        aList = new ArrayList<FocusManBean.DataBean.InfolistBean>();
        adapter = new FocusManListAdapter(mContext, aList);
        // setAdapter needs mPullRefreshListView, which is created in initView.
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and reloads from page 1, so a page already
        // shown is not appended again.
        PAGE_NUM = 1;
        asyncGetConcernInfo();
    }

    @Override
    public void initListener() {
        // adapter is created in initData, so this must run after it.
        adapter.setOnFocusClickedLsner(new FocusManListAdapter.OnFocusClickedLsner() {

            @Override
            public void onClicked(int pos) {
                if (TextUtils.isEmpty(OTHERLOGINID)) {
                    // A row whose careflag is "FOCUSED" sends an unfollow. Any other value,
                    // including null, sends a follow. Example: "FOCUSED" gives addOrCancel false,
                    // so operationType is "1".
                    asyncSetConcern(!"FOCUSED".equals(aList.get(pos).getCareflag()), aList.get(pos).getLoginid());
                }
            }
        });
    }

    /**
     * The own list is requested as "PERSONNEL", another user's as "OTHERS" plus that user's id.
     * currentPage is PAGE_NUM in decimal, e.g. "2" after one pull-up.
     */
    private void asyncGetConcernInfo() {

        Map<String, String> map = new HashMap<>();

        if (TextUtils.isEmpty(OTHERLOGINID))
            map.put("personneltype", "PERSONNEL");
        else {
            map.put("personneltype", "OTHERS");
            map.put("otherloginid", OTHERLOGINID);
        }

        map.put("positiontype", "ICARE");
        map.put("currentPage", PAGE_NUM + "");//当前页
        myFocusPresenter.getFocus(map);

    }

    /**
     * The parameter hides the field of the same name, so the map carries the clicked person's
     * login id. operationType is "0" to follow and "1" to unfollow.
     */
    private void asyncSetConcern(boolean addOrCancel, String OTHERLOGINID) {
        Map<String, String> map = new HashMap<>();
        map.put("operationType", addOrCancel ? "0" : "1");
        map.put("focusType", "1");
        map.put("otherloginId", OTHERLOGINID);
        setConcernPresenter.setConcern(map);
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

    @Override
    public void getFocus_result(String result) {

        FocusManBean dataBean = DataUtils.dataOperate(FocusManBean.class, result);

        // Ends the refresh indicator before either branch, so it also stops when page 1 comes back
        // empty.
        mPullRefreshListView.onRefreshComplete();
        List<FocusManBean.DataBean.InfolistBean> currentPageList = dataBean.getData().getInfolist();
        if (PAGE_NUM == 1 && (currentPageList == null || currentPageList.size() <= 0)) {
            aList.clear();
            adapter.notifyDataSetChanged();

            ViewInitTool.setListEmptyByDefaultTipPic(mContext, mPullRefreshListView.getRefreshableView());
            ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
        } else {
            // A fresh first page replaces the old rows and re-enables both pull directions,
            // undoing the end state left by an earlier last page.
            if (PAGE_NUM == 1) {
                aList.clear();
                ViewInitTool.setPullToRefreshViewBoth(mPullRefreshListView);
            }
            // count is compared with the page number, so it is treated as the number of pages.
            // With count 3, the reply to the second pull-up (PAGE_NUM 3) switches to the end mode,
            // and its rows are still appended.
            if (PAGE_NUM == dataBean.getData().getCount())//已到最后一页
            {
                ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
            }
            if (currentPageList != null) {
                aList.addAll(currentPageList);
            }
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void setConcern(String data) {

        Map<String, String> dataMap = DataUtils.getResultCode(data);
        // A resCode of 0 means success, and the list is then reloaded from page 1.
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("操作成功！");
            PAGE_NUM = 1;

            asyncGetConcernInfo();

        } else {
            // On failure the server's errorMsg is shown and the list stays as it is.
            showShortToast(dataMap.get("errorMsg"));

        }


    }
}
