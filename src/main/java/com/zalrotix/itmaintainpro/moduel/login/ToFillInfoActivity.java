/*
 * Collects the profile fields needed before the app can be used: sub-area, unit, name and phone.
 * Values are prefilled from the cached "personalInfo" object and saved through EdtMyInfoPresenter.
 * The sub-area list comes from the presenter's getSubArea_result and is shown in a
 * SelecSubCityDialog. The unit is chosen in ChooseUnitActivity, which needs the chosen sub-area
 * ID. Name and phone are edited in MeEditActivity and come back through onActivityResult. After a
 * successful save the screen closes, and it first opens MainTabActivity when no Mark extra was
 * given.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.MainTabActivity;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.my.EdtMyInfoContract;
import com.zalrotix.itmaintainpro.entity.PersonalInfo;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;
import com.zalrotix.itmaintainpro.moduel.login.bean.SubtAreaBean;
import com.zalrotix.itmaintainpro.moduel.me.MeEditActivity;
import com.zalrotix.itmaintainpro.presenter.my.EdtMyInfoPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.widget.dialog.ComSelectDialog;
import com.zalrotix.itmaintainpro.widget.dialog.SelecSubCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToFillInfoActivity extends BaseActivity implements EdtMyInfoContract.View{
    /**
     * Name and phone edits share this request code; onActivityResult tells them apart by the
     * returned "mark" extra (3 for phone, 5 for name).
     */
    private static final int GET_NAME_REQ = 22;

    private static final int GET_UNIT_REQ = 11;

    private TextView tv_subarea, tv_user_name, tv_org_name, tv_user_phone;

    private View area_subarea, area_user_phone, area_user_name, area_get_organization, area_right_save;

    /**
     * Set only when the user picks from the sub-area dialog and never prefilled, so both saving
     * and choosing a unit need a pick made on this screen.
     */
    private String SUBAREAID;

    /**
     * Comes from the cached unit in initData or from the ChooseUnitActivity result.
     */
    private String UNITID;

    private String PHONE;

    private PersonalInfo.DataBean.GetPersonalVoBean personalInfo;

    private ComSelectDialog mComSelectDialog;

    /**
     * 子区域
     */
    private SelecSubCityDialog selecSubCityDialog;

    private EdtMyInfoPresenter edtMyInfoPresenter;

    /**
     * TextUtils.isEmpty is used on it, so a missing extra and an empty string are treated the
     * same.
     */
    private String Mark; //为空表示没有保存信息点击时需要跳转首页

    private String DISPLAYNAME;

    private  List<SubtAreaBean.DataBean.ListBean> areaBeenList = new ArrayList<>();

    private List<OrgBean.DataBean.UnitListBean> orgBeanList = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_tofillinfo);
    }

    @Override
    public void initView() {
        area_right_save = findViewById(R.id.area_right_save);
        area_user_name = findViewById(R.id.area_user_name);
        area_subarea = findViewById(R.id.area_subarea);
        area_get_organization = findViewById(R.id.area_get_organization);
        area_user_phone = findViewById(R.id.area_user_phone);
        tv_subarea = (TextView) findViewById(R.id.tv_subarea);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_org_name = (TextView) findViewById(R.id.tv_org_name);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        edtMyInfoPresenter=new EdtMyInfoPresenter(this);
    }

    @Override
    public void initData() {
        // The cached object is used without a null check, so "personalInfo" must already be stored
        // before this screen opens.
        personalInfo = (PersonalInfo.DataBean.GetPersonalVoBean) DataUtils.readData("personalInfo");
        Mark = getIntent().getStringExtra("Mark");
        if (!TextUtils.isEmpty(personalInfo.getUnitName())) {
            tv_org_name.setText(personalInfo.getUnitName());
            // The unit ID is copied only when a unit name is cached, so the label and the ID are
            // filled together.
            UNITID = personalInfo.getUnitId();
        }
        if (!TextUtils.isEmpty(personalInfo.getPhone())) {
            tv_user_phone.setText(personalInfo.getPhone());
            PHONE= personalInfo.getPhone();
            // A cached phone locks the phone row, so MeEditActivity cannot be opened to change it.
            area_user_phone.setEnabled(false);
            area_user_phone.setClickable(false);
        }
        if (!TextUtils.isEmpty(personalInfo.getUserName())) {
            tv_user_name.setText(personalInfo.getUserName());
        }
    }

    @Override
     public void initListener() {


        area_subarea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click only starts the request; the dialog is built and shown later in
                // getSubArea_result.
                edtMyInfoPresenter.getSubArea();
            }
        });


        area_user_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, MeEditActivity.class);
                // maxLength limits the edit box to 11 characters, and mark 3 comes back in the
                // result to route the text to the phone view.
                it.putExtra("maxLength", 11);
                it.putExtra("mark", 3);
                startActivityForResult(it, GET_NAME_REQ);
            }
        });
        area_user_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, MeEditActivity.class);
                it.putExtra("oldData", tv_user_name.getText().toString());
                it.putExtra("mark", 5);
                it.putExtra("maxLength", 10);
                startActivityForResult(it, GET_NAME_REQ);
            }
        });

        area_get_organization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unit choice depends on the sub-area, because ChooseUnitActivity is given
                // SUBAREAID to list units from.
                if (TextUtils.isEmpty(SUBAREAID)) {
                    showShortToast("子区域未填写！");
                } else {
                    Intent it = new Intent(mContext, ChooseUnitActivity.class);
                    it.putExtra("SUBAREAID", SUBAREAID);
                    startActivityForResult(it, GET_UNIT_REQ);
                }
            }
        });


        area_right_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  // Name and phone are checked from the text views themselves, so both prefilled
                  // and edited values satisfy the checks.
                  if (TextUtils.isEmpty(SUBAREAID)) {
                    showShortToast("子区域未填写！");
                } else if (TextUtils.isEmpty(UNITID)) {
                    showShortToast("学校未填写！");
                } else if (TextUtils.isEmpty(tv_user_name.getText())) {
                    showShortToast("姓名未填写！");
                } else if (TextUtils.isEmpty(tv_user_phone.getText())) {
                      showShortToast(getString(R.string.phone_error));
                }else  {
                      asyncAddPersonal();
                }
            }
        });

    }

    /**
     * Sends the text currently displayed for name and phone, together with the stored unit and
     * sub-area IDs.
     */
    private void asyncAddPersonal() {

        Map<String,String> map = new HashMap<String,String>();
        map.put("userName",tv_user_name.getText().toString());
        map.put("unitId",UNITID);
        map.put("areaId",SUBAREAID);
        map.put("phone",tv_user_phone.getText().toString());

        edtMyInfoPresenter.edtMyInfo(map);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; for RESULT_OK the returned Intent is assumed to be
        // non-null.
        if (resultCode == RESULT_OK) {
            if (requestCode == GET_NAME_REQ) {

                DISPLAYNAME = data.getStringExtra("newData");
                // If no mark comes back it defaults to 0, which matches neither branch, so neither
                // view changes.
                int mark = data.getIntExtra("mark", 0);
                if (mark == 3) {
                    tv_user_phone.setText(DISPLAYNAME);

                } else if (mark == 5) {
                    tv_user_name.setText(DISPLAYNAME);

                }

            } else if (requestCode == GET_UNIT_REQ) {
                // The chosen unit must arrive as a non-null serializable "chosenOrg" extra; its
                // name is shown and its ID is stored for saving.
                OrgBean.DataBean.UnitListBean chosenOrg = (OrgBean.DataBean.UnitListBean) data.getSerializableExtra("chosenOrg");
                tv_org_name.setText(chosenOrg.getName());
                UNITID = chosenOrg.getId();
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
    public void edtMyInfo_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if ((Integer.parseInt(dataMap.get("resCode")) == 0)) {
            showShortToast("保存成功！");
            // For example, when opened without a Mark extra, MainTabActivity is started and this
            // screen finishes; with a non-empty Mark, the screen just finishes and returns to its
            // caller.
            if ((TextUtils.isEmpty(Mark))) {
                startActivity(new Intent(mContext, MainTabActivity.class));
            }
            finish();

        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void getSubArea_result(SubtAreaBean result) {
        // The list is replaced on every result, and the selection callback indexes this field,
        // which is the same list handed to the dialog, so position maps to the row shown.
        areaBeenList=result.getData().getList();
        selecSubCityDialog = new SelecSubCityDialog(mContext, areaBeenList);
        selecSubCityDialog.setOnCitySelectLsner(new SelecSubCityDialog.OnCitySelect() {
            @Override
            public void onSelectCity(int position) {
                SUBAREAID=areaBeenList.get(position).getAreaId();
                tv_subarea.setText(areaBeenList.get(position).getAreaName());
            }
        });
        selecSubCityDialog.showDialog();
    }

    /**
     * Left empty because this screen only calls getSubArea and edtMyInfo.
     */
    @Override
    public void getPersonalInfo_result(PersonalInfo personalInfo) {

    }
}
