/*
 * Shows one item from the virtual-coin goods list and lets the user start redeeming it. Setup runs
 * through initView, initData and initListener: initView finds the views, creates the presenter and
 * banner and wires the two tabs, and initData fills the banner, text and picture list from the
 * item passed in the Intent and then asks the presenter for the answers. The presenter calls back
 * into getVCionDetails_result to fill the answers list, and into showProgress, dissProgress and
 * showMessage for loading and errors. The bottom bar opens ChooseAddrActivity once stock and coin
 * balance are checked.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.my.VCionDetailsContract;
import com.zalrotix.itmaintainpro.moduel.me.adapter.FhPicAdapter;
import com.zalrotix.itmaintainpro.moduel.me.adapter.VCoinAnswersAdapter;
import com.zalrotix.itmaintainpro.moduel.me.bean.GoodsInfoBean;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinAnswer;
import com.zalrotix.itmaintainpro.presenter.my.VCionDetailsPresenter;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.widget.GoodsBanner;
import com.zalrotix.itmaintainpro.widget.listview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VCoinGoodsDetailsActivity extends BaseActivity implements VCionDetailsContract.View {

    private GoodsBanner banner;
    private List<String> bannerPicUrlList;
    private List<String> desPicUrlList;

    private View bottom_bar;
    private TextView tv_goods_name, tv_vcoin_price, tv_left_num;
    private View details_content, ask_content;
    private ListViewForScrollView lv_pic, lv_answers ;
    private RadioGroup mtabGroup;

    private VCionDetailsPresenter vCionDetailsPresenter;
    /**
     * Item read from the "GoodsInfoBean" extra in initData; the labels, both picture lists and the
     * redeem checks in the bottom-bar listener all read it.
     */
    private GoodsInfoBean.DataBean.InfoListBean mGoodsInfoBean;
    /**
     * The user's coin balance as a string from the "Vcoin" extra; the redeem check turns it into
     * an int before comparing it with the item's price.
     */
    private String vCion;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_vcoin_goodsdetails);
    }

    @Override
    public void initView() {


        setPagTitle("维币兑换详情");

        bottom_bar = findViewById(R.id.bottom_bar);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_vcoin_price = (TextView) findViewById(R.id.tv_vcoin_price);
        tv_left_num = (TextView) findViewById(R.id.tv_left_num);

        details_content = findViewById(R.id.details_content);
        ask_content = findViewById(R.id.ask_content);
        lv_pic = (ListViewForScrollView) findViewById(R.id.lv_pic);
        lv_pic.setFocusable(false);

        lv_answers = (ListViewForScrollView) findViewById(R.id.lv_answers);
        lv_answers.setFocusable(false);

        vCionDetailsPresenter = new VCionDetailsPresenter(this);

        initTopBanner();
        initTabs();
    }

    private void initTopBanner() {
        ViewPager vp = (ViewPager) findViewById(R.id.top_viewpager);
        LinearLayout ll = (LinearLayout) findViewById(R.id.top_vp_dot);
        // The banner is created here but filled in initData, so initView must have run before
        // initData calls banner.init.
        banner = new GoodsBanner(mContext, vp, ll);
    }

    /**
     * 初始化底部radioGroup显示
     */
    private void initTabs() {
        // 获得底部RadioGroup
        mtabGroup = (RadioGroup) findViewById(R.id.mtab_group);
        // Checked before the listener is set, so this check does not call switchPage; the panes'
        // startup visibility comes from the layout.
        mtabGroup.check(R.id.rb_goodsdetails);

        // 对底部RadioGroup添加监听
        mtabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays 0 if no child's id matches checkedId, so an unknown id falls back to the
                // details pane.
                int index = 0;
                for (int i = 0; i < group.getChildCount(); i++) {

                    if (checkedId == group.getChildAt(i).getId()) {
                        index = i;
                    }
                }
                switchPage(index);
            }
        });

    }

    /**
     * Index 0 shows the details pane and hides the answers pane, and index 2 does the reverse; any
     * other index, such as 1, leaves both panes as they are.
     */
    public void switchPage(int index) {

        switch (index) {
            case 0:
                details_content.setVisibility(View.VISIBLE);
                ask_content.setVisibility(View.GONE);
                break;

            case 2:
                details_content.setVisibility(View.GONE);
                ask_content.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void initData() {
        // Both extras are expected to be present, since the item is used right away and the
        // balance is parsed later on click.
        mGoodsInfoBean = (GoodsInfoBean.DataBean.InfoListBean)  getIntent().getSerializableExtra("GoodsInfoBean");
        vCion = getIntent().getStringExtra("Vcoin");
        // Each comma-separated entry gets the stored image server path put before it; for example,
        // a resource of "a.jpg,b.jpg" with a path P gives the two banner URLs "Pa.jpg" and
        // "Pb.jpg".
        String[] imgUrls = mGoodsInfoBean.getResource().split(",");


        bannerPicUrlList = new ArrayList<>();
        for (int k = 0; k < imgUrls.length; k++) {
            bannerPicUrlList.add(SharedPreferencesUtil.get("imageServicePath") + imgUrls[k]);
        }
        banner.init(bannerPicUrlList);




        tv_goods_name.setText(mGoodsInfoBean.getName());
        tv_vcoin_price.setText(mGoodsInfoBean.getVcoin() + "" );
        tv_left_num.setText("还剩" + mGoodsInfoBean.getCount() + "件");

        // The description pictures come from the same resource string, prefixed in the same way,
        // so this list holds the same URLs as the banner list.
        String[] imgDesUrls = mGoodsInfoBean.getResource().split(",");

        desPicUrlList = new ArrayList<>();
        for (int k = 0; k < imgDesUrls.length; k++) {
            desPicUrlList.add(SharedPreferencesUtil.get("imageServicePath") + imgDesUrls[k]);
        }

        FhPicAdapter fhPicAdapter = new FhPicAdapter(mContext, desPicUrlList);
        lv_pic.setAdapter(fhPicAdapter);

        // Runs last, after the page is filled from the Intent; the answers arrive later through
        // getVCionDetails_result.
        asyncConvertConfig();
    }

    @Override
    public void initListener() {

        bottom_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock is checked before balance; for example, with a count of 3, a price of 50
                // and a balance of "40", the second check fails and the not-enough-coins toast is
                // shown.
                if (mGoodsInfoBean.getCount() <=0) {
                    showShortToast("商品数量不足！");
                }else  if (Integer.parseInt(vCion) < mGoodsInfoBean.getVcoin()) {
                    showShortToast("维币不足！");
                }else {
                    // The price is passed as a string, together with the item name and its recid
                    // as the goods id.
                    Intent it = new Intent(mContext, ChooseAddrActivity.class);
                    it.putExtra("VCOIN", mGoodsInfoBean.getVcoin() + "");
                    it.putExtra("GOODS", mGoodsInfoBean.getName());
                    it.putExtra("GOODSID", mGoodsInfoBean.getRecid());
                    startActivity(it);
                }


            }
        });
    }

    private void asyncConvertConfig() {
        Map<String, String> map = new HashMap<>();
        // The request always carries only flag "1"; nothing from the item is sent.
        map.put("flag", "1");
        vCionDetailsPresenter.getVCionDetails(map);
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
    public void getVCionDetails_result(VCoinAnswer result) {

        // A new adapter replaces the old one on each result, so the answers list always shows only
        // the latest response.
        VCoinAnswersAdapter vCoinAnswersAdapter = new VCoinAnswersAdapter(mContext,result.getData());
        lv_answers.setAdapter(vCoinAnswersAdapter);

    }


}
