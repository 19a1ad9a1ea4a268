/*
 * Shows a web page inside the app. The Intent's "title" extra becomes the screen title, and its
 * "url" extra is loaded into a WebView with JavaScript enabled.
 */
package com.bravavio.mile.inner_browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;

/**
 * 内置浏览器：标题栏显示 "title"，网页加载 "url"
 */
public class InnerBrowserActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_inner_browser;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.wb_inner);
    }

    @Override
    protected void initData() {
        // JavaScript is off by default in WebView, so script-driven pages need this.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this WebView instead of handing off to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initEvent() {

    }
}
