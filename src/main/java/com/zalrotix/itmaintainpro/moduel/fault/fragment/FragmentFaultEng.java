/*
 * Shows a paged, pull-to-refresh list of work orders for the status code in the fragment's
 * arguments, with row buttons that act on each order. Pulling down resets PAGE_NUM to 1 and
 * pulling up increments it; both ask FaultEngPresenter for that page. The get_WorkList callback
 * then replaces aList on page 1 or appends to it on later pages, and it adjusts the pull modes.
 * Responding to an order saves its trace ID under "trackID" and starts a location trace named by
 * it, and initView restarts that trace when an ID is saved. The other buttons open detail
 * activities with the order ID under "WORKORDER_ID".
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
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.moduel.fault.FaultDoneEvaluateActivity;
import com.zalrotix.itmaintainpro.moduel.fault.FaultHandleActivity;
import com.zalrotix.itmaintainpro.moduel.fault.FaultLookEvaluateActivity;
import com.zalrotix.itmaintainpro.moduel.fault.FaultLookFlowlogActivity;
import com.zalrotix.itmaintainpro.moduel.fault.FaultMainActivity;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultListEngAdapter;
import com.zalrotix.itmaintainpro.presenter.fault.FaultEngPresenter;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentFaultEng extends BaseFragment implements FaultEngContract.View {


	private PullToRefreshListView mPullRefreshListView;
	/**
	 * Read from the arguments and parsed with Integer.parseInt before every request, so it must
	 * hold an integer string.
	 */
	private String STATUSCODE;
	private FaultListEngAdapter adapterEng;// 订单工程师版列表Adapter
	private List<FaultEntity.PageBean.DatasBean> aList;
	/**
	 * The page last requested; get_WorkList reads it to decide between replacing and appending, so
	 * it must be set before each request is sent.
	 */
	private int PAGE_NUM = 1;// 初始化为显示第一页
	/**
	 * Static, so these trace objects are shared by every instance of this fragment rather than
	 * held per instance.
	 */
	public static Trace mTrace;
	public static LBSTraceClient mTraceClient;
	public static OnTraceListener mTraceListener;
	private FaultEngPresenter faultEngPresenter;
	/**
	 * Passed to each new Trace in openTrack; nothing in this class sets it to true.
	 */
	private boolean isNeedObjectStorage = false;//是否需要对象存储

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView and initData look up the list view inside parentView, so it is assigned here.
		parentView = inflater.inflate(R.layout.fragment_fault, container, false);
		// Assumes the arguments carry "STATUSCODE"; without arguments, getArguments() returns null
		// and this line throws.
		STATUSCODE = getArguments().getString("STATUSCODE");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initView() {
		faultEngPresenter = new FaultEngPresenter(this);
		mPullRefreshListView = (PullToRefreshListView) parentView.findViewById(R.id.pull_refresh_list);// 获得布局控件
		ViewInitTool.initPullToRefresh(mPullRefreshListView, parentActivity);// 初始化列表
		//PullToRefreshListView设置Listener为刷新或者下拉加载
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Resetting to 1 makes get_WorkList clear aList before adding the fresh rows.
				PAGE_NUM = 1;
				/**
				 * description:向服务器请求订单列表，更新列表
				 * @param STATUSCODE  当前请求的是哪个列表
				 * @param PAGE_NUM     当前第几页
				 */
				faultEngPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM);// 加载订单信息
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request, so the result handler compares the page it asked
				// for against pagerCount.
				PAGE_NUM++;
				faultEngPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM);// 加载订单信息
			}

		});

		// The client and listener must exist before openTrack, which passes both to startTrace.
		initTrack();
		trackListener();
		// Resumes tracking for the order saved by onResponse, so tracking continues after the
		// fragment is recreated.
		final String trackid = SharedPreferencesUtil.get("trackID");
		if (trackid != null && !trackid.isEmpty()) {
			openTrack(trackid);
		}
	}


	@Override
	public void initData() {
		// The adapter is given this list, so get_WorkList changes it in place and then notifies
		// the adapter instead of replacing it.
		aList = new ArrayList<>();// 初始化集合对象
		adapterEng = new FaultListEngAdapter(parentActivity, aList);// 创建FaultListEngAdapter对象
		mPullRefreshListView.setAdapter(adapterEng);

		adapterEng.setLsner(new FaultListEngAdapter.OnBtnClickedLsner() {
			@Override
			public void onResponse(final String id,final String currentid) {
				// The row's currentid, not id, names the trace; saving it first lets initView
				// restart the same trace when the fragment is created again.
				faultEngPresenter.work_Reponse(id);
				SharedPreferencesUtil.put("trackID", currentid);
				openTrack(currentid);

			}

			@Override
			public void onHandle(String id) {
				// Each detail action passes the row's order ID under "WORKORDER_ID" to the
				// activity it opens.
				Intent it = new Intent(parentActivity,FaultHandleActivity.class);
				it.putExtra("WORKORDER_ID",id);
				startActivity(it);
			}

			@Override
			public void onBeginHandle(final String id) {

				// Sends the same response request as onResponse but neither saves a track ID nor
				// starts tracking.
				faultEngPresenter.work_Reponse(id);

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

			@Override
			public void onEvaluate(String id) {
				Intent it = new Intent(parentActivity,FaultDoneEvaluateActivity.class);
				it.putExtra("WORKORDER_ID",""+id);
				startActivity(it);
			}
		});


	}

	@Override
	public void onResume() {
		super.onResume();
		//判断当前UI显示在最前方 获取焦点
		if (this.getUserVisibleHint()){
			// Only a fragment whose visible hint is set reloads on resume; the assignment inside
			// the argument resets PAGE_NUM to 1 before the request.
			faultEngPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM = 1);// 加载订单信息
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before initView has found the list view, so the null check skips
		// this reload until the view exists.
		if (isVisibleToUser && mPullRefreshListView != null) {
			// Ending any running refresh before setRefreshing(true) restarts the loading animation
			// for the new first-page request.
			mPullRefreshListView.onRefreshComplete();
			mPullRefreshListView.setRefreshing(true);
			faultEngPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM = 1);// 加载订单信息
		}
	}
	@Override
	public void initListener() {

	}



	/**
	 * 初始化轨迹服务
	 */
	private void initTrack() {
		// 初始化轨迹服务
		mTraceClient = new LBSTraceClient(parentActivity);
		// 设置定位模式
		mTraceClient.setLocationMode(LocationMode.High_Accuracy);
		// 设置定位和打包周期
		int gatherInterval = 5;
		int packInterval = 10;
		// Passes a gather interval of 5 and a pack interval of 10.
		mTraceClient.setInterval(gatherInterval, packInterval);
	}
	/**
	 * 启动轨迹服务
	 */
	private void openTrack(String OrderId) {
		// entityName标识
		// isNeedObjectStorage 是否需要对象存储
		mTrace = new Trace(FaultMainActivity.serviceId, OrderId,isNeedObjectStorage);
		// 开启轨迹服务
		mTraceClient.startTrace(mTrace, mTraceListener);
	}


	/**
	 * 初始化轨迹服务监听器
	 */
	private void  trackListener() {

		mTraceListener = new OnTraceListener() {
			// 绑定服务回调接口
			@Override
			public void onBindServiceCallback(int status, String message) {
			}

			// 开启轨迹服务回调接口（status : 消息编码，message : 消息内容）
			@Override
			public void onStartTraceCallback(int status, String message) {
				// Gathering starts only after the trace service reports status 0; any other status
				// leaves gathering off.
				if (status == 0) {
					//开启采集
					mTraceClient.startGather(mTraceListener);
				}
			}

			// 开启采集回调接口
			@Override
			public void onStartGatherCallback(int status, String message) {
			}

			// 停止轨迹服务回调接口
			@Override
			public void onStopTraceCallback(int status, String message) {
			}


			// 停止采集回调接口
			@Override
			public void onStopGatherCallback(int status, String message) {
			}

			// 推送回调接口
			@Override
			public void onPushCallback(byte messageNo, PushMessage message) {



			}

			@Override
			public void onInitBOSCallback(int status, String message) {

			}
		};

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
	 * 获取工单列表
	 * @param data
	 * @param pagerCount
	 */
	@Override
	public void get_WorkList(List<FaultEntity.PageBean.DatasBean> data, int pagerCount) {
		//数据加载完成取消下拉动画
		mPullRefreshListView.onRefreshComplete();
		// Example: a first page that is null or has no rows empties the list, shows the default
		// empty picture and sets the end pull mode; the return then skips appending and
		// dismissDialog.
		if (PAGE_NUM == 1 && (data == null || data.size() <= 0)) {
			aList.clear();
			adapterEng.notifyDataSetChanged();
			ViewInitTool.setListEmptyByDefaultTipPic(parentActivity, mPullRefreshListView.getRefreshableView());
			ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
			return;
		}
		// A non-empty first page drops the old rows and calls setPullToRefreshViewBoth.
		if (PAGE_NUM == 1) {
			aList.clear();
			ViewInitTool.setPullToRefreshViewBoth(mPullRefreshListView);
		}
		// Example: with pagerCount 3, PAGE_NUM 3 sets the end pull mode, while PAGE_NUM 2 leaves
		// the pull modes unchanged.
		if (PAGE_NUM == pagerCount) {//已是最后一页
			ViewInitTool.setPullToRefreshViewEnd(mPullRefreshListView);
		}
		// a later page may come without a list: nothing to add
		if (data != null) {
			aList.addAll(data);
		}
		adapterEng.notifyDataSetChanged();
		dismissDialog();
	}

	/**
	 * 应答成功后刷新列表
	 * @param flag
	 */
	@Override
	public void work_Reponse(boolean flag) {
		// A successful response reloads from page 1, replacing the rows already shown.
		if (flag){
			faultEngPresenter.get_WorkList(Integer.parseInt(STATUSCODE), PAGE_NUM = 1);// 加载订单信息
		}
	}

}
