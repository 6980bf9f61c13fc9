/*
 * Online shop screen that shows a fixed shop page in a WebView with JavaScript and zoom enabled.
 * mWebView is assigned by ZXSCActivity_ViewBinding, so it must be bound before initViews runs.
 * Pages with certificate errors are not shown, and the back key walks the web history before
 * leaving the activity.
 */
package com.rd.choin;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

public class ZXSCActivity extends SuperActivity {

    @BindView(R.id.zxsc_wv)
    WebView mWebView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zxsc;
    }

    @Override
    public boolean hideHeaderLayout() {
        return false;
    }

    @Override
    public void initViews() {
        setTitleText("在线商城",-1);

        // 设置WebView属性，能够执行Javascript脚本
        mWebView.loadUrl("https://shop.example");
        mWebView.requestFocusFromTouch();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true); //适应分辨率
        // Together with the wide viewport, this zooms out so the page's width fits the screen on
        // first load.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Built-in controls also turn on pinch zoom.
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具
        webSettings.setSupportZoom(true);  //支持缩放
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, so links load inside this WebView rather than in
                // another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView paramAnonymousWebView, String url, Bitmap paramAnonymousBitmap) {
            }

            @Override
            public void onPageFinished(WebView paramAnonymousWebView, String url) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时停止加载
                handler.cancel();
            }
        });
        // 设置WebChromeClient类
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the WebView's own handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void initListeners() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
//重写此方法表明点击返回按钮的时候调用webView的goBack方法，从而实现webView的后退功能，而不是退出Activity
            mWebView.goBack();
            return true;
        }
        // Reached when there is no web history, so back closes the activity as usual.
        return super.onKeyDown(keyCode, event);
    }

}
