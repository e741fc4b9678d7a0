/*
 * Lets the user fill in an asset pickup form and hands it back to the calling screen. The form
 * holds the receiving unit, the asset use, the assets chosen with their quantities, the recipient
 * and a remark. initData restores earlier values from the launching intent, and the presenters
 * fill in missing defaults. The unit, use and asset pickers are opened with
 * startActivityForResult, and onActivityResult writes their picks into the shared fields
 * chosenOrg, chosenUse and chosenList. The confirm button checks that those fields are filled,
 * drops assets with a zero quantity, and returns everything under the same extra keys that
 * initData reads.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.contract.fault.FaultAssetsTypeContract;
import com.zalrotix.itmaintainpro.contract.login.SubUnitContract;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultChosenAssetsListAdapter;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsUseBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;
import com.zalrotix.itmaintainpro.presenter.fault.FaultAssetsTypePresenter;
import com.zalrotix.itmaintainpro.presenter.login.SubUnitPresenter;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.widget.listview.ListViewForScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaultGetAssetsActivity extends BaseActivity implements FaultAssetsTypeContract.View, SubUnitContract.View {
    @Bind(R.id.tv_print) TextView tv_print;
    @Bind(R.id.call_phone) TextView tv_phone;
    private FaultChosenAssetsListAdapter chosenAssetsListAdapter;
    /**
     * Holds the assets currently shown. The adapter is built on this list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<AssetsBean.PageBean.DatasBean> chosenList = new ArrayList<>();
    @Bind(R.id.tv_count) TextView tv_count;//备注已输入的字数
    @Bind(R.id.tv_asset_able) TextView tv_asset_able;//若用户之前已经选择了资产，则需要对该文本视图进行显示
    private FaultAssetsTypePresenter faultAssetsTypePresenter;
    private SubUnitPresenter subUnitPresenter;
    private OrgBean.DataBean.UnitListBean chosenOrg;
    private AssetsUseBean.DataBean chosenUse;
    private EditText edit_org_user;
    private EditText edit_mark;
    private TextView call_phone;
    private View area_right_ok;
    private View area_get_organization;
    private View area_assets_use;

    private String schoolName;
    private String unitId;

    /**
     * These request codes tell onActivityResult which picker has returned. They are 0, 1 and 3, so
     * each one must stay distinct.
     */
    private static final int REQ_CHOOSE_ORG = 0;//请求选择组织
    private static final int REQ_CHOOSE_USE = 1;//请求选择用途
    private static final int REQ_CHOOSE_ASSETS = 3;//请求资产

    private TextView tv_org_name, tv_assets_use, tv_get_assets;
    private ListViewForScrollView lv_chosen_assets;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fault_getassets);
    }

    @Override
    public void initView() {
        faultAssetsTypePresenter = new FaultAssetsTypePresenter(this);
        subUnitPresenter = new SubUnitPresenter(this);
        area_get_organization = findViewById(R.id.area_get_organization);
        tv_org_name = (TextView) findViewById(R.id.tv_org_name);

        area_assets_use = findViewById(R.id.area_assets_use);
        tv_assets_use = (TextView) findViewById(R.id.tv_assets_use);

        tv_get_assets = (TextView) findViewById(R.id.tv_get_assets);
        lv_chosen_assets = (ListViewForScrollView) findViewById(R.id.lv_chosen_assets);
        area_right_ok = findViewById(R.id.area_right_ok);

        edit_org_user = (EditText) findViewById(R.id.edit_org_user);
        edit_mark = (EditText) findViewById(R.id.edit_mark);
        call_phone = (TextView) findViewById(R.id.call_phone);

    }

    @Override
    public void initData() {
        // Every extra read here uses the same key that the confirm button writes. A result passed
        // back in can therefore reopen this screen in the same state.
        chosenOrg = (OrgBean.DataBean.UnitListBean) getIntent().getSerializableExtra("chosenOrg");
        chosenUse = (AssetsUseBean.DataBean) getIntent().getSerializableExtra("chosenUse");
        schoolName = getIntent().getStringExtra("schoolName");
        unitId = this.getIntent().getStringExtra("unitId");

        // Sets the stored user name as the default recipient. A non-empty "getMan" extra further
        // down replaces it.
        edit_org_user.setText(SharedPreferencesUtil.get("userName"));
        List<AssetsBean.PageBean.DatasBean> chosenListPass = (List<AssetsBean.PageBean.DatasBean>) getIntent().getSerializableExtra("chosenList");
        // Copies the passed list into chosenList so that the adapter and later edits work on this
        // activity's own list.
        if (!ComUtils.isListEmpty(chosenListPass)) {
            chosenList.addAll(chosenListPass);
            tv_asset_able.setVisibility(View.VISIBLE);
        } else {
            tv_asset_able.setVisibility(View.GONE);
        }
        // With no unit passed in, this branch asks the presenter for the asset use list. The unit
        // can still be filled in later by getUnitResult or by the unit picker.
        if (chosenOrg != null) {
            tv_org_name.setText(chosenOrg.getName());
            tv_print.setText(chosenOrg.getPrincipal());
            tv_phone.setText(chosenOrg.getPrincipalPhone());
        } else {
            faultAssetsTypePresenter.getCataUse();
        }

        if (chosenUse != null) {
            tv_assets_use.setText(chosenUse.getName());
        } else {
            faultAssetsTypePresenter.getCataUse();
        }

        // The adapter is attached only when there are assets to show. Otherwise the list view has
        // none until onActivityResult sets one.
        if (!ComUtils.isListEmpty(chosenList)) {
            chosenAssetsListAdapter = new FaultChosenAssetsListAdapter(mContext,
                    chosenList, 0);
            lv_chosen_assets.setAdapter(chosenAssetsListAdapter);
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("getMan"))) {
            edit_org_user.setText(getIntent().getStringExtra("getMan"));
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("getRemark"))) {
            edit_mark.setText(getIntent().getStringExtra("getRemark"));
            // Sets the counter from the restored text. For example, a 12-character remark shows
            // "12/250".
            tv_count.setText(edit_mark.getText().length() + "/250");//加载旧数据
        }
        // The unit list that comes back decides whether the unit is fixed or can be chosen. See
        // getUnitResult.
        subUnitPresenter.getUnit(new HashMap<>());//判断是否为对口单位
    }

    @Override
    public void initListener() {
        // 当输入框中的文本发生变化时，我们需要去计算该文本链的长度，并显示在tv_count 中
        edit_mark.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The toast fires only when the length equals 250 exactly. Typing the 250th
                // character shows "250/250" with a warning, but a change that jumps past 250
                // without landing on it shows no toast.
                tv_count.setText(s.length() + "/250");
                if (s.length() == 250) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + "250字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials whatever text the call_phone view holds, which is the principal's phone of
                // the chosen unit. Without the CALL_PHONE permission, the user only gets a toast
                // and no permission request is made.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + call_phone.getText()));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showShortToast("您没有开启拨打电话权限");
                    return;
                }
                mContext.startActivity(intent);

            }
        });

        area_assets_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext,
                        FaultChooseAssetsUseActivity.class);
                startActivityForResult(it, REQ_CHOOSE_USE);
            }
        });

        tv_get_assets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext,
                        FaultChooseAssetsActivity.class);
                // Passes the current selection to the asset picker, which sends back a full list
                // under the same key.
                it.putExtra("chosenList", (Serializable) chosenList);
                startActivityForResult(it, REQ_CHOOSE_ASSETS);
            }
        });

        area_right_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order and stop at the first missing field. Only one message is
                // shown per tap.
                if (chosenOrg == null) {
                    showShortToast("领用单位未填写");
                    return;
                }

                if (chosenUse == null) {
                    showShortToast("资产用途未填写");
                    return;
                }

                if (ComUtils.isListEmpty(chosenList)) {
                    showShortToast("领用资产未填写");
                    return;
                }

                if (TextUtils.isEmpty(edit_org_user.getText().toString().trim())) {
                    showShortToast("领用人未填写");
                    return;
                }
                //可能出现有些资产中的领用人数为0的情况，那么我们将需要把该部分资产进行删除
                for (int i = chosenList.size() - 1; i >= 0; i--) {
                    if (chosenList.get(i).getChooseNumber() == 0) {
                        chosenList.remove(i);
                    }
                }
                Intent returnData = new Intent();
                returnData.putExtra("chosenOrg", chosenOrg);
                returnData.putExtra("chosenUse", chosenUse);
                returnData.putExtra("chosenList", (Serializable) chosenList);
                returnData.putExtra("getMan", edit_org_user.getText().toString().trim());
                returnData.putExtra("getRemark", edit_mark.getText().toString().trim());
                // Returns RESULT_OK with the full form and closes the screen.
                setResult(RESULT_OK, returnData);
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for RESULT_OK with data. A cancelled picker leaves the current
        // values as they are.
        if (resultCode == RESULT_OK && data != null) {

            if (requestCode == REQ_CHOOSE_ORG) {
                chosenOrg = (OrgBean.DataBean.UnitListBean) data.getSerializableExtra("chosenOrg");
                tv_org_name.setText(chosenOrg.getName());
                tv_print.setText(chosenOrg.getPrincipal());
                tv_phone.setText(chosenOrg.getPrincipalPhone());
            } else if (requestCode == REQ_CHOOSE_USE) {
                chosenUse = (AssetsUseBean.DataBean) data.getSerializableExtra("chosenUse");
                tv_assets_use.setText(chosenUse.getName());
            } else if (requestCode == REQ_CHOOSE_ASSETS) {
                List<AssetsBean.PageBean.DatasBean> getList = (List<AssetsBean.PageBean.DatasBean>) data.getSerializableExtra("chosenList");
                for (int i = 0; i < getList.size(); i++) {
                    boolean has = false;//判断是否存在
                    AssetsBean.PageBean.DatasBean getAssetsBeanItem = getList.get(i);
                    for (int j = 0; j < chosenList.size(); j++) {
                        if (getAssetsBeanItem.getId().equals(chosenList.get(j).getId())) {
                            has = true;
                        }
                    }
                    if (!has) {
                        chosenList.add(getAssetsBeanItem);
                    }
                    if (chosenList.size() != 0) {
                        tv_asset_able.setVisibility(View.VISIBLE);
                    } else {
                        tv_asset_able.setVisibility(View.GONE);
                    }
                }
                // 以返回的列表为准
                chosenList.clear();
                chosenList.addAll(getList);
                if (chosenList.size() != 0) {
                    tv_asset_able.setVisibility(View.VISIBLE);
                } else {
                    tv_asset_able.setVisibility(View.GONE);
                }
                // A new adapter is built over the refilled chosenList so that the list view shows
                // the new contents.
                chosenAssetsListAdapter = new FaultChosenAssetsListAdapter(mContext, chosenList, 0);
                lv_chosen_assets.setAdapter(chosenAssetsListAdapter);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused, for example when a picker opens.
        hintKbTwo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears a static list on FaultChooseAssetsActivity. It is shared state outside this
        // instance, and clearing it here ties its contents to the lifetime of this screen.
        FaultChooseAssetsActivity.chosenList.clear();
    }

    /**
     * 隐藏软键盘
     */
    private void hintKbTwo() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists. This avoids calling hideSoftInputFromWindow with nothing to hide from.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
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
        // Takes the first entry of the returned use list as the default use. This callback follows
        // the getCataUse requests made in initData when no use was passed in.
        chosenUse = result.getData().get(0);
        tv_assets_use.setText(chosenUse.getName());
    }

    @Override
    public void getUnitResult(OrgBean result) {
        //若当前单位在列表中，则直接选用且不可再更换；否则允许选择单位
        List<OrgBean.DataBean.UnitListBean> unitList = result.getData().getUnitList();
        // unitId (the "unitId" extra) may be null, and then no unit matches. If several units match,
        // the last one wins.
        boolean isShow = false;
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).getId().equals(unitId)) {
                chosenOrg = unitList.get(i);
                tv_org_name.setText(chosenOrg.getName());
                tv_print.setText(chosenOrg.getPrincipal());
                tv_phone.setText(chosenOrg.getPrincipalPhone());
                isShow = true;
            }
        }
        // A matched unit is fixed, so tapping the unit area does nothing. Otherwise the tap opens
        // the unit picker, whose result arrives with REQ_CHOOSE_ORG.
        if (!isShow) {
            area_get_organization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(mContext,
                            FaultChooseUseOrgActivity.class);
                    startActivityForResult(it, REQ_CHOOSE_ORG);
                }
            });
        } else {
            area_get_organization.setOnClickListener(null);
        }
    }
}
