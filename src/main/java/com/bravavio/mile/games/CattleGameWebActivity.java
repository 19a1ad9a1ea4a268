/*
 * Full-screen WebView host that loads the page URL given in the "cattleUrl" intent extra with
 * scripting, zoom, caching and storage turned on. Page script can call two bridges:
 * "android".back() closes this screen and "android1".kTopup() opens PayActivity. Every link
 * followed by the page loads inside the same WebView. The activity's resume, pause and destroy
 * steps are passed on to the WebView, and destroy clears the field so the null checks skip it
 * afterwards.
 */
package com.bravavio.mile.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravavio.mile.R;
import com.bravavio.mile.pay.PayActivity;

public class CattleGameWebActivity extends Activity {

    private WebView mWvContent;

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every start, so full screen returns after the activity comes back to the
        // foreground.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattlegameweb);
        initView();
    }

    protected void initView() {
        mWvContent = (WebView) findViewById(R.id.webview);
        initWebView(getIntent().getStringExtra("cattleUrl"));
        Log.e("colin",getIntent().getStringExtra("cattleUrl"));
    }

    /**
     * 初始化webview
     */
    public void initWebView(String webUrl) {
        WebChromeClient wvcc = new WebChromeClient();
        WebSettings webSettings = mWvContent.getSettings();
        webSettings.setJavaScriptEnabled(true);//必须允许
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setAllowFileAccess(true);//允许文件
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        // Appended straight to the files path with no separator, so "/x/files" becomes
        // "/x/filescache/".
        String cacheDirPath = getFilesDir().getAbsolutePath() + "cache/";
        webSettings.setAppCachePath(cacheDirPath);//缓存路径

        // 20 * 1024 * 1024 = 20,971,520 bytes.
        webSettings.setAppCacheMaxSize(20 * 1024 * 1024);//缓存大小

        webSettings.setAppCacheEnabled(true);  //开启缓存

        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        // 25 means the page first shows at 25 percent zoom.
        mWvContent.setInitialScale(25);//为25%，最小缩放等级

        mWvContent.setWebChromeClient(wvcc);

        //本地化交互
        mWvContent.addJavascriptInterface(new JsInteration(), "android");

        //充值
        mWvContent.addJavascriptInterface(new JsInteration1(), "android1");

        // Returning true after loading the URL here keeps every navigation in this WebView instead
        // of handing it to another app.
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWvContent.loadUrl(url);
                return true;
            }

        };
        mWvContent.setWebViewClient(wvc);
        // This replaces wvcc set above; the last client set is the one used.
        mWvContent.setWebChromeClient(new WebChromeClient() {


        });

        mWvContent.loadUrl(webUrl);
    }

    @Override
    protected void onResume() {
        if (mWvContent != null) {
            mWvContent.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWvContent != null) {
            mWvContent.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWvContent != null) {
            mWvContent.destroy();
            mWvContent = null;
        }
        super.onDestroy();
    }

    public class JsInteration1 {
/**
         * 充值跳转界面
         */
        @JavascriptInterface
        public void kTopup() {
            // Bridge methods are called from the WebView's own thread, not the UI thread.
            Intent intent = new Intent(CattleGameWebActivity.this, PayActivity.class);
            startActivity(intent);
        }
    }

public class JsInteration {
        /**
         * 返回按钮
         */
        @JavascriptInterface
        public void back() {
            // Lets the page close the screen.
            finish();
        }
    }
}
