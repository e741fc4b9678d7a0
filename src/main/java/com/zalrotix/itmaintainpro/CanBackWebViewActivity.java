/*
 * Shows a web page inside the app with JavaScript enabled, taking its title and address from the
 * launching intent; Back walks the page history before closing the screen.
 */
package com.zalrotix.itmaintainpro;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrotix.itmaintainpro.base.BaseActivity;

/**
 * 网页页面：extras "url" 为地址，"PAGE_TITLE" 为标题；返回键先在网页历史中后退
 */
public class CanBackWebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_can_back_web_view);
    }

    @Override
    public void initView() {
        setPagTitle(getIntent().getStringExtra("PAGE_TITLE"));
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // Runs after initView in BaseActivity.onCreate, so webView is already set here.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Only when there is no earlier page does Back reach the activity and close it.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
