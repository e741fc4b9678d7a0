/*
 * Lets the user pick one asset use from a list fetched once through FaultAssetsTypePresenter, and
 * hands the picked item back to the caller. initData binds the adapter to mList and requests the
 * categories. getCataUse_result appends them and refreshes the list. Tapping a row puts that row's
 * AssetsUseBean.DataBean into the "chosenUse" extra, sets RESULT_OK and finishes, so the screen
 * closes on the first tap.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.fault.FaultAssetsTypeContract;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultAssetsUseListAdapter;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsUseBean;
import com.zalrotix.itmaintainpro.presenter.fault.FaultAssetsTypePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaultChooseAssetsUseActivity extends BaseActivity
        implements FaultAssetsTypeContract.View {
	private ListView list_join;
	
	private List<AssetsUseBean.DataBean> mList = new ArrayList<>();
	
	private FaultAssetsUseListAdapter adapter;

	private FaultAssetsTypePresenter faultAssetsTypePresenter;

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_choose_useorg);
	}

	@Override
	public void initView() {
		setPagTitle("选择资产用途");

		// The layout's search area is hidden; this screen offers no filtering.
		findViewById(R.id.area_search_whole).setVisibility(View.GONE);

		list_join = (ListView) findViewById(R.id.list_join);

		faultAssetsTypePresenter = new FaultAssetsTypePresenter(this);
	}

	@Override
	public void initData() {
		adapter = new FaultAssetsUseListAdapter(mContext, mList);
		list_join.setAdapter(adapter);

		faultAssetsTypePresenter.getCataUse();
	}

	@Override
	public void initListener() {
		list_join.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent returnData = new Intent();
				// The tap position indexes mList directly, since no header rows are added to this
				// ListView.
				returnData.putExtra("chosenUse", (Serializable) mList.get(position));
				FaultChooseAssetsUseActivity.this.setResult(RESULT_OK, returnData);
				FaultChooseAssetsUseActivity.this.finish();
			}
		});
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
	public void getCataUse_result(AssetsUseBean result) {
		// Appends without clearing, so each result adds to whatever rows are already shown.
		mList.addAll(result.getData());
		adapter.notifyDataSetChanged();
	}
}
