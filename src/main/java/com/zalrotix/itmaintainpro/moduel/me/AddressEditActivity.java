/*
 * Loads an existing delivery address passed in the Intent, lets the user change its fields and
 * pick province, city and district from a bundled JSON asset, then submits the change through
 * MyAddressPresenter. The region pickers run as a chain: the province dialog opens the city
 * dialog, which opens the district dialog. PROVINCE, CITY and AREA are shared between the chain
 * and validation. Validation copies the text fields into NAME, PHONE and ADDRESS, and the request
 * map is built from those fields afterwards. A success code in the presenter callback closes the
 * screen.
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

public class AddressEditActivity extends BaseActivity implements MyAddressContract.View {
    private Button btn_commit;
    private EditText name_value;
    private EditText number_value;
    private EditText address_detail_value;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_county;
    private View ll_area;
    private MyAddressPresenter myAddressPresenter;

    private String NAME;
    private String PHONE;
    private String PROVINCE;
    private String CITY;
    private String AREA;
    private String ADDRESS;
    /**
     * Address being edited; its recId identifies the record in the update request.
     */
    private AddressBean.DataBean.ListBean oldAddr;
    private AddressLocalBean mAddressLocalBean;

    //北京市可申请发放区域
    private String[] canArea={"朝阳区","海淀区","东城区","西城区","崇文区","宣武区","丰台区","石景山区",
                    "门头沟区","房山区","通州区","顺义区","昌平区","大兴区","平谷区","怀柔区","密云区","延庆区"
            };
    //省、市、区
    private List<ShengBean> pList = new ArrayList<>();
    private List<ShiBean> cList = new ArrayList<>();
    private List<QuBean> aList = new ArrayList<>();

    @Override
    public void setLayout() {
        // Reuses the layout of the add-address screen.
        setContentView(R.layout.activity_address_add);
    }

    @Override
    public void initView() {
        setPagTitle("编辑收货地址");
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
        // Parses the bundled region tree once here so the picker dialogs can read it without
        // further I/O.
        myAddressPresenter = new MyAddressPresenter(this);
        String json = FilesManager.getFromAssets(mContext, "address.json");
        mAddressLocalBean = new Gson().fromJson(json, AddressLocalBean.class);
        // The Intent must carry "oldAddr", because its getters are called directly below.
        oldAddr= (AddressBean.DataBean.ListBean) getIntent().getSerializableExtra("oldAddr");
        name_value.setText(oldAddr.getName());
        number_value.setText(oldAddr.getPhone());
        address_detail_value.setText(oldAddr.getAddress());
        tv_province.setText(oldAddr.getProvince());
        tv_city.setText(oldAddr.getCity());
        tv_county.setText(oldAddr.getArea());
        // Seeds the selection state from the stored address so that saving without reopening the
        // pickers still passes the region check.
        PROVINCE=oldAddr.getProvince();
        CITY=oldAddr.getCity();
        AREA=oldAddr.getArea();
    }

    @Override
    public void initListener() {
        name_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Fires only when the length is exactly 10, e.g. when the 10th character is typed;
                // a paste that jumps from 8 to 12 characters shows no toast.
                if (s.length() == 10) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + s.length()+"字", Toast.LENGTH_SHORT).show();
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
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Same exact-length check as the name field, with a threshold of 50 characters.
                if (s.length() == 50) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + s.length()+"字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation must run first, because it fills NAME, PHONE and ADDRESS, which the
                // request reads.
                if (validateAddress()) {
                    asyncEditReceiveAddress();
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
     * Checks the fields in form order and stops at the first failure with its own toast. As a side
     * effect it stores the trimmed values in the fields, so whitespace-only input counts as empty.
     */
    protected boolean validateAddress() {
        NAME=name_value.getText().toString().trim();
        if(TextUtils.isEmpty(NAME)){
            showShortToast("请输入收货人姓名");
            return false;
        }
        PHONE=number_value.getText().toString().trim();
        if(TextUtils.isEmpty(PHONE)){
            showShortToast("请输入手机号码");
            return false;
        }
        if(!RegexValidator.isMobile(PHONE)){
            showShortToast("手机号输入有误！");
            return false;
        }
        // The region comes from the picker state, not from the TextViews. After a new province is
        // chosen, CITY and AREA are null until a district is picked, so abandoning the dialog
        // chain fails here even though the views still show the old region.
        if(TextUtils.isEmpty(PROVINCE) || TextUtils.isEmpty(CITY) || TextUtils.isEmpty(AREA)){
            showShortToast("请输入省市区");
            return false;
        }
        ADDRESS=address_detail_value.getText().toString().trim();
        if(TextUtils.isEmpty(ADDRESS)){
            showShortToast("请输入详细地址");
            return false;
        }
        return true;
    }


    /**
     * Sends the whole address with its recId instead of only the changed fields; the result
     * arrives in updateAddAddress_result.
     */
    private void asyncEditReceiveAddress() {
        Map<String,String> map=new HashMap<>();
        map.put("recId",oldAddr.getRecId());
        map.put("name",NAME);
        map.put("phone",PHONE);
        map.put("address",ADDRESS);
        map.put("province",PROVINCE);
        map.put("city",CITY);
        map.put("area",AREA);
        myAddressPresenter.updateAddAddress(map);
    }

    public void showChoosePDialog() {
        // Choosing a province clears the city and district, so all three must be picked again in
        // sequence.
        pList = mAddressLocalBean.getProvinces();
        SelecProvinceDialog dialog = new SelecProvinceDialog(mContext, pList);
        dialog.showDialog();
        dialog.setOnProvinceSelectLsner(new SelecProvinceDialog.OnProvinceSelect() {
            @Override
            public void onSelectProvince(int position) {
                PROVINCE = pList.get(position).getPname();
                // Resets the lower levels so that a half-finished chain cannot pair the new
                // province with the old city.
                CITY = null;
                AREA = null;
                cList = pList.get(position).getCities();
                showChooseCDialog();
            }
        });
    }

    public void showChooseCDialog() {
        SelecCityDialog cdialog = new SelecCityDialog(mContext, cList);
        cdialog.showDialog();
        cdialog.setOnCitySelectLsner(new SelecCityDialog.OnCitySelect() {
            @Override
            public void onSelectCity(int position) {
                // Clears AREA, so a city with no district chosen still fails validation.
                CITY = cList.get(position).getCname();
                AREA = null;
                aList = cList.get(position).getAreas();
                //判断北京市
                if(PROVINCE.contains("北京")) {
                    Iterator<QuBean> it= aList.iterator();
                    while (it.hasNext()) {
                        boolean has=false;
                        QuBean quBean=it.next();
                        for(String area:canArea){
                            if(area.equals(quBean.getAreaname())){
                                has=true;
                            }
                        }
                        if (!has) {
                            //不包含就移出
                            it.remove();
                        }
                    }
                }
                showChooseADialog();
            }
        });
    }

    public void showChooseADialog() {
        SelecCountyDialog adialog = new SelecCountyDialog(mContext, aList);
        adialog.showDialog();
        adialog.setOnCountySelectLsner(new SelecCountyDialog.OnCountySelect() {
            @Override
            public void onSelectCounty(int position) {
                AREA = aList.get(position).getAreaname();
                // The labels are refreshed only here, once all three levels are chosen.
                tv_province.setText(PROVINCE);
                tv_city.setText(CITY);
                tv_county.setText(AREA);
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

    }

    @Override
    public void setDefAddAddress_result(String result) {

    }

    @Override
    public void delAddAddress_result(String result) {

    }

    @Override
    public void updateAddAddress_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // resCode 0 means success. parseInt needs the map to hold a numeric "resCode".
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("修改成功！");
            finish();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}
