/*
 * Lists the user's delivery addresses, lets one be picked, and submits a goods exchange that
 * spends the passed coin amount and ships to that address. Goods and coin data come in through the
 * Intent. The list reloads on every resume, so an address added on the add-address screen appears
 * on return. The pick is held in the static chosenAddressBean, which initData resets. The exchange
 * goes through ConvertGoodsPresenter. On success, both this screen and the one before it are
 * closed.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.contract.my.ConvertGoodsContract;
import com.zalrotix.itmaintainpro.contract.my.MyAddressContract;
import com.zalrotix.itmaintainpro.moduel.me.adapter.ChooseAddressListAdapter;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressBean;
import com.zalrotix.itmaintainpro.presenter.my.ConvertGoodsPresenter;
import com.zalrotix.itmaintainpro.presenter.my.MyAddressPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAddrActivity extends BaseActivity implements MyAddressContract.View,ConvertGoodsContract.View {
    private View bottom_bar;
    private ListView address_listview;
    private View area_right_add_addr;
    private List<AddressBean.DataBean.ListBean> mList;
    private ChooseAddressListAdapter adapter;
    private MyAddressPresenter myAddressPresenter;
    private ConvertGoodsPresenter convertGoodsPresenter;
    //选中的地址
    public static AddressBean.DataBean.ListBean chosenAddressBean;
    private String VCOIN;
    private String GOODS;
    private String GOODSID;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_choose_addr);
    }

    @Override
    public void initView() {
        myAddressPresenter = new MyAddressPresenter(this);
        convertGoodsPresenter = new ConvertGoodsPresenter(this);
        address_listview = (ListView) findViewById(R.id.address_listview);
        area_right_add_addr = findViewById(R.id.area_right_add_addr);
        bottom_bar = findViewById(R.id.bottom_bar);
        // Must run after the ListView is found, because the empty view is added to the list's
        // parent.
        setEmptyView(address_listview);
    }

    public void setEmptyView(ListView lv) {
        TextView emptyView = new TextView(mContext);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setTextColor(mContext.getResources().getColor(R.color.g666666));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("您还没有收货地址,赶紧去新建地址吧");
        // Starts hidden; ListView.setEmptyView shows it on its own while the adapter has no rows.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv.getParent()).addView(emptyView);
        lv.setEmptyView(emptyView);
    }

    @Override
    public void initData() {
        VCOIN=getIntent().getStringExtra("VCOIN");
        GOODS=getIntent().getStringExtra("GOODS");
        GOODSID=getIntent().getStringExtra("GOODSID");
        chosenAddressBean = null;
        mList = new ArrayList<>();
        // The adapter keeps this list instance, so later loads must change it in place rather than
        // replace it.
        adapter = new ChooseAddressListAdapter(mContext, mList);
        address_listview.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only on first creation, so the list is refreshed after
        // returning from AddressAddActivity.
        asyncGetReceiveAddress();
    }

    private void asyncGetReceiveAddress() {
        myAddressPresenter.getAddressList();
    }

    @Override
    public void initListener() {
        //新建地址
        area_right_add_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddressAddActivity.class));
            }
        });
        address_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isDefault is reused here as a local selection marker: "0" for the tapped row and
                // "1" for every other row. No request is sent; only the adapter is redrawn.
                chosenAddressBean = mList.get(position);
                chosenAddressBean.setIsDefault("0");
                for (int i = 0; i < mList.size(); i++) {
                    if (i != position) {
                        mList.get(i).setIsDefault("1");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        bottom_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认兑换
                if(chosenAddressBean==null){
                    showShortToast("未选择收件地址！");
                }else{
                    asyncConvertGoods();
                }
            }
        });
    }

    private void asyncConvertGoods() {
        Map<String,String> map=new HashMap<>();
        map.put("operation","兑换");
        // The amount is sent negative, e.g. VCOIN "200" becomes "-200", to mark coins being spent.
        map.put("vcoin","-"+VCOIN);
        map.put("goods",GOODS);
        map.put("goodsid",GOODSID);
        map.put("name",chosenAddressBean.getName());
        map.put("phone",chosenAddressBean.getPhone());
        // Province, city, district and detail are joined with no separator into one address
        // string.
        map.put("address",chosenAddressBean.getProvince()+
                chosenAddressBean.getCity()+chosenAddressBean.getArea()+chosenAddressBean.getAddress());
        convertGoodsPresenter.convertGood(map);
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
        mList.clear();
        // clear plus addAll keeps the list instance that the adapter holds.
        mList.addAll(result.getData().getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addAddress_result(String result) {

    }

    @Override
    public void setDefAddAddress_result(String result) {

    }

    @Override
    public void delAddAddress_result(String result) {

    }

    @Override
    public void updateAddAddress_result(String result) {

    }

    @Override
    public void convertGood_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // resCode 0 means success. parseInt needs a numeric "resCode" in the map.
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("兑换成功！");
            // Closes the activity that ExitAppUtils reports as the previous one, then this one, so
            // the user goes back past both screens.
            ExitAppUtils.getInstance().getBeforeActivity().finish();
            finish();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}
