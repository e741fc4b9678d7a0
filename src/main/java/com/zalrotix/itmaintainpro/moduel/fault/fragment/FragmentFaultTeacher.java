/*
 * Shows a paged, pull-to-refresh list of work orders for the status code in its arguments, with
 * FaultTeacherPresenter fetching each page and the get_WorkList callback filling the list. Paging
 * works as in the other fault fragments: PAGE_NUM is reset to 1 on pull-down and incremented on
 * pull-up before every request. Row buttons open the map, evaluation and flow-log screens, or send
 * a remind request whose success reloads page 1. Unlike the other two fragments, onResume reloads
 * without checking the visible hint.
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
import com.zalrotix.itmaintainpro.contract.fault.FaultTeacherContract;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.moduel.fault.ActMapActivity;
import com.zalrotix.itmaintainpro.moduel.fault.FaultDoneEvaluateActivity;
import com.zalrotix.itmaintainpro.moduel.fault.FaultLookEvaluateActivity;
import com.zalrotix.itmaintainpro.moduel.fault.FaultLookFlowlogActivity;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultListTeacherAdapter;
import com.zalrotix.itmaintainpro.presenter.fault.FaultTeacherPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentFaultTeacher extends BaseFragment implements FaultTeacherContract.View {


	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Parsed with Integer.parseInt before every request, so it must be an integer string.
	 */
	private String STATUSCODE;
	private FaultListTeacherAdapter adapterTeacher;// 订单老师版列表Adapter
	private List<FaultEntity.PageBean.DatasBean> aList;
	/**
	 * The page last requested; get_WorkList relies on it to choose between replacing and
	 * appending.
	 */
	private int PAGE_NUM = 1;// 初始化为显示第一页
	private FaultTeacherPresenter faultTeacherPresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		parentView = inflater.inflate(R.layout.fragment_fault, container, false);
		STATUSCODE = getArguments().getString("STATUSCODE");
		// initView finds the list view in parentView, so parentView is inflated before this
		// return.
		return super.onCreateView(inflater, container, savedInstanceState);

	}

	@Override
	public void initView() {
		faultTeacherPresenter = new FaultTeacherPresenter(this);
		mPullRefreshListView = (PullToRefreshListView) parentView.findViewById(R.id.pull_refresh_list);// 获得布局控件
		ViewInitTool.initPullToRefresh(mPullRefreshListView, parentActivity);// 初始化列表

		//PullToRefreshListView设置Listener为刷新或者下拉加载
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Page 1 tells get_WorkList to replace the rows instead of appending.
				PAGE_NUM = 1;
				faultTeacherPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM);// 加载订单信息
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request, so the callback compares this page with
				// pagerCount.
				PAGE_NUM++;
				faultTeacherPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM);// 加载订单信息
			}

		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume regardless of visibility, resetting PAGE_NUM to 1 inside the
		// argument.
		faultTeacherPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM = 1);// 加载订单信息

	}

	@Override
	public void initData() {
		// The adapter shares this list, so the callback edits it in place.
		aList = new ArrayList<>();// 初始化集合对象
		adapterTeacher = new FaultListTeacherAdapter(parentActivity, aList);// 创建FaultListTeacherAdapter对象
		mPullRefreshListView.setAdapter(adapterTeacher);

	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The null check stops a reload before initView has set the list view; setRefreshing(true)
		// shows the loading animation for the first-page request.
		if (isVisibleToUser && mPullRefreshListView != null) {
			mPullRefreshListView.onRefreshComplete();
			mPullRefreshListView.setRefreshing(true);
			faultTeacherPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM = 1);// 加载订单信息
		}
	}
	/**
	 * Hold the coordinates of the last row whose location was opened; they are set just before the
	 * map starts.
	 */
	private String _LNG;
	private String _LAT;
	@Override
	public void initListener() {
		// Calls a method on adapterTeacher, so this must run after initData has created it.
		adapterTeacher.setLsner(new FaultListTeacherAdapter.OnBtnClickedLsner() {
			@Override
			public void onLocation(final String responseTime, final String orderId,String LNG,String LAT, String ENGINEERID, String headurl,String phone) {

				_LNG = LNG;
				_LAT = LAT;
				Intent it = new Intent(getActivity(),ActMapActivity.class);
				it.putExtra("LNG",_LNG);
				it.putExtra("LAT",_LAT);
				// The map receives ENGINEERID under the "tagID" key. The orderId parameter is not
				// used.
				it.putExtra("tagID",ENGINEERID);
				// The response time string is converted by DataUtils.dateToStamp before it is
				// passed to the map.
				it.putExtra("responseTime", DataUtils.dateToStamp(responseTime));
				it.putExtra("hreadUrl",headurl);
				it.putExtra("phone",phone);
				startActivity(it);
			}

			@Override
			public void onRemind(final String id) {
				// Both remind buttons send the same request; a true result comes back through
				// remaindFault, which reloads page 1.
				faultTeacherPresenter.remaindFault(id);
			}

			@Override
			public void onRemindResponse(String id) {
				faultTeacherPresenter.remaindFault(id);
			}


			@Override
			public void onEvaluate(String id) {

				Intent it = new Intent(parentActivity,FaultDoneEvaluateActivity.class);
				it.putExtra("WORKORDER_ID",""+id);
				startActivity(it);

			}

			@Override
			public void onLookEvaluate(String id) {

				Intent it = new Intent(parentActivity,FaultLookEvaluateActivity.class);
				it.putExtra("WORKORDER_ID",""+id);
				startActivity(it);

			}

			@Override
			public void onLookFlowlog(String id) {

				Intent it = new Intent(parentActivity,FaultLookFlowlogActivity.class);
				it.putExtra("WORKORDER_ID",""+id);
				startActivity(it);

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
	 * 刷新老师列表
	 * @param data
	 * @param pagerCount
	 */
	@Override
	public void get_WorkList(List<FaultEntity.PageBean.DatasBean> data, int pagerCount) {
		//数据加载完成取消下拉动画
		mPullRefreshListView.onRefreshComplete();
		// Example: a null or empty first page clears the rows, shows the default empty picture and
		// sets the end pull mode; this branch does not call dismissDialog.
		if (PAGE_NUM == 1 && (data == null || data.size() <= 0)) {
			aList.clear();
			adapterTeacher.notifyDataSetChanged();
			ViewInitTool.setListEmptyByDefaultTipPic(parentActivity, mPullRefreshListView.getRefreshableView());
			ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
		} else {
			// A non-empty first page drops the old rows and calls setPullToRefreshViewBoth.
			if (PAGE_NUM == 1) {
				aList.clear();
				ViewInitTool.setPullToRefreshViewBoth(mPullRefreshListView);
			}
			// Example: with pagerCount 2 and PAGE_NUM 2, the end pull mode is set; with PAGE_NUM
			// 1, the pull modes stay as set above.
			if (PAGE_NUM == pagerCount) {//已是最后一页

				ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
			}
			// a later page may come without a list: nothing to add
			if (data != null) {
				// A null later page adds nothing, though the adapter is still notified and the
				// dialog dismissed.
				aList.addAll(data);
			}
			adapterTeacher.notifyDataSetChanged();
			dismissDialog();
		}



	}

	/**
	 * 提醒刷新列表
	 * @param flag
	 */
	@Override
	public void remaindFault(boolean flag) {
		// Only a successful remind reloads from page 1; a false flag leaves the list unchanged.
		if (flag){
			faultTeacherPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM = 1);// 加载订单信息
		}
	}
}
