/*
 * Feedback screen: the user types a message, a live counter shows its length out of 300, and the
 * commit button sends the trimmed text to SuggestionPresenter under the key content. The presenter
 * reports back through the SuggestionContract.View methods here, which show or hide progress, show
 * messages and receive the raw result, which is turned into a toast before the screen closes.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.my.SuggestionContract;
import com.zalrotix.itmaintainpro.presenter.my.SuggestionPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SuggestionActivity extends BaseActivity implements SuggestionContract.View {

    @Bind(R.id.tv_word_num)
    TextView tv_word_num;
    @Bind(R.id.edit_input_word)
    EditText edit_input_word;
    private SuggestionPresenter suggestionPresenter;
    /**
     * Holds the last text submitted, already trimmed.
     */
    private String CONTENT;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_suggestion);
    }

    @Override
    public void initView() {
        setPagTitle("意见反馈");
        // The presenter keeps this activity as its view, so its callbacks arrive in the methods
        // below.
        suggestionPresenter = new SuggestionPresenter(this);

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        edit_input_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters of the raw text, spaces included; for example, 42 typed
                // characters show 42/300.
                tv_word_num.setText(s.length() + "/300");
                // The warning appears only when the length is exactly 300.
                if (s.length() == 300) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + s.length() + "字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_commit})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                CONTENT = edit_input_word.getText().toString().trim();
                // Input that is empty, or only whitespace, shows a prompt and sends nothing.
                if (TextUtils.isEmpty(CONTENT)) {
                    showShortToast(getString(R.string.please_input_suggest));
                    break;
                }
                Map<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("content", CONTENT);

                suggestionPresenter.addFeedBack(dataMap);
                break;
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
    public void addFeedBack_result(String result) {
        Map<String, String> resultMap = DataUtils.getResultCode(result);
        // resCode must be present and numeric; 0 means success, and any other value shows the
        // server's errorMsg.
        if (Integer.parseInt(resultMap.get("resCode")) == 0) {
            showShortToast(getString(R.string.commit_succeed));
        } else {
            showShortToast(resultMap.get("errorMsg"));
        }
        // The screen closes after either outcome.
        finish();
    }
}
