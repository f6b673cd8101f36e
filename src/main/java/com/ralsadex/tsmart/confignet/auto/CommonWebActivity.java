/*
 * Shows any web page in the app: the static show methods put a URL, an optional title and an
 * optional JavaScript bridge class into the Intent, and this activity reads them back. The WebView
 * is configured and the URL loaded inside initTitle, which also places the web container below the
 * status bar plus a 44dp toolbar and builds the toolbar. Page events drive a progress bar, and the
 * page's own title replaces the toolbar title only when the caller gave none. Back walks the
 * WebView history before closing, and onDestroy detaches and destroys the WebView.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.alvirio.R;
import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.zensano.databinding.CommActivityCommonWebBinding;
import com.ralsadex.libsoftap.util.TLogUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

import jsbridge.JsHandler;

/**
 * 公共的内嵌网页框架
 */
public class CommonWebActivity extends BaseDataBindingActivity<CommActivityCommonWebBinding> {
    private static final String TAG = "CommonWebActivity";
    /**
     * Intent extra keys written by show and read back in initTitle and initWebView; protected so
     * subclasses can use them.
     */
    protected static final String KEY_TITLE = "key_title";
    protected static final String KEY_LOAD_URL = "key_load_url";
    protected static final String KEY_JAVASCRIPT = "key_javascript";
    /**
     * WebChromeClient reports progress from 0 to 100; reaching this value hides the bar.
     */
    private static final int MAX_PROGRESS = 100;
    private ProgressBar mPbLoading;
    protected WebView mWebView;
    protected TitleBean titleBean;
    /**
     * Title from the caller; when null or empty, onReceivedTitle puts the page's title in the
     * toolbar.
     */
    private String mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.comm_activity_common_web;

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initBinding() {
        showSuccess();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected TitleBean initTitle() {
        super.initTitle();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Top margin is status bar height plus 44dp in pixels; for example, a 72px status bar at
        // density 3 gives 72 + 132 = 204px.
        layoutParams.topMargin = BarUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44f);
        binding.commWebBg.setLayoutParams(layoutParams);
        mPbLoading = findViewById(R.id.pb_loading);
        initWebView();

        // mTitle must be set before any page title arrives, since onReceivedTitle checks it to
        // decide whether to override.
        mTitle = getIntent().getStringExtra(KEY_TITLE);

        String loadUrl = getIntent().getStringExtra(KEY_LOAD_URL);


        mWebView.loadUrl(loadUrl);
        TLogUtils.dTag(TAG, "loadUrl: " + loadUrl);
        // Page callbacks come later on the main thread, so titleBean is set before onReceivedTitle
        // can use it.
        titleBean = new TitleBean(new TitleBean.Builder());
        titleBean.setTitleColor(0xFF2D3132);
        titleBean.setBgColor(Color.WHITE);
        titleBean.setLeftDrawableId(R.mipmap.ic_comm_back);
        titleBean.setLeftListener(v -> onBackPressed());
        titleBean.setMainTitle(mTitle);

        return titleBean;
    }


    private void initWebView() {
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        // No cache means every load goes to the network. JavaScript is on for the page and for the
        // optional bridge.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // 缩放至屏幕大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Compatibility mode lets a secure page load some insecure sub-resources rather than
        // blocking them all.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		/*
		WebChromeClient: 与前端页面进行交互，主要处理解析，渲染网页等浏览器做的事情。
		 */
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                TLogUtils.iTag(TAG, "[console] " +
                        "message: " + consoleMessage.message() + "\n" +
                        "sourceId: " + consoleMessage.sourceId() + "\n" +
                        "lineNumber: " + consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 here and again in onPageFinished, and onPageStarted
                // shows it for each new page.
                mPbLoading.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
                if (newProgress >= MAX_PROGRESS) {
                    mPbLoading.setVisibility(View.GONE);
                }
            }

            /**
             * 设置页面的标题
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only a missing caller title lets the page title through, so a given title stays
                // fixed across navigations.
                if (TextUtils.isEmpty(mTitle)) {
                    titleBean.setMainTitle(title);
                    updateTitle(titleBean);
                }
            }
        });

		/*
		与Webview进行交互。
		添加WebViewClient的监听对象，否则在页面点击其他跳转将会由打开系统浏览器显示
		主要处理可以影响页面内容的事件。例如:网页层级的错误，js警告，页面加载等操作
		 */
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mPbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mPbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TLogUtils.dTag(TAG, "shouldOverrideUrlLoading: " + url);
                // The default returns false, so the WebView loads the link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // A Class object travels as a Serializable extra; it is null when the three-argument show
        // was used.
        Class<?> javascript = (Class<?>) getIntent().getSerializableExtra(KEY_JAVASCRIPT);
        setJS(javascript);
    }

    /**
     * 绑定Js接口
     */
    public void setJS(Class<?> cls) {
        if (null == cls)
            return;
        // Classes are compared by name, and only JsHandler is accepted, exposed to page scripts as
        // "android_handler"; any other class is ignored.
        if (TextUtils.equals(cls.getName(), JsHandler.class.getName()))
            // 添加js监听
            mWebView.addJavascriptInterface(new JsHandler(CommonWebActivity.this, mWebView), "android_handler");
    }

    @Override
    public void onBackPressed() {
        // Each back press moves one step back in page history; the activity closes only once there
        // is none left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null title makes the screen show the page's own title.
     */
    public static void show(@NonNull Context context, @NonNull String url, @Nullable String title) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(KEY_LOAD_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    public static void show(@NonNull Context context, @NonNull String url, @Nullable String title, @Nullable Class<?> javascript) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(KEY_LOAD_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_JAVASCRIPT, javascript);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stopped, detached from its parent and destroyed. The field is then nulled
        // so the null check in onBackPressed holds after destruction.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViewsInLayout();
            ViewGroup viewGroup = (ViewGroup) mWebView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

}
