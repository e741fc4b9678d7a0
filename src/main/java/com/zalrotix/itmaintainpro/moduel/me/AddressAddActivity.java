/*
 * Collects a new delivery address and submits it: name, mobile number and street detail come from
 * text fields, and province, city and county come from three chained picker dialogs fed by the
 * address.json asset. Picking a province opens the city dialog and picking a city opens the county
 * dialog; each choice is kept in the goodReceiver* fields and the lower levels are cleared
 * whenever a higher one changes. For a Beijing province the county list is cut down to the
 * districts in canArea. Commit runs validateAddress, which must pass and fill NAME, PHONE and
 * ADDRESS before asyncAddReceiveAddress sends the map to the presenter, and addAddress_result
 * closes the page when the response code is 0.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.FilesManager;
import com.zalrotix.itmaintainpro.common.tool.RegexValidator;
import com.zalrotix.itmaintainpro.contract.my.MyAddressContract;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressBean;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressLocalBean;
import com.zalrotix.itmaintainpro.moduel.me.bean.QuBean;
import com.zalrotix.itmaintainpro.moduel.me.bean.ShengBean;
import com.zalrotix.itmaintainpro.moduel.me.bean.ShiBean;
import com.zalrotix.itmaintainpro.moduel.me.dialog.SelecCityDialog;
import com.zalrotix.itmaintainpro.moduel.me.dialog.SelecCountyDialog;
import com.zalrotix.itmaintainpro.moduel.me.dialog.SelecProvinceDialog;
import com.zalrotix.itmaintainpro.presenter.my.MyAddressPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 添加收件地址
 */

public class AddressAddActivity extends BaseActivity implements MyAddressContract.View {

    /**
     * Filled step by step by validateAddress and read by asyncAddReceiveAddress, so they only hold
     * current values after a successful validation.
     */
    private String NAME, PHONE, ADDRESS;

    private EditText name_value, number_value, address_detail_value;
    private View ll_area;
    private Button btn_commit;

    /**
     * Parsed once in initData; showChoosePDialog reads its provinces, so the picker needs initData
     * to have run.
     */
    private AddressLocalBean mAddressLocalBean;//在本地解析出来的地址实体类
    /**
     * 北京允许邮寄的区
     */
    private String[] canArea = new String[]{
            "朝阳区", "海淀区", "东城区", "西城区", "崇文区", "宣武区",
            "丰台区", "石景山区", "门头沟区", "房山区", "通州区", "顺义区",
            "昌平区", "大兴区", "平谷区", "怀柔区", "密云区", "延庆区"
    };
    /**
     * The lists currently shown in the three dialogs; cList and aList are replaced each time a
     * higher level is picked.
     */
    private List<ShengBean> pList = new ArrayList<>();
    private List<ShiBean> cList = new ArrayList<>();
    private List<QuBean> aList = new ArrayList<>();
private TextView tv_province,tv_city,tv_county;
/**
 * Null or empty until picked; validateAddress rejects the address while any of the three is
 * missing.
 */
private String goodReceiverProvinceName,goodReceiverCityName,goodReceiverCountyName;
private MyAddressPresenter myAddressPresenter;
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_address_add);
    }


    @Override
    public void initView() {
        setPagTitle("新增收货地址");
        btn_commit = (Button) findViewById(R.id.btn_commit);
        name_value = (EditText) findViewById(R.id.name_value);
        number_value = (EditText) findViewById(R.id.number_value);
        address_detail_value = (EditText) findViewById(R.id.address_detail_value);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_county = (TextView) findViewById(R.id.tv_county);
        ll_area = findViewById(R.id.ll_area);
    }

    @Override
    public void initData() {
        String json = FilesManager.getFromAssets(mContext, "address.json");
        // Gson maps the asset's JSON onto AddressLocalBean, which holds the province, city and
        // county tree.
        mAddressLocalBean = new Gson().fromJson(json, AddressLocalBean.class);
        myAddressPresenter = new MyAddressPresenter(this);
    }

    @Override
    public void initListener() {
        name_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Fires only when the length reaches exactly 10, e.g. typing the tenth character
                // shows the message followed by "10字"; longer text shows nothing more.
                if(s.length() == 10) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + s.length()+"字",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        address_detail_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Same rule as the name field, with the message at exactly 50 characters.
                if(s.length() == 50) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + s.length()+"字",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only when every field passes, since the send uses the values
                // validation stores.
                if (validateAddress()) {
                    asyncAddReceiveAddress();
                }
            }
        });
        ll_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePDialog();
            }
        });
    }

    /**
     * Checks in a fixed order (name, phone present, phone format, province/city/county, detail)
     * and stops at the first failure, showing its toast and returning false; the value fields are
     * read only as each earlier check passes.
     */
    protected boolean validateAddress() {
        boolean status = false;
        //验证姓名
        NAME = name_value.getText().toString().trim();
        if (TextUtils.isEmpty(NAME)) {
            showShortToast("请输入收货人姓名");
        } else {
            PHONE = number_value.getText().toString().trim();
            if (TextUtils.isEmpty(PHONE)) {
                showShortToast("请输入手机号码");
            } else {
                if (!RegexValidator.isMobile(PHONE)) {
                    showShortToast("手机号输入有误！");
                } else {
                    // Reached only after the phone passes RegexValidator.isMobile; an incomplete
                    // region chain, e.g. a province picked but the county dialog dismissed, fails
                    // here.
                    if(TextUtils.isEmpty(goodReceiverProvinceName)||TextUtils.isEmpty(goodReceiverCityName)||TextUtils.isEmpty(goodReceiverCountyName)){
                        showShortToast("请输入省市区");
                    }else{
                        ADDRESS = address_detail_value.getText().toString().trim();
                        if (TextUtils.isEmpty(ADDRESS)) {
                            showShortToast("请输入详细地址");
                        } else {
                            status = true;
                        }
                    }
                }
            }
        }
        return status;
    }


    private void asyncAddReceiveAddress() {
        // Keys are the request parameter names passed to the presenter; "area" carries the county
        // name.
        Map<String, String> map = new HashMap<>();
        map.put("name", NAME);
        map.put("phone", PHONE);
        map.put("address", ADDRESS);
        map.put("province", goodReceiverProvinceName);
        map.put("city", goodReceiverCityName);
        map.put("area", goodReceiverCountyName);
        myAddressPresenter.addAddress(map);
    }

    /**
     * 显示省选择dialog
     */
    public void showChoosePDialog() {
        pList = mAddressLocalBean.getProvinces();
        SelecProvinceDialog dialog = new SelecProvinceDialog(mContext, pList);
        dialog.showDialog();
        dialog.setOnProvinceSelectLsner(new SelecProvinceDialog.OnProvinceSelect() {
            @Override
            public void onSelectProvince(int position) {
                // The province name is stored as soon as it is picked (a new province drops the city
                // and county picked before it), but the province, city and county labels are
                // refreshed only once a county is chosen.
                goodReceiverProvinceName=pList.get(position).getPname();
                goodReceiverCityName = null;
                goodReceiverCountyName = null;
               cList=pList.get(position).getCities();
                tv_city.setVisibility(View.VISIBLE);
                showChooseCDialog();
            }
        });
    }

    /**
     * 显示城市选择dialog
     */
    public void showChooseCDialog() {
        SelecCityDialog cdialog = new SelecCityDialog(mContext, cList);
        cdialog.showDialog();
        cdialog.setOnCitySelectLsner(new SelecCityDialog.OnCitySelect() {
            @Override
            public void onSelectCity(int position) {
                goodReceiverCityName=cList.get(position).getCname();
                // Clears the county so a county from the previous city cannot pass validation
                // before a new one is picked.
                goodReceiverCountyName = null;
                aList=cList.get(position).getAreas();
                // Any province name containing "北京" triggers the filter, which keeps only counties
                // whose name equals one of the 18 entries in canArea; e.g. "朝阳区" stays and any
                // name not listed is removed.
                if (goodReceiverProvinceName.contains("北京")) {
                    // The iterator's own remove lets entries be dropped while walking the list;
                    // removing through the list itself during the loop would throw.
                    Iterator<QuBean> iterator = aList.iterator();
                    while (iterator.hasNext()) {
                        QuBean quBean = iterator.next();
                        boolean isCan = false;
                        for (String area : canArea) {
                            if (area.equals(quBean.getAreaname())) {
                                isCan = true;
                            }
                        }
                        if (!isCan) {
                            iterator.remove();
                        }
                    }
                }
                showChooseADialog();
            }
        });
    }

    /**
     * 显示区域选择dialog
     */
    public void showChooseADialog() {
        // Shows aList as left by the city step, so for Beijing only the allowed districts appear.
        SelecCountyDialog adialog = new SelecCountyDialog(mContext, aList);
        adialog.showDialog();
        adialog.setOnCountySelectLsner(new SelecCountyDialog.OnCountySelect() {
            @Override
            public void onSelectCounty(int position) {
                // The labels are set together here, so the screen shows a region only once all
                // three levels are chosen.
                goodReceiverCountyName=aList.get(position).getAreaname();
                tv_province.setText(goodReceiverProvinceName);
                tv_city.setText(goodReceiverCityName);
                tv_county.setText(goodReceiverCountyName);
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
    public void getAddressList_result(AddressBean result) {

    }

    @Override
    public void addAddress_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // resCode is parsed as an int; 0 means the address was added and the page closes, any
        // other code shows the server's errorMsg and keeps the form open for correction.
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("新增成功！");
            finish();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }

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
}
