package com.zalrotix.itmaintainpro.moduel.me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.contract.login.ChooseServiceContract;
import com.zalrotix.itmaintainpro.entity.AboutUs;
import com.zalrotix.itmaintainpro.entity.AllAddress_node;
import com.zalrotix.itmaintainpro.presenter.login.ChooseServicePresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 关于我
 */
public class AboutMeActivity extends BaseActivity implements ChooseServiceContract.View {
    /**
     * Created in initView and used in initData, so initView must run first.
     */
    private ChooseServicePresenter servicePresenter;
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_aboutme);
    }
    private TextView tv_version, tv_company, tv_company_en, tv_service_desk_phone,tv_giftcenter_phone;

    @Override
    public void initView() {
        setPagTitle("关于");
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_company_en = (TextView) findViewById(R.id.tv_company_en);
        tv_service_desk_phone = (TextView) findViewById(R.id.tv_service_desk_phone);
        tv_giftcenter_phone = (TextView) findViewById(R.id.tv_giftcenter_phone);
        servicePresenter = new ChooseServicePresenter(this);
    }

    @Override
    public void initData() {
        // Looks up the introduction for the area id saved under "areaId"; the result arrives in
        // get_Introduction.
        servicePresenter.get_Introduction(SharedPreferencesUtil.get("areaId"));
    }

    @Override
    public void initListener() {
        tv_service_desk_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL dials at once without a confirmation screen, which is why the
                // CALL_PHONE permission check below gates it.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                        "tel:" + GlobalParam.CurServer.getSERVICEPHONE()));
                // The permission is only checked, never requested here, so a denied permission
                // ends in the toast.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showShortToast("您没有开启拨打电话权限");
                }else {
                    mContext.startActivity(intent);
                }
            }
        });
        tv_giftcenter_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                        "tel:" + GlobalParam.CurServer.getGIFTPHONE()));
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    showShortToast("您没有开启拨打电话权限");
                }else {
                    mContext.startActivity(intent);
                }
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
    public void set_ParentArea(List<AllAddress_node> list) {

    }

    @Override
    public void get_Introduction(List<AboutUs> list) {
        // Replaces the shared server record, so the phone click handlers and any other reader of
        // GlobalParam.CurServer now see this entry.
        GlobalParam.CurServer=list.get(0);
        String versionName = DataUtils.getVerName(getApplicationContext());
        if(versionName != "" && versionName != null){
            // Prefixes the version name, e.g. "1.2.3" becomes "V1.2.3".
            versionName = "V" + versionName;
        }
        tv_version.setText(versionName);
        tv_company.setText(GlobalParam.CurServer.getCOMPANY());
        tv_company_en.setText("Copyright©"+GlobalParam.CurServer.getCOMPANY()+"\n"+GlobalParam.CurServer.getCOMPANY_EN()+"\nAll rights reserved");
        tv_service_desk_phone.setText(GlobalParam.CurServer.getSERVICEPHONE());
        tv_giftcenter_phone.setText(GlobalParam.CurServer.getGIFTPHONE());
        // Runs last, after GlobalParam.CurServer holds the new record.
        ITApplication.ResetHttpHelper();
    }
}
