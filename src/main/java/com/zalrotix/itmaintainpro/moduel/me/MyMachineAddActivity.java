/*
 * Adds a new device, or edits one passed in from MyMachineActivity. initView reads the "Machine"
 * extra: null means add mode, otherwise the four fields are prefilled from it. On commit, click
 * checks that all four fields are filled and the IP is a dotted IPv4 address. It then sends the
 * values plus the stored user's id to MyMachineAddPresenter as an add or an edit. A successful
 * result closes the screen.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.my.MyMachineAddContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.entity.MyMachineEntity;
import com.zalrotix.itmaintainpro.presenter.my.MyMachineAddPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 机房添加/编辑
 */
public class MyMachineAddActivity extends BaseActivity implements MyMachineAddContract.View {

    @Bind(R.id.camera_name_value)
    EditText edt_camera_alias;
    @Bind(R.id.camera_ip_value)
    EditText edt_camera_ip;
    @Bind(R.id.camera_usename_value)
    EditText edt_camera_usename;
    @Bind(R.id.camera_pwd_value)
    EditText edt_camera_pwd;

    /**
     * Null in add mode. In edit mode its id is sent with the update.
     */
    private MyMachineEntity.PageBean.DatasBean machine;

    private MyMachineAddPresenter myMachineAddPresenter;
    private String regular = "((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))";
    private Pattern pattern;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_machine_add);
    }

    @Override
    public void initView() {

        machine = (MyMachineEntity.PageBean.DatasBean) getIntent().getSerializableExtra("Machine");


        if (machine == null) setPagTitle("添加设备");
        else {
            setPagTitle("编辑设备");
            edt_camera_alias.setText(machine.getSerialNumber());
            edt_camera_ip.setText(machine.getIpAddress());
            edt_camera_usename.setText(machine.getUserName());
            edt_camera_pwd.setText(machine.getPassWord());
        }
        // Compiled here, so click depends on initView having run.
        pattern = Pattern.compile(regular);
    }

    @Override
    public void initData() {
        myMachineAddPresenter = new MyMachineAddPresenter(this);
    }

    @Override
    public void initListener() {
        edt_camera_alias.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires at 20 characters or more and only warns. This listener does not shorten
                // the text.
                if (s.length() >= 20)
                    Toast.makeText(mContext, "设备名称最长20位！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Any empty field stops with a single message before the IP format is checked.
                if (TextUtils.isEmpty(edt_camera_alias.getText()) || TextUtils.isEmpty(edt_camera_ip.getText())
                        || TextUtils.isEmpty(edt_camera_usename.getText()) || TextUtils.isEmpty(edt_camera_pwd.getText())
                        ) {
                    Toast.makeText(mContext, "设备数据不能为空！", Toast.LENGTH_SHORT).show();
                } else if (!pattern.matcher(edt_camera_ip.getText()).matches())
                    Toast.makeText(mContext, "请输入正确的设备IP地址！", Toast.LENGTH_SHORT).show();
                else {
                    Map<String, String> data = new HashMap<>();
                    data.put("serialNumber", edt_camera_alias.getText().toString());
                    data.put("ipAddress", edt_camera_ip.getText().toString());
                    data.put("userName", edt_camera_usename.getText().toString());
                    data.put("passWord", edt_camera_pwd.getText().toString());


                    // The stored "User" object is cast to UserBean, and its getRongUserId value is
                    // sent as loginId.
                    LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
                    data.put("loginId", user.getRongUserId());

                    if (machine == null) {
                        myMachineAddPresenter.add_Machine(data);
                    } else {
                        // The existing id, as a decimal string, tells the edit request which
                        // record to change.
                        data.put("id", machine.getId() + "");
                        myMachineAddPresenter.edi_Machine(data);
                    }
                }
                break;
        }
    }

    @Override
    public void add_MachineResult(boolean flag) {
        // On failure the screen stays open with the entered values.
        if (flag) {
            finish();
        }

    }

    @Override
    public void edi_MachineResult(boolean flag) {
        if (flag) {
            finish();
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
}
