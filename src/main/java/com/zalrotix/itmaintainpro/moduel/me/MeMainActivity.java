/*
 * Shows the signed-in user's profile and counts, and routes taps to the user's own screens.
 * onResume asks MyPresenter for the profile each time the screen returns, and getMyInfo_result
 * fills every view from the reply. A tap on the sign button calls signing; on success the profile
 * is fetched again so the signed label and the count bar update. initListener registers this
 * activity for every id in one array, and onClick either starts signing or builds one Intent per
 * area.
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
import com.zalrotix.itmaintainpro.entity.MyInfo;
import com.zalrotix.itmaintainpro.presenter.my.MyPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.widget.MySigninCountBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的: the fourth main tab. It shows the signed-in user's head, name, unit, V-coin and counts
 * (reloaded on every resume), signs in once a day, and opens the user's own screens.
 */
public class MeMainActivity extends BaseActivity implements MyContract.View, View.OnClickListener {
    private ImageView img_user_head;
    private TextView tv_user_name, tv_unit_name, tv_vcoin, tv_sign, tv_my_focus_num, tv_my_fans_num,
            tv_question_num, tv_answer_num, tv_share_num, tv_focus_share_num;
    private MySigninCountBar sign_bar;
    private MyPresenter myPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_me_main);
    }

    @Override
    public void initView() {
        img_user_head = (ImageView) findViewById(R.id.img_user_head);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_unit_name = (TextView) findViewById(R.id.tv_unit_name);
        tv_vcoin = (TextView) findViewById(R.id.tv_vcoin);
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_my_focus_num = (TextView) findViewById(R.id.tv_my_focus_num);
        tv_my_fans_num = (TextView) findViewById(R.id.tv_my_fans_num);
        tv_question_num = (TextView) findViewById(R.id.tv_question_num);
        tv_answer_num = (TextView) findViewById(R.id.tv_answer_num);
        tv_share_num = (TextView) findViewById(R.id.tv_share_num);
        tv_focus_share_num = (TextView) findViewById(R.id.tv_focus_share_num);
        sign_bar = (MySigninCountBar) findViewById(R.id.sign_bar);
        myPresenter = new MyPresenter(this);
    }

    /**
     * Nothing loads here; onResume fetches the profile, which also covers returns from the screens
     * opened here.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Each id must exist in the layout, or findViewById returns null and the loop throws. Ids
        // with no case of their own in onClick (aera_focus_share, aera_question, aera_answer,
        // area_share) fall to its default.
        int[] ids = {R.id.tv_sign, R.id.area_edit_info, R.id.area_machine, R.id.area_vcoin, R.id.area_setting,
                R.id.area_my_focusman, R.id.area_my_fans, R.id.aera_focus_share, R.id.aera_question, R.id.aera_answer, R.id.area_share};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No otherloginid: the server answers with the signed-in user's own profile.
        myPresenter.getMyInfo(new HashMap<String, String>());
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.tv_sign:
                // This returns instead of breaking because signing opens no screen, so there is no
                // Intent to start.
                myPresenter.signing(new HashMap<String, String>());
                return;
            case R.id.area_edit_info:
                it = new Intent(mContext, EditMeInfoActivity.class);
                break;
            case R.id.area_machine:
                it = new Intent(mContext, MyMachineActivity.class);
                break;
            case R.id.area_setting:
                it = new Intent(mContext, SettingActivity.class);
                break;
            case R.id.area_vcoin:
                it = new Intent(mContext, VCoinGoodsListActivity.class);
                // The V-coin value is passed as the text last shown, not re-read from the server.
                it.putExtra("Vcoin", tv_vcoin.getText().toString());
                break;
            case R.id.area_my_focusman:
                it = new Intent(mContext, MyFocusManActivity.class);
                break;
            case R.id.area_my_fans:
                it = new Intent(mContext, MyFansActivity.class);
                break;
            default:
                // 关注/提问/回答/分享: MyConcernInfoActivity opens the tab named after the area's id.
                it = new Intent(mContext, MyConcernInfoActivity.class);
                // The extra is the id's resource entry name, such as aera_question or area_share,
                // spelled as the layout declares it.
                it.putExtra("towhere", getResources().getResourceEntryName(v.getId()));
                break;
        }
        // Every case except signing reaches here with an Intent assigned.
        startActivity(it);
    }

    @Override
    public void getMyInfo_result(MyInfo result) {
        // Any non-zero resCode shows the message and leaves the views as they were.
        if (Integer.parseInt(result.getResCode()) != 0) {
            showShortToast(result.getErrorMsg());
            return;
        }
        MyInfo.DataBean info = result.getData();
        // The head path has its backslashes turned into slashes and is prefixed with the saved
        // imageServicePath, so a\b.jpg becomes the base followed by a/b.jpg. An empty head keeps
        // the current image.
        if (!TextUtils.isEmpty(info.getHead())) {
            ImageManager.getInstance().displayUserHeadImg(img_user_head,
                    SharedPreferencesUtil.get("imageServicePath") + info.getHead().replace("\\", "/"));
        }
        tv_user_name.setText(info.getNname());
        tv_unit_name.setText(info.getUnitname());
        tv_vcoin.setText(info.getVcoin());
        tv_my_focus_num.setText(info.getIcnumber());
        tv_my_fans_num.setText(info.getCnumber());
        tv_question_num.setText(info.getQnumber());
        tv_answer_num.setText(info.getAnumber());
        tv_share_num.setText(info.getSnumber());
        tv_focus_share_num.setText(info.getKnumber());
        // Only signflag "1" counts as signed; any other value, null included, shows the sign text.
        tv_sign.setText("1".equals(info.getSignflag()) ? "已签到" : "签到");
        // signin is parsed as the bar's count, so a null or non-numeric value throws
        // NumberFormatException.
        sign_bar.setCount(Integer.parseInt(info.getSignin()));
    }

    @Override
    public void signing_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("签到成功！");
            // A fresh profile load refreshes the signed label, V-coin and bar rather than updating
            // them locally.
            myPresenter.getMyInfo(new HashMap<String, String>());
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    /**
     * The progress and message callbacks route the presenter's calls to BaseActivity's dialog and
     * toast.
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
}
