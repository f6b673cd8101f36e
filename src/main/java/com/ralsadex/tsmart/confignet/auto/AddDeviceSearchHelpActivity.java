/*
 * Shows a help web page in a CommonWebActivity subclass and lets the page close the screen from
 * script. The static enter method passes the URL and title as intent extras under "key_load_url"
 * and "key_title". After super.onCreate returns, initData registers a JavaScriptMethod on mWebView
 * under the name "android_handler", so page script can call webViewBack.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ralsadex.liblog.TLog;

public class AddDeviceSearchHelpActivity extends CommonWebActivity {
    /**
     * Starts the screen from any Context and logs the URL being opened.
     */
    public static void enter(Context context, String url, String title) {
        Intent intent = new Intent(context, AddDeviceSearchHelpActivity.class);
        intent.putExtra("key_load_url", url);
        intent.putExtra("key_title", title);
        TLog.d("AddDeviceSearchHelpActivity", "Loading URL: " + url);
        context.startActivity(intent);
    }

    public class JavaScriptMethod {
        private WebView webView;
        private Context context;

        public JavaScriptMethod(Context context, WebView webView) {
            this.context = context;
            this.webView = webView;
        }

        /**
         * Page script calls this as android_handler.webViewBack(). It finishes the whole enclosing
         * activity, not just the web view.
         */
        @JavascriptInterface
        public void webViewBack() {
            finish();
        }
    }

    private void initData() {
        JavaScriptMethod javaScriptMethod = new JavaScriptMethod(this, mWebView);
        mWebView.addJavascriptInterface(javaScriptMethod, "android_handler");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }
}
