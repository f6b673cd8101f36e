/*
 * Runs the device search step of network configuration for the ConfigAp list passed in by enter.
 * On load it sorts the list into xmpp, MQTT Wi-Fi and BLE flags. It registers Wi-Fi, Bluetooth and
 * location callbacks on ConfigPermissionManager, whose start callback either starts or stops the
 * search. The search itself runs in IotSearchDeviceViewModel while a CountDownTimer drives the
 * progress bar and shows the failure state when it runs out. A non-null ConfigNetParam from the
 * view model routes on to the next configuration page and finishes this one. When only AP-style
 * protocols are present, a fixed ten-second countdown replaces the search countdown, and
 * onPause/onResume stop the search and check permissions again.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.SearchDeviceBinding;
import com.ralsadex.bmiot_device_search.beans.ConfigAp;
import com.ralsadex.bmiot_device_search.beans.ConfigNetParam;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.api.ProtocolParam;
import com.ralsadex.libsoftap.ble.BleClient;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity;
import com.ralsadex.tsmart.confignet.helper.ConfigPermissionManager;
import com.ralsadex.tsmart.confignet.util.ConfigDialogs;
import com.ralsadex.tsmart.confignet.util.ConfigNetHelper;
import com.syroza.mibemex.callback.OnHorizontalButtonClickListener;
import com.syroza.mibemex.utils.DialogHandle;

import java.util.ArrayList;
import java.util.List;

import dallatec.utils.DoubleClickUtil;

import app.valtalio.ConfigNetReporter;
import app.valtalio.ConfigNetSensorUtil;
import app.valtalio.PageNameResolver;

import route.nav.RouteNavigator;

/**
 * 搜索设备页面界面
 */
public class SearchDeviceActivity extends BaseDataBindingActivity<SearchDeviceBinding> {
    private static final String TAG = "SearchDeviceActivity";
    /**
     * Intent extra keys written by enter and read back by initBundle, so both sides must use the
     * same constants.
     */
    private static final String KEY_LIST_AP = "key_list_ap";
    private static final String KEY_ENTRY = "key_entry";
    /**
     * Delay in ms before the real search on the non-AP-only path; the countdown is lengthened by
     * the same amount so the progress bar also covers the delay.
     */
    private static final int SEARCH_BUFFER = 1000;

    /**
     * Set by reportStartSearch and subtracted in reportSearchResult to give the search duration;
     * it stays 0 until the first search start is reported.
     */
    private long mStartSearchTime = 0L;
    /**
     * Two separate timers: the search countdown from startContDown and the ten-second
     * manual-connect countdown; stopSearch and onDestroy cancel both.
     */
    private CountDownTimer mCountDownTimer;
    private CountDownTimer mConnectHandCountTimer;

    /**
     * Filled from the intent in initBundle; loadData iterates it with no null check, so callers
     * must always supply the extra.
     */
    private List<ConfigAp> mConfigAps;
    /**
     * Timeout in ms from ConfigNetHelper: the moderate value on the first search, the extended
     * value after "continue search".
     */
    private int mSearchTime;
    /**
     * Main-looper handler that holds the delayed search post; stopSearch removes every pending
     * callback, so a search not yet fired is dropped too.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IotSearchDeviceViewModel mIotSearchDeviceViewModel;
    /**
     * App-scoped, unlike the activity-scoped search view model, so a finish event raised elsewhere
     * in the app can close this screen.
     */
    private SearchDeviceLifeViewModel mSearchDeviceLifeViewModel;

    /**
     * true：只有AP配网，手动连接设备开始搜索
     */
    private boolean isOnlyApSearchStart = false;

    /**
     * Latest AP search state code from the view model, sent unchanged with the search result
     * report.
     */
    private int mApSearchState;
    /**
     * Latest BLE search failure code from the view model; startSearch resets it to 0 and
     * reportSearchResult sends it.
     */
    private int scanCode;
    /**
     * Created lazily in checkPermissions and reused when onResume calls checkPermissions again;
     * onPause may release it in the AP-only case.
     */
    private ConfigPermissionManager mIotPermissionManager;
    /**
     * Tri-state values: null means the callback has not answered yet, and checkLocationState acts
     * only once both are non-null.
     */
    private Boolean mLocationPermissionPass;
    private Boolean mLocationSwitchOn;
    /**
     * Dialog references are kept so repeated callbacks do not stack a second dialog (isAdded
     * check) and so the dialog can be dismissed once the state becomes good.
     */
    private DialogFragment mShowWifiDialog, mOpenBleDialog;
    private DialogFragment mLocationSwitchDialog;
    private DialogFragment mLocationPermissionDialog;
    /**
     * Page name of the launching context, captured in enter and sent with the search-start report.
     */
    private String mEntry;
    /**
     * Inflated from the view stub the first time showExceptionState runs, then reused.
     */
    private View mLocationView;
    /**
     * Protocol flags set by checkDeviceConfigureType; no code sets them back to false, so they
     * pick which callbacks checkPermissions registers and feed isOnlyAp.
     */
    private boolean mIsXmpp = false;
    private boolean mIsMqttWifi = false;
    private boolean mIsMqttBle = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_device;
    }

    @Override
    protected void initBinding() {
        // Reads the intent extras into mConfigAps and mEntry, which loadData relies on.
        initBundle();
    }

    @Override
    protected TitleBean initTitle() {
        // The base title is discarded and a new one is built; the cancel action reports the click
        // with a page label chosen by whether a search is still running, then leaves the flow.
        super.initTitle();
        TitleBean titleBean = new TitleBean(new TitleBean.Builder());
        titleBean.setMainTitle(getString(com.ZalleNia.R.string.config_str_net_search_device));
        titleBean.setLeftTitle(getString(com.ZalleNia.R.string.config_cancel));
        titleBean.setLeftListener(view -> {
            reportAbnormalPageClick("取消", mIotSearchDeviceViewModel.isSearching() ? "搜索设备" : "未搜索到设备");
            exitConfigNet();
        });
        return titleBean;
    }

    @Override
    protected void initViewModel() {
        mIotSearchDeviceViewModel = getActivityViewModelProvider().get(IotSearchDeviceViewModel.class);
        mSearchDeviceLifeViewModel = getAppViewModelProvider().get(SearchDeviceLifeViewModel.class);
        // Only a true value finishes the activity; false is ignored.
        mSearchDeviceLifeViewModel.getFinishEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFinish) {
                if (isFinish) {
                    TLog.d(TAG, "search dev activity finish event");
                    finish();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        showSuccess();
        // Order matters: the callback is bound, the protocol flags are computed before
        // checkPermissions reads them, and the observers are attached before the permission
        // manager can start a search, so no result is missed.
        initData();
        checkDeviceConfigureType(mConfigAps);
        observeData();
        checkPermissions();
    }

    /**
     * 检查本次集合中包含的配网协议类型（xmpp、mqtt wifi、蓝牙）
     */
    private void checkDeviceConfigureType(List<ConfigAp> configAps) {
        // The else-if chain checks xmpp, then MQTT Wi-Fi, then BLE, so each entry sets at most one
        // flag. For example, the list [xmpp, ble] sets mIsXmpp and mIsMqttBle, which makes
        // isOnlyAp false.
        for (ConfigAp configAp : configAps) {
            if (isXmpp(configAp)) {
                mIsXmpp = true;
            } else if (isMqtt(configAp)) {
                mIsMqttWifi = true;
            } else if (isBluetooth(configAp)) {
                mIsMqttBle = true;
            }
        }
    }

    private void checkPermissions() {
        TLog.d(TAG, "checkPermissions: xmpp=" + mIsXmpp + ",mqttwifi=" + mIsMqttWifi + ",ble=" + mIsMqttBle);
        // Lazily created so that later calls from onResume reuse the same manager.
        if (null == mIotPermissionManager) {
            mIotPermissionManager = new ConfigPermissionManager();
        }
        // The non-short-circuit | gives the same result as || here; the Wi-Fi watch is registered
        // when any entry is xmpp or MQTT Wi-Fi.
        if (mIsXmpp | mIsMqttWifi) {
            mIotPermissionManager.registerWifiCallback(isWifiOn -> showWifiDialog(isWifiOn));
        }

        if (mIsMqttBle) {
            //监测蓝牙
            mIotPermissionManager.registerBleCallback(isBleOn -> openBluetoothDialog(isBleOn));
        }

        // Clears both location results before registering, so checkLocationState waits for fresh
        // answers from both callbacks rather than reusing stale ones.
        resetLocationState();
        // Registration is chained, then start; the boolean handed to the start callback is the
        // only thing that picks between starting and stopping the search.
        mIotPermissionManager.registerLocationSwitchCallback(isLocationOn -> {
            TLog.d(TAG, "location switch on =" + isLocationOn);
            mLocationSwitchOn = isLocationOn;
            checkLocationState();
        }).registerLocationCallback(isLocationPermissionOk -> {
            TLog.d(TAG, "mLocationPermissionPass =" + isLocationPermissionOk);
            mLocationPermissionPass = isLocationPermissionOk;
            checkLocationState();
        }).start(startSearch -> {
            if (startSearch) {
                startSearch();
            } else {
                stopSearch();
            }
        });
    }

    /**
     * If the location switch is off, only the switch dialog is shown, whatever the permission
     * state. If it is on, the switch dialog is dismissed, the exception view is hidden and the
     * permission dialog is shown or dismissed to match mLocationPermissionPass.
     */
    private void checkLocationState() {
        //位置开关与定位权限都已返回结果后再处理
        if (null != mLocationSwitchOn && null != mLocationPermissionPass) {
            if (!mLocationSwitchOn) {
                showLocationSwitchDialog(false);
            } else {
                showLocationSwitchDialog(true);
                hideExceptionState();
                showLocationPermissionDialog(mLocationPermissionPass);
                if (mLocationPermissionPass) {
                    hideExceptionState();
                }
            }
        }
    }

    private void initData() {
        // The SearchCallback instance is handed to the layout binding, which calls its click
        // methods.
        binding.setCallback(new SearchCallback());
    }

    private void observeData() {
        // A non-null value means a device was found. Null means the search timed out; in that case
        // only the failure report is sent, and the failure UI comes from the countdown's onFinish.
        mIotSearchDeviceViewModel.getConfigNetParam().observe(this, new Observer<ConfigNetParam>() {
            @Override
            public void onChanged(ConfigNetParam params) {
                if (null != params) {
                    TLog.d(TAG, "搜索到设备,进入选择WiFi页");

                    //数数上报配网设备类型，进行设备配网
                    ConfigSnapshot.deviceType = ConfigNetSensorUtil.joinProtocol(params.getProtocolType(), params.getProtocolParams());

                    //soundbar 的配网
                    boolean onlyDevice = mIotSearchDeviceViewModel.isSoundBar(params.getProtocolParams(), params.getProtocolType());
                    if (onlyDevice) {
                        RouteNavigator.INSTANCE.build("/bm_config_net/only_device")
                                .withString("ble_mac", params.getApMac())
                                .withString("ble_ssid", params.getApSSID())
                                .withString("ble_device_type", mIotSearchDeviceViewModel.mDeviceType)
                                .withString("ble_device_name", mIotSearchDeviceViewModel.mDeviceName)
                                .navigation();
                    } else {
                        ChoseDeviceWorkWifiActivity.enter(SearchDeviceActivity.this, params, "", "搜索设备页面");
                    }
                    // Reports success before finishing, so the search page is removed from the
                    // back stack once the next page is opened.
                    reportSearchResult(true);
                    finish();
                } else {
                    TLog.d(TAG, "搜索超时");
                    reportSearchResult(false);
                }

            }
        });
        //蓝牙配网配网异常码
        mIotSearchDeviceViewModel.getSearchFailErrorCodeLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Keeps only the most recent code; earlier codes are overwritten.
                scanCode = integer;
            }
        });

        //ap配网搜索状态码
        mIotSearchDeviceViewModel.getApSearchLastedStateLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                mApSearchState = value;
            }
        });
    }

    private void reportSearchResult(boolean isSuccess) {
        // On failure the stored RSSI in ConfigSnapshot is reset before the report is sent.
        if (!isSuccess) {
            ConfigSnapshot.resetRssi();
        }
        // Duration is now minus mStartSearchTime; for example, a start at 10000 and a result at
        // 25000 reports 15000 ms, together with scanCode and mApSearchState.
        ConfigNetSensorUtil.reportSearchResult(this, getString(com.ZalleNia.R.string.config_str_net_search_device), isSuccess, System.currentTimeMillis() - mStartSearchTime, scanCode, mApSearchState);
    }

    private void initBundle() {
        Intent intent = getIntent();
        // getParcelableArrayListExtra returns null when the extra is absent, which leaves
        // mConfigAps null.
        mConfigAps = intent.getParcelableArrayListExtra(KEY_LIST_AP);
        mEntry = intent.getStringExtra(KEY_ENTRY);
    }

    /**
     * Static launcher; it records the caller's page name as the entry point so the search-start
     * report can name where the flow came from.
     */
    public static void enter(Context context, ArrayList<ConfigAp> params) {
        String entry = PageNameResolver.getPageName(context);
        Intent intent = new Intent(context, SearchDeviceActivity.class);
        intent.putParcelableArrayListExtra(KEY_LIST_AP, params);
        intent.putExtra(KEY_ENTRY, entry);
        context.startActivity(intent);
    }

    private void startSearch() {
        TLog.d(TAG, "startSearch");
        //获取配网超时时间
        mSearchTime = ConfigNetHelper.getModerateTimeout(mConfigAps);

        // Cleared on every start, so the AP-only onResume/onPause handling applies only when the
        // AP-only branch below sets it again.
        isOnlyApSearchStart = false;
        // In the AP-only case the search is started at once with -1 instead of mSearchTime, and
        // the ten-second manual-connect countdown runs instead of the search countdown, so the "no
        // device found" failure view from startContDown is not shown.
        if (isOnlyAp()) {//只有AP配网，手动连接设备开始搜索；
            TLog.d(TAG, "is only ap. start hand connect countdown");
            isOnlyApSearchStart = true;
            binding.lottieLoadingView.playAnimation();
            mIotSearchDeviceViewModel.search(mConfigAps, -1);
            startConnectHandStateCountDown();
        } else {//其他类型开始搜索；
            initializedSearch();
        }
        // reportStartSearch stamps mStartSearchTime, and scanCode is cleared so a code from an
        // earlier attempt is not reported for this one.
        reportStartSearch();
        scanCode = 0;
    }

    private void initializedSearch() {
        TLog.d(TAG, "initializedSearch");
        //延迟SEARCH_BUFFER毫秒后开始搜索，倒计时相应加长
        mHandler.postDelayed(() -> {
            TLog.d(TAG, "real search");
            mIotSearchDeviceViewModel.search(mConfigAps, mSearchTime);
        }, SEARCH_BUFFER);
        startContDown(mSearchTime + SEARCH_BUFFER);
    }

    private void reportStartSearch() {
        mStartSearchTime = System.currentTimeMillis();
        ConfigNetSensorUtil.reportSearchStart(this, getString(com.ZalleNia.R.string.config_str_net_search_device), mEntry);
    }

    private void stopSearch() {
        TLog.d(TAG, "stopSearch");
        // Stops the view model search, drops any delayed search post that has not yet run, and
        // cancels both timers without nulling them, then resets the progress bar and animation.
        mIotSearchDeviceViewModel.stopSearch();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
        }
        if (null != mConnectHandCountTimer) {
            mConnectHandCountTimer.cancel();
        }

        binding.progressLoading.setProgress(0);
        binding.lottieLoadingView.cancelAnimation();
    }

    /**
     * 搜索倒计时，结束后显示未搜索到设备
     */
    private void startContDown(final int time) {
        // Any earlier timer is cancelled first, so only one timer ever updates the progress bar.
        binding.lottieLoadingView.playAnimation();
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // The bar's max is the duration in ms, and ticks every 10 ms set progress to the elapsed
        // ms. For example, time 31000 with 21000 ms left gives progress 10000.
        binding.progressLoading.setMax(time);
        binding.progressLoading.setProgress(0);
        mCountDownTimer = new CountDownTimer(time, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (time - millisUntilFinished);
                binding.progressLoading.setProgress(progress);
            }

            @Override
            public void onFinish() {
                // On expiry the animation stops, the failure layout and exit reason appear, and a
                // "not found" page view is reported; the view model search is not stopped here.
                binding.lottieLoadingView.cancelAnimation();
                binding.setShowFail(true);
                binding.tvExitReason.setVisibility(View.VISIBLE);
                reportAbnormalPageView("未搜索到设备");
            }
        };
        mCountDownTimer.start();
    }

    /**
     * 开启手动连接wifi倒计时
     */
    private void startConnectHandStateCountDown() {
        // Same pattern as startContDown, but with a fixed 10000 ms length; for example, 4000 ms
        // left gives progress 6000.
        if (null != mConnectHandCountTimer) {
            mConnectHandCountTimer.cancel();
            mConnectHandCountTimer = null;
        }
        binding.progressLoading.setMax(10000);
        binding.progressLoading.setProgress(0);
        //十秒没有搜索到，显示手动连接wifi状态
        mConnectHandCountTimer = new CountDownTimer(10000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (10000 - millisUntilFinished);
                binding.progressLoading.setProgress(time);
            }

            @Override
            public void onFinish() {
                showConnectByHandState();
            }
        };
        mConnectHandCountTimer.start();
    }

    /**
     * 显示手动连接wifi提示
     */
    private void showConnectByHandState() {
        //只有AP配网显示连接wifi操作
        if (isOnlyAp()) {
            // In the AP-only case the retry, reset and reason views are hidden and the progress
            // bar is replaced by the manual-connect button.
            TLog.d(TAG, "show hand state");
            binding.btnFailRetry.setVisibility(View.GONE);
            binding.btnResetDevice.setVisibility(View.GONE);
            binding.tvExitReason.setVisibility(View.GONE);

            binding.btnConnectByHand.setVisibility(View.VISIBLE);
            binding.progressLoading.setVisibility(View.GONE);

            binding.btnConnectByHand.setOnClickListener(v -> {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }

            });
        } else {
            // For other protocols the manual-connect button is hidden and the retry, reset and
            // reason views are shown.
            TLog.d(TAG, "hide hand state");
            binding.btnConnectByHand.setVisibility(View.GONE);
            binding.btnFailRetry.setVisibility(View.VISIBLE);
            binding.btnResetDevice.setVisibility(View.VISIBLE);
            binding.tvExitReason.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a search still in progress is reported as a failure,
        // and an opt-out event is always sent.
        super.onBackPressed();
        if (mIotSearchDeviceViewModel.isSearching()) {
            reportSearchResult(false);
        }
        ConfigNetSensorUtil.reportDeviceBindOptOut(SearchDeviceActivity.class.getSimpleName(), "搜索设备", ConfigNetReporter.getInstance().getEventName());
    }

    /**
     * 退出配网的流程，从配网流程开始的地方出
     */
    private void exitConfigNet() {
        // Sends the opt-out report, then navigates to the configNet route with
        // CLEAR_TOP|SINGLE_TOP, which by Android flag rules clears activities above an existing
        // instance and reuses it; this screen then finishes.
        ConfigNetSensorUtil.reportDeviceBindOptOut(SearchDeviceActivity.class.getSimpleName(), "搜索设备", ConfigNetReporter.getInstance().getEventName());
        RouteNavigator.INSTANCE.build("/config/configNet")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation();

        finish();
    }

    /**
     * 搜索页面按钮回调
     */
    public class SearchCallback {

        /**
         * 继续搜索
         */
        public void onContinueSearchClick() {
            // Continue search hides the operator buttons and the failure view, then searches at
            // once with the extended timeout; there is no SEARCH_BUFFER delay here, so the
            // countdown equals the timeout. It also stamps a new start time for the duration
            // report.
            reportAbnormalPageClick("继续搜索", "未搜索到设备");
            hideOperatorView();
            binding.setShowFail(false);
            binding.lottieLoadingView.playAnimation();
            mSearchTime = ConfigNetHelper.getExtendedTimeout(mConfigAps);
            mIotSearchDeviceViewModel.search(mConfigAps, mSearchTime);
            startContDown(mSearchTime);
            reportStartSearch();
        }

        /**
         * 不操作，退出界面
         */
        public void onExitAddDeviceClick(View view) {
            // The page label reflects whether a search is still running at the moment of the
            // click.
            reportAbnormalPageClick("随便看看，退出添加设备", mIotSearchDeviceViewModel.isSearching() ? "搜索设备" : "未搜索到设备");
            exitConfigNet();
        }

        /**
         * 重置设备后，退出配网
         */
        public void onResetDeviceClick(View view) {
            // Unlike exit, this reports the click and finishes only this activity, with no route
            // navigation.
            reportAbnormalPageClick("重置设备", "未搜索到设备");
            finish();
        }

        /**
         * 空操作
         */
        public void onNoOpClick(View view) {

        }
    }

    private void showExceptionState() {
        TLog.d(TAG, "showExceptionState");
        // The stub is inflated only once; later calls reuse mLocationView. The tip text and button
        // action below depend on whether the switch or the permission is missing.
        if (binding.viewStubLocationPermission.getViewStub() != null && binding.viewStubLocationPermission.isInflated() == false) {
            mLocationView = binding.viewStubLocationPermission.getViewStub().inflate();
        }
        if (mLocationView != null) {
            mLocationView.setVisibility(View.VISIBLE);

            //位置开关未打开，提示打开位置开关
            if (!mLocationSwitchOn) {
                // Switch off: the tip asks to turn location on, and the button opens the location
                // settings through the manager and reports the click.
                TextView tv = mLocationView.findViewById(R.id.tv_tips);
                tv.setText(getString(com.ZalleNia.R.string.config_search_device_turn_on_location));
                mLocationView.findViewById(R.id.btn_go_setting).setOnClickListener(v -> {
                    if (null != mIotPermissionManager) {
                        mIotPermissionManager.openLocationSettings(SearchDeviceActivity.this);
                        reportLocationPermissionClick();
                    }
                });
            } else {
                //如果没有位置权限，获取位置权限
                if (!mLocationPermissionPass) {
                    // Switch on but permission missing: the tip asks for the permission, and the
                    // button requests it through the manager.
                    TextView tv = mLocationView.findViewById(R.id.tv_tips);
                    tv.setText(getString(com.ZalleNia.R.string.config_search_device_enable_location));
                    mLocationView.findViewById(R.id.btn_go_setting).setOnClickListener(v -> {
                        if (null != mIotPermissionManager) {
                            mIotPermissionManager.requestLocationPermissions(SearchDeviceActivity.this);
                            reportLocationPermissionClick();
                        }
                    });
                }
            }
        }

        // The main content is hidden while the location view is shown; hideExceptionState reverses
        // both steps.
        binding.root.setVisibility(View.GONE);
        binding.btnConnectByHand.setVisibility(View.GONE);
        reportLocationPermissionState();
    }

    private void showLocationSwitchDialog(boolean hasSwitchOn) {
        TLog.d(TAG, "showLocationSwitchDialog =" + hasSwitchOn);
        // A dialog is created only when none is currently added. Its left button switches to the
        // inline exception view, and its right button opens the location settings.
        if (!hasSwitchOn) {
            if (null != mLocationSwitchDialog && mLocationSwitchDialog.isAdded()) {
                TLog.d(TAG, "has show location switch dialog, return");
            } else {
                mLocationSwitchDialog = ConfigDialogs.INSTANCE.showLocationSwitchDialog(this, true, new OnHorizontalButtonClickListener() {
                    @Override
                    public void onClickLeft() {
                        showExceptionState();
                    }

                    @Override
                    public void onClickRight() {
                        if (null != mIotPermissionManager) {
                            mIotPermissionManager.openLocationSettings(SearchDeviceActivity.this);
                        }
                    }
                });
            }
        } else {
            // Once the switch is on, any dialog created earlier is dismissed.
            if (null != mLocationSwitchDialog) {
                TLog.d(TAG, " mLocationSwitchDialog.dismiss()");
                mLocationSwitchDialog.dismiss();
            }
        }
    }

    private void showLocationPermissionDialog(boolean hasPermission) {
        // Same show-once and dismiss pattern as the switch dialog, but the right button requests
        // the location permission instead of opening settings.
        if (!hasPermission) {
            if (null != mLocationPermissionDialog && mLocationPermissionDialog.isAdded()) {
                TLog.d(TAG, "has show location permission dialog, return");
            } else {
                mLocationPermissionDialog = ConfigDialogs.INSTANCE.showLocationPermissionDialog(this, new OnHorizontalButtonClickListener() {
                    @Override
                    public void onClickLeft() {
                        showExceptionState();
                    }

                    @Override
                    public void onClickRight() {
                        if (null != mIotPermissionManager) {
                            mIotPermissionManager.requestLocationPermissions(SearchDeviceActivity.this);
                        }
                    }
                });
            }
        } else {
            if (null != mLocationPermissionDialog) {
                mLocationPermissionDialog.dismiss();
            }
        }
    }

    private void resetLocationState() {
        // Null marks "not yet reported", which checkLocationState waits on.
        mLocationSwitchOn = null;
        mLocationPermissionPass = null;
    }

    private void openBluetoothDialog(boolean isBleOn) {
        // The left button clears DialogHandle and finishes this screen; the right button asks
        // BleClient to turn Bluetooth on. The dialog is shown only while no earlier one is added.
        if (!isBleOn) {
            if (mOpenBleDialog != null && mOpenBleDialog.isAdded()) {
                TLog.d(TAG, "has show open ble dialog, return");
            } else {
                mOpenBleDialog = ConfigDialogs.INSTANCE.showBluetoothDialog(this, false, new OnHorizontalButtonClickListener() {
                    @Override
                    public void onClickLeft() {
                        DialogHandle.INSTANCE.clear();
                        finish();
                    }

                    @Override
                    public void onClickRight() {
                        BleClient.getInstance().openBlueTooth();
                    }
                });
            }
        } else {
            if (null != mOpenBleDialog) {
                mOpenBleDialog.dismiss();
            }
        }
    }

    /**
     * 提示用户未打开wifi，提示去打开
     *
     * @param isOpen true 说明打开了 false 说明没打开
     */
    private void showWifiDialog(boolean isOpen) {
        // The left button finishes this screen; the right button opens the Wi-Fi settings through
        // the manager.
        if (!isOpen) {
            if (mShowWifiDialog != null && mShowWifiDialog.isAdded()) {
                TLog.d(TAG, "has show wifi dialog, return");
            } else {
                mShowWifiDialog = ConfigDialogs.INSTANCE.showNoWifiDialog(this, true, new OnHorizontalButtonClickListener() {
                    @Override
                    public void onClickLeft() {
                        finish();
                    }

                    @Override
                    public void onClickRight() {
                        if (null != mIotPermissionManager) {
                            mIotPermissionManager.openWifiSettings(SearchDeviceActivity.this);
                        }
                    }
                });
            }
        } else {
            if (mShowWifiDialog != null) {
                mShowWifiDialog.dismiss();
            }
        }
    }

    private void hideExceptionState() {
        if (null != mLocationView) {
            mLocationView.setVisibility(View.GONE);
        }
        binding.root.setVisibility(View.VISIBLE);
    }

    private boolean isXmpp(ConfigAp configAp) {
        return ProtocolParam.isXmpp(configAp.getProtocolType());
    }

    private boolean isMqtt(ConfigAp configAp) {
        return ProtocolParam.isMqttWifi(configAp.getProtocolType(), configAp.getProtocolParams());
    }

    private boolean isBluetooth(ConfigAp configAp) {
        return ProtocolParam.isBle(configAp.getProtocolParams());
    }

    private boolean isOnlyAp() {
        // True when at least one xmpp or MQTT Wi-Fi entry exists and no BLE entry does. For
        // example, [mqttwifi, xmpp] gives true, [mqttwifi, ble] gives false, and a list matching
        // none of the three gives false.
        return ((mIsMqttWifi | mIsXmpp) && !mIsMqttBle);
    }

    private void hideOperatorView() {
        // Hides every failure and manual-connect control before a new search starts.
        binding.btnConnectByHand.setVisibility(View.GONE);
        binding.btnFailRetry.setVisibility(View.GONE);
        binding.btnResetDevice.setVisibility(View.GONE);
        binding.tvExitReason.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In the AP-only case permissions are checked again on return, which registers the
        // callbacks on the manager once more; this pairs with onPause releasing the manager.
        if (isOnlyApSearchStart) {
            checkPermissions();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TLog.d(TAG, "request code = " + requestCode + ",result code =" + resultCode);
        // Forwards the result so the manager can evaluate what came back from the settings or
        // permission screens.
        if (null != mIotPermissionManager) {
            mIotPermissionManager.onActivityResult(requestCode, resultCode);
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // In the AP-only case leaving the screen stops the view model search, the animation and
        // the manager, while the timers keep running.
        if (isOnlyApSearchStart) {
            TLog.d(TAG, "stop search ap");
            mIotSearchDeviceViewModel.stopSearch();
            if (binding.lottieLoadingView.isAnimating()) {
                binding.lottieLoadingView.cancelAnimation();
            }
            if (null != mIotPermissionManager) {
                mIotPermissionManager.release();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TLog.d(TAG, "onDestroy");
        // Cancels and nulls both timers, then stopSearch also stops the view model search and
        // clears the handler's pending posts.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (null != mConnectHandCountTimer) {
            mConnectHandCountTimer.cancel();
            mConnectHandCountTimer = null;
        }
        stopSearch();

    }

    private void reportLocationPermissionClick() {
        // Reports a tap on the inline "go to settings" button of the location view.
        ConfigNetSensorUtil.reportAbnormalPageClick(this, "去设置", "搜索设备，请开启“定位权限");
    }

    private void reportLocationPermissionState() {
        ConfigNetSensorUtil.reportAbnormalPageView(this, "搜索设备，请开启“定位权限");
    }

    /**
     * Thin wrappers that fill in this activity as the context for ConfigNetSensorUtil reports.
     */
    private void reportAbnormalPageClick(String action, String page) {
        ConfigNetSensorUtil.reportAbnormalPageClick(this, action, page);
    }

    private void reportAbnormalPageView(String page) {
        ConfigNetSensorUtil.reportAbnormalPageView(this, page);
    }
}
