/*
 * Shows the current user's exchange records in a list. initData attaches an empty adapter and then
 * asks GetHistoryDetailsPresenter for the records. The presenter answers through
 * getMyConvert_result, which appends them and refreshes the adapter. The history-details callback
 * is left empty because this fragment only requests exchange records.
 */
package com.zalrotix.itmaintainpro.moduel.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseFragment;
import com.zalrotix.itmaintainpro.contract.my.GetHistoryDetailsContract;
import com.zalrotix.itmaintainpro.moduel.me.adapter.VCoinExchangeListAdapter;
import com.zalrotix.itmaintainpro.moduel.me.bean.ConvertHistotyDetails;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinDetailsBean;
import com.zalrotix.itmaintainpro.presenter.my.GetHistoryDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

public class FragmentVCoinExchange extends BaseFragment implements GetHistoryDetailsContract.View {
    private ListView lv_vcion_ex;
    private List<ConvertHistotyDetails.DataBean.ListBean> aList;
    private VCoinExchangeListAdapter adapter;
    private GetHistoryDetailsPresenter getHistoryDetailsPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_vcoin_exchange, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initView() {
        lv_vcion_ex = (ListView) parentView.findViewById(R.id.lv_vcion_ex);
    }

    @Override
    public void initData() {
        aList = new ArrayList<>();
        adapter = new VCoinExchangeListAdapter(parentActivity, aList);
        // Created here in initData, before the request two lines below that uses it.
        getHistoryDetailsPresenter = new GetHistoryDetailsPresenter(this);
        lv_vcion_ex.setAdapter(adapter);
        // Issued after setAdapter, so the result callback finds the list and adapter in place.
        getHistoryDetailsPresenter.getMyConvert();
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
    public void getHistoryDetails_result(VCoinDetailsBean result) {

    }

    @Override
    public void getMyConvert_result(ConvertHistotyDetails result) {
        // Adds to whatever aList already holds rather than replacing it, so each result extends
        // the rows shown.
        aList.addAll(result.getData().getList());
        adapter.notifyDataSetChanged();
    }
}
