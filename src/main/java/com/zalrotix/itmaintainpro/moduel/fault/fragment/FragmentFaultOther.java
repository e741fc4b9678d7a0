/*
 * Shows the same paged, pull-to-refresh work-order list as FragmentFaultEng for the status code in
 * its arguments, fed by FaultOtherPresenter through the get_WorkList callback. Pulling down resets
 * PAGE_NUM to 1 and pulling up increments it before each request. The callback replaces the rows
 * on page 1 and appends them on later pages. Of the row buttons, only the flow-log button opens
 * another screen, and it passes the order ID under "WORKORDER_ID".
 */
package com.zalrotix.itmaintainpro.moduel.fault.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseFragment;
import com.zalrotix.itmaintainpro.common.tool.ViewInitTool;
import com.zalrotix.itmaintainpro.contract.fault.FaultEngContract;
import com.zalrotix.itmaintainpro.contract.fault.FaultOtherContract;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.moduel.fault.FaultLookFlowlogActivity;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultListOtherAdapter;
import com.zalrotix.itmaintainpro.presenter.fault.FaultOtherPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentFaultOther extends BaseFragment implements FaultOtherContract.View, FaultEngContract.View {


	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Parsed with Integer.parseInt for every request, so the "STATUSCODE" argument must be an
	 * integer string.
	 */
	private String STATUSCODE;
	private FaultListOtherAdapter adapterOther;// 订单非工程师版列表Adapter
	private List<FaultEntity.PageBean.DatasBean> aList;
	/**
	 * The page last requested; get_WorkList reads it to choose between replacing and appending.
	 */
	private int PAGE_NUM = 1;// 初始化为显示第一页

	private FaultOtherPresenter faultOtherPresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_fault, container, false);
		STATUSCODE = getArguments().getString("STATUSCODE");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initView() {
		faultOtherPresenter = new FaultOtherPresenter(this);
		mPullRefreshListView = (PullToRefreshListView) parentView.findViewById(R.id.pull_refresh_list);// 获得布局控件
		ViewInitTool.initPullToRefresh(mPullRefreshListView, parentActivity);// 初始化列表

		//PullToRefreshListView设置Listener为刷新或者下拉加载
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Page 1 makes get_WorkList clear the old rows before adding the result.
				PAGE_NUM = 1;
				faultOtherPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM);// 加载订单信息
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request, so the callback checks the page it asked for
				// against pagerCount.
				PAGE_NUM++;
				faultOtherPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM);// 加载订单信息
			}

		});

	}


	@Override
	public void initData() {
		// The adapter shares this list, so the callback edits it in place and then calls
		// notifyDataSetChanged.
		aList = new ArrayList<>();// 初始化集合对象
		adapterOther = new FaultListOtherAdapter(parentActivity, aList);// 创建FaultListOtherAdapter对象
		mPullRefreshListView.setAdapter(adapterOther);

	}




	@Override
	public void onResume() {
		super.onResume();
		//判断当前UI显示在最前方 获取焦点
		if (this.getUserVisibleHint()){
			// Reloads page 1 on resume only while the visible hint is set.
			faultOtherPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM = 1);// 加载订单信息
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can be set before initView has assigned the list view, so nothing reloads until
		// it exists.
		if (isVisibleToUser && mPullRefreshListView != null) {
			mPullRefreshListView.onRefreshComplete();
			mPullRefreshListView.setRefreshing(true);
			faultOtherPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM = 1);// 加载订单信息
		}
	}
	@Override
	public void initListener() {
		// Uses adapterOther, so it must run after initData has created the adapter.
		adapterOther.setLsner(new FaultListOtherAdapter.OnBtnClickedLsner() {
			@Override
			public void onLookEvaluate(int position) {

			}

			@Override
			public void onLookFlowlog(String id) {
				Intent it = new Intent(parentActivity,FaultLookFlowlogActivity.class);
				// Concatenating with "" passes "null" as a string when id is null.
				it.putExtra("WORKORDER_ID",""+id);
				startActivity(it);
			}

			@Override
			public void onEvaluate(int position) {

			}
		});
	}

	/**
	 * 显示进度条
	 */
	@Override
	public void showProgress() {

		showDialog();

	}

	/**
	 * 关闭进度条
	 */
	@Override
	public void dissProgress() {

		dismissDialog();

	}

	/**
	 * 提示消息
	 *
	 * @param msg
	 */
	@Override
	public void showMessage(String msg) {

		showShortToast(msg);


	}

	/**
	 * 刷新工单列表
	 * @param data
	 * @param pagerCount
	 */
	@Override
	public void get_WorkList(List<FaultEntity.PageBean.DatasBean> data, int pagerCount) {

			//数据加载完成取消下拉动画
			mPullRefreshListView.onRefreshComplete();
			// Example: a null or empty first page clears the rows, shows the default empty
			// picture, sets the end pull mode and returns without calling dismissDialog.
			if (PAGE_NUM == 1 && (data == null || data.size() <= 0)) {
				aList.clear();
				adapterOther.notifyDataSetChanged();
				ViewInitTool.setListEmptyByDefaultTipPic(parentActivity, mPullRefreshListView.getRefreshableView());
				ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
				return;
			}
			// A non-empty first page drops the old rows and calls setPullToRefreshViewBoth.
			if (PAGE_NUM == 1) {
				aList.clear();
				ViewInitTool.setPullToRefreshViewBoth(mPullRefreshListView);
			}
			// Example: with pagerCount 4 and PAGE_NUM 4, the end pull mode is set; any lower page
			// leaves the pull modes as they are.
			if (PAGE_NUM == pagerCount) {//已是最后一页

				ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
			}
			// a later page may come without a list: nothing to add
			if (data != null) {
				// A null later page adds no rows but still notifies the adapter and closes the
				// dialog.
				aList.addAll(data);
			}
			adapterOther.notifyDataSetChanged();

		dismissDialog();

	}

	/**
	 * 非工程师版列表 无用
	 * @param flag
	 */
	@Override
	public void work_Reponse(boolean flag) {

	}
}
