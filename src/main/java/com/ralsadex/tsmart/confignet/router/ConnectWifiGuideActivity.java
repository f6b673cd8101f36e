/*
 * Guides the user to join a given Wi-Fi network before opening the H5 configuration page. show()
 * passes the SSID, password, bind code and URL, and onCreate finds the views first, then reads
 * those extras and shows the SSID. The go button copies the password to the clipboard and opens
 * the system Wi-Fi picker for a result. When the picker returns, the current SSID is compared with
 * the expected one: a match opens ConfigureNetHyBirdActivity and closes this screen, and a
 * mismatch shows a tips dialog.
 */
package com.ralsadex.tsmart.confignet.router;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.ConnectWifiGuiding;
import com.ralsadex.tsmart.confignet.util.ClipboardUtil;
import com.ralsadex.tsmart.confignet.view.LinkView;
import com.syroza.mibemex.bean.CommonDialogDataDefault;
import com.syroza.mibemex.core.TclDialog;

public class ConnectWifiGuideActivity extends BaseDataBindingActivity<ConnectWifiGuiding> implements View.OnClickListener {
    /**
     * Sent with the Wi-Fi picker request and checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 1;
    private static final String KEY_SSID = "ssid";
    private static final String KEY_PWD = "pwd";
    private static final String KEY_BINDCODE = "bindCode";
    private static final String KEY_URL = "url";
    private static final String TAG = "<softap>ConnectWifiGuideActivity";
    private TextView mTvSsid;
    private String mSSID;
    private String mPwd;
    private String mBindCode;
    private String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_wifi_guide;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initBinding() {

    }

    @Override
    protected TitleBean initTitle() {
        super.initTitle();
        TitleBean.Builder titleBeanBuilder = new TitleBean.Builder();
        TitleBean titleBean = new TitleBean(titleBeanBuilder);
        titleBean.setMainTitle(getString(com.ZalleNia.R.string.config_str_net_search_device));
        titleBean.setLeftDrawableId(R.drawable.title_back_black);
        titleBean.setLeftListener(v -> onBackPressed());
        return titleBean;
    }

    @Override
    protected void loadData() {
        showSuccess();
    }

    private boolean checkSsid() {
        // The current SSID has its quotes stripped first, so it compares directly with the plain
        // SSID passed in.
        return TextUtils.equals(getCurrentWifiSSID(), mSSID);
    }

    private void copySsid() {
        // Copies mPwd, the password extra, to the clipboard so the user can paste it in the system
        // Wi-Fi screen.
        ClipboardUtil.copyText(this, mPwd);
    }

    /**
     * 获取当前连接Wi-Fi的SSID
     */
    private String getCurrentWifiSSID() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 连接某个wifi以后获取该wifi信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID().replace("\"", "");
    }

    private void initData() {
        mSSID = getIntent().getStringExtra(KEY_SSID);
        mPwd = getIntent().getStringExtra(KEY_PWD);
        mBindCode = getIntent().getStringExtra(KEY_BINDCODE);
        mUrl = getIntent().getStringExtra(KEY_URL);
        // mTvSsid is assigned in initView, so this method must run after it.
        mTvSsid.setText(mSSID);
    }

    private void initView() {
        mTvSsid = findViewById(R.id.tvSsid);
        LinkView linkView = findViewById(R.id.linkview);
        // Starts the LinkView as soon as the views are bound.
        linkView.start();
        findViewById(R.id.btn_go).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initData writes into the TextView it looks up.
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so backing out of the picker still triggers the SSID check.
        if (requestCode == REQUEST_CODE) {
            if (checkSsid()) {
                // 加载H5页面
                jumpH5(mUrl);
            } else {
                showTipsDialog();
            }
        }
    }

    private void jumpH5(String url) {
        // Finishing here means pressing back on the H5 page does not return to this guide.
        ConfigureNetHyBirdActivity.enter(this, url, mBindCode);
        finish();
    }

    private void jumpSystemWifi() {
        Intent intent = new Intent();
        // Opens the system screen for choosing a Wi-Fi network; the REQUEST_CODE result brings
        // control back to onActivityResult.
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_go) {
            copySsid();
            jumpSystemWifi();
        }
    }

    public static void show(Context context, String ssid, String pwd, String bindCode, String url) {
        Intent starter = new Intent(context, ConnectWifiGuideActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows a non-Activity context to start this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        starter.putExtra(KEY_SSID, ssid);
        starter.putExtra(KEY_PWD, pwd);
        starter.putExtra(KEY_BINDCODE, bindCode);
        starter.putExtra(KEY_URL, url);
        context.startActivity(starter);
    }

    private void showTipsDialog() {
        // A single-button dialog that closes itself; the user stays on this screen and can press
        // go again to retry.
        TclDialog.INSTANCE.newCommonBuilder()
                .setContext(ConnectWifiGuideActivity.this)
                .setContentType(0)
                .setBtnType(0)
                .setDataTogether(
                        new CommonDialogDataDefault()
                                .setContent(getString(com.ZalleNia.R.string.config_connect_error_wifi))
                                .setAutoDismiss((true))
                                .setBtnText1(getString(com.ZalleNia.R.string.config_i_known))
                )
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
