/*
 * Hosts an online customer-service page in a WebView, with a return button and a back key that
 * first steps back through the page history. initView turns JavaScript on, disables the app cache
 * and zoom controls, enables the wide viewport, and loads the fixed url. It then replaces the
 * first clients with ones that report loading progress to the activity and keep every link inside
 * the WebView.
 */
package com.bravavio.mile.ui.my;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseActivity;

public class ServiceActivity extends BaseActivity {
    private Button btn_retun;
    private String url = "https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1";
    private WebView wb_service;

    @Override
    protected int setActivityLayoutID() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView() {
        setTitle("在线客服");

        wb_service = (WebView) findViewById(R.id.wb_service);
        btn_retun = (Button) findViewById(R.id.btn_retun);
        wb_service.getSettings().setJavaScriptEnabled(true);
        wb_service.setWebViewClient(new WebViewClient());//在当前的webview中跳转到新的url  
        wb_service.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = wb_service.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);//关闭webview中缓存
        webSettings.setBuiltInZoomControls(false);//设置不可放大缩小
        webSettings.setUseWideViewPort(true);//使用宽视口
        wb_service.loadUrl(url);
        // These two calls replace the WebChromeClient and WebViewClient set a few lines above, so
        // from here on only these overrides apply.
        wb_service.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, and it is multiplied by 100 before
                // setProgress. For example, 50 becomes 5000.
                ServiceActivity.this.setProgress(newProgress*100);
            }
        });
        wb_service.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps navigation in this WebView instead
                // of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        btn_retun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode== KeyEvent.KEYCODE_BACK) //监听到返回按钮则返回
        {
            // Back leaves the activity only when the WebView has no history. Otherwise it goes
            // back one page and consumes the key by returning true.
            if (wb_service.canGoBack()) {
                wb_service.goBack();//返回上一页
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
