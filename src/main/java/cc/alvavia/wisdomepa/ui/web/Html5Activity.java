/*
 * Shows a web page in a WebView under a title bar; loadHtml5 starts it with the URL and title as
 * intent extras. initData reads the extras and registers a CommunicationWithWeb object under the
 * script name "Android", with this activity as its callback. It then wires the back and close
 * buttons, configures the WebView and loads the URL. Links to the same authority stay in the
 * WebView, and other links go to an external viewer. Page scripts can go back, or open another
 * app's splash screen, through the bridge.
 */
package cc.alvavia.wisdomepa.ui.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.alvavia.toolsmoudle.ActivityUtil;
import cc.alvavia.toolsmoudle.PbLoadingUtils;
import cc.alvavia.toolsmoudle.StatusBarUtils;
import cc.alvavia.wisdomepa.R;
import cc.alvavia.wisdomepa.core.BaseActivity;
import cc.alvavia.wisdomepa.util.CheckAppInstalledUtil;

/**
 * h5界面 原生跳H5界面入参：mUrl url为html5的url
 */

public class Html5Activity extends BaseActivity implements CommunicationWithWeb.H5CallBack {
    @BindView(R.id.ivStatusBar)
    TextView ivStatusBar;
    /**
     * Kept for the life of the screen because shouldOverrideUrlLoading compares the authority of
     * every new link against it.
     */
    private String mUrl = "";
    @BindView(R.id.tvTitleTop)
    TextView tvTitleTop;
    private String mTitle = "";
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    private CommunicationWithWeb communicationWithWeb;
    @BindView(R.id.closeIv)
    ImageView closeIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html5;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.initLightThemeStatusBar(this);
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("INTENT_WEBVIEW_URL");
            mTitle = getIntent().getStringExtra("INTENT_WEBVIEW_TITLE");
        }
        tvTitleTop.setText(mTitle);
        communicationWithWeb = new CommunicationWithWeb(this);
        communicationWithWeb.setCallBack(this);
        //添加javascript支持
        mWebView.addJavascriptInterface(communicationWithWeb, "Android");
        initEvent();
        //初始化webview
        initWebSettings();
    }

    /**
     * 初始化事件
     */
    private void initEvent(){
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through the WebView history first, and closes the screen only when
                // there is no earlier page.
                if (mWebView.canGoBack()){
                    mWebView.goBack();
                }else {
                    finish();
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化webView
     */
    private void initWebSettings() {
        // With LOAD_NO_CACHE below, each opening of the screen fetches the page again rather than
        // reading it from cache.
        mWebView.clearCache(true);
        WebView.setWebContentsDebuggingEnabled(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // 禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        // Fixed at 100 percent so the system font size does not rescale page text.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSaveFormData(true);
        // 设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setGeolocationEnabled(true);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(mUrl);
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location to the requesting origin without retaining it, because the third
            // argument is false, so the grant covers only this request.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Hands a new-window request back to the same WebView, so a link or script that opens
            // a window loads its page in place; returning true reports that a window was supplied.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }
    };

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 只在本站内跳转; 其他站点交给浏览器打开, 不带 JS 接口
            if (TextUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(mUrl).getAuthority())) {
                view.loadUrl(url);
            } else {
                try {
                    // If no installed app can view the link, the exception is only logged and the
                    // click has no visible effect.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Both branches return true, so the WebView never navigates by itself; the same-site
            // case is loaded explicitly above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Called for each page that finishes loading, not only the first, and switches the
            // loading layout to show its content.
            PbLoadingUtils.showContent(rlLoading);
        }
    };

    /**
     * Static entry point that stores the URL and title under the same extras keys that initData
     * reads, then passes the intent to ActivityUtil to start.
     */
    public static void loadHtml5(Activity activity, String url, String mTitle) {
        Intent intent = new Intent(activity, Html5Activity.class);
        intent.putExtra("INTENT_WEBVIEW_URL", url);
        intent.putExtra("INTENT_WEBVIEW_TITLE", mTitle);
        ActivityUtil.gotoActivity(activity, intent);
    }

    /**
     * 页面调用 Android.goBack(): 与左上角返回相同 (JS 接口在后台线程调用)
     */
    @Override
    public void goBack() {
        // performClick runs the listener set in initEvent, so the page either goes back in history
        // or the screen closes.
        runOnUiThread(() -> ivLeft.performClick());
    }

    @Override
    public void LaunchApp(String h5Param) {
        String packageName = "cc.alvavia.sckjcloud";
        String className = packageName + ".ui.SplashActivity";
        boolean mInstalled = CheckAppInstalledUtil.isInstalled(packageName);

        if (mInstalled) {
            Intent intent = new Intent();
            // NEW_TASK starts the other app's activity in its own task rather than on top of this
            // screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(packageName, className);
            intent.putExtra("H5Param", h5Param);
            startActivity(intent);
        } else {
            Toast.makeText(this, "未安装大数据app", Toast.LENGTH_SHORT).show();
        }
    }
}
