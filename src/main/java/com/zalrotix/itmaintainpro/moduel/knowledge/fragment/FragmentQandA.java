/*
 * Shows a paged list for one knowledge type, whose ID and name arrive as fragment arguments. A
 * fresh load (on resume or on pull-down) and a next-page load (on pull-up) both go through
 * asyncGetQandAList, which hands a request map to the presenter's answer-list call. The presenter
 * replies through getKnowledgeForAnswerList_result, which either replaces aList or appends to it,
 * depending on PAGE_NUM. PAGE_NUM and aList are shared between the request side and the result
 * side, and initView and initData must have created the list view, aList and the adapter before
 * any result arrives.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseFragment;
import com.zalrotix.itmaintainpro.common.tool.ViewInitTool;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeListBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.QandADetailsActivity;
import com.zalrotix.itmaintainpro.moduel.knowledge.adapter.QandAListAdapter;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;
import com.zalrotix.itmaintainpro.presenter.knowledge.KnowledgePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentQandA extends BaseFragment implements KnowledgeContract.View {
    private KnowledgePresenter knowledgePresenter;
    /**
     * Page number of the current request, starting at 1; pull-down resets it and pull-up
     * increments it. The result handler reads it to choose between clearing and appending, so it
     * must still match the request that is in flight. For example, after pages 1 and 2 have
     * loaded, a pull-up sets it to 3.
     */
    private int PAGE_NUM = 1;

    private QandAListAdapter adapter;
    /**
     * The adapter is given this same list instance, so it is changed only in place and followed by
     * notifyDataSetChanged; it must never be replaced.
     */
    private List<KnowledgeListBean.DataBean.InfoListBean> aList;
    private PullToRefreshListView mPullRefreshListView;

    /**
     * The ID is sent as the knowledgeType request value, and the name is passed to the adapter.
     */
    private String KNOWLEDGETYPEID, KNOWLEDGETYPENAME;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_fault, container, false);
        // Arguments must have been set, or getArguments() returns null and this line throws; a
        // missing key simply yields null.
        KNOWLEDGETYPEID = getArguments().getString("KNOWLEDGETYPEID");
        KNOWLEDGETYPENAME = getArguments().getString("KNOWLEDGETYPENAME");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        knowledgePresenter = new KnowledgePresenter(this);
        mPullRefreshListView = (PullToRefreshListView) parentView.findViewById(R.id.pull_refresh_list);
        ViewInitTool.initPullToRefresh(mPullRefreshListView, parentActivity);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to the first page, and the result handler then clears the
                // list before filling it.
                PAGE_NUM = 1;
                asyncGetQandAList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the following page, whose items the result handler appends.
                PAGE_NUM++;
                asyncGetQandAList();
            }
        });
    }

    @Override
    public void initData() {
        aList = new ArrayList<>();
        adapter = new QandAListAdapter(parentActivity, aList, KNOWLEDGETYPENAME);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so a page loaded before is not appended again.
        PAGE_NUM = 1;
        asyncGetQandAList();
    }

    @Override
    public void initListener() {
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(parentActivity, QandADetailsActivity.class);
                // Positions are offset by one for the header row the pull-to-refresh list puts
                // above the items: position 1 maps to aList index 0.
                it.putExtra("KNOWLEDGEID", aList.get(position - 1).getId());
                startActivity(it);
                parentActivity.sendBroadcast(new Intent("ACTION_MENU_CLOSE"));
            }
        });
    }

    /**
     * Builds the request with the type ID, currentPage as decimal text (PAGE_NUM 3 becomes "3")
     * and a fixed pageSize of "10"; the reply comes back through getKnowledgeForAnswerList_result.
     */
    private void asyncGetQandAList() {
        Map<String, String> map = new HashMap<>();
        map.put("knowledgeType", KNOWLEDGETYPEID);
        map.put("currentPage", PAGE_NUM + "");
        map.put("pageSize", "10");
        knowledgePresenter.getKnowledgeForAnswerList(map);
    }

    /**
     * Progress and message callbacks from the presenter are forwarded to the base fragment's
     * dialog and short toast.
     */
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
    public void getKnowledgeForAnswerList_result(KnowledgeListBean resultBean) {
        // The refresh indicator is stopped before resCode is checked, so it also ends when the
        // request reports an error.
        mPullRefreshListView.onRefreshComplete();
        // resCode is parsed as an int and 0 means success; text that is not a number throws
        // NumberFormatException.
        if (Integer.parseInt(resultBean.getResCode()) == 0) {
            List<KnowledgeListBean.DataBean.InfoListBean> currentPageList = resultBean.getData().getInfoList();
            // The count is compared with PAGE_NUM below, so it is treated as the number of the
            // last page.
            int pagerCount = resultBean.getData().getCount();
            //分页
            if (PAGE_NUM == 1 && (currentPageList == null || currentPageList.size() <= 0)) {
                // An empty first page clears the list, shows the default empty-tip picture and
                // puts the view in its end state.
                aList.clear();
                adapter.notifyDataSetChanged();
                ViewInitTool.setListEmptyByDefaultTipPic(parentActivity, mPullRefreshListView.getRefreshableView());
                ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
            } else {
                // A first page with items replaces the old list and sets both pull directions
                // again, undoing any earlier end state.
                if (PAGE_NUM == 1) {
                    aList.clear();
                    ViewInitTool.setPullToRefreshViewBoth(mPullRefreshListView);
                }
                // Only an exact match sets the end state: with a count of 2, loading page 2 sets
                // it, while loading page 1 does not.
                if (PAGE_NUM == pagerCount) {
                    ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
                }
                // a later page may come without a list: nothing to add
                if (currentPageList != null) {
                    aList.addAll(currentPageList);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // On a non-zero code, the server's errorMsg is shown and the list stays as it was.
            showShortToast(resultBean.getErrorMsg());
        }
    }


    /**
     * This fragment only requests the answer list, so the other result callbacks of the contract
     * do nothing here.
     */
    @Override
    public void getKnowledgeForShareList_result(KnowledgeListBean result) {

    }

    @Override
    public void getMyLabel_result(LabelBean result) {

    }

}
