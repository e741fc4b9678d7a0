/*
 * Startup screen where the user picks an area, which decides the server every later request goes
 * to. The area list comes from ChooseServicePresenter.get_ParentArea. Picking an entry saves its
 * id and asks for that area's server details. get_Introduction then stores those details in
 * GlobalParam.CurServer, shared preferences and AppUrl.host. Confirm moves on to login only once
 * CurServer is set, and pressing back twice in a row quits the app.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.AppUrl;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.contract.login.ChooseServiceContract;
import com.zalrotix.itmaintainpro.entity.AboutUs;
import com.zalrotix.itmaintainpro.entity.AllAddress_node;
import com.zalrotix.itmaintainpro.presenter.login.ChooseServicePresenter;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.widget.dialog.SelecCityDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseServerActivity extends BaseActivity implements ChooseServiceContract.View {
    @Bind(R.id.area_choose_quxian)
    RelativeLayout area_choose_quxian;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.tv_chosen_qx)
    TextView tv_chosen_qx;
    private ChooseServicePresenter servicePresenter;
    /**
     * Replaced whole by set_ParentArea. The dialog is built from it on each click, so a click
     * before the list arrives opens an empty picker.
     */
    private List<AllAddress_node> parentAreaBeenList = new ArrayList<>();
    private SelecCityDialog selecCityDialog;
    private String chosenServerId = "";
    /**
     * Time of the last back press that showed the exit hint; 0 makes the first press always show
     * the hint.
     */
    private long _firstTime = 0;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_choose_server);
    }

    @Override
    public void initView() {
        servicePresenter = new ChooseServicePresenter(this);
        // If the intent has no "server" extra, CurServer becomes null and confirm stays blocked
        // until an area is picked.
        String oldServer = getIntent().getStringExtra("oldArea");
        GlobalParam.CurServer = (AboutUs)getIntent().getSerializableExtra("server");
        if(!TextUtils.isEmpty(oldServer)) {
            tv_chosen_qx.setText(oldServer);
        }
    }

    @Override
    public void initData() {
        servicePresenter.get_ParentArea();
    }

    @Override
    public void initListener() {
        area_choose_quxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecCityDialog = new SelecCityDialog(mContext, parentAreaBeenList);
                selecCityDialog.setOnCitySelectLsner(new SelecCityDialog.OnCitySelect() {
                    @Override
                    public void onSelectCity(int index) {
                        // "areaId" is saved as soon as an entry is picked, before the introduction
                        // request returns; the previous server is dropped, so confirm stays blocked
                        // until get_Introduction sets the picked area's server.
                        chosenServerId = parentAreaBeenList.get(index).getINTRODUCTID();
                        SharedPreferencesUtil.put("areaId",chosenServerId);
                        GlobalParam.CurServer = null;
                        tv_chosen_qx.setText(parentAreaBeenList.get(index).getAREANAME());
                        servicePresenter.get_Introduction(chosenServerId);
                    }
                });
                selecCityDialog.showDialog();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CurServer is null until a server is passed in or get_Introduction has answered
                // for the picked area.
                if(GlobalParam.CurServer == null ) {
                    showShortToast("请选择服务器");
                } else {
                    // The HTTP helper is reset before the login screen starts, and the shown area
                    // name is saved.
                    ITApplication.ResetHttpHelper();
                    SharedPreferencesUtil.put("areaName",tv_chosen_qx.getText().toString());
                    startActivity(new Intent(mContext,LoginActivity.class));
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_UP is counted, so each press is handled once. For example, a press at 10,000
        // ms shows the hint; a second press at 11,500 ms (1,500 ms later) exits, and one at 12,500
        // ms shows the hint again.
        if(event.getKeyCode()== KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            long secondTime = System.currentTimeMillis();
            if (secondTime - _firstTime > 2000) {
                Toast.makeText(mContext,"再按一次退出程序...",Toast.LENGTH_SHORT).show();
                _firstTime = secondTime;
            } else {
                ExitAppUtils.getInstance().exit();
            }
            // The back event is consumed, so the activity is never finished by the default back
            // handling.
            return  true;
        }else{
            return super.dispatchKeyEvent(event);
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
    public void set_ParentArea(List<AllAddress_node> list) {
        parentAreaBeenList = list;
    }

    @Override
    public void get_Introduction(List<AboutUs> list) {
        // Only the first returned server is used. The internal IP is saved as both the image path
        // and AppUrl.host, while SERVERIP is saved as the port path.
        GlobalParam.CurServer = list.get(0);
        SharedPreferencesUtil.put("imageServicePath",GlobalParam.CurServer.getInternalIP());
        SharedPreferencesUtil.put("portServicePath",GlobalParam.CurServer.getSERVERIP());
        SharedPreferencesUtil.put("areaPhone",GlobalParam.CurServer.getSERVICEPHONE());
        AppUrl.host = GlobalParam.CurServer.getInternalIP();
    }
}
