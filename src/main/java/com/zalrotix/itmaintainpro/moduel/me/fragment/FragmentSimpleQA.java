/*
 * Shows a paged, pull-to-refresh list of question and knowledge entries, either for the current
 * user or for another user whose login id arrives in the fragment arguments. asyncGetConcernInfo
 * builds the request from the arguments and the current page and passes it to
 * GetConcerInfoPresenter. The presenter answers through getConcerInfo_result, which parses the
 * JSON and either replaces or extends aList. PAGE_NUM is the state these steps share: the pull
 * handlers and onResume set it before a request, and the result handler reads it afterwards.
 * Tapping a row opens a details screen chosen by the row's type.
 */
package com.zalrotix.itmaintainpro.moduel.me.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseFragment;
import com.zalrotix.itmaintainpro.common.tool.ViewInitTool;
import com.zalrotix.itmaintainpro.contract.my.GetConcerInfoContract;
import com.zalrotix.itmaintainpro.moduel.knowledge.QandADetailsActivity;
import com.zalrotix.itmaintainpro.moduel.knowledge.SKDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.me.adapter.BigQandAListAdapter;
import com.zalrotix.itmaintainpro.moduel.me.bean.BigQABean;
import com.zalrotix.itmaintainpro.presenter.my.GetConcerInfoPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentSimpleQA extends BaseFragment implements GetConcerInfoContract.View {
    private PullToRefreshListView mPullRefreshListView;
    private List<BigQABean.DataBean.InfolistBean> aList;
    private BigQandAListAdapter adapter;
    private GetConcerInfoPresenter getConcerInfoPresenter;
    /**
     * Holds the 1-based page of the latest request, and the result handler assumes it still names
     * the page that was requested.
     */
    private int PAGE_NUM = 1;
    private String POSITIONTYPE;//关注类型
    private String OTHERLOGINID;//其他人的loginid

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_fault, container, false);
        // getArguments() returns null when the fragment was created without a bundle, so the
        // caller must set arguments, while a missing key only yields null.
        POSITIONTYPE = getArguments().getString("POSITIONTYPE");
        OTHERLOGINID = getArguments().getString("OTHERLOGINID");
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initView() {
        // asyncGetConcernInfo calls this presenter, so it must exist before the first load runs.
        getConcerInfoPresenter = new GetConcerInfoPresenter(this);
        mPullRefreshListView = (PullToRefreshListView) parentView.findViewById(R.id.pull_refresh_list);
        ViewInitTool.initPullToRefresh(mPullRefreshListView, parentActivity);
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Resetting to page 1 makes getConcerInfo_result clear the list instead of
                        // appending, so a refresh replaces the rows.
                        PAGE_NUM = 1;
                        asyncGetConcernInfo();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Advances before requesting, so after page 2 is shown a pull-up asks for
                        // page 3, and its rows are appended.
                        PAGE_NUM++;
                        asyncGetConcernInfo();
                    }
                });

    }

    @Override
    public void initData() {
        aList = new ArrayList<>();
        adapter = new BigQandAListAdapter(parentActivity, aList);
        mPullRefreshListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so the initial load happens here rather
        // than in initData. It reloads from page 1, so a page already shown is not appended again.
        PAGE_NUM = 1;
        asyncGetConcernInfo();
    }

    @Override
    public void initListener() {
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions are one ahead of aList indexes, so the first row (position 1)
                // reads aList.get(0). Only the two types tested next open SKDetailsActivity, while
                // this type, any other type and a null type all open QandADetailsActivity.
                if ("问答".equals(aList.get(position - 1).getType())) {
                    Intent it = new Intent(parentActivity, QandADetailsActivity.class);
                    it.putExtra("KNOWLEDGEID", aList.get(position - 1).getKnowleageid());
                    startActivity(it);
                } else if ("分享".equals(aList.get(position - 1).getType()) || "关注".equals(aList.get(position - 1).getType())) {
                    Intent it = new Intent(parentActivity, SKDetailsActivity.class);
                    it.putExtra("KNOWLEDGEID", aList.get(position - 1).getKnowleageid());
                    startActivity(it);
                } else {
                    Intent it = new Intent(parentActivity, QandADetailsActivity.class);
                    it.putExtra("KNOWLEDGEID", aList.get(position - 1).getKnowleageid());
                    startActivity(it);
                }
            }
        });
    }

    private void asyncGetConcernInfo() {
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty treats both null and an empty string as the current user, and in that
        // case no otherloginid is sent.
        if (TextUtils.isEmpty(OTHERLOGINID)) {
            map.put("personneltype", "PERSONNEL");//本人
        } else {
            map.put("personneltype", "OTHERS");//其他人
            map.put("otherloginid", OTHERLOGINID);//其他人的loginid
        }
        map.put("positiontype", POSITIONTYPE);//关注类型
        map.put("currentPage", PAGE_NUM + "");
        getConcerInfoPresenter.getConcerInfo(map);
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
    public void getConcerInfo_result(String result) {
        BigQABean bigQABean = DataUtils.dataOperate(BigQABean.class, result);
        // Stops the refresh indicator before the page is examined, so it ends even when the page
        // turns out empty.
        mPullRefreshListView.onRefreshComplete();
        List<BigQABean.DataBean.InfolistBean> currentPageList = bigQABean.getData().getInfolist();
        // An empty or null first page clears rows left from an earlier load and shows the default
        // empty-list tip instead of a blank list.
        if (PAGE_NUM == 1 && (currentPageList == null || currentPageList.size() <= 0)) {
            aList.clear();
            adapter.notifyDataSetChanged();
            ViewInitTool.setListEmptyByDefaultTipPic(parentActivity, mPullRefreshListView.getRefreshableView());
            ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);

        } else {
            if (PAGE_NUM == 1) {
                aList.clear();
                // A non-empty first page restores both pull directions, undoing an end state set
                // by an earlier empty or last page.
                ViewInitTool.setPullToRefreshViewBoth(mPullRefreshListView);
            }
            // getCount() is treated as the last page number, so with a count of 3, loading page 3
            // puts the list in its end state.
            if (PAGE_NUM == bigQABean.getData().getCount())
                ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
            // A later page whose list is null adds nothing, but the adapter is still notified.
            if (currentPageList != null)
                aList.addAll(currentPageList);
            adapter.notifyDataSetChanged();
        }
    }
}
