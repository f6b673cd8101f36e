/*
 * Hosts the network-configuration H5 page in a WebView and exchanges data with it. enter() passes
 * the page URL and bind code, initBinding reads them, and loadData loads the page and configures
 * the WebView. The page calls the "app" object: getStateInfo returns a JSON string holding the
 * bind code, environment, device host, timezone and timestamp, and receiveH5Msg sends it
 * router-reconnect or config-state messages, which are parsed and logged. Native code talks back
 * through the page's receiveAppMsg function, and on resume it reports whether the phone is on the
 * router SSID.
 */
package com.ralsadex.tsmart.confignet.router;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.LocalHyBirdBinding;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libregion.HostHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载配网H5页面
 */
public class ConfigureNetHyBirdActivity extends BaseDataBindingActivity<LocalHyBirdBinding> {
    private static final String TAG = "<softap>ConfigureNetHyBirdActivity";
    private static final int MAX_PROGRESS = 100;
    private static final String KEY_URL = "key_url";
    private static final String KEY_BIND_CODE = "key_bind_code";
    /**
     * getCaType matches the first three against the host as substrings; "release" is only the
     * fallback.
     */
    private static final String ENV_RELEASE = "release", ENV_PRE = "pre", ENV_TEST = "test", ENV_DEV = "dev";
    /**
     * Values sent to the page under the key connectWifiState.
     */
    private static final String STATE_SUCCESS = "1";
    private static final String STATE_FAIL = "2";
    private WebView mWebView;
    String mUrl;
    /**
     * onResume runs the Wi-Fi check only when this is non-empty.
     */
    private String mRouterSSID;
    String mBindCode;

    private void checkWifiConnect() {
        // TextUtils.equals treats two nulls as equal, and getCurrentWifiSSID has already removed
        // the quotes the system adds around the name.
        if (TextUtils.equals(mRouterSSID, getCurrentWifiSSID())) {
            sendMsgToH5("connectWifiState", STATE_SUCCESS);
        } else {
            sendMsgToH5("connectWifiState", STATE_FAIL);
        }
    }

    public static void enter(Context context, String url, String bindCode) {
        Intent starter = new Intent(context, ConfigureNetHyBirdActivity.class);
        starter.putExtra(KEY_URL, url);
        starter.putExtra(KEY_BIND_CODE, bindCode);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * 获取ca环境
     */
    private String getCaType(String host) {
        String caType;
        // The order of the checks decides ties: a host containing both "dev" and "test" yields
        // "dev", and one containing both "test" and "pre" yields "test".
        if (host.contains(ENV_DEV)) {
            caType = ENV_DEV;
        } else if (host.contains(ENV_TEST)) {
            caType = ENV_TEST;
        } else if (host.contains(ENV_PRE)) {
            caType = ENV_PRE;
        } else {
            caType = ENV_RELEASE;
        }
        return caType;
    }

    /**
     * 获取当前连接Wi-Fi的SSID
     */
    private String getCurrentWifiSSID() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 连接某个wifi以后获取该wifi信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The system returns the SSID wrapped in double quotes, so a network named Home arrives as
        // "Home" and comes back from here as Home.
        return wifiInfo.getSSID().replace("\"", "");
    }

    private String getDeviceParams() {
        String bindCode = mBindCode;
        TLog.d(TAG, "----bindCode=" + bindCode);
        String finalHost = HostHelper.getIotHost();
        // Sized for the five entries put below.
        Map<String, Object> params = new HashMap<>(5);
        String caType = getCaType(finalHost);
        params.put("bindCode", bindCode);
        // 环境
        params.put("caType", caType);
        // 网络域名
        params.put("serverHost", getTransferHost(finalHost, caType));
        // 时区
        params.put("timezone", TimeZone.getDefault().getID());
        // 当前时间戳对应的秒数
        params.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        // Gson turns the map into one JSON object string, which is what getStateInfo hands to the
        // page.
        String stateInfo = new Gson().toJson(params);
        TLog.d(TAG, "getStateInfo =" + stateInfo);
        return stateInfo;
    }

    /**
     * 获取设备服务域名
     */
    private String getTransferHost(String host, String caType) {
        String realHost;
        if (TextUtils.equals("pre", caType) || TextUtils.equals("release", caType)) {
            realHost = host.replace("https://", "").replace("io.zx", "device");
        } else {
            realHost = host.replace("https://", "").replace("io", "device");
        }
        return realHost;
    }

    /**
     * 初始化传递给当前Activity的url
     */
    private void initBundle() {
        // Both extras are read only when a URL was supplied; otherwise mUrl and mBindCode keep
        // their current values.
        if (getIntent().hasExtra(KEY_URL)) {
            mUrl = getIntent().getStringExtra(KEY_URL);
            mBindCode = getIntent().getStringExtra(KEY_BIND_CODE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        //获取WebVIew的属性设置
        WebSettings settings = mWebView.getSettings();
        //允许JavaScript执行
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        //关闭内置缩放
        settings.setBuiltInZoomControls(false);
        //设置默认的文本大小
        settings.setDefaultFontSize(16);
        //支持viewport
        settings.setUseWideViewPort(true);
        //设置默认的文本大小百分比
        settings.setTextZoom(100);
        //设置是否使用预览模式加载界面。
        settings.setLoadWithOverviewMode(true);
        // With caching off, the page is fetched from the network on every load.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//无缓存

        // DOM storage and the database are enabled so the page can keep its own state in web
        // storage.
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        //注册JS接口，H5中获取的对象名为app
        mWebView.addJavascriptInterface(new JsBridge(), "app");

        //设置监听
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TLog.d(TAG, "onPageFinished: ");
                // The bar is shown again in onPageStarted, so every navigation shows progress from
                // the start.
                binding.pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TLog.d(TAG, "onPageStarted: ");
                binding.pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                TLog.d(TAG, "ConfigureNetHyBirdActivity->onReceivedError");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TLog.d(TAG, "shouldOverrideUrlLoading: " + "url=" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                TLog.d(TAG, "ConfigureNetHyBirdActivity->onReceivedError");
            }
        });

        //加载进度条
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //设置进度条数字为当前进度
                TLog.d(TAG, "onProgressChanged: " + newProgress);
                binding.pbLoading.setProgress(newProgress);
                //当进度到达100隐藏进度条
                if (newProgress >= MAX_PROGRESS) {
                    binding.pbLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 原生发送消息到H5
     */
    private void sendMsgToH5(String key, String data) {
        // The page must define a global receiveAppMsg(key, data); both values are placed inside
        // single-quoted JavaScript string literals.
        String sendMsg = "javascript:receiveAppMsg('" + key + "' , '" + data + "')";
        mWebView.loadUrl(sendMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_hy_bird;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initBinding() {
        //状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The intent extras are read before the WebView reference is taken, so loadData can rely
        // on both mUrl and mWebView.
        initBundle();
        mWebView = binding.webview;
    }

    @Override
    protected void loadData() {
        showSuccess();
        //加载H5地址
        mWebView.loadUrl(mUrl);
        initSettings();
        initEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stopped, cleared and detached from its parent before destroy(), and the
        // field is then nulled so later code sees that it is gone.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.clearFormData();
            mWebView.removeAllViewsInLayout();
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so that initBinding, run again here, reads the new
        // URL and bind code before the page is reloaded.
        setIntent(intent);
        initBinding();
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SSID is compared on every resume, which covers the user coming back from the system
        // Wi-Fi settings.
        if (!TextUtils.isEmpty(mRouterSSID)) {
            checkWifiConnect();
        }
    }

    private void initEvent() {
    }

    class JsBridge {
        /**
         * H5页面获取设备参数接口
         */
        @JavascriptInterface
        public String getStateInfo(String stateInfoKey) {
            // The key is only logged; the same parameter JSON is returned whatever key is given.
            TLog.d(TAG, "stateInfoKey=" + stateInfoKey);
            return getDeviceParams();
        }

        /**
         * H5页面向原生发消息接口
         */
        @JavascriptInterface
        public void receiveH5Msg(String action, String data) {
            TLog.d(TAG, "action=" + action + ",msg=" + data);
            try {
                // data must be JSON object text. Malformed text, or a missing ssid, password,
                // timeout or state field, throws JSONException, which is caught and printed.
                JSONObject jsonObject = new JSONObject(data);
                if ("routerReconnect".equals(action)) {
                    String ssid = jsonObject.getString("ssid");
                    String password = jsonObject.getString("password");
                    String timeOut = jsonObject.getString("timeout");
                    TLog.d(TAG, "ssid=" + ssid);
                    // The password is logged only as a mask, or as an empty string when none was
                    // sent.
                    TLog.d(TAG, "password=" + (TextUtils.isEmpty(password) ? "" : "******"));
                    TLog.d(TAG, "timeOut=" + timeOut);
                } else if ("configNetState".equals(action)) {
                    String deviceId = "";
                    // deviceId is optional and defaults to an empty string, while state is
                    // required.
                    if (jsonObject.has("deviceId")) {
                        deviceId = jsonObject.getString("deviceId");
                    }
                    String state = jsonObject.getString("state");
                    TLog.d(TAG, "发送h5的绑定结果 deviceId=" + deviceId + ",state=" + state);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
