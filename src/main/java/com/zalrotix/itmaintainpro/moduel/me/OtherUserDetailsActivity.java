/*
 * Shows another user's profile, picked by the OTHERLOGINID intent extra, and lets the viewer
 * follow or unfollow that user and open their related lists. Loading runs from initData through
 * asyncGetConcern to MyPresenter, whose answer comes back in getMyInfo_result and is drawn by
 * fillData. A follow tap goes through asyncSetConcern to SetConcernPresenter, and its answer in
 * setConcern triggers a fresh profile load. The last loaded MyInfo is kept in myInfo, and its care
 * flag decides what the next tap on the follow button sends.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.contract.my.MyContract;
import com.zalrotix.itmaintainpro.contract.my.SetConcernContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.entity.MyInfo;
import com.zalrotix.itmaintainpro.presenter.my.MyPresenter;
import com.zalrotix.itmaintainpro.presenter.my.SetConcernPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class OtherUserDetailsActivity extends BaseActivity implements View.OnClickListener
        , MyContract.View, SetConcernContract.View {

    /**
     * Views found once in initView; every later method assumes they are set.
     */
    private TextView tv_user_name, tv_signature,
            tv_my_focus_num, tv_my_fans_num, tv_question_num, tv_answer_num,
            tv_share_num, tv_focus_share_num, talk_operate, tv_focus, tv_care, tv_careuse;
    private ImageView img_user_head;
    /**
     * The signed-in user, read from DataUtils storage; it is compared with OTHERLOGINID to see
     * whether the profile is the viewer's own.
     */
    private LoginBean.DataBean.UserBean userBean;
    private View aera_focus_share, aera_question, aera_answer, area_share, area_my_focusman, area_my_fans;
    private MyPresenter myPresenter;
    private String OTHERLOGINID;
    private int type = 0;
    /**
     * Read from the "MARK" extra; 1 switches the profile request to the otherRecId key, and any
     * other value uses otherloginid.
     */
    private int Mark = 0;
    /**
     * Replaced by every profile answer, failed ones included, so the follow button always reflects
     * the newest response.
     */
    private MyInfo myInfo;
    private SetConcernPresenter setConcernPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_otheruser_details);
    }

    @Override
    public void initView() {
        setPagTitle("详细资料");
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        img_user_head = (ImageView) findViewById(R.id.img_user_head);
        tv_my_focus_num = (TextView) findViewById(R.id.tv_my_focus_num);
        tv_my_fans_num = (TextView) findViewById(R.id.tv_my_fans_num);
        tv_question_num = (TextView) findViewById(R.id.tv_question_num);
        tv_answer_num = (TextView) findViewById(R.id.tv_answer_num);
        tv_share_num = (TextView) findViewById(R.id.tv_share_num);
        tv_focus_share_num = (TextView) findViewById(R.id.tv_focus_share_num);
        aera_focus_share = findViewById(R.id.aera_focus_share);
        aera_question = findViewById(R.id.aera_question);
        aera_answer = findViewById(R.id.aera_answer);
        area_share = findViewById(R.id.area_share);
        area_my_focusman = findViewById(R.id.area_my_focusman);
        area_my_fans = findViewById(R.id.area_my_fans);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        tv_care = (TextView) findViewById(R.id.tv_care);
        tv_careuse = (TextView) findViewById(R.id.tv_careuse);
        // Both presenters take this activity as their view, so their results come back through the
        // contract callbacks below.
        myPresenter = new MyPresenter(this);
        setConcernPresenter = new SetConcernPresenter(this);
    }

    @Override
    public void initData() {
        // initView must already have run, since the check below hides tv_focus.
        userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");

        OTHERLOGINID = getIntent().getStringExtra("OTHERLOGINID");
        type = getIntent().getIntExtra("type", type);
        Mark = getIntent().getIntExtra("MARK", Mark);
        // On your own profile the follow button is hidden and the two list labels are reworded for
        // the owner.
        if (OTHERLOGINID.equals(userBean.getRongUserId())) {
            tv_focus.setVisibility(View.GONE);
            tv_care.setText("我关注的人 · ");
            tv_careuse.setText("关注我的人 · ");
        }
        // The first load; fillData runs only once its answer arrives.
        asyncGetConcern();
    }

    @Override
    public void initListener() {
        tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's meaning follows the last loaded care flag: "1" sends a cancel, and
                // any other value, including null, sends a follow. Until a profile has loaded
                // there is no flag, and the tap does nothing.
                if (myInfo == null || myInfo.getData() == null) {
                    return;
                }
                if (!"1".equals(myInfo.getData().getCareflag())) {
                    asyncSetConcern(true);
                } else {
                    asyncSetConcern(false);
                }
            }
        });

        // These four areas share onClick below, which tells them apart by view id.
        aera_focus_share.setOnClickListener(this);
        aera_question.setOnClickListener(this);
        aera_answer.setOnClickListener(this);
        area_share.setOnClickListener(this);
        area_my_focusman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow list and the fan list each get their own screen, and both are given
                // the same user id.
                Intent it = new Intent(mContext, MyFocusManActivity.class);
                it.putExtra("OTHERLOGINID", OTHERLOGINID);
                startActivity(it);
            }
        });
        area_my_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, MyFansActivity.class);
                it.putExtra("OTHERLOGINID", OTHERLOGINID);
                startActivity(it);
            }
        });
    }

    private void asyncGetConcern() {
        Map<String, String> map = new HashMap<>();
        // Mark decides the request key, not the value: OTHERLOGINID is sent either way.
        if (Mark == 1) {
            map.put("otherRecId", OTHERLOGINID);
        } else {
            map.put("otherloginid", OTHERLOGINID);
        }
        myPresenter.getMyInfo(map);
    }

    private void fillData(MyInfo.DataBean resultBean) {
        // The image URL is the stored image server path plus the head path with backslashes turned
        // to slashes, so "a\b.jpg" becomes "a/b.jpg" after that prefix.
        if (!TextUtils.isEmpty(resultBean.getHead())) {
            ImageManager.getInstance().displayUserHeadImg(img_user_head,
                    SharedPreferencesUtil.get("imageServicePath")
                            + resultBean.getHead().replace("\\", "/"));
        }
        // Empty name or signature leaves whatever text the view already shows, while the counts
        // below are always overwritten.
        if (!TextUtils.isEmpty(resultBean.getNname())) {
            tv_user_name.setText(resultBean.getNname());
        }
        if (!TextUtils.isEmpty(resultBean.getSignature())) {
            tv_signature.setText(resultBean.getSignature());
        }
        tv_my_focus_num.setText(resultBean.getIcnumber());
        tv_my_fans_num.setText(resultBean.getCnumber());
        tv_question_num.setText(resultBean.getQnumber());
        tv_answer_num.setText(resultBean.getAnumber());
        tv_share_num.setText(resultBean.getSnumber());
        tv_focus_share_num.setText(resultBean.getKnumber());
        // Only the exact string "1" counts as followed; null or any other value shows the follow
        // label.
        if ("1".equals(resultBean.getCareflag())) {
            tv_focus.setText("已关注");
        } else {
            tv_focus.setText("+关注");
        }
    }

    private void asyncSetConcern(boolean addOrCancel) {
        Map<String, String> map = new HashMap<>();
        // true maps to "0" and false to "1".
        map.put("operationType", addOrCancel? "0" : "1");//操作类型为 0：关注，1：取消关注
        map.put("focusType", "1");//关注类型为 1：关注人员
        map.put("otherloginId", OTHERLOGINID);
        setConcernPresenter.setConcern(map);
    }

    @Override
    public void onClick(View v) {
        // Only the four areas registered in initListener reach here, so one case always matches;
        // the chosen key tells MyConcernInfoActivity which list to open.
        String towhere = "";
        switch (v.getId()) {
            case R.id.aera_focus_share:
                towhere = "aera_focus_share";
                break;
            case R.id.aera_question:
                towhere = "aera_question";
                break;
            case R.id.aera_answer:
                towhere = "aera_answer";
                break;
            case R.id.area_share:
                towhere = "area_share";
                break;
        }
        Intent it = new Intent(mContext, MyConcernInfoActivity.class);
        it.putExtra("OTHERLOGINID", OTHERLOGINID);
        it.putExtra("towhere", towhere);
        startActivity(it);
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
    public void signing_result(String result) {

    }

    @Override
    public void getMyInfo_result(MyInfo result) {
        myInfo = result;
        // resCode is parsed as an integer; 0 means success, and any other code shows the server's
        // error text instead of filling the page.
        if (Integer.parseInt(result.getResCode()) == 0) {
            fillData(result.getData());
        } else {
            showShortToast(result.getErrorMsg());
        }
    }

    @Override
    public void setConcern(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // The raw result string is split into a map by DataUtils, and only the resCode and
        // errorMsg entries are read.
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {//0：操作成功
            showShortToast("操作成功！");
            // Reloading the profile brings a new care flag and new counts, so the button label and
            // its next action switch after a successful follow or unfollow.
            asyncGetConcern();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}
