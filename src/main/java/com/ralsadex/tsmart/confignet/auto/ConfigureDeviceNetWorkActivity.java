/*
 * Runs the device network-configuration screen. It reads the launch extras, builds a
 * ConfigureNetworkViewModel and observes its LiveData, then turns each ConfigureProgressStatus
 * into a dialog or into one of several lazily inflated overlays: failure, manual Wi-Fi connection,
 * home Wi-Fi check, re-operation or no network. Before configuration starts there is a gate per
 * device type: BLE devices pass a permission and Bluetooth-switch check, XMPP devices on API 23
 * need the write-settings permission, MQTT devices need a network check, and other devices need
 * Wi-Fi switched on; the BLE path, like the others, reaches startConfig through judgeWifiState.
 * onResume takes over when the user comes back from system Wi-Fi settings, using the view model's
 * current status code to resume or to check the connected SSID. Teardown runs once through
 * fastDestroy, called from onPause when finishing and again from onDestroy.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.zensano.R;
import com.ralsadex.bmiot_device_search.beans.ConfigNetParam;
import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmiot_device_search.beans.ProductInfo;
import com.ralsadex.bmiot_device_search.livedata.SearchDeviceLiveData;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.api.ProtocolParam;
import com.ralsadex.libsoftap.bean.BindResult;
import com.ralsadex.libsoftap.ble.BleClient;
import com.ralsadex.libsoftap.ble.BleDelayManager;
import com.ralsadex.tsmart.confignet.adapter.ConfigProgressAdapter;
import com.ralsadex.tsmart.confignet.bean.ConfigureProcessStateBean;
import com.ralsadex.tsmart.confignet.bean.ConfigureProgressStatus;
import com.ralsadex.tsmart.confignet.bean.WifiWrapper;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity;
import com.ralsadex.tsmart.confignet.helper.ConfigPermissionManager;
import com.ralsadex.tsmart.confignet.helper.ExtraUiStateManager;
import com.ralsadex.tsmart.confignet.helper.LottieStepController;
import com.ralsadex.tsmart.confignet.helper.WifiConnectCheckTask;
import com.ralsadex.tsmart.confignet.helper.WifiSwitchMonitor;
import com.ralsadex.tsmart.confignet.manual.ConfigDeviceRepository;
import com.ralsadex.tsmart.confignet.manual.ResetDevActivity;
import com.ralsadex.tsmart.confignet.util.ClipboardUtil;
import com.ralsadex.tsmart.confignet.util.ConfigDialogs;
import com.ralsadex.tsmart.confignet.util.ConfigStateUtil;
import com.ralsadex.tsmart.confignet.view.ConfigNetBottomViewA;
import com.ralsadex.tsmart.confignet.view.ConfigNetBottomViewB;
import com.ralsadex.tsmart.confignet.view.ConfigureLottieView;
import com.syroza.mibemex.callback.OnHorizontalButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.valtalio.ConfigNetReporter;
import app.valtalio.ConfigNetSensorUtil;

import device.api.DeviceNetworkApi;

import utils.ListUtil;
import g8.WifiSsidUtils;

import l8.IotApi;

import listener.OnProcessItemClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import dialog.ResetDeviceDialog;

import callback.ResponseCallback;

/**
 * 配网过程界面
 */
@Route(path = "/config/device_network")
public class ConfigureDeviceNetWorkActivity extends BaseConfigActivity {
    private static final String TAG = "<softap>ConfigureDeviceNetWorkActivity";

    private static final String KEY_WIFI_INFO = "wifi_info";
    /**
     * Extra keys that onActivityResult reads from the Wi-Fi chooser's result to retry with a new
     * SSID, password and BSSID.
     */
    public static final String KEY_RE_CHOSE_SSID = "KEY_IS_RE_CHOSE_WIFI";
    public static final String KEY_RE_CHOSE_PWD = "KEY_RE_CHOSE_PWD";
    public static final String KEY_RE_CHOSE_BSSID = "KEY_RE_CHOSE_BSSID";
    private static final String KEY_CONFIG_DATA = "config_data";
    private static final String KEY_INSTALL_ICON = "install_icon";
    /**
     * Request code passed to ChoseDeviceWorkWifiActivity; onActivityResult acts on it only when
     * the result is RESULT_OK and the intent is not null.
     */
    private static final int QUEST_RE_CHOSE_WIFI = 100;
    private static final String KEY_CONFIG_TYPE = "config_type";
    /**
     * Values stored under KEY_CONFIG_TYPE. They are only compared with each other, and isFromAuto
     * uses them to choose the reset-page route.
     */
    private static final int VAL_CONFIG_TYPE_AUTO = 4096;
    private static final int VAL_CONFIG_TYPE_MANUAL = 4097;
    /**
     * Defaults to auto, and initBundle also falls back to auto when the extra is missing.
     */
    private int configType = VAL_CONFIG_TYPE_AUTO;
    private static final String KEY_DEV_ID = "dev_id";
    private static final String KEY_DEV_NAME = "dev_name";

    private WifiWrapper mWifiInfo;
    /**
     * Parcelable launch parameters, null for launches made by device id; onActivityResult writes
     * newly chosen router credentials into it.
     */
    private ConfigNetParam mConfigData;
    private String mDeviceId;
    private String mDeviceName;
    private String mRequestId;
    /**
     * Created on first need in onResume, shared by the router and hotspot checks, and released in
     * fastDestroy.
     */
    private WifiConnectCheckTask mConnectedWifiCheckTask;
    private long endTime;
    /**
     * Request code for the write-settings screen opened by judgeWifiState; onActivityResult runs
     * judgeWifiState again when the permission was granted.
     */
    private final static int REQUEST_PERMISSION = 3;
    private final boolean mIsWired = false;
    /**
     * Set by onDeviceHasBind before stopConfig runs, so the view model's stop call receives true.
     */
    private boolean mHasBind = false;
    private ConfigureNetworkViewModel mViewModel;
    private ConfigureLottieView mConfigureLottieView;
    /**
     * Each overlay comes from a ViewStub inflated on first use. The matching View field stays null
     * until then, which is why every show method checks both the view and its stub.
     */
    private ViewStub mFailViewStub;
    private View mCheckHomeWifiView;
    private ViewStub mCheckHomeWifiViewStub;
    private ImageView mIvBleWeakSignal;
    private TextView mTvConfigNetTips;
    private ConstraintLayout mFailView;
    private ConstraintLayout mManualConnectWifiView;
    private ViewStub mManualConnectWifiViewStub;
    private LottieStepController mConnectAnimManager;

    private TextView tvNotFoundDevice;
    /**
     * Created lazily by startExtraUiTask or stopExtraUiTask and stopped in fastDestroy.
     */
    private ExtraUiStateManager mExtraUiStateManager;
    private RecyclerView mProgressRecyclerView;

    private ConfigProgressAdapter mConfigProgressAdapter;
    private View mNoNetworkView;

    private ViewStub mNoNetworkViewStub;

    /**
     * Bluetooth prompt kept so that a later granted callback can dismiss it.
     */
    private DialogFragment mBleSwitchDialog;
    private View mReOperatorView;

    private ViewStub mReOperatorViewStub;

    /**
     * Modes for showReOperator and initOperatorView: 1 shows the search retry bar, while 2 and 3
     * show the Wi-Fi input bar with a not-found or wrong-password message.
     */
    private static final int OPERATOR_RE_SEARCH = 1;
    private static final int OPERATOR_NOT_FIND_WIFI = 2;
    private static final int OPERATOR_WIFI_PWD_ERROR = 3;

    /**
     * Created only for BLE devices in checkPermissionAnSwitch and released in fastDestroy.
     */
    private ConfigPermissionManager mIotPermissionManager;
    private WifiSwitchMonitor mWifiHelper;

    /**
     * Overlays that hideAllView hides before another one is shown, so the new one replaces them. A
     * stub adds its inflated view here only once, on first inflation.
     */
    private final List<View> allViews = new ArrayList<>();

    /**
     * Launches the screen for a device that was searched or chosen by hand. The config type
     * follows configNetParam.isAuto(), so a non-auto parameter later sends reset requests through
     * the manual branch of jumpToResetPage.
     */
    public static void show(Context context, @NonNull ConfigNetParam configNetParam, String installIcon, String deviceName, WifiWrapper bean) {
        final Intent intent = new Intent(context, ConfigureDeviceNetWorkActivity.class);
        intent.putExtra(KEY_CONFIG_DATA, configNetParam);
        intent.putExtra(KEY_INSTALL_ICON, installIcon);
        intent.putExtra(KEY_DEV_NAME, deviceName);
        intent.putExtra(KEY_CONFIG_TYPE, configNetParam.isAuto() ? VAL_CONFIG_TYPE_AUTO : VAL_CONFIG_TYPE_MANUAL);
        intent.putExtra(KEY_WIFI_INFO, bean);
        context.startActivity(intent);
    }

    /**
     * Launches with only a device id and name and always marks the launch as auto. No
     * ConfigNetParam is put in the intent, so mConfigData stays null and checkPermissionAnSwitch
     * returns before any check or start.
     */
    public static void show(Context context, String deviceId, String deviceName) {
        final Intent intent = new Intent(context, ConfigureDeviceNetWorkActivity.class);
        intent.putExtra(KEY_DEV_ID, deviceId);
        intent.putExtra(KEY_DEV_NAME, deviceName);
        intent.putExtra(KEY_CONFIG_TYPE, VAL_CONFIG_TYPE_AUTO);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.config_activity_configure_device_net_work;
    }

    @Override
    protected String getInstallIcon() {
        return getIntent().getStringExtra(KEY_INSTALL_ICON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. initBundle fills the fields, then init creates mViewModel and
        // mWifiHelper, which observeData and checkPermissionAnSwitch use; running either of those
        // earlier would hit null fields.
        initBundle();
        init();

        observeData();
        // Devices cached by SearchDeviceLiveData are cleared when the screen is created.
        clearSearchDevicesCache();
        checkPermissionAnSwitch();
        reportDiagnosisInfo();
    }

    private void reportDiagnosisInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("category", ConfigSnapshot.CATEGORY_CODE);
        map.put("categoryName", ConfigSnapshot.device);
        map.put("productKey", ConfigSnapshot.productKey);
        map.put("productName", ConfigSnapshot.deviceType);
        map.put("protocolType", ConfigSnapshot.DISTRIBUTION_NETWORK_TYPE);
        map.put("protocolParam", ConfigSnapshot.DISTRIBUTION_NETWORK_PROTOCOL);
    }

    private void clearSearchDevicesCache() {
        TLog.d(TAG, "clearSearchDevicesCache");
        SearchDeviceLiveData.get(getApplication()).clearCache();
    }

    /**
     * For BLE protocols the check waits on ConfigPermissionManager. A denied result shows a
     * Bluetooth dialog whose left button leaves and whose right button turns Bluetooth on, a
     * granted result dismisses that dialog, and the pass listener calls judgeWifiState only when
     * the check passed. Other protocols go straight to judgeWifiState.
     */
    private void checkPermissionAnSwitch() {
        TLog.d(TAG, "check permission");
        // Device-id launches carry no ConfigNetParam, so neither a check nor configuration starts
        // from here.
        if (mConfigData == null) {
            return;
        }
        if (isBle(mConfigData.getProtocolParams())) {
            TLog.d(TAG, "is ble device, check ble switch");
            mIotPermissionManager = new ConfigPermissionManager();
            mIotPermissionManager.registerBleCallback(new ConfigPermissionManager.PermissionCallback() {
                @Override
                public void onPermissionCallback(boolean granted) {
                    if (!granted) {
                        mBleSwitchDialog = ConfigDialogs.INSTANCE.showBluetoothDialog(ConfigureDeviceNetWorkActivity.this, false, new OnHorizontalButtonClickListener() {
                            @Override
                            public void onClickLeft() {
                                finish(false);
                            }

                            @Override
                            public void onClickRight() {
                                BleClient.getInstance().openBlueTooth();
                            }
                        });
                    } else {
                        if (mBleSwitchDialog != null) {
                            mBleSwitchDialog.dismiss();
                        }
                    }
                }
            }).start(new ConfigPermissionManager.PermissionPassListener() {
                @Override
                public void onPermissionPass(boolean permissionCheckPass) {
                    if (permissionCheckPass) {
                        judgeWifiState();
                    }
                }
            });
        } else {
            judgeWifiState();
        }

    }

    @Override
    public void onUserExit() {
        mViewModel.onUserExit();
    }

    @Override
    protected void onDeviceHasBind() {
        TLog.d("softap", "设备已被他人绑定");
        mHasBind = true;
        stopConfig(false);
        showHasBindView();
    }


    /**
     * Chooses the gate before configuration by protocol type, in this order: XMPP on API 23
     * without the write-settings permission, then MQTT, then any other protocol, which needs Wi-Fi
     * enabled.
     */
    private void judgeWifiState() {
        TLog.d(TAG, "judgeWifiState");

        if (mConfigData == null) {
            TLog.d(TAG, "mConfigData == null, return");
            return;
        }
        //xmpp
        if (ProtocolParam.isXmpp(mConfigData.getProtocolType())
                && Build.VERSION.SDK_INT == Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            // On API 23 (M) exactly, writing system settings needs the user's grant. The settings
            // screen is opened for this package, and onActivityResult picks up under
            // REQUEST_PERMISSION.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, REQUEST_PERMISSION);
            return;
        }
        //mqtt
        if (ProtocolParam.isMqtt(mConfigData.getProtocolType())) {
            // An MQTT Wi-Fi device that already has a bind code skips the network check and is
            // treated as online, which goes straight to startConfig.
            if (ProtocolParam.isMqttWifi(mConfigData.getProtocolType(), mConfigData.getProtocolParams())
                    && !TextUtils.isEmpty(mConfigData.getBindCode())) {
                TLog.d(TAG, "mqtt ap has request bindCode. config net directly");
                isNetworkAvailable(true);
            } else {
                // The answer comes back through getNetworkAvailable, which observeData routes into
                // isNetworkAvailable.
                mViewModel.checkNetworkAvailable();
            }
            return;
        }
        //other
        if (mWifiHelper.isWifiEnabled2()) {
            startConfig();
        } else {
            // With Wi-Fi off, configuration waits for the switch monitor to report Wi-Fi on, and a
            // report of off is ignored. The dialog lets the user open Wi-Fi settings or leave.
            mWifiHelper.register(new WifiSwitchMonitor.WifiSwitchListener() {
                @Override
                public void onChange(boolean wifiOpen) {
                    if (wifiOpen) {
                        startConfig();
                    }
                }
            });
            showOpenWifiDialog();
        }
    }

    @Override
    public void startConfig() {
        // Needs either a ConfigNetParam or a device id, and nothing starts with neither. Both are
        // handed on as they are, so one of them may be null.
        if (mConfigData != null || mDeviceId != null) {
            TLog.d(TAG, "开始配网");
            startRealConfig(mConfigData, mDeviceId);
        }
    }

    @Override
    protected void onConfigFail() {
        showAddFail();
    }

    @Override
    protected boolean needWaitDeviceOnline() {
        // Whether the flow waits for the device to come online is decided by the view model.
        return mViewModel.needWaitDeviceOnline();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TLog.d(TAG, "onPause()");
        // Teardown starts as soon as a finishing activity pauses, instead of waiting for
        // onDestroy; the isDestroyed flag keeps the later onDestroy call from repeating it.
        if (isFinishing()) {
            fastDestroy();
        }
    }

    /**
     * Reads every launch extra. Extras that the chosen show overload did not set stay null, and
     * the config type falls back to auto.
     */
    private void initBundle() {
        configType = getIntent().getIntExtra(KEY_CONFIG_TYPE, VAL_CONFIG_TYPE_AUTO);
        mConfigData = getIntent().getParcelableExtra(KEY_CONFIG_DATA);
        mDeviceId = getIntent().getStringExtra(KEY_DEV_ID);
        mDeviceName = getIntent().getStringExtra(KEY_DEV_NAME);
        mWifiInfo = (WifiWrapper) getIntent().getSerializableExtra(KEY_WIFI_INFO);
        TLog.d(TAG, "config from " + (configType == VAL_CONFIG_TYPE_AUTO ? "auto" : "manual"));
        TLog.d(TAG, "mDeviceName=========" + mDeviceName);
    }

    /**
     * Guards fastDestroy so that its release steps run once, even though both onPause and
     * onDestroy call it.
     */
    private boolean isDestroyed = false;

    /**
     * Unregisters the Wi-Fi monitor and destroys the view model, then stops the extra-wait timer
     * and releases the permission manager and the Wi-Fi check task, each only if it was created.
     */
    private void fastDestroy() {
        if (isDestroyed) {
            TLog.d(TAG, "is destroyed, return");
            return;
        }
        TLog.d(TAG, "do destroy stuff");
        if (mWifiHelper != null) {
            mWifiHelper.unregister();
        }
        mViewModel.destroy();

        // Unless the snapshot is marked as needing a reset, reporting is resumed, the stored RSSI
        // is reset and a reset-page event is reported.
        if (!ConfigSnapshot.needReset) {
            ConfigNetReporter.getInstance().resumeReport();
            ConfigSnapshot.resetRssi();
            ConfigNetSensorUtil.reportResetPage("添加设备");
        }
        // The shared ConfigSnapshot values are kept while BleDelayManager asks for a delay and
        // cleared otherwise.
        if (!BleDelayManager.getInstance().isNeedDelay()) {
            TLog.d(TAG, "not need delay,reset params");
            ConfigSnapshot.reset();
        } else {
            TLog.d(TAG, "need delay. not reset");
        }
        if (mExtraUiStateManager != null) {
            mExtraUiStateManager.stopTask();
        }
        if (mIotPermissionManager != null) {
            mIotPermissionManager.release();
        }
        if (mConnectedWifiCheckTask != null) {
            mConnectedWifiCheckTask.release();
        }
        isDestroyed = true;
    }

    /**
     * Binds the fixed views and the overlay stubs. The single ConfigProgressAdapter created here
     * is also attached, through updateRecyclerViewProgress(RecyclerView), to the lists inside the
     * fail and re-operation overlays, so every list shows the same progress state.
     */
    private void initView() {
        mConfigureLottieView = findViewById(R.id.config_progress);
        mFailViewStub = findViewById(R.id.config_configure_net_fail_viewstub);
        mManualConnectWifiViewStub = findViewById(R.id.config_connect_self_viewstub);
        mCheckHomeWifiViewStub = findViewById(R.id.config_configure_net_check_home_info_viewstub);
        mReOperatorViewStub = findViewById(R.id.config_configure_net_re_operator);
        mNoNetworkViewStub = findViewById(R.id.config_configure_net_no_network);

        mIvBleWeakSignal = findViewById(R.id.image_ble_signal_weak);
        mTvConfigNetTips = findViewById(R.id.text_tips);
        mProgressRecyclerView = findViewById(R.id.recyclerview_progress_description);
        mProgressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mConfigProgressAdapter = new ConfigProgressAdapter(this, mProcessClickListener);
        mProgressRecyclerView.setAdapter(mConfigProgressAdapter);
        // Step updates for the Lottie animation go through this controller in
        // updateRecyclerViewProgress(ConfigureProcessStateBean).
        mConnectAnimManager = new LottieStepController(mConfigureLottieView);
    }

    /**
     * Wires the failure overlay once, when it is first inflated: the large re-add button goes to
     * the reset page, and the overlay's list shares the progress adapter. A null view means the
     * stub gave nothing, and nothing is wired.
     */
    private void initFailView(View viewGroup) {
        if (viewGroup == null) {
            return;
        }
        TLog.d(TAG, "initFailView");
        findViewById(R.id.btn_re_add_large).setOnClickListener(v -> {
            jumpToResetPage();
        });
        View diagnosisBtn = findViewById(R.id.btn_diagnosis);
        diagnosisBtn.setOnClickListener(v -> {
            ConfigStateUtil.checkDoubleClick();
        });
        RecyclerView recyclerView = viewGroup.findViewById(R.id.recyclerview);
        updateRecyclerViewProgress(recyclerView);
    }

    /**
     * Reuses the failure layout for a device that is already bound. The tip shows the bound
     * message at 14dp, retry and re-add are hidden, and the large button becomes an end-add button
     * that calls finish(false).
     */
    private void initHasBindView() {
        TLog.d(TAG, "initHasBindView");
        TextView tvFailTips = findViewById(R.id.text_fail_configure_tips);
        if (tvFailTips != null) {
            tvFailTips.setVisibility(View.VISIBLE);
            tvFailTips.setText(com.ZalleNia.R.string.config_dev_has_bind);
            tvFailTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        }
        findViewById(R.id.btn_fail_retry).setVisibility(View.GONE);
        findViewById(R.id.btn_fail_re_add).setVisibility(View.GONE);
        Button btnCancel = findViewById(R.id.btn_re_add_large);
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setText(com.ZalleNia.R.string.config_over_add);
        btnCancel.setOnClickListener(v -> {
            finish(false);
        });
        View diagnosisBtn = findViewById(R.id.btn_diagnosis);
        if (diagnosisBtn != null) {
            diagnosisBtn.setOnClickListener(v -> {
                ConfigStateUtil.checkDoubleClick();
            });
        }
    }

    /**
     * Fills the manual-connection overlay. With isConnectHome true it shows the router SSID and
     * hides the password line; with false it shows the device hotspot SSID and password and turns
     * the button into a copy-password button. It runs on every show, so the same inflated view
     * switches between both texts.
     */
    private void initConnectWifiByHand(View viewGroup, boolean isConnectHome) {
        TLog.d(TAG, "initConnectWifiByHand, isConnectHome = "+isConnectHome);
        if (viewGroup == null) {
            TLog.w(TAG, "initConnectWifiByHand, rootView is null");
            return;
        }
        TextView tvCurrentConnectWifi = viewGroup.findViewById(R.id.text_connect_wifi);
        TextView tvCheckWifiName = viewGroup.findViewById(R.id.text_connect_check_wifi_name);
        TextView tvConnectTips = viewGroup.findViewById(R.id.text_connect_tip);
        tvNotFoundDevice = viewGroup.findViewById(R.id.text_not_found_device);
        Button btnConnectSelf = viewGroup.findViewById(R.id.btn_connect_self);


        if (isConnectHome) {
            tvCurrentConnectWifi.setText(mViewModel.getRouterSsid());
            tvCheckWifiName.setText(String.format(getString(com.ZalleNia.R.string.config_device_work_wifi), mViewModel.getRouterSsid()));
            btnConnectSelf.setText(com.ZalleNia.R.string.config_go_connect);
            TextView tvCheckWifiPwd = findViewById(R.id.text_connect_check_wifi_pwd);
            tvCheckWifiPwd.setVisibility(View.GONE);
            tvConnectTips.setText(com.ZalleNia.R.string.config_connect_home_self);
        } else {
            TextView tvCheckWifiPwd = findViewById(R.id.text_connect_check_wifi_pwd);
            tvCheckWifiPwd.setVisibility(View.VISIBLE);
            tvCheckWifiPwd.setText(String.format(getString(com.ZalleNia.R.string.config_pwd_cell), mViewModel.getApPwd()));
            tvCheckWifiName.setText(String.format(getString(com.ZalleNia.R.string.config_device_wifi), mViewModel.getApSsid()));
            tvCurrentConnectWifi.setText(mViewModel.getApSsid());
            btnConnectSelf.setText(com.ZalleNia.R.string.config_copy_wifi_pwd);
            tvConnectTips.setText(com.ZalleNia.R.string.config_connect_device_self);
        }
        // Both modes open the system Wi-Fi settings, and in hotspot mode the password is copied
        // first so it can be pasted there. onResume then checks which network the phone joined.
        viewGroup.findViewById(R.id.btn_connect_self).setOnClickListener(v -> {
            if (!isConnectHome) {
                copySsid(mViewModel.getApPwd());
            }
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        });
        // onResume shows this link again when the hotspot check fails, giving a route to the reset
        // dialog.
        tvNotFoundDevice.setOnClickListener(v -> {
            showResetDeviceDialog();
        });
    }

    /**
     * Cancel only logs and confirm goes to the reset page; the dialog view is reported right after
     * it is shown.
     */
    private void showResetDeviceDialog() {
        TLog.d(TAG, "showResetDeviceDialog");
        ResetDeviceDialog dialog = new ResetDeviceDialog(this, new ResetDeviceDialog.ResetDeviceListener() {
            @Override
            public void onCancel() {
                TLog.d(TAG, "showResetDeviceDialog, onCancel");
            }

            @Override
            public void onConfirm() {
                TLog.d(TAG, "showResetDeviceDialog, onConfirm");
                jumpToResetPage();
            }
        });
        dialog.show();
        reportResetDeviceDialog();
    }

    /**
     * Configures the re-operation overlay for one mode. Mode 1 shows the search bar with continue
     * and reset buttons; modes 2 and 3 show the input bar with a mode-specific error, a retry
     * button and a button that opens the Wi-Fi chooser.
     */
    private void initOperatorView(View rootView, int operatorType) {
        if (rootView == null) {
            return;
        }
        TextView tvOperate = rootView.findViewById(R.id.text_tail_operator);
        TextView tvTip = rootView.findViewById(R.id.text_connect_tip);
        if (operatorType == OPERATOR_RE_SEARCH) {
            tvTip.setVisibility(View.VISIBLE);
            tvOperate.setText(com.ZalleNia.R.string.config_string_connect_conncet);
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
            recyclerView.setVisibility(View.GONE);
            ConfigNetBottomViewB inputView = rootView.findViewById(R.id.config_net_bottom_input);
            inputView.setVisibility(View.GONE);
            ConfigNetBottomViewA searchView = rootView.findViewById(R.id.config_net_bottom_search);
            searchView.setVisibility(View.VISIBLE);
            // Continue hides every overlay and retries with the router SSID and password the view
            // model already holds.
            searchView.setContinueBtnOnClickListener(v -> {
                ConfigNetSensorUtil.reportSearchStart(ConfigureDeviceNetWorkActivity.this, "添加设备", "配网页面的重新输入");
                hideAllView();
                mViewModel.retryConfig(mViewModel.getRouterSsid(), mViewModel.getRouterPwd());
            });
            searchView.setResetBtnOnClickListener(v -> {
                jumpToResetPage();
            });
        } else if (operatorType == OPERATOR_NOT_FIND_WIFI || operatorType == OPERATOR_WIFI_PWD_ERROR) {
            //no wifi
            //wifi pwd is error
            tvTip.setVisibility(View.GONE);
            tvOperate.setText(com.ZalleNia.R.string.config_close_to_route);
            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
            recyclerView.setVisibility(View.VISIBLE);
            ConfigNetBottomViewA searchView = rootView.findViewById(R.id.config_net_bottom_search);
            searchView.setVisibility(View.GONE);

            ConfigNetBottomViewB inputView = rootView.findViewById(R.id.config_net_bottom_input);
            inputView.setVisibility(View.VISIBLE);
            String errorTip = operatorType == OPERATOR_NOT_FIND_WIFI ? getString(com.ZalleNia.R.string.config_wifi_not_found_tip) :
                    getString(com.ZalleNia.R.string.config_wifi_password_error_tip);
            inputView.setErrorText(errorTip);
            inputView.setRetryBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress list is cleared first so the new run starts from an empty
                    // state, then configuration retries with the same credentials.
                    mConfigProgressAdapter.resetState();
                    mViewModel.retryConfig(mViewModel.getRouterSsid(), mViewModel.getRouterPwd());
                }
            });
            // The chooser receives the message that matches the error, and its result returns
            // under QUEST_RE_CHOSE_WIFI to onActivityResult.
            String tips = operatorType == OPERATOR_NOT_FIND_WIFI ? getString(com.ZalleNia.R.string.config_device_wifi_not_found) :
                    getString(com.ZalleNia.R.string.config_device_wifi_password_error);
            inputView.setInputBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChoseDeviceWorkWifiActivity.show(ConfigureDeviceNetWorkActivity.this,
                            mConfigData, mDeviceName,
                            mViewModel.getRouterSsid(),
                            mViewModel.getRouterPwd(), tips, mWifiInfo,
                            QUEST_RE_CHOSE_WIFI, "配网页面的重新输入");
                }
            });

            RecyclerView recyclerView1 = rootView.findViewById(R.id.recyclerview);
            // Attaches the shared progress adapter to this overlay's list.
            updateRecyclerViewProgress(recyclerView1);
        }
    }

    private void hideCheckHomePwd() {
        if (mCheckHomeWifiView != null) {
            mCheckHomeWifiView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the manual-connection block and the not-found link once the phone has reached the
     * wanted network; both steps tolerate the overlay not being inflated.
     */
    private void hideConnect() {
        View view = findViewById(R.id.layout_connect_self);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        if (tvNotFoundDevice != null) {
            tvNotFoundDevice.setVisibility(View.GONE);
        }
    }

    /**
     * Connects the view model's outputs to this screen: status changes to overlays, results to the
     * bind-success flow, network checks to isNetworkAvailable, and BLE signal changes to the tip
     * line.
     */
    private void observeData() {
        mViewModel.getConfigStatus().observe(this, configureProgressStatus -> {
            handleConfigStatus(configureProgressStatus);
        });
        mViewModel.getConfigResult().observe(this, bindResultResource -> {
            // A configuration result is passed to onBindSuccess with a null function id.
            onBindSuccess(bindResultResource.data, null);
        });

        mViewModel.getConfigProcess().observe(this, pause -> {
            // A true value resumes the animation and false pauses it.
            if (pause) {
                mConfigureLottieView.resumeAnim();
            } else {
                mConfigureLottieView.pauseAnim();
            }
        });
        mViewModel.getNetworkAvailable().observe(this, b -> {
            isNetworkAvailable(b);
        });
        mViewModel.setProgressCallback(this::updateRecyclerViewProgress);
        mViewModel.getBleRssiLiveData().observe(this, this::handleBleWeakState);
        mViewModel.getRestBleWeakLiveData().observe(this, this::resetBleWeakSignal);

    }

    /**
     * Acts only on true: the weak-signal icon is hidden and the tip returns to the
     * keep-close-to-router text.
     */
    private void resetBleWeakSignal(boolean resetState) {
        if (resetState) {
            TLog.d(TAG, "resetBleWeakSignal");
            mIvBleWeakSignal.setVisibility(View.GONE);
            mTvConfigNetTips.setText(getString(com.ZalleNia.R.string.config_device_close_to_router_tip));
        }
    }

    /**
     * A weak signal shows the icon with the weak-signal tip; otherwise the icon is hidden and the
     * keep-Bluetooth-on tip is shown.
     */
    private void handleBleWeakState(boolean isWeak) {
        TLog.d(TAG, "ble signal weak =" + isWeak);
        if (isWeak) {
            mIvBleWeakSignal.setVisibility(View.VISIBLE);
            mTvConfigNetTips.setText(getString(com.ZalleNia.R.string.config_ble_signal_weak_tip));
        } else {
            mIvBleWeakSignal.setVisibility(View.GONE);
            mTvConfigNetTips.setText(getString(com.ZalleNia.R.string.config_ble_keep_on_tip));
        }

    }

    /**
     * Gives another list a fresh LinearLayoutManager but the same shared adapter; a layout manager
     * can belong to only one RecyclerView, so only the adapter is shared.
     */
    private void updateRecyclerViewProgress(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mConfigProgressAdapter);

    }

    /**
     * Receives a progress step, logs it as JSON, updates the shared adapter and, when the
     * controller exists, moves the Lottie step.
     */
    private void updateRecyclerViewProgress(ConfigureProcessStateBean bean) {
        TLog.d(TAG, "state =" + GsonUtils.toJson(bean));
        mConfigProgressAdapter.update(bean);
        if (mConnectAnimManager != null) {
            mConnectAnimManager.updateStep(bean);
        }
    }


    /**
     * 复制wifi密码到剪切板
     */
    private void copySsid(String pwd) {
        // Copies the text it is given, which is the hotspot password from getApPwd, and confirms
        // with a short toast.
        TLog.d(TAG, "复制设备WiFi密码到粘贴板");
        ClipboardUtil.copyText(ConfigureDeviceNetWorkActivity.this, pwd);
        ToastUtils.showShort(com.ZalleNia.R.string.config_copy_pwd);
    }

    private void clearCopySsid() {
        TLog.d(TAG, "清理剪切板");
        ClipboardUtil.clearClipboard(ConfigureDeviceNetWorkActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TLog.d(TAG, "onActivityResult requestCode =" + requestCode + ",result code =" + resultCode);
        // Both the request code and the API level are checked, because the write-settings screen
        // is opened only on API 23. Without the grant the screen is left.
        if (requestCode == REQUEST_PERMISSION && Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                judgeWifiState();
            } else {
                finish(false);
            }
        }
        // The new router choice is written into mConfigData and the BSSID into the view model.
        // Then the progress list is cleared and configuration retries with the new SSID and
        // password.
        if (requestCode == QUEST_RE_CHOSE_WIFI && resultCode == RESULT_OK && data != null) {
            String ssid = data.getStringExtra(KEY_RE_CHOSE_SSID);
            String pwd = data.getStringExtra(KEY_RE_CHOSE_PWD);
            String bssid = data.getStringExtra(KEY_RE_CHOSE_BSSID);
            mConfigData.setRoutePwd(pwd);
            mConfigData.setRouteSSID(ssid);
            mViewModel.setSaveBssid(bssid);
            mConfigProgressAdapter.resetState();
            mViewModel.retryConfig(ssid, pwd);
        }
    }

    /**
     * Inflates the failure stub if needed and sets it up for the bound case. This path adds
     * nothing to allViews and hides no other overlay.
     */
    private void showHasBindView() {
        TLog.d(TAG, "showHasBindView");
        if (mFailView == null && mFailViewStub != null) {
            mFailView = (ConstraintLayout) mFailViewStub.inflate();
            initHasBindView();
        }
        if (mFailView != null) {
            mFailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On first use the failure stub is inflated, wired by initFailView and registered in allViews.
     * Every call then hides the other overlays and shows this one.
     */
    private void showAddFail() {
        TLog.d(TAG, "showAddFail");
        if (mFailView == null && mFailViewStub != null) {
            mFailView = (ConstraintLayout) mFailViewStub.inflate();
            initFailView(mFailView);
            allViews.add(mFailView);
        }
        TLog.d(TAG, "mFailView == null?" + mFailView);
        if (mFailView != null) {
            TLog.d(TAG, "show fail setVisible");
            hideAllView();
            mFailView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null entries are skipped.
     */
    private void hideAllView() {
        for (View view : allViews) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the user to confirm the router SSID and password. Confirming hides the overlay and
     * resumes both the view model and the animation, while reporting them wrong goes to the reset
     * page. Texts and listeners are refreshed on every call.
     */
    private void showCheckHomePwd() {
        if (mCheckHomeWifiView == null && mCheckHomeWifiViewStub != null) {
            mCheckHomeWifiView = mCheckHomeWifiViewStub.inflate();
            allViews.add(mCheckHomeWifiView);
        }
        if (mCheckHomeWifiView != null) {
            hideAllView();
            mCheckHomeWifiView.setVisibility(View.VISIBLE);
            TextView tvHomeWifi = mCheckHomeWifiView.findViewById(R.id.text_connect_check_wifi_name);
            TextView tvHomePwd = mCheckHomeWifiView.findViewById(R.id.text_connect_check_wifi_pwd);
            Button btnWrong = mCheckHomeWifiView.findViewById(R.id.btn_progress_info_error);
            Button btnRight = mCheckHomeWifiView.findViewById(R.id.btn_progress_info_right);
            tvHomeWifi.setText(String.format(getString(com.ZalleNia.R.string.config_device_work_wifi), mViewModel.getRouterSsid()));
            tvHomePwd.setText(String.format(getString(com.ZalleNia.R.string.config_pwd_cell), mViewModel.getRouterPwd()));

            btnRight.setOnClickListener(v -> {
                hideCheckHomePwd();
                mViewModel.resume();
                mConfigureLottieView.resumeAnim();
            });

            btnWrong.setOnClickListener(v -> {
                jumpToResetPage();
            });

        }
    }

    /**
     * Auto launches fetch the manual-network info for the device name, and getDeviceInfo opens the
     * reset page from there. Manual launches close this screen and report the manual source with
     * the last job id.
     */
    private void jumpToResetPage() {
        if (isFromAuto()) {
            TLog.d(TAG, "goto reset page from auto");
            getDeviceInfo(mDeviceName);
        } else {
            TLog.d(TAG, "goto reset page from manual");
            finish(false);
            ConfigNetSensorUtil.reportSelectDeviceSource("手动添加", ConfigNetReporter.getInstance().getLastJobId(), this);
        }
    }

    private boolean isFromAuto() {
        return configType == VAL_CONFIG_TYPE_AUTO;
    }

    private void startRealConfig(ConfigNetParam configNetParam, String deviceId) {
        mViewModel.startConfig(configNetParam, deviceId);
    }

    public void init() {
        // initView must run first so that the adapter and views exist before the view model, and
        // the observers set later, use them; the view model receives this activity in init.
        initView();
        mViewModel = new ConfigureNetworkViewModel(getApplication());
        mViewModel.init(this);
        mWifiHelper = new WifiSwitchMonitor(this);
    }

    private void showTipDialog() {
        ConfigDialogs.warmUp(this);
    }

    /**
     * Left leaves the screen and right opens the system Wi-Fi settings. The monitor registered in
     * judgeWifiState starts configuration once Wi-Fi is on.
     */
    private void showOpenWifiDialog() {
        ConfigDialogs.INSTANCE.showNoWifiDialogDefault(this, new OnHorizontalButtonClickListener() {
            @Override
            public void onClickLeft() {
                finish(false);
            }

            @Override
            public void onClickRight() {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    /**
     * Tapping a progress row opens the help page for the three states that have one, each with its
     * own style; taps on other rows do nothing.
     */
    private final OnProcessItemClickListener mProcessClickListener = new OnProcessItemClickListener() {
        @Override
        public void onItemClick(ConfigureProcessStateBean bean) {
            TLog.d(TAG, "click process =" + GsonUtils.toJson(bean));
            if (ConfigStateUtil.isStateTwo(bean)) {
                ConfigNetHelpActivity.show(ConfigureDeviceNetWorkActivity.this, ConfigNetHelpActivity.ERROR_CONFIG_STYLE_C);
            } else if (ConfigStateUtil.isStateFour(bean)) {
                ConfigNetHelpActivity.show(ConfigureDeviceNetWorkActivity.this, ConfigNetHelpActivity.ERROR_CONFIG_STYLE_B);
            } else if (ConfigStateUtil.isStateFive(bean)) {
                ConfigNetHelpActivity.show(ConfigureDeviceNetWorkActivity.this, ConfigNetHelpActivity.ERROR_CONFIG_STYLE_A);
            }
        }
    };

    /**
     * Maps each status from the view model to an overlay, a dialog or a timer action; UN_START,
     * ONLINE_SUCCESS and any unlisted value do nothing. The not-found and wrong-password cases
     * also stop the extra-wait timer, and SHOW_CONFIG_EXTRA_NET_WAIT and CONFIGING_NET start it.
     */
    private void handleConfigStatus(ConfigureProgressStatus status) {
        switch (status) {
            case UN_START:
                break;
            case RESET:
                resetConfigView();
                break;
            case ONLINE_SUCCESS:
                break;
            case SHOW_INPUT_HOME_PWD:
                showCheckHomePwd();
                break;
            case SHOW_CONNECT_SELF:
                showConnectWifiByHand(true);
                break;
            case SHOW_CONNECT_DEVICE_WIFI_FOR_ERROR:
                showConnectWifiByHand(false);
                break;
            case TIP_DIALOG_SHOW:
                showTipDialog();
                break;
            case DEVICE_HAS_BIND:
                showHasBindView();
                break;
            case ADD_FAIL:
                showAddFail();
                break;
            case RE_OPERATORION_NOT_FOUND_DEVICE:
                showReOperator(OPERATOR_RE_SEARCH);
                break;
            case RE_OPERATOR_HOME_WIFI_NOT_FOUND:
                showReOperator(OPERATOR_NOT_FIND_WIFI);
                stopExtraUiTask();

                break;
            case RE_OPERATOR_WIFI_PWD_ERROR:
                showReOperator(OPERATOR_WIFI_PWD_ERROR);
                stopExtraUiTask();

                break;
            case GET_BIND_CODE_FAIL:
                showGetBindCodeFailDialog();
                break;
            case SHOW_CONFIG_EXTRA_NET_WAIT:
            case CONFIGING_NET:
                startExtraUiTask();
                break;
            default:
                break;
        }
    }

    /**
     * Left reports the exit and calls finish(true); right retries with the stored credentials. The
     * animation is paused and the progress list cleared as soon as the dialog opens.
     */
    private void showGetBindCodeFailDialog() {
        ConfigDialogs.INSTANCE.showRetryDialog(this, new OnHorizontalButtonClickListener() {
            @Override
            public void onClickLeft() {
                onUserExit();
                finish(true);
            }

            @Override
            public void onClickRight() {
                mViewModel.retryConfig(mViewModel.getRouterSsid(), mViewModel.getRouterPwd());
            }
        });
        mConfigureLottieView.pauseAnim();
        mConfigProgressAdapter.resetState();
    }

    /**
     * Schedules showExtraWaitUi after 60 * 1000 = 60000 ms. The manager is created lazily and
     * reused across calls.
     */
    private void startExtraUiTask() {
        TLog.d(TAG, "start ExtraUiTask : wait 60 seconds to show extra wait ui");
        if (mExtraUiStateManager == null) {
            mExtraUiStateManager = new ExtraUiStateManager();
        }
        mExtraUiStateManager.startTask(this::showExtraWaitUi, 60 * 1000);
    }

    private void stopExtraUiTask() {
        TLog.d(TAG, "stopExtraUiTask");
        // Creates the manager when it is missing so that stopTask can be called even before any
        // task started.
        if (mExtraUiStateManager == null) {
            mExtraUiStateManager = new ExtraUiStateManager();
        }
        mExtraUiStateManager.setInterrupted(false);
        mExtraUiStateManager.stopTask();
    }

    /**
     * Switches the progress list to its extra-wait state and moves the animation to a fixed step.
     */
    private void showExtraWaitUi() {
        TLog.d(TAG, "showExtraWaitUi");
        mConfigProgressAdapter.showExtraWaitState();
        mConfigureLottieView.setStep(7);
    }

    /**
     * Abandons the current run in the view model before showing the re-operation overlay. The
     * overlay is inflated once and set up again for the given mode on every call.
     */
    private void showReOperator(int reSearchDevice) {
        mViewModel.abandon();
        if (mReOperatorView == null && mReOperatorViewStub != null) {
            mReOperatorView = mReOperatorViewStub.inflate();
            allViews.add(mReOperatorView);
        }
        if (mReOperatorView != null) {
            hideAllView();
            mReOperatorView.setVisibility(View.VISIBLE);
            initOperatorView(mReOperatorView, reSearchDevice);
        }
    }

    /**
     * The content is rebuilt on every call, because one view serves both the home and the
     * device-hotspot modes. When no view could be inflated, initConnectWifiByHand logs it and
     * returns.
     */
    private void showConnectWifiByHand(boolean isConnectHome) {
        TLog.d(TAG, "showConnectWifiByHand, isConnectHome = "+isConnectHome);
        if (mManualConnectWifiView == null && mManualConnectWifiViewStub != null) {
            mManualConnectWifiView = (ConstraintLayout) mManualConnectWifiViewStub.inflate();
            allViews.add(mManualConnectWifiView);
        }
        initConnectWifiByHand(mManualConnectWifiView, isConnectHome);
        if (mManualConnectWifiView != null) {
            hideAllView();
            mManualConnectWifiView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the overlays only; the progress list is left as it is.
     */
    private void resetConfigView() {
        TLog.d(TAG, "resetConfigView::");
        hideAllView();
    }

    @Override
    protected void finalJump(BindResult result, @Nullable String functionId) {
        super.finalJump(result, functionId);
    }

    /**
     * Queries the manual-network endpoint with the product name as a header and handles the reply
     * on the main thread. A failure, a missing body or product list, or a code other than "200"
     * closes the screen, while "200" with at least one product goes on to dealJump. A "200" reply
     * with an empty product list only hides the loading indicator and leaves the screen open.
     */
    @SuppressLint("AutoDispose")
    private void getDeviceInfo(String productName_) {
        showLoading(com.ZalleNia.R.string.config_loading);
        HashMap<String, String> headerMap = new HashMap<>(1);
        headerMap.put("productName", productName_);
        IotApi.INSTANCE.createService(DeviceNetworkApi.class).
                queryManualNetwork("/ac-commerce/app/network/thing/get_manual_network", headerMap).
                compose(IotApi.INSTANCE.transformer()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ResponseCallback<JsonObjData<ManualNetwork>>() {

                    @Override
                    public void onFailure(Throwable e) {
                        TLog.d(TAG, "v:::::" + e.getMessage());
                        e.printStackTrace();
                        hideLoading();
                        ConfigNetReporter.getInstance().stopReport("getDeviceInfo fail");
                        finish(false);
                    }

                    @Override
                    public void onSuccess(JsonObjData<ManualNetwork> result) {
                        TLog.d(TAG, "result:::::" + GsonUtils.toJson(result));
                        // Reporting is stopped on both outcomes before the screen decides where to
                        // go.
                        ConfigNetReporter.getInstance().stopReport("getDeviceInfo suc");
                        hideLoading();
                        if (result == null || result.getData() == null || result.getData().getProductInfo() == null) {
                            TLog.d(TAG, "data is illegal, finish.");
                            finish(false);
                            return;
                        }
                        if ("200".equals(result.getCode())) {
                            if (result.getData().getProductInfo().size() >= 1) {
                                dealJump(result, productName_);
                            }
                        } else {
                            finish(false);
                        }
                    }
                });
    }

    /**
     * The device-class list is loaded only when ConfigNetSensorUtil has none cached. If the load
     * succeeds, the list is cached and the click reported before ResetDevActivity opens; if it
     * fails, the reset page still opens but nothing is reported. Every path finishes this screen.
     */
    private void dealJump(JsonObjData<ManualNetwork> result, String productName) {
        if (ConfigNetSensorUtil.getDevices() == null) {
            ConfigDeviceRepository configDeviceRepository = new ConfigDeviceRepository(this);
            configDeviceRepository.loadDeviceClasses(new LoadCallback<List<DeviceClassBean>>() {
                @Override
                public void onLoadSuccess(List<DeviceClassBean> data) {
                    TLog.d(TAG, "请求设备信息成功");
                    ConfigNetSensorUtil.setDevices(data);
                    reportClick(result.getData());
                    ResetDevActivity.show(productName, result.getData(), ConfigureDeviceNetWorkActivity.this);
                    finish(false);
                }

                @Override
                public void onLoadFailed(Throwable e) {
                    ResetDevActivity.show(productName, result.getData(), ConfigureDeviceNetWorkActivity.this);
                    finish(false);
                }
            });
        } else {
            reportClick(result.getData());
            ResetDevActivity.show(productName, result.getData(), ConfigureDeviceNetWorkActivity.this);
            finish(false);
        }
    }

    /**
     * Reports only when a first product entry exists; a null ManualNetwork or a null entry at
     * index 0 skips the report.
     */
    private void reportClick(ManualNetwork manualNetwork) {
        if (manualNetwork == null) {
            TLog.d(TAG, "ManualNetwork is null, return");
            return;
        }
        String jobId = ConfigNetReporter.getInstance().getLastJobId();
        ProductInfo productInfo = (ProductInfo) ListUtil.get(manualNetwork.getProductInfo(), 0);
        if (productInfo != null) {
            ConfigNetSensorUtil.reportManualSelectDeviceWithSource(manualNetwork, productInfo, this, "手动添加", jobId);
        }
    }

    /**
     * Resumes work after the user returns from settings or another page. If the view model already
     * reports a connection, the animation resumes and the manual block is hidden. Otherwise the
     * status code picks the action: 411, 211, 202 and 402 resume the view model (411 also the
     * animation), while 412 and 305 first check the phone's Wi-Fi with WifiConnectCheckTask.
     */
    @Override
    protected void onResume() {
        endTime = System.currentTimeMillis();
        super.onResume();
        int currentStatus = mViewModel.getCurrentStatus();
        TLog.i(TAG, "onResume，" + " currentStatus = " + currentStatus);
        if (mViewModel.getConnectSuccess()) {
            TLog.i(TAG, "has connect success. resume ui state");
            mConfigureLottieView.resumeAnim();
            hideConnect();
            return;
        }

        //to check wifi connect
        if (currentStatus == 411) {
            mViewModel.resume();
            mConfigureLottieView.resumeAnim();
        } else if (currentStatus == 211) {
            mViewModel.resume();
        } else if (currentStatus == 412) {
            // The check task is created once and reused by both the router check and the hotspot
            // check.
            if (mConnectedWifiCheckTask == null) {
                mConnectedWifiCheckTask = new WifiConnectCheckTask(this);
            }
            // For 412 the phone must be on the router SSID. Success resumes the flow and hides the
            // manual block, while failure only reports the connection-error reminder.
            mConnectedWifiCheckTask.start2(mViewModel.getRouterSsid(), 3, new WifiConnectCheckTask.ConnectCheckListener() {
                @Override
                public void onFail() {
                    reportDialog(getString(com.ZalleNia.R.string.config_home_wifi_con_error), getString(com.ZalleNia.R.string.config_home_wifi_con_error));
                }

                @Override
                public void onSuccess() {
                    mConfigureLottieView.resumeAnim();
                    mViewModel.resume();
                    hideConnect();

                }
            });

        } else if (currentStatus == 202) {
            mViewModel.resume();
        } else if (currentStatus == 402) {
            mViewModel.resume();
        } else if (currentStatus == 305) {
            if (mConnectedWifiCheckTask == null) {
                mConnectedWifiCheckTask = new WifiConnectCheckTask(this);
            }
            // For 305 the phone must be on the device hotspot. Failure brings back the not-found
            // link so the user can reach the reset dialog.
            mConnectedWifiCheckTask.start2(mViewModel.getApSsid(), 3, new WifiConnectCheckTask.ConnectCheckListener() {
                @Override
                public void onFail() {
                    if (tvNotFoundDevice != null) {
                        tvNotFoundDevice.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSuccess() {
                    mConfigureLottieView.resumeAnim();
                    mViewModel.resume();
                    hideConnect();
                }
            });
        }
    }

    /**
     * Reports a reminder with its title and content, this class's simple name and the add-device
     * page name.
     */
    private void reportDialog(String adTitleInfo, String adContent) {
        ConfigNetSensorUtil.reportDeviceBindRemind(adTitleInfo, adContent,
                this.getClass().getSimpleName(), getString(com.ZalleNia.R.string.common_dev_add_device));
    }

    private void reportHasBind() {
        mViewModel.onReport(null, 21, 9);
    }

    private void reportResetDeviceDialog() {
        reportDialog("提示重置设备", getString(com.ZalleNia.R.string.config_reset_device_tip));
    }

    @Override
    protected void stopConfig(boolean showGiveUpDialog) {
        mViewModel.stop(showGiveUpDialog, mHasBind);
    }

    @Override
    public void onBackPressed() {
        ConfigDialogs.INSTANCE.showGiveUpDialog(this, new OnHorizontalButtonClickListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickRight() {
                onUserExit();
                stopConfig(false);
                finish(true);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TLog.d(TAG, "onDestroy");
        // Does nothing when onPause has already run teardown for a finishing activity.
        fastDestroy();
    }

    @Override
    protected void postConfigSuccess() {
    }

    private boolean isBle(String protocolParams) {
        // Either the classic or the new BLE protocol parameter counts as BLE.
        return ProtocolParam.isBle(protocolParams) || ProtocolParam.isNewBle(protocolParams);
    }

    /**
     * True hides the no-network overlay if it exists and starts configuration. False shows that
     * overlay, hiding the others, sets a refresh button that asks the view model to check again,
     * and reports the abnormal page view; the click listener is replaced on every false result.
     */
    private void isNetworkAvailable(Boolean netAvailable) {
        TLog.d(TAG, "isNetworkAvailable");
        if (netAvailable) {
            if (mNoNetworkView != null) {
                mNoNetworkView.setVisibility(View.GONE);
            }
            startConfig();
        } else {
            if (mNoNetworkView == null && mNoNetworkViewStub != null) {
                mNoNetworkView = mNoNetworkViewStub.inflate();
                allViews.add(mNoNetworkView);
            }
            if (mNoNetworkView != null) {
                hideAllView();
                mNoNetworkView.setVisibility(View.VISIBLE);
                View tvOperator = mNoNetworkView.findViewById(R.id.tv_refresh);
                tvOperator.setOnClickListener(v -> {
                    mViewModel.checkNetworkAvailable();
                    ConfigNetSensorUtil.reportAbnormalPageClick(this, "点击刷新", getString(com.ZalleNia.R.string.config_load_fail));
                });
            }
            ConfigNetSensorUtil.reportAbnormalPageView(this, getString(com.ZalleNia.R.string.config_load_fail));
        }
    }

    private boolean isWifiConnected(String ssidWant) {
        String ssid = WifiSsidUtils.getCurrentSsid(this);
        return TextUtils.equals(ssidWant, ssid);
    }

    @Override
    protected void onPushNoticeGetDeviceId(BindResult result) {
        // Only a non-null push result passes its device id to the view model.
        if (result != null) {
            mViewModel.getPushNoticeDeviceId(result.getDeviceId());
        }
    }
}
