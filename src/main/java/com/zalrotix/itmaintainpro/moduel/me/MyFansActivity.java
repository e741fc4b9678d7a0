/*
 * Shows a paged, pull-to-refresh list of the users who follow either the current user or, when the
 * OTHERLOGINID extra is set, another user. PAGE_NUM is the shared state: pull-down, onResume and a
 * successful follow change reset it to 1, pull-up increments it, and getFocus_result reads it to
 * decide whether a page replaces the rows or is appended. Follow and unfollow taps from the
 * adapter reach SetConcernPresenter only on the user's own list.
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

/**
 * 关注我的人
 *
 */
public class MyFansActivity extends BaseActivity implements MyFocusContract.View, SetConcernContract.View{

    private FocusManListAdapter adapter;
    private List<FocusManBean.DataBean.InfolistBean> aList;
    private PullToRefreshListView mPullRefreshListView;
    private String OTHERLOGINID;

    /**
     * Pages start at 1. The value must still equal the requested page when its result arrives,
     * because getFocus_result uses it to tell a first page from a later one.
     */
    private int PAGE_NUM = 1;
    private MyFocusPresenter myFocusPresenter;
    private SetConcernPresenter setConcernPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_focusman);
    }

    @Override
    public void initView() {
        setPagTitle("关注我的人");

        myFocusPresenter = new MyFocusPresenter(this);
        setConcernPresenter = new SetConcernPresenter(this);


        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        ViewInitTool.initPullToRefresh(mPullRefreshListView, mContext);
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Going back to page 1 makes the result clear the list and re-enable both
                        // pull directions.
                        PAGE_NUM = 1;
                        asyncGetConcernInfo();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Requests the next page, whose rows getFocus_result appends to aList.
                        PAGE_NUM++;
                        asyncGetConcernInfo();
                    }
                });
    }

    @Override
    public void initData() {
        OTHERLOGINID = getIntent().getStringExtra("OTHERLOGINID");
        if(TextUtils.isEmpty(OTHERLOGINID)){
            setPagTitle("关注我的人");
        }else {
            setPagTitle("关注他的人");
        }
        aList = new ArrayList<>();
        adapter = new FocusManListAdapter(mContext, aList);
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1, which replaces the rows instead of appending a page again.
        PAGE_NUM = 1;
        asyncGetConcernInfo();
    }

    @Override
    public void initListener() {
        adapter.setOnFocusClickedLsner(new FocusManListAdapter.OnFocusClickedLsner() {
            @Override
            public void onClicked(int pos) {
                // Toggling works only on the user's own followers. A row whose careflag is FOCUSED
                // is unfollowed, and any other careflag value is followed.
                if(TextUtils.isEmpty(OTHERLOGINID)) {
                    asyncSetConcern(!"FOCUSED".equals(aList.get(pos).getCareflag()), aList.get(pos).getLoginid());
                }
            }
        });
    }

    private void asyncGetConcernInfo() {
        Map<String, String> map = new HashMap<>();
        // An empty OTHERLOGINID asks for the user's own followers; otherwise the request names the
        // other user. CAREME is sent as the list type in both cases.
        if (TextUtils.isEmpty(OTHERLOGINID)) {
            map.put("personneltype", "PERSONNEL");
        } else {
            map.put("personneltype", "OTHERS");
            map.put("otherloginid", OTHERLOGINID);
        }
        map.put("positiontype", "CAREME");
        map.put("currentPage", PAGE_NUM + "");
        myFocusPresenter.getFocus(map);
    }

    /***
     * 关注或取消关注
     *
     * @param addOrCancel true 为关注，false 为取消关注
     * @param OTHERLOGINID 对方的登录ID
     */
    private void asyncSetConcern(boolean addOrCancel,String OTHERLOGINID) {
        Map<String, String> map = new HashMap<>();
        // Following sends operationType 0 and unfollowing sends 1, together with focusType and the
        // other user's login id.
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
        // Stops the refresh indicator before the data is handled, so it also stops when the page
        // comes back empty.
        mPullRefreshListView.onRefreshComplete();
        List<FocusManBean.DataBean.InfolistBean> currentPageList = dataBean.getData().getInfolist();
        /**
         * 第一页没有数据时显示空列表
         */
        if (PAGE_NUM == 1
                && (currentPageList == null || currentPageList.size() <= 0)) {
            aList.clear();
            adapter.notifyDataSetChanged();
            ViewInitTool.setListEmptyByDefaultTipPic(
                    mContext, mPullRefreshListView.getRefreshableView());
            ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
        } else {
            // A non-empty first page clears the old rows before adding, so a reload replaces them
            // instead of duplicating. Later pages are only appended.
            if (PAGE_NUM == 1) {
                aList.clear();
                ViewInitTool.setPullToRefreshViewBoth(mPullRefreshListView);
            }
            // getCount is compared with the current page. With a count of 3, page 1 sets both
            // directions, page 2 leaves them, and page 3 switches the list to its end state.
            if (PAGE_NUM == dataBean.getData().getCount()) {
                ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
            }
            // A later page with a null list adds nothing, but the adapter is still notified.
            if (currentPageList != null) {
                aList.addAll(currentPageList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setConcern(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // parseInt throws NumberFormatException for a missing or non-numeric resCode. On success
        // the list is requested again from page 1.
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("操作成功！");
            // 刷新数据
            PAGE_NUM = 1;
            asyncGetConcernInfo();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}
