/*
 * Shows the flow log of one work order, the record of how the fault moved between steps. initData
 * binds an empty list to the adapter, reads the work order id from the "WORKORDER_ID" extra and
 * asks the presenter for the log. The entries arrive in get_FaultFlowlog, while progress and
 * errors come through the dialog and toast callbacks.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.fault.FaultLookFlowlogContract;
import com.zalrotix.itmaintainpro.entity.FaultLookFlowlog;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.JoyStateListAdapter;
import com.zalrotix.itmaintainpro.presenter.fault.FaultLookFlowlogPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 查看故障流转界面
 */

public class FaultLookFlowlogActivity extends BaseActivity implements FaultLookFlowlogContract.View {
    private ListView lv_state;
    private List<FaultLookFlowlog.PageBean.DatasBean> stateList;
    private JoyStateListAdapter adapter;
    private FaultLookFlowlogPresenter faultLookFlowlogPresenter;
    // 工单号
    private String WORKORDER_ID;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fault_look_flowlog);
    }

    @Override
    public void initView() {
        setPagTitle("故障流转");
        lv_state = (ListView) findViewById(R.id.lv_state);
    }

    @Override
    public void initData() {
        faultLookFlowlogPresenter = new FaultLookFlowlogPresenter(this);
        stateList = new ArrayList<FaultLookFlowlog.PageBean.DatasBean>();
        // The adapter holds stateList, so results must be added to this same list for the view to
        // show them.
        adapter = new JoyStateListAdapter(mContext, stateList);
        lv_state.setAdapter(adapter);
        WORKORDER_ID = getIntent().getStringExtra("WORKORDER_ID");
        // The request starts only after the adapter is attached, so the callback always has a list
        // to fill.
        faultLookFlowlogPresenter.get_FaultFlowlog(WORKORDER_ID);
    }

    @Override
    public void initListener() {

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
    public void get_FaultFlowlog(List<FaultLookFlowlog.PageBean.DatasBean> items) {
        // Adds the returned entries to the existing list, so a second callback adds to the first.
        // The list is then redrawn.
        stateList.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
