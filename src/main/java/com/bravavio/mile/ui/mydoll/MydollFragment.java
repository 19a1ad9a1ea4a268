/*
 * Points-shop tab that asks DuibaPresenter for a URL for the saved account and shows it in a
 * WebView. The presenter is built in initView with this fragment as its DuibaContract.View.
 * initData and every pull-to-refresh call getDuiba, and the presenter's getDuibaSuccess callback
 * loads the returned string as a page. The title-bar back icon steps back through the WebView
 * history and does nothing when there is none. The static save list collects Trophy items through
 * issave.
 */
package com.bravavio.mile.ui.mydoll;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bravavio.mile.R;
import com.bravavio.mile.base.BaseFragmnet;
import com.bravavio.mile.main.mvp.contract.DuibaContract;
import com.bravavio.mile.main.mvp.presenter.DuibaPresenter;
import com.bravavio.mile.trophy.net_result.Trophy;
import com.bravavio.mile.user.UserSaveDate;

import java.util.ArrayList;
import java.util.List;

public class MydollFragment extends BaseFragmnet implements
        SwipeRefreshLayout.OnRefreshListener, DuibaContract.View,
        View.OnClickListener {


    private DuibaPresenter presenter;
    private WebView webView;
    private ImageView imageview;

    public static MydollFragment newInstance() {
        return new MydollFragment();
    }

    public static List<Trophy> save = new ArrayList<>();
    private SwipeRefreshLayout sw_integral;

    @Override
    protected int setFragmentLayoutID() {
        return R.layout.fragment_mydoll;
    }

    @Override
    protected void initView() {
        setTitle("积分小铺");
        // initData and onRefresh both call getDuiba on this presenter, so it has to exist before
        // either of them runs.
        presenter = new DuibaPresenter(this);
        webView = (WebView) view.findViewById(R.id.webView);
        imageview=(ImageView)view.findViewById(R.id.title_back);
        imageview.setVisibility(View.VISIBLE);
        sw_integral = (SwipeRefreshLayout) view.findViewById(R.id.sw_integral);
        sw_integral.setOnRefreshListener(this);
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // When the WebView has no history the tap is ignored, and the fragment stays on
                // screen.
                if (webView.canGoBack())
                {
                    webView.goBack();
                }
            }
        });
    }

    @Override
    protected void initData()
    {
        presenter.getDuiba(UserSaveDate.getSaveDate().getDate("account"));
    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void onRefresh()
    {
        // The spinner is cleared straight away, before the new request is even issued, so it never
        // shows how long the request actually takes.
        sw_integral.setRefreshing(false);
        presenter.getDuiba(UserSaveDate.getSaveDate().getDate("account"));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * save is static, so every instance shares it and it outlives this fragment. A checked trophy
     * is added, even if it is already there. An unchecked one removes only the first element equal
     * to it.
     */
    public void issave(Trophy data) {
        if (data.ischeck()) {
            save.add(data);
        } else {
            save.remove(data);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getDuibaSuccess(String data)
    {
        // Settings and clients are applied again on every success, so each refresh reconfigures
        // the WebView before it loads the returned URL.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());//在当前的webview中跳转到新的url
        webView.loadUrl(data);
        // This client replaces the plain one set just above. It loads each clicked url itself and
        // returns true, so shop pages stay inside this WebView.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
