/*
 * Shows a paged, pull-to-refresh list of goods bought with virtual coins, along with the user's
 * coin balance. PAGE_NUM holds the paging state: pull-down and onResume reset it to 1, pull-up
 * increments it, and asyncGetGoods sends it to the presenter with a fixed page size of 10. The
 * presenter's answer comes back in vCion_result. That method reads the same PAGE_NUM to decide
 * whether to replace or append the shared aList, which the adapter displays, and whether pulling
 * up is still allowed. The balance from the "Vcoin" extra is shown, given to the adapter and
 * forwarded when the balance area is tapped.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ViewInitTool;
import com.zalrotix.itmaintainpro.contract.my.MyVcionContract;
import com.zalrotix.itmaintainpro.moduel.me.adapter.VCoinGoodsListAdapter;
import com.zalrotix.itmaintainpro.moduel.me.bean.GoodsInfoBean;
import com.zalrotix.itmaintainpro.presenter.my.MyVcionPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VCoinGoodsListActivity extends BaseActivity implements MyVcionContract.View{

    private View area_right_vc;
    private TextView tv_vcoin_count;

    private PullToRefreshListView mPullRefreshListView;

    private MyVcionPresenter myVcionPresenter;

    private VCoinGoodsListAdapter adapter;
    private List<GoodsInfoBean.DataBean.InfoListBean> aList;
    /**
     * A 1-based page index; vCion_result reads it again when the response arrives, so the result
     * is interpreted against the page most recently requested.
     */
    private int PAGE_NUM =1 ;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_vcoin_goodslist);
    }

    @Override
    public void initView() {
        setPagTitle("维币专区");

        myVcionPresenter = new MyVcionPresenter(this);

        area_right_vc = findViewById(R.id.area_right_vc);
        tv_vcoin_count = (TextView) findViewById(R.id.tv_vcoin_count);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        ViewInitTool.initPullToRefresh(mPullRefreshListView, mContext);
        // 下拉/上拉 刷新监听
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉刷新
                PAGE_NUM = 1;
                asyncGetGoods();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 上拉加载
                PAGE_NUM++;
                asyncGetGoods();

            }
        });


    }

    @Override
    public void initData() {
        // The same balance string is shown here, passed to the adapter and forwarded to
        // MyVCoinInfoActivity.
        tv_vcoin_count.setText(getIntent().getStringExtra("Vcoin"));
        aList = new ArrayList<>();
        adapter = new VCoinGoodsListAdapter(mContext,aList);
        adapter.setvCion(getIntent().getStringExtra("Vcoin"));
        // aList is handed to the adapter once, and vCion_result changes it in place and then
        // notifies the adapter.
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        area_right_vc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext,MyVCoinInfoActivity.class);
                it.putExtra("Vcoin", getIntent().getStringExtra("Vcoin"));
                startActivity(it);
            }
        });

    }
    private void asyncGetGoods() {
        Map<String, String> map = new HashMap<>();
        // For example, after two pull-ups from page 1 the request carries currentPage "3" and
        // pageSize "10".
        map.put("currentPage", PAGE_NUM + "");
        map.put("pageSize", "10");
        myVcionPresenter.vCion(map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so it does the initial load; it reloads from
        // page 1, so a page already shown is not appended again.
        PAGE_NUM = 1;
        asyncGetGoods();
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
    public void vCion_result(GoodsInfoBean result) {
        // The refresh indicator is stopped before anything else, whatever the result holds.
        mPullRefreshListView.onRefreshComplete();

        List<GoodsInfoBean.DataBean.InfoListBean> currentPageList = result.getData().getInfoList();
        // An empty or null first page clears any earlier rows, shows the default empty-list
        // picture and switches the list to end mode so it cannot pull up for more.
        if (PAGE_NUM == 1 && (currentPageList == null || currentPageList.size() <= 0)) {
            aList.clear();
            adapter.notifyDataSetChanged();
            ViewInitTool.setListEmptyByDefaultTipPic(mContext, mPullRefreshListView.getRefreshableView());
            ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
        } else {
            // A first page that has rows replaces the old list and turns both pull directions back
            // on, undoing an end mode set by an earlier last or empty page.
            if (PAGE_NUM == 1) {
                aList.clear();
                ViewInitTool.setPullToRefreshViewBoth(mPullRefreshListView);
            }
            // The returned count is compared with the page number, so it acts as a page total; for
            // example, with a count of 3, reaching page 3 switches the list to end mode.
            if (PAGE_NUM == result.getData().getCount()) {
                // 最后一页
                ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
            }
            // A null list on a later page adds nothing, but the adapter is still notified.
            if (currentPageList != null) {
                aList.addAll(currentPageList);
            }
            adapter.notifyDataSetChanged();
        }



    }


}
