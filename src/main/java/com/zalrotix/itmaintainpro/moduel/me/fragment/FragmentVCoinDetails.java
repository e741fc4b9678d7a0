/*
 * Shows the current user's coin history: the name, coin balance and head image at the top, with
 * the history entries in a list. initData creates GetHistoryDetailsPresenter and asks it for the
 * details once. The presenter answers through getHistoryDetails_result, which fills the list and
 * the header views. The contract's other callback, getMyConvert_result, is left empty because this
 * fragment never requests that data.
 */
package com.zalrotix.itmaintainpro.moduel.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseFragment;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.contract.my.GetHistoryDetailsContract;
import com.zalrotix.itmaintainpro.moduel.me.adapter.VCoinDetailsListAdapter;
import com.zalrotix.itmaintainpro.moduel.me.bean.ConvertHistotyDetails;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinDetailsBean;
import com.zalrotix.itmaintainpro.presenter.my.GetHistoryDetailsPresenter;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentVCoinDetails extends BaseFragment implements GetHistoryDetailsContract.View {
    private ListView lv_vcion_details;
    private TextView tv_user_name, tv_bi_num;
    private ImageView img_user_head;
    private List<VCoinDetailsBean.DataBean.InfoBean.ListBean> aList;
    private VCoinDetailsListAdapter adapter;
    private GetHistoryDetailsPresenter getHistoryDetailsPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_vcoin_details, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initView() {
        lv_vcion_details = (ListView) parentView.findViewById(R.id.lv_vcion_details);
        tv_user_name = (TextView) parentView.findViewById(R.id.tv_user_name);
        tv_bi_num = (TextView) parentView.findViewById(R.id.tv_bi_num);
        img_user_head = (ImageView) parentView.findViewById(R.id.img_user_head);
    }

    @Override
    public void initData() {
        getHistoryDetailsPresenter = new GetHistoryDetailsPresenter(this);
        aList = new ArrayList<>();
        adapter = new VCoinDetailsListAdapter(parentActivity, aList);
        lv_vcion_details.setAdapter(adapter);
        // The request is made after the adapter is attached, so the result finds a list and
        // adapter ready to fill.
        getHistoryDetailsPresenter.getHistoryDetails();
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
        // Appends without clearing, so every result adds its entries after the rows already shown.
        aList.addAll(result.getData().getInfo().getList());
        adapter.notifyDataSetChanged();
        tv_user_name.setText(result.getData().getInfo().getDisplyName());
        // The balance is shown with the fixed suffix 维币 appended to it.
        tv_bi_num.setText(result.getData().getInfo().getVcoin() + "维币");
        // The image loads only when a head path is present. Its URL is the stored imageServicePath
        // followed by the path with backslashes turned into forward slashes, so a\b.png becomes
        // a/b.png.
        if (!TextUtils.isEmpty(result.getData().getInfo().getHeadUrl()))
            ImageManager.getInstance().displayUserHeadImg(img_user_head, SharedPreferencesUtil.get("imageServicePath") + result.getData().getInfo().getHeadUrl().replace("\\", "/"));
    }

    @Override
    public void getMyConvert_result(ConvertHistotyDetails result) {

    }
}
