/*
 * Shows a paged list for one knowledge type, whose ID and name are read from the fragment
 * arguments, and opens the details screen for a tapped row. A resume or a pull-down requests page
 * 1, and a pull-up requests the next page; each request goes through asyncGetQandAList to the
 * presenter's share-list call. The reply comes back in getKnowledgeForShareList_result, which
 * clears aList or appends to it depending on PAGE_NUM and then refreshes the adapter. These two
 * fields are the state shared by both sides, and the list view, aList and the adapter must exist
 * before any reply comes in.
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
import com.zalrotix.itmaintainpro.common.set.Log;
import com.zalrotix.itmaintainpro.common.tool.ViewInitTool;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeListBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.SKDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.knowledge.adapter.SkListAdapter;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;
import com.zalrotix.itmaintainpro.presenter.knowledge.KnowledgePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentShareK extends BaseFragment implements KnowledgeContract.View {
    private KnowledgePresenter knowledgePresenter;
    /**
     * Page of the request in flight, starting at 1. The result handler decides between replacing
     * and appending by this value, so it must not change between a request and its reply; for
     * example, two pull-ups after a fresh load make it 3.
     */
    private int PAGE_NUM = 1;

    private SkListAdapter adapter;
    /**
     * This is the same instance the adapter was built with, so rows change only through clear and
     * addAll on this list, followed by notifyDataSetChanged.
     */
    private List<KnowledgeListBean.DataBean.InfoListBean> aList;
    private PullToRefreshListView mPullRefreshListView;

    private String KNOWLEDGETYPEID,KNOWLEDGETYPENAME;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_fault, container, false);
        // Both values come from the arguments Bundle, which must be non-null; an absent key gives
        // null. The ID is sent to the server, and the name goes to the adapter.
        KNOWLEDGETYPEID=getArguments().getString("KNOWLEDGETYPEID");
        KNOWLEDGETYPENAME=getArguments().getString("KNOWLEDGETYPENAME");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        knowledgePresenter=new KnowledgePresenter(this);

        mPullRefreshListView = (PullToRefreshListView) parentView.findViewById(R.id.pull_refresh_list);
        ViewInitTool.initPullToRefresh(mPullRefreshListView,parentActivity);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts again from page 1, and the result handler will clear the rows
                // first.
                PAGE_NUM = 1;
                asyncGetQandAList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves on to the next page, whose rows are added after the current ones.
                PAGE_NUM++;
                asyncGetQandAList();
            }
        });
    }

    @Override
    public void initData() {
        aList = new ArrayList<>();
        // The adapter receives aList itself and the type name.
        adapter = new SkListAdapter(parentActivity, aList,KNOWLEDGETYPENAME);
        mPullRefreshListView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, so a page loaded before is not
        // appended again.
        PAGE_NUM = 1;
        asyncGetQandAList();
    }

    @Override
    public void initListener() {
        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(parentActivity, SKDetailsActivity.class);
                // The pull-to-refresh list puts a header row above the items, so position 1 is the
                // first item and corresponds to aList index 0.
                it.putExtra("KNOWLEDGEID", aList.get(position - 1).getId());
                startActivity(it);
                parentActivity.sendBroadcast(new Intent("ACTION_MENU_CLOSE"));
            }
        });
    }

    /**
     * Request parameters are the type ID, the page as decimal text and a fixed page size of "10";
     * the answer arrives asynchronously in getKnowledgeForShareList_result.
     */
    private void asyncGetQandAList() {
        Map<String ,String> map=new HashMap<>();
        map.put("knowledgeType", KNOWLEDGETYPEID);
        map.put("currentPage", PAGE_NUM + "");
        map.put("pageSize", "10");
        knowledgePresenter.getKnowledgeForShareList(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Dialog, toast and progress calls from the presenter go straight to the base fragment
     * helpers.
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
    public void getKnowledgeForShareList_result(KnowledgeListBean knowledgeBean) {
        // The refresh indicator is stopped first, so it ends on both the success and the error
        // path.
        mPullRefreshListView.onRefreshComplete();
        // A resCode of "0" means success; the String is parsed with Integer.parseInt, which throws
        // on non-numeric text.
        if (Integer.parseInt(knowledgeBean.getResCode())== 0) {
            Log.out("result========================" + knowledgeBean);
            List<KnowledgeListBean.DataBean.InfoListBean> currentPageList = knowledgeBean.getData().getInfoList();
            // The count serves as the last page number in the equality check below.
            int pagerCount = knowledgeBean.getData().getCount();
            //分页
            if (PAGE_NUM == 1 && (currentPageList == null || currentPageList.size() <= 0)) {
                // A first page with no rows, whether the list is null or empty, empties the list,
                // shows the default tip picture and puts the view in its end state.
                aList.clear();
                adapter.notifyDataSetChanged();
                ViewInitTool.setListEmptyByDefaultTipPic(parentActivity,mPullRefreshListView.getRefreshableView());
                ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
            } else {
                // A first page that has rows drops the old ones and allows both pull directions
                // again.
                if (PAGE_NUM == 1) {
                    aList.clear();
                    ViewInitTool. setPullToRefreshViewBoth(mPullRefreshListView);
                }
                // The end state is set only when the page equals the count: with a count of 3, it
                // is set on page 3.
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
            // On a non-zero code, the errorMsg is shown as a toast and the rows are left as they
            // were.
            showShortToast(knowledgeBean.getErrorMsg());
        }
    }

    /**
     * Only the share list is requested here, so the answer-list and label callbacks are left
     * empty.
     */
    @Override
    public void getKnowledgeForAnswerList_result(KnowledgeListBean result) {

    }

    @Override
    public void getMyLabel_result(LabelBean result) {

    }
}
