/*
 * Web activity for help and feedback pages, built on CommonWebActivity. show localizes the URL
 * through LanguageUtil and passes it under "key_load_url". onCreate logs that URL, and initData
 * attaches a JavaScript bridge named android_handler plus a chrome client that copies each page
 * title into the title bar. mWebView, titleBean and updateTitle are inherited, so initData depends
 * on the base setup done in super.onCreate.
 */
package com.ralsadex.tsmart.confignet.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.util.TLogUtils;
import com.ralsadex.tsmart.confignet.auto.CommonWebActivity;

import app.common.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpAndFeedbackActivity extends CommonWebActivity {

    private static final String TAG = "HelpAndFeedbackActivity";

    /**
     * Set to the current time on each resume.
     */
    private long enterTime;

    /**
     * 打开帮助页面，url 先经过 LanguageUtil 处理后再加载；title 未被使用
     * @param context
     * @param url
     * @param title
     */
    public static void show(@NonNull Context context, @NonNull String url, @Nullable String title) {
        Intent intent = new Intent(context, HelpAndFeedbackActivity.class);
        String finalUrl = LanguageUtil.localizeUrl(context, url);
        // The same key is read back in onCreate.
        intent.putExtra("key_load_url", finalUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("key_load_url");
        if (url != null) {
            TLog.d(TAG, "Loading URL: " + url);
        }
        // Comes after super.onCreate because initData uses the inherited mWebView.
        initData();
    }

    @Override
    protected void onResume() {
        enterTime = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    protected void onPause() {
        System.currentTimeMillis();
        super.onPause();
    }

    private void initData() {
        WebBridge jsToJavaBridge = new WebBridge(this, mWebView);
        // Page scripts reach the bridge as the global object android_handler, and only its
        // @JavascriptInterface methods are callable.
        mWebView.addJavascriptInterface(jsToJavaBridge, "android_handler");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null titles are ignored, so the title bar keeps its previous text.
                if (title != null) {
                    TLog.d(getLogTag(),"HelpAndFeedbackActivity title = " + title);
                    titleBean.setMainTitle(title);
                    updateTitle(titleBean);
                }
            }
        });
    }

    public class WebBridge {
        private Context context;
        private WebView webView;

        public WebBridge(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        @JavascriptInterface
        public void reportBiData(String action, String params) {
            TLogUtils.dTag(getLogTag(), "reportBiData action = " + action);
            try {
                JSONObject paramJson = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static accessor for TAG, used by the bridge and the chrome client for their log calls.
     */
    static String getLogTag() {
        return TAG;
    }
}
