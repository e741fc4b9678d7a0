/*
 * Shows the user's shipping addresses in a ListView fed by MyAddressPresenter and reloads them on
 * every onResume, so returning from the add or edit screens shows fresh data. Row actions from
 * AddressListAdapter call back into the activity. Delete asks for confirmation first, edit opens
 * AddressEditActivity with the row's bean, and set-default goes to the presenter. A successful
 * delete or set-default triggers a fresh getAddressList, whose result replaces the contents of the
 * list the adapter was built with.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.my.MyAddressContract;
import com.zalrotix.itmaintainpro.moduel.me.adapter.AddressListAdapter;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressBean;
import com.zalrotix.itmaintainpro.presenter.my.MyAddressPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的地址管理
 */

public class MyAddressListActivity extends BaseActivity implements MyAddressContract.View {

    private ListView address_listview;
    private AddressListAdapter adapter;
    private View bottom_bar;
    /**
     * Given to the adapter in initData. The result handlers change its contents in place rather
     * than assigning a new list, so the instance passed to the adapter stays the one being filled.
     */
    private List<AddressBean.DataBean.ListBean> mList;

    private MyAddressPresenter myAddressPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_myaddress_list);
    }

    @Override
    public void initView() {
        setPagTitle("我的地址");
        address_listview = (ListView) findViewById(R.id.address_listview);
        bottom_bar = findViewById(R.id.bottom_bar);

        setEmptyView(address_listview);

        myAddressPresenter = new MyAddressPresenter(this);
    }

    /**
     * Builds a centered hint TextView, adds it to the ListView's parent so it is in the layout,
     * and registers it as the list's empty view. ListView then toggles its visibility by whether
     * the adapter has rows, which is why it can start as GONE.
     */
    public void setEmptyView(ListView lv){
        TextView emptyView = new TextView(mContext);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        emptyView.setTextColor(mContext.getResources().getColor(R.color.g666666));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("您还没有收货地址,赶紧去新建地址吧");
        emptyView.setVisibility(View.GONE);
        ((ViewGroup)lv.getParent()).addView(emptyView);
        lv.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        adapter = new AddressListAdapter(mContext,mList);
        address_listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again after returning from AddressAddActivity or
        // AddressEditActivity. It relies on myAddressPresenter having been created in initView.
        myAddressPresenter.getAddressList();
    }

    @Override
    public void initListener() {
        bottom_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,AddressAddActivity.class));
            }
        });

        adapter.setUpdateAddressLsner(new AddressListAdapter.UpdateAddressLsner() {
            @Override
            public void delItem(final int position) {
                dDialog.showDialog("提示", "确定删除该地址吗？", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the delete is requested, but mList is read
                        // only when the confirm listener runs.
                        asyncDeleteReceiveAddress(mList.get(position).getRecId());
                        dDialog.dismissDialog();
                    }
                });
            }

            @Override
            public void updateItem(int position) {
                Intent it = new Intent(mContext,AddressEditActivity.class);
                // The row's bean is passed whole as a Serializable extra under the key oldAddr.
                it.putExtra("oldAddr", (Serializable)mList.get(position));
                startActivity(it);
            }

            @Override
            public void setDefault(int position) {
                asyncEditDefaultAddress(mList.get(position).getRecId());
            }
        });
    }
    /***
     * @des {设置默认地址}
     * @param　ADDRESSID
     */
    private void asyncEditDefaultAddress(String ADDRESSID) {
        // Only the record id and the isDefault flag are sent. The list is refreshed in
        // setDefAddAddress_result once the server answers.
        Map<String, String> map = new HashMap<>();
        map.put("recId", ADDRESSID);
        map.put("isDefault", "0");
        myAddressPresenter.setDefAddAddress(map);
    }

    /**
     * 删除地址
     *
     * @param ADDRESSID
     */
    private void asyncDeleteReceiveAddress(String ADDRESSID) {
        Map<String, String> map = new HashMap<>();
        map.put("recId", ADDRESSID);
        myAddressPresenter.delAddAddress(map);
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
    public void getAddressList_result(AddressBean result) {
        // Replacing rather than appending keeps repeated loads, from onResume or after a delete,
        // from duplicating rows.
        mList.clear();
        mList.addAll(result.getData().getList());
        adapter.notifyDataSetChanged();
    }

    /**
     * The contract's add and update callbacks have no work on this screen.
     */
    @Override
    public void addAddress_result(String result) {

    }

    @Override
    public void setDefAddAddress_result(String result) {
        Map<String, String> codeMap = DataUtils.getResultCode(result);
        // resCode 0 means success here. Any other code shows the server's errorMsg and leaves the
        // list as it is, and parseInt throws if resCode is missing or not numeric.
        if (Integer.parseInt(codeMap.get("resCode")) == 0) {
            // 刷新地址列表
            myAddressPresenter.getAddressList();
        } else {
            showShortToast(codeMap.get("errorMsg"));
        }
    }

    @Override
    public void delAddAddress_result(String result) {
        Map<String, String> codeMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(codeMap.get("resCode")) == 0) {
            myAddressPresenter.getAddressList();
        } else {
            showShortToast(codeMap.get("errorMsg"));
        }
    }

    @Override
    public void updateAddAddress_result(String result) {

    }
}
