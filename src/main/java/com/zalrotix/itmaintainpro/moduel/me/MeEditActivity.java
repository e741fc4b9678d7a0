/*
 * Lets the user edit one profile text value picked by the caller through the intent extras
 * oldData, maxLength and mark, with a live "current/max" counter beside the input. On save, the
 * trimmed text must pass the sensitive-word check and then userNameRegex before anything else
 * happens. Marks 1 and 2 send the value to EdtMyInfoPresenter and finish only when
 * edtMyInfo_result reports resCode 0. Marks 3 to 5 hand the value back to the caller through
 * setResult without a server call.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.contract.my.EdtMyInfoContract;
import com.zalrotix.itmaintainpro.entity.PersonalInfo;
import com.zalrotix.itmaintainpro.moduel.login.bean.SubtAreaBean;
import com.zalrotix.itmaintainpro.presenter.my.EdtMyInfoPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改基本信息
 */

public class MeEditActivity extends BaseActivity implements EdtMyInfoContract.View{

    private TextView tv_singword;

    private Button btn_save;
    private EditText edit_info;
    /**
     * The initial 20 is replaced in initData by the maxLength extra, which becomes 0 when the
     * caller omits it. The length filter, the counter and both warning toasts all use this value.
     */
    private int maxLength = 20;
    /**
     * Chooses the save branch in initListener. 1 and 2 go to the presenter, 3 to 5 return the
     * value to the caller, 0 shows a failure toast, and any other value does nothing.
     */
    private int mark;
    private String oldData;
    //正则匹配：首字符不能是全角小写字母，其后最多16个非全角数字字符
    private String userNameRegex = "[^\uFF41-\uFF5A][^\uFF10-\uFF19]{0,16}";
    private EdtMyInfoPresenter edtMyInfoPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_me_edit);
    }

    @Override
    public void initView() {
        setPagTitle("编辑资料");

        edit_info = (EditText) findViewById(R.id.edit_info);

        tv_singword = (TextView) findViewById(R.id.tv_singword_num);

        btn_save = (Button) findViewById(R.id.btn_save);


    }

    @Override
    public void initData() {
        edtMyInfoPresenter = new EdtMyInfoPresenter(this);
        oldData = getIntent().getStringExtra("oldData");
        maxLength = getIntent().getIntExtra("maxLength", 0);
        mark = getIntent().getIntExtra("mark", 0);
        //EditText限制字数
        edit_info.setFilters(new
                InputFilter[] { new InputFilter.LengthFilter(maxLength) });

        if(maxLength != 0) {
            tv_singword.setText(edit_info.length() + "/" + maxLength);
        }

        // Pre-fills the field. The length filter also applies to setText, so old text at or over
        // the limit is kept to maxLength characters. For example, 25 characters with maxLength 20
        // shows 20/20 and a warning toast.
        if(!TextUtils.isEmpty(oldData)) {
            edit_info.setText(oldData);
            if (oldData.length() >= maxLength) {
                tv_singword.setText(maxLength + "/" + maxLength);
                Toast.makeText(mContext, getString(R.string.tv_count_wrong) + maxLength + "字", Toast.LENGTH_SHORT).show();
            } else {
                tv_singword.setText(oldData.length() + "/" + maxLength);
            }
        }

    }

    @Override
    public void initListener() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means text of only spaces becomes empty. It then fails the regex
                // step below and gets the "cannot be empty" toast.
                String newData = edit_info.getText().toString().trim();
                // 敏感词校验
                String badWords = ComUtils.isHadBadWords(newData);
                if (badWords != null) {
                    showShortToast("您输入内容非法，请检查后重新输入。非法关键字：" + badWords);
                    return;
                }
                //再次校验正则匹配用户名
                if(!newData.matches(userNameRegex)){//用户名校验
                    if(TextUtils.isEmpty(newData)){
                        Toast.makeText(mContext, "内容不能为空！", Toast.LENGTH_SHORT).show();
                    }else {
                        if(maxLength == 10){
                            showShortToast(getString(R.string.error_Regex_Name));
                        }else {
                            showShortToast(getString(R.string.error_Regex));
                        }
                    }
                    return;
                }
                Intent backData = new Intent();
                Map<String, String> dataMap = new HashMap<>();
                if (mark != 0) {
                    switch (mark) {
                        case 1:    //修改名字
                            if (TextUtils.isEmpty(newData)) {
                                showShortToast(getString(R.string.error_Regex_Name));
                            }else {
                                dataMap.put("userName",newData);
                                edtMyInfoPresenter.edtMyInfo(dataMap);
                            }

                            break;


                        case 2:    //修改签名
                            dataMap.put("signature",newData);
                            edtMyInfoPresenter.edtMyInfo(dataMap);
                            break;

                        case 3:    //修改手机号
                            // The phone case also needs exactly 11 characters. The regex above
                            // allows up to 17, so a 12-character number passes it but is rejected
                            // here.
                            if(!TextUtils.isEmpty(newData)&&newData.length()==11) {
                                backData.putExtra("newData", newData);
                                backData.putExtra("mark", mark);
                                setResult(RESULT_OK, backData);
                                finish();
                            }else {
                                showShortToast(getString(R.string.phone_error));
                            }
                            break;
                        // Marks 4 and 5 return the text unchanged together with its mark, so the
                        // caller tells these fields apart only by the mark extra.
                        case 4:
                            backData.putExtra("newData", newData);
                            backData.putExtra("mark", mark);
                            setResult(RESULT_OK, backData);
                            finish();
                            break;

                        case 5:
                            backData.putExtra("newData", newData);
                            backData.putExtra("mark", mark);
                            setResult(RESULT_OK, backData);
                            finish();
                            break;

                    }
                } else {
                    Toast.makeText(mContext, "修改失败，请退出重试。", Toast.LENGTH_SHORT).show();
                }

            }
        });

        edit_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // By now the EditText holds the changed text. Once the length reaches the limit,
                // every further change that keeps it there shows the toast again; with maxLength
                // 10, typing the tenth character and then replacing one character both warn.
                tv_singword.setText(edit_info.getText().length() + "/" + maxLength);
                if (edit_info.getText().length() >= (maxLength)) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + maxLength + "字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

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
    public void edtMyInfo_result(String result) {
        // Parses the server reply into resCode and errorMsg, and parseInt throws if resCode is
        // missing or not numeric. On code 0 the screen ends with RESULT_OK but no data, so for
        // marks 1 and 2 the caller gets no newData extra.
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("修改成功！");
            //保存成功后返回上一页面
            setResult(RESULT_OK);
            finish();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    /**
     * Required by EdtMyInfoContract.View. This screen leaves both remaining callbacks empty.
     */
    @Override
    public void getSubArea_result(SubtAreaBean result) {

    }

    @Override
    public void getPersonalInfo_result(PersonalInfo result) {

    }
}
