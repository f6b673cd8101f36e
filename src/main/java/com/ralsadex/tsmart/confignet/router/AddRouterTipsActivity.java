/*
 * Guides the user to join the device's access point. It takes the SSID, title, help link and
 * manage URL from auto or manual network info in the intent, or from manual info the view model
 * later fetches, and fills the views. On load it starts config reporting if no job id exists,
 * requests a bind code, and hands control to the view model. The Wi-Fi button fetches the bind
 * code first if it is missing, then opens the system Wi-Fi picker. On return, the view model
 * starts with the SSID and router URL if Wi-Fi is connected. View-model LiveData drive the loading
 * dialog, error dialog and finishing.
 */
package com.ralsadex.tsmart.confignet.router;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.dialog.DialogCallback;
import app.dialog.DialogHelper;
import app.valtalio.ConfigNetReporter;
import app.valtalio.ConfigNetSensorUtil;

import com.ZalleNia.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.velraria.viewmodel.DeviceViewModel;
import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.zensano.databinding.AddRouterTipsBinding;
import com.ralsadex.bmdb.table.Device;
import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.ConfigAp;
import com.ralsadex.bmiot_device_search.beans.DevResetInfo;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.libregion.HostHelper;
import com.ralsadex.tsmart.confignet.auto.CommonWebActivity;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.syroza.mibemex.core.TclDialog;

/**
 * <p>
 *     引导用户连接路由设备的Wi-Fi
 * </p>
 */
@Route(path = "/config/reset_router")
public class AddRouterTipsActivity extends BaseDataBindingActivity<AddRouterTipsBinding> {

    private static final String TAG = "<softap>AddRouterTipsActivity";

    /**
     * Links the picker launched by doJump to the check in onActivityResult.
     */
    private static final int REQUEST_CODE = 100;
    private static final String PRODUCT_NAME = "productName";
    private static final String AUTO_BEAN = "autoBean";
    private static final String MANUAL_BEAN = "manualBean";

    private AddRouterTipsViewModel mViewModel;
    private String mSSID;
    private String mProductName;

    private WifiManager mWifiManager;

    private AutoConfigInfo mAutoConfigInfo;
    private ManualNetwork mManualNetwork;
    private TextView mTvConnectTag;
    private String mProductKey;
    private String mDeviceId;
    private String mNetworkHelpUrl;
    /**
     * Volatile because updateUi may set it off the main thread. jumpHelp refuses to open help
     * until manual info with reset info has arrived.
     */
    private volatile boolean mIsNetworkHelpUrlAlready = false;
    private String mRouterUrl;

    public static void show(Context context, AutoConfigInfo autoConfigInfo) {
        Intent intent = new Intent(context, AddRouterTipsActivity.class);
        intent.putExtra(AUTO_BEAN, autoConfigInfo);
        context.startActivity(intent);
    }

    public static void show(Context context, ManualNetwork manualNetwork) {
        Intent intent = new Intent(context, AddRouterTipsActivity.class);
        intent.putExtra(MANUAL_BEAN, manualNetwork);
        context.startActivity(intent);
    }

    /**
     * App-scoped view model from the application provider, used only to look up the device by id.
     */
    private DeviceViewModel deviceViewModel = BaseApplication.getInstance().getAppViewModelProvider().get(DeviceViewModel.class);

    @Override
    public int getLayoutId() {
        return com.ralsadex.zensano.R.layout.activity_add_router_tips;
    }

    @Override
    protected void initBinding() {
        binding.setHandler(new ClickHandler());
    }

    @Override
    protected TitleBean initTitle() {
        super.initTitle();
        TitleBean titleBean = new TitleBean(new TitleBean.Builder());
        titleBean.setMainTitle(getString(R.string.config_str_net_add_dev));
        titleBean.setLeftDrawableId(com.ralsadex.zensano.R.drawable.title_back_black);
        titleBean.setLeftListener(v -> showExitDialog());
        return titleBean;
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityViewModelProvider().get(AddRouterTipsViewModel.class);
        mViewModel.init(this);
        // True shows the connecting loading dialog. False stops the view model and dismisses the
        // dialog.
        mViewModel.getShowTipsDialogData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showTipsDialog();
                } else {
                    dismissDialog();
                }
            }
        });
        // Any value, false included, shows the connection error.
        mViewModel.getShowConnectErrorData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                showConnectError();
            }
        });
        mViewModel.getFinishData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean) {
                    finish();
                }
            }
        });
        mViewModel.getManualInfoByProductName().observe(this, network-> {
            if(network != null) {
                updateUi(network);
            }
        });
    }

    @Override
    protected void loadData() {
        // initView must run before initData, because initData's updateUi posts a runnable that
        // writes to mTvConnectTag.
        initView();

        showSuccess();

        initData();
        // 等待界面加载出来后，后面的动作交给VIewModel处理
        init();

    }

    private void initView() {
        mTvConnectTag = findViewById(com.ralsadex.zensano.R.id.tvConnectTag);
    }

    private void initData() {
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 自动配网传入的网络
        mAutoConfigInfo = getIntent().getParcelableExtra(AUTO_BEAN);
        mManualNetwork = getIntent().getParcelableExtra(MANUAL_BEAN);
        mProductKey = getIntent().getStringExtra("productKey");
        mDeviceId = getIntent().getStringExtra("DEV_ID");

        // Auto info supplies the first SSID, name and router URL, and triggers an asynchronous
        // manual-info lookup by product name whose result reaches updateUi through the observer.
        if (mAutoConfigInfo != null) {
            mSSID = mAutoConfigInfo.getSsid();
            mProductName = mAutoConfigInfo.getProductName();
            getProductKey(mProductName);
            mRouterUrl = mAutoConfigInfo.getManageUrl();
        }

        // Manual info from the intent overrides the auto values. If it is null or has an empty
        // list, updateUi returns and the auto values stay.
        updateUi(mManualNetwork);

        // Both the product key and the device id are required. The stored device's nickname is
        // preferred as the name, falling back to its device name.
        if (!TextUtils.isEmpty(mProductKey) && !TextUtils.isEmpty(mDeviceId)) {
            requestManualInfo(mProductKey);
            Device device = deviceViewModel.findDeviceById(mDeviceId);
            if (device != null) {
                mProductName = TextUtils.isEmpty(device.getNickName()) ? device.getDeviceName() : device.getNickName();
            }
        }

        // 如果已经开始配网上报就不再重复开始上报
        if (!ConfigNetReporter.getInstance().hasJobId()) {
            ConfigNetReporter.getInstance().startReport();
        }

        // 申请绑定码
        getBindCode(false);
    }

    /**
     * jumpAfter is true only from the button path. On success it opens the picker whatever the
     * Boolean result is, but on failure it only toasts.
     */
    private void getBindCode(final boolean jumpAfter) {
        final String jobID = ConfigNetReporter.getInstance().getJobId();
        mViewModel.getBindCode(jobID, new LoadCallback() {
            @Override
            public void onLoadSuccess(Object data) {
                onBindCodeLoaded((Boolean) data);
            }

            @Override
            public void onLoadFailed(Throwable ex) {
                dismissLoadingDialog();
                ToastUtils.showShort(R.string.comm_operation_error);
            }

            public void onBindCodeLoaded(Boolean result) {
                dismissLoadingDialog();
                if (jumpAfter) {
                    doJump();
                }
            }
        });
    }

    private void init() {
        // The view model is initialised whether or not the phone is already on the target Wi-Fi.
        if (connectWifi()) {
            showConnectDialog();
        }
        mViewModel.init();
    }

    private void showConnectDialog() {
    }

    private boolean connectWifi() {
        // Requires both a matching current SSID and the view model's report of a connected Wi-Fi.
        return TextUtils.equals(getCurrentWifiSSID(), mSSID) && mViewModel.isWifiConnected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, so backing out of the picker still triggers the Wi-Fi check.
        if (requestCode == REQUEST_CODE) {
            judgeWifi();
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onDestroy() {
        // Leaving this screen clears the config snapshot and ends the reporting started in
        // initData.
        super.onDestroy();
        Log.e(TAG, "AddRouterTipsActivity onDestroy: ");
        ConfigSnapshot.reset();
        ConfigNetReporter.getInstance().stopReport("AddRouterTipsActivity");
    }

    private void judgeWifi() {
        if (mViewModel.isWifiConnected()) {
            mViewModel.start(mSSID, mRouterUrl);
        } else {
            DialogHelper.showMessage(this, getString(R.string.config_connect_error_wifi_recconec));
        }
    }

    private String getCurrentWifiSSID() {
        // The platform returns the SSID wrapped in quotes. These are stripped so it can compare
        // equal to mSSID.
        return mWifiManager.getConnectionInfo().getSSID().replace("\"", ""); // 去掉引号
    }

    /**
     * Set on the binding in initBinding, so the layout's click attributes call these methods.
     */
    public class ClickHandler {

        public void onSysWifiClick(View view) {
            jumpSysWifi();
        }

        public void onHelpClick(View view) {
            jumpHelp();
        }
    }

    private void jumpHelp() {
        if(!mIsNetworkHelpUrlAlready) {
            ToastUtils.showShort(getString(R.string.toast_please_try_later));
            return;
        }
        // The help page URL is the IoT H5 host followed by the relative path from the reset info.
        CommonWebActivity.show(this, HostHelper.getIotH5Host() + mNetworkHelpUrl, "忘记设备Wi-Fi");// 添加设备帮助
    }

    private void jumpSysWifi() {
        // A bind code must exist before the user leaves for Wi-Fi settings. The loading dialog
        // shown here is dismissed in getBindCode's callbacks.
        if (!mViewModel.isBindCodeGet()) {
            showLoadingDialog();
            getBindCode(true);
        } else {
            doJump();
        }
    }

    private void doJump() {
        Intent intent = new Intent();
        intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void showLoadingDialog() {
        TclDialog.INSTANCE.showLoading(this, getString(R.string.config_loading));
    }

    private void dismissLoadingDialog() {
        TclDialog.INSTANCE.dismissLoading();
    }

    private void showConnectError() {
        // dismissDialog also stops the view model before the error message is shown.
        dismissDialog();
        DialogHelper.showMessage(this, getString(R.string.config_connect_error_wifi));
        reportDialog("路由设备Wi-Fi连接错误", getString(R.string.config_connect_error_wifi));
    }

    private void reportDialog(String action, String desc) {
        ConfigNetSensorUtil.reportDeviceBindRemind(action, desc, getClass().getSimpleName(), getString(R.string.common_dev_add_device));
    }

    private void showExitDialog() {
        // OK keeps the user on this screen; cancel finishes it. The report below is sent as soon
        // as the dialog opens, whatever the choice.
        DialogHelper.showConfirmDialog(this, new DialogCallback() {
            @Override
            public void onOk() {
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        reportDialog("退出", getString(R.string.config_give_up_add_device));
    }

    private void showTipsDialog() {
        TclDialog.INSTANCE.showLoading(this, getString(R.string.config_connecting_wifi));
    }

    private void dismissDialog() {
        mViewModel.stop();
        TclDialog.INSTANCE.dismissLoading();
    }

    private void getProductKey(String productName) {
        mViewModel.getManualInfoByProductName(productName);
    }

    private void requestManualInfo(String productKey) {
        mViewModel.getManualInfoByProductKey(productKey);
    }

    /**
     * Returns true only when both the AP list and the info list are non-null and non-empty.
     */
    private boolean checkManualInfo(ManualNetwork manualNetwork) {
        if(manualNetwork == null
                || manualNetwork.getApArray() == null
                || manualNetwork.getApArray().isEmpty()
                || manualNetwork.getInfoArray() == null
                || manualNetwork.getInfoArray().isEmpty()) {
            return false;
        }
        return true;
    }

    private void updateUi(ManualNetwork manualNetwork) {
        if(!checkManualInfo(manualNetwork)) {
            return;
        }

        // Only the first AP and the first reset-info entry are used.
        final ConfigAp configAp = manualNetwork.getApArray().get(0);
        if (configAp != null) {
            mSSID = configAp.getSsid();
        }

        if (manualNetwork.getInfoArray() != null) {
            final DevResetInfo resetInfo = manualNetwork.getInfoArray().get(0);
            if (resetInfo != null) {
                mProductName = resetInfo.getTitle();
                mNetworkHelpUrl = resetInfo.getNetworkHelp();
                // Set before the UI post, so the help link becomes usable as soon as its URL field
                // is filled.
                mIsNetworkHelpUrlAlready = true;
                mRouterUrl = resetInfo.getManageUrl();
                // Posted to the UI thread because updateUi is reached both from initData and from
                // LiveData results, and the views must be updated on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConfigSnapshot.device = mProductName;
                        binding.tvConnect.setText(mProductName);

                        final String contentHtml = resetInfo.getContent();
                        if (!TextUtils.isEmpty(contentHtml)) {
                            // Content is rendered as HTML. Empty content leaves the tag view's
                            // existing text.
                            final Spanned spanned = Html.fromHtml(contentHtml);
                            mTvConnectTag.setText(spanned);
                        }
                    }
                });
            }
        }
    }
}
