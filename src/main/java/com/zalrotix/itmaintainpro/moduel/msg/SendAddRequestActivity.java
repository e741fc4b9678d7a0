/*
 * Lets the user send a friend request with a short message. initData reads the target's id and a
 * position from the intent. The commit button trims the input and hands friendId and content to
 * AddFriendsPresenter. On success, addFriend_result returns friendId, the server's status and the
 * position to the calling activity and then closes the screen.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.msg.AddFriendsContract;
import com.zalrotix.itmaintainpro.presenter.msg.AddFriendsPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendAddRequestActivity extends BaseActivity implements AddFriendsContract.View {


    /**
     * Target user's id from the intent extra FRIENDID; it is sent as friendId and returned to the
     * caller.
     */
    private String FRIENDID;
    private String CONTENT;
    /**
     * Read from the extra key "POSTION" and returned unchanged under the key "postion".
     */
    private String POSITION;
    private Button btn_commit;
    private TextView inputNumber;
    private EditText edit_input_word;
    private AddFriendsPresenter addFriendsPresenter;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_send_add_request);
    }

    @Override
    public void initView() {
        setPagTitle("发送请求");
        addFriendsPresenter = new AddFriendsPresenter(this);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        inputNumber = (TextView) findViewById(R.id.input_number);
        edit_input_word = (EditText) findViewById(R.id.edit_input_word);

    }

    @Override
    public void initData() {
        FRIENDID = getIntent().getStringExtra("FRIENDID");
        POSITION = getIntent().getStringExtra("POSTION");

    }

    @Override
    public void initListener() {
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The content is read and trimmed at tap time, so leading and trailing spaces are
                // not sent. An empty message is still submitted.
                CONTENT = edit_input_word.getText().toString().trim();
                asyncAddContactsNew();
            }
        });
        edit_input_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the untrimmed length against 50; for example, 12 characters
                // give "12/50". This code does not itself stop input past 50.
                inputNumber.setText(edit_input_word.getText().toString().length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void asyncAddContactsNew() {
        Map<String, String> map = new HashMap<>();
        map.put("friendId", FRIENDID);
        map.put("content", CONTENT);
        addFriendsPresenter.addFriend(map);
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
    public void addFriend_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // A resCode of 0 is success, and the status is then read from data.status. If the JSON
        // lacks that field, status stays empty, but the result is still returned and the screen
        // closed.
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {

            showShortToast("请求发送成功！");
            String status = "";
            try {
                JSONObject object = new JSONObject(result);
                status = object.getJSONObject("data").getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent();
            intent.putExtra("friendId", FRIENDID);
            intent.putExtra("status", status);
            intent.putExtra("postion", POSITION);
            // RESULT_OK with friendId, status and postion is what the calling activity receives as
            // its result.
            setResult(RESULT_OK, intent);
            finish();

        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}
