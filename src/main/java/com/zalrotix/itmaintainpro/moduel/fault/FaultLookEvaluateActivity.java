/*
 * Shows the evaluations of one work order in a list. initData creates an empty list and binds it
 * to the adapter first, then asks the presenter for the evaluations of the work order whose id
 * comes from the "WORKORDER_ID" intent extra. The presenter reports back through
 * get_EvaluationList and the progress and message callbacks.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.fault.FaultLookEvaluateContract;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultEvaListAdapter;
import com.zalrotix.itmaintainpro.moduel.fault.bean.SATISFACTIONBean;
import com.zalrotix.itmaintainpro.presenter.fault.FaultLookEvaluatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：查看评价界面
 */
public class FaultLookEvaluateActivity extends BaseActivity implements FaultLookEvaluateContract.View {

    private ListView lv_state;
    private List<SATISFACTIONBean.DataBean> eList;
    private FaultEvaListAdapter adapter;
    // 工单ID
    private String WORKORDER_ID;
    private FaultLookEvaluatePresenter faultLookEvaluatePresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fault_look_evaluate);
    }

    @Override
    public void initView() {
        setPagTitle("评价");
        lv_state = (ListView) findViewById(R.id.lv_state);
    }

    @Override
    public void initData() {
        eList = new ArrayList<>();
        // The adapter keeps this list, so later results are added to it in place.
        adapter = new FaultEvaListAdapter(mContext, eList);
        faultLookEvaluatePresenter = new FaultLookEvaluatePresenter(this);
        lv_state.setAdapter(adapter);
        WORKORDER_ID = getIntent().getStringExtra("WORKORDER_ID");
        // Uses whatever id the launching intent gave, which is null if the extra is absent.
        faultLookEvaluatePresenter.getEvaluationList(WORKORDER_ID);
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
    public void get_EvaluationList(List<SATISFACTIONBean.DataBean> items) {
        // Appends the items and does not replace them. Each call adds to what is already shown,
        // and notifyDataSetChanged redraws the list.
        eList.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
