/*
 * Collects a satisfaction rating for a finished work order: four star ratings and a written
 * comment. The commit button checks that every rating is above zero and that the comment is not
 * blank. It then builds a string map and passes it to FaultDoneEvaluatePresenter.saveSatis. The
 * presenter reports back through showProgress, dissProgress, showMessage and saveSatis(boolean).
 * The work order id comes from the launching intent and is sent along with the ratings.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.fault.FaultDoneEvaluateContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.moduel.fault.xmlservice.FaultXmlDomService;
import com.zalrotix.itmaintainpro.net.request.interfa.BaseRequestListener;
import com.zalrotix.itmaintainpro.net.request.interfa.JsonRequestListener;
import com.zalrotix.itmaintainpro.presenter.fault.FaultDoneEvaluatePresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.widget.MyRatingBar;

import java.util.HashMap;
import java.util.Map;

public class FaultDoneEvaluateActivity extends BaseActivity implements FaultDoneEvaluateContract.View {
    @Bind(R.id.ratingbar_serviceScore)
    MyRatingBar ratingbar_serviceScore;
    @Bind(R.id.ratingbar_jishuScore)
    MyRatingBar ratingbar_jishuScore;
    @Bind(R.id.ratingbar_liuchengScore)
    MyRatingBar ratingbar_liuchengScore;
    @Bind(R.id.ratingbar_taiduScore)
    MyRatingBar ratingbar_taiduScore;
    private Button btn_commit;
    private EditText edit_input_word;
    private TextView tv_word_num;
    /**
     * The message bar at the top. Clicking delete_msg hides it.
     */
    @Bind(R.id.layout_msg)
    RelativeLayout layout_msg;
    /**
     * Read from the intent extra WORKORDER_ID. getStringExtra gives null if the caller did not
     * supply it, and that value goes into the request as is.
     */
    private String WORKORDER_ID;
    private FaultDoneEvaluatePresenter faultDoneEvaluatePresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fault_evaluate);
    }

    @Override
    public void initView() {
        setPagTitle("评价");
        ratingbar_serviceScore = (MyRatingBar) findViewById(R.id.ratingbar_serviceScore);
        ratingbar_jishuScore = (MyRatingBar) findViewById(R.id.ratingbar_jishuScore);
        ratingbar_liuchengScore = (MyRatingBar) findViewById(R.id.ratingbar_liuchengScore);
        ratingbar_taiduScore = (MyRatingBar) findViewById(R.id.ratingbar_taiduScore);
        btn_commit = (Button) findViewById(R.id.btn_commit);

        edit_input_word = (EditText) findViewById(R.id.edit_input_word);
        tv_word_num = (TextView) findViewById(R.id.tv_word_num);
    }

    @Override
    public void initData() {
        WORKORDER_ID = getIntent().getStringExtra("WORKORDER_ID");
        faultDoneEvaluatePresenter = new FaultDoneEvaluatePresenter(this);
    }

    @Override
    public void initListener() {

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the stored user under the key User. Only the commit branch uses it, for
                // its RongUserId.
                LoginBean.DataBean.UserBean userBean
                        = (LoginBean.DataBean.UserBean) DataUtils.readData("User");

                Map<String, String> data = new HashMap<>();
                // Checks run in order and stop at the first failure, so one click shows at most
                // one toast. For example, service 3 and technique 0 shows only the technique
                // prompt and sends nothing.
                if (ratingbar_serviceScore.getPoint() == 0) {
                    showShortToast("服务实效请评分");
                } else if (ratingbar_jishuScore.getPoint() == 0) {
                    showShortToast("技术水平请评分");
                } else if (ratingbar_liuchengScore.getPoint() == 0) {
                    showShortToast("流程规范请评分");
                } else if (ratingbar_taiduScore.getPoint() == 0) {
                    showShortToast("服务态度请评分");
                } else if (TextUtils.isEmpty(edit_input_word.getText().toString().trim())) {
                    showShortToast("请添加评论内容。");
                } else {


                    data.put("loginId", userBean.getRongUserId());
                    // Points become decimal strings, so a rating of 4 is sent as "4".
                    data.put("timeToService", ratingbar_serviceScore.getPoint()+"");
                    data.put("technologicalLevel", ratingbar_jishuScore.getPoint()+"");
                    // The process rating is sent under the key failureDescription.
                    data.put("failureDescription", ratingbar_liuchengScore.getPoint()+"");
                    data.put("serviceAttribute", ratingbar_taiduScore.getPoint()+"");
                    data.put("workOrderId", WORKORDER_ID);
                    // The comment is trimmed, the same form that passed the blank check above.
                    data.put("serviceSuggestions", edit_input_word.getText().toString().trim());

                    faultDoneEvaluatePresenter.saveSatis(data);
                }
            }
        });

        edit_input_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text including spaces, so 12 typed characters show 12/250. This
                // listener only displays the count and does not limit input.
                tv_word_num.setText(s.length() + "/250");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.delete_msg)
    public void click(View view) {
        // Only delete_msg is handled; any other id falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.delete_msg: {
                layout_msg.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * 异步请求服务评价
     */
    BaseRequestListener listener = new JsonRequestListener() {

        @Override
        public void onStart(int requestId) {
            showDialog();
        }

        @Override
        public void onSuccess(int requestId, String url, String result) {
            dismissDialog();
            FaultXmlDomService xmlDomService = new FaultXmlDomService();
            boolean success = xmlDomService.parseXMLByCommit(result);
            if (success) {

                showShortToast("提交成功！");
                finish();
            }
        }

        @Override
        public void onError(int requestId, String errorCode, String errorMsg) {
            dismissDialog();
            showShortToast(errorMsg);
        }


        @Override
        public void onFinished() {
            dismissDialog();
        }
    };

    /**
     * These presenter callbacks map onto the base activity's dialog and toast helpers.
     */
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
    public void saveSatis(boolean flag) {
        // A false flag leaves the form open with the user's entries in place, so it can be
        // submitted again.
        if (flag){
            finish();
        }
    }
}
