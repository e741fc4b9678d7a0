/*
 * Hosts two tab pages, questions and answers and shared knowledge, each backed by its own activity
 * in a TabHost and switched through custom header areas. Clicking an area selects its tab, records
 * the choice in the shared GlobalParam.cur_sk_tab, switches which indicator image is visible and
 * broadcasts ACTION_MENU_CLOSE. A receiver registered in initView listens for ACTION_TAB_CHANGE
 * and makes the named area clickable again; onDestroy unregisters it. initView has to run before
 * setupIntent, because the tabs use the intents it creates.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;

public class KnowledgeMainTabActivity extends TabActivity {

    private Context mContext;
    private TabHost tabHost;
    private Intent qandaIntent, shareIntent;

    private View area_qanda, area_share_knowledge,left_img,right_img_sousuo;
    private TextView tv_qanda, tv_share_knowledge;
    private ImageView img_qanda, img_share;

    /**
     * Applies a default Configuration on every resources lookup, so settings such as font scale go
     * back to defaults before resources are returned.
     */
    @Override
    public Resources getResources() {
        // 获取原有的Resources
        Resources res = super.getResources();

        // 使用默认的Configuration
        Configuration config = new Configuration();
        config.setToDefaults();

        // 更新Configuration
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.knowledge_main_tab_layout);

        // 版本不低于19 状态栏透明
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        initView();
        setupIntent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; mContext is this activity.
        mContext.unregisterReceiver(tabChangeReceiver);
    }

    private void initView() {

        // Must be set before registerTabChangeReceiver, which registers through it.
        mContext = this;

        registerTabChangeReceiver();

        // 两个界面
        qandaIntent = new Intent(mContext, QandAMainActivity.class);
        shareIntent = new Intent(mContext, ShareKnowledgeActivity.class);

        area_qanda = findViewById(R.id.area_qanda);
        area_share_knowledge = findViewById(R.id.area_share_knowledge);
        tv_qanda = (TextView) findViewById(R.id.tv_qanda);
        tv_share_knowledge = (TextView) findViewById(R.id.tv_share_knowledge);
        left_img = findViewById(R.id.left_img);
        right_img_sousuo = findViewById(R.id.right_img_sousuo);

        img_qanda = (ImageView) findViewById(R.id.img_qanda);
        img_share = (ImageView) findViewById(R.id.img_share);

        // 设置Tab
        area_qanda.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tag must match the one given to setupSettingTab in setupIntent.
                tabHost.setCurrentTabByTag("tab_qanda");
                // Shared global that records the current tab: "QUESTION" here, "SHARE" for the
                // other area.
                GlobalParam.cur_sk_tab = "QUESTION";
                img_qanda.setVisibility(View.VISIBLE);
                img_share.setVisibility(View.GONE);

                // Sent on every tab switch, to whatever has registered for ACTION_MENU_CLOSE.
                sendBroadcast(new Intent("ACTION_MENU_CLOSE"));

            }
        });

        area_share_knowledge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                tabHost.setCurrentTabByTag("tab_share");
                GlobalParam.cur_sk_tab = "SHARE";
                img_share.setVisibility(View.VISIBLE);
                img_qanda.setVisibility(View.GONE);

                sendBroadcast(new Intent("ACTION_MENU_CLOSE"));
            }
        });

        // 打开搜索界面
        right_img_sousuo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(mContext, KnowledgeSearchActivity.class));

            }
        });
    }

    private void setupIntent() {
        // tabHost is only assigned here, so the click handlers rely on onCreate calling this right
        // after initView.
        this.tabHost = getTabHost();
        // Order of addTab decides tab order; the first tab added is the one shown at start.
        setupSettingTab("\u95ee\u7b54\u4e13\u533a", "tab_qanda", qandaIntent);
        setupSettingTab("\u77e5\u8bc6\u5206\u4eab", "tab_share", shareIntent);
    }

    private void setupSettingTab(String name, String tag, Intent intent) {

        // Each tab uses an inflated indicator view and starts its activity as the tab content.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getView(name)).setContent(intent));
    }

    private View getView(String name) {

        // Inflated without a parent; only the name label is filled in.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
        TextView tab_item_name = (TextView) view.findViewById(R.id.tab_item_name);
        tab_item_name.setText(name);

        return view;
    }

    private void registerTabChangeReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_TAB_CHANGE");

        mContext.registerReceiver(tabChangeReceiver, filter);
    }

    /**
     * Sets clickable to true on the area that matches TAB_NAME; null, empty or unknown names
     * change nothing.
     */
    private BroadcastReceiver tabChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String tab_name = intent.getStringExtra("TAB_NAME");

            if (tab_name != null && !tab_name.equals("")) {

                if ("tab_qanda".equals(tab_name)) {
                    area_qanda.setClickable(true);
                } else if ("tab_share".equals(tab_name)) {
                    area_share_knowledge.setClickable(true);
                }
            }
        }
    };
}
