/*
 * Lets the user choose the router Wi‑Fi a device should join and enter its password, then either
 * returns that choice to the caller or starts device network configuration. onCreate reads the
 * intent extras and binds ChoseWifiViewModel to the layout. It then asks CheckPermissionsViewModel
 * for location and Wi‑Fi checks and subscribes to the LiveData of both view models. The observers
 * copy the selected network into the name and password fields and recompute whether Next is
 * enabled from shared fields (mIsShowPub, pwdRight, is24hz). WifiCallback.onClickNext writes SSID,
 * password, BSSID and capabilities into the ConfigNetParam, after filling ConfigSnapshot statics
 * and reporting through ConfigNetSensorUtil.
 */
package com.ralsadex.tsmart.confignet.chosewifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.comm.utils.PageUtils;
import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.ChoseWorkWifiBinding;
import com.ralsadex.bmiot_device_search.beans.ConfigNetParam;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.ble.search.BleSearchManager;
import com.ralsadex.libsoftap.util.WifiSupport;
import com.ralsadex.tsmart.confignet.auto.ConfigureDeviceNetWorkActivity;
import com.ralsadex.tsmart.confignet.bean.WifiWrapper;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.ralsadex.tsmart.confignet.manual.CheckPermissionsViewModel;
import com.ralsadex.tsmart.confignet.util.AppSettingsIntents;
import com.ralsadex.tsmart.confignet.util.ConfigDialogs;
import com.ralsadex.tsmart.confignet.util.ConfigNetHelper;
import com.ralsadex.tsmart.confignet.util.PasswordVisibilityUtil;
import com.ralsadex.tsmart.confignet.util.SimpleTextWatcher;
import com.ralsadex.tsmart.confignet.util.SoftKeyboardWatcher;
import com.syroza.mibemex.callback.OnHorizontalButtonClickListener;

import java.util.HashSet;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.valtalio.ConfigNetSensorUtil;

/**
 * Registered under this ARouter path, so it can be opened by route as well as through enter or
 * show.
 */
@Route(path = "/config/choosedevice")
public class ChoseDeviceWorkWifiActivity extends BaseDataBindingActivity<ChoseWorkWifiBinding> {
    /**
     * Intent extra keys: KEY_WIFI_INFO carries a Serializable WifiWrapper, the other keys carry
     * strings or a boolean.
     */
    private static final String KEY_WIFI_INFO = "key_wifi_info";
    private static final String KEY_WIFI_NAME = "key_wifi_name";
    private static final String KEY_WIFI_PASSWORD = "key_wifi_password";
    /**
     * Only show puts this flag; when true, onClickNext returns the choice with setResult instead
     * of starting configuration.
     */
    private static final String KEY_IS_RE_CHOSE_WIFI = "re_chose_wifi";
    private static final String KEY_WIFI_HINT = "key_wifi_hint";

    private static final String KEY_DEVICE_NAME = "key_device_name";
    private static final String KEY_CONFIG_NET_PARAM = "key_config_net_param";
    private static final String KEY_ENTRANCE = "key_entrance";

    private final String TAG = getClass().getSimpleName();
    private ChoseWifiViewModel mViewModel;

    private CheckPermissionsViewModel mCheckPermissionsViewModel;
    /**
     * Height of tvGo measured after the first layout pass in initBinding; it is 0 until that
     * posted runnable runs.
     */
    private int bottomHeight;
    /**
     * Name, password and hint prefilled by show; enter leaves all three null.
     */
    private String mPreShowWifiName;
    private String mPreShowWifiPwd;
    private WifiWrapper selectWifi;
    /**
     * Inverse of the last showPwdTip value; it stays false until that LiveData first emits, which
     * keeps Next disabled for networks that need a password.
     */
    private boolean pwdRight = false;
    /**
     * One-shot hint: updateWifiHintStatus(false) shows it and then nulls it, so the next such call
     * hides it.
     */
    private String mPreShowWifiHint;
    // 0: enterprise (EAP) wifi, 1: unsupported 5GHz wifi, 2: usable wifi
    private int is24hz = 0;
    private ConfigNetParam mConfigInfo;
    private String mDeviceName;

    private SoftKeyboardWatcher boardHelper;
    /**
     * SSIDs that appear on 2.4 GHz in the view model's scan list, so a 5 GHz entry of a dual-band
     * router with the same SSID is not flagged as unsupported.
     */
    private HashSet<String> goodWifi = new HashSet<>();
    private WifiWrapper mPreCurrentWifi;
    private boolean isReChoseWifi = false;
    /**
     * Last value of getShowPub; when true, updateTvGoStyle skips all password rules and
     * updateSelectWifi keeps the password field as it is.
     */
    private boolean mIsShowPub;
    private String mEntrance;
    /**
     * Shifts the whole root view up while the soft keyboard is open so the fields and the Next
     * button stay visible, and restores it when the keyboard closes.
     */
    private SoftKeyboardWatcher.KeyboardStatusListener onKeyBoardStatusChangeListener = new SoftKeyboardWatcher.KeyboardStatusListener() {
        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.rootView.getLayoutParams();
            // Only rewrites the layout params when the view was shifted, avoiding a needless
            // relayout on each hide event.
            if (layoutParams.topMargin != 0) {

                layoutParams.topMargin = 0;
                binding.rootView.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onKeyboardShown(int keyboardHeight) {

            int bottomMargin = bottomHeight;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.rootView.getLayoutParams();
            // A negative top margin pulls the content up; the 120 dp are converted to pixels for
            // the current screen density.
            layoutParams.topMargin = -AutoSizeUtils.dp2px(ChoseDeviceWorkWifiActivity.this, 120);
            binding.rootView.setLayoutParams(layoutParams);
        }
    };

    @Override
    protected TitleBean initTitle() {
        super.initTitle();
        TitleBean bean = new TitleBean(new TitleBean.Builder());
        bean.setMainTitle(getString(com.ZalleNia.R.string.config_select_device_work_wifi));
        bean.setLeftDrawableId(R.drawable.title_back_black);
        bean.setLeftListener(v -> onBackPressed());
        return bean;
    }

    /**
     * Plain entry for a new setup: no prefilled Wi‑Fi and the re-choose flag stays false, so Next
     * starts configuration.
     */
    public static void enter(Context context, ConfigNetParam configInfo, String deviceName, String entrance) {
        Intent intent = new Intent(context, ChoseDeviceWorkWifiActivity.class);
        intent.putExtra(KEY_CONFIG_NET_PARAM, configInfo);
        intent.putExtra(KEY_DEVICE_NAME, deviceName);
        intent.putExtra(KEY_ENTRANCE, entrance);
        context.startActivity(intent);
    }

    /**
     * Request code matched in onActivityResult for a network chosen on another screen, read from
     * the "wifi_wrapper" extra.
     */
    private static final int CHOSE_OTHER_WIFI = 1;

    /**
     * Starts this page for a result with the re-choose flag set; the caller gets SSID, password
     * and BSSID back from onClickNext.
     */
    public static void show(Activity activity, ConfigNetParam configInfo,
            String deviceName, String name,
            String pwd, String preShowWifiHint, WifiWrapper currentWifi,
            int requestCode,
            String entrance) {
        Intent intent = new Intent(activity, ChoseDeviceWorkWifiActivity.class);
        intent.putExtra(KEY_CONFIG_NET_PARAM, configInfo);
        intent.putExtra(KEY_DEVICE_NAME, deviceName);
        intent.putExtra(KEY_WIFI_NAME, name);
        intent.putExtra(KEY_WIFI_PASSWORD, pwd);
        intent.putExtra(KEY_WIFI_HINT, preShowWifiHint);
        intent.putExtra(KEY_WIFI_INFO, currentWifi);

        intent.putExtra(KEY_IS_RE_CHOSE_WIFI, true);
        intent.putExtra(KEY_ENTRANCE, entrance);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViewModel() {
        showSuccess();
        // setGoodWifi reads mViewModel, so it has to run after this assignment.
        mViewModel = getActivityViewModelProvider().get(ChoseWifiViewModel.class);
        // Built directly by the factory rather than fetched from a ViewModelProvider, so this
        // instance is not kept in the activity's ViewModelStore.
        mCheckPermissionsViewModel = getDefaultViewModelProviderFactory().create(CheckPermissionsViewModel.class);
        setGoodWifi();

        BleSearchManager.getInstance().release();
    }

    /**
     * The prefilled password is written into the wrapper only when non-empty, so an empty extra
     * leaves the wrapper's own password; mViewModel.init later receives this wrapper.
     */
    private void initBundle() {
        mConfigInfo = getIntent().getParcelableExtra(KEY_CONFIG_NET_PARAM);
        mDeviceName = getIntent().getStringExtra(KEY_DEVICE_NAME);
        mPreShowWifiName = getIntent().getStringExtra(KEY_WIFI_NAME);
        mPreShowWifiPwd = getIntent().getStringExtra(KEY_WIFI_PASSWORD);
        mPreShowWifiHint = getIntent().getStringExtra(KEY_WIFI_HINT);
        mPreCurrentWifi = (WifiWrapper) getIntent().getSerializableExtra(KEY_WIFI_INFO);
        if (mPreCurrentWifi != null && !TextUtils.isEmpty(mPreShowWifiPwd)) {
            mPreCurrentWifi.setPassWord(mPreShowWifiPwd);
        }
        isReChoseWifi = getIntent().getBooleanExtra(KEY_IS_RE_CHOSE_WIFI, false);
        mEntrance = getIntent().getStringExtra(KEY_ENTRANCE);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.config_activity_chose_device_work_wifi;
    }

    @Override
    protected void initBinding() {
        binding.chooseOtherWifi.setOnClickListener(
                v -> showChooseWifiDialog()
        );
        binding.wifiDoubt.setOnClickListener(
                v -> ChooseWifiHelperActivity.launch(this, 0)
        );

        // getHeight returns 0 before measurement, so the height is read in a runnable posted to
        // run after layout.
        binding.tvGo.post(() -> {
            bottomHeight = binding.tvGo.getHeight();
        });
        boardHelper = new SoftKeyboardWatcher(this);
        boardHelper.attach();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);

    }

    /**
     * Example: a scan list holding "Home" on 2.4 GHz and "Home" on 5 GHz gives goodWifi =
     * {"Home"}, so selecting the 5 GHz entry still sets is24hz to 2. Each collected SSID is then
     * logged.
     */
    private void setGoodWifi() {
        List<WifiWrapper> allWifi1 = mViewModel.getAllWifi();
        for (WifiWrapper wifiWrapper : allWifi1) {
            if (wifiWrapper.is24GHz()) {
                goodWifi.add(wifiWrapper.getSsid());
            }
        }
        for (String s : goodWifi) {
            TLog.d("bilibili", "======>>>" + s);

        }
    }

    private void initData() {
        mViewModel.init(mPreCurrentWifi);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);
        binding.setWifiCallback(new WifiCallback());
        // Each edit refreshes the clear button and the space warning, and consumes the preview
        // hint: the first edit keeps it visible and nulls it, and the next edit hides it.
        binding.editPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged");
                updateClear();
                updateWifiHintStatus(false);
            }
        });

        binding.editPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus reports only the SSID and the password length, not the password
                // text.
                if (!hasFocus) {
                    TLog.d(TAG, " lose focus");
                    reportInputWifiPassword();
                }
            }
        });
    }

    /**
     * Results come back through LiveData observed in observerData; LiveData hands its latest value
     * to a new observer, so values set before subscription still arrive.
     */
    private void checkPermissions() {
        mCheckPermissionsViewModel.checkLocation();
        mCheckPermissionsViewModel.checkWifi();
    }

    /**
     * Example: "my pass" contains a space, so the field turns red and the password tip shows,
     * which through the showPwdTip observer sets pwdRight to false; isClear is true for any
     * non-empty text.
     */
    private void updateClear() {
        String pwd = binding.editPwd.getText().toString();
        boolean isSpace = pwd != null ? pwd.contains(" ") : false;
        if (isSpace) {
            binding.wifiPwdBg.setBackground(getDrawable(R.drawable.comm_red_bg_textview));
        } else {
            binding.wifiPwdBg.setBackground(getDrawable(R.drawable.comm_bg_textview));
        }
        boolean isClear = pwd.isEmpty() != true;
        mViewModel.updateClear(isClear);
        mViewModel.updatePwdTip(isSpace);
    }

    private void observerData() {
        mViewModel.getShowPwd().observe(this, showPwd -> {
            PasswordVisibilityUtil.togglePasswordVisible(binding.editPwd, showPwd, binding.imagePwd);
        });
        mViewModel.getShowPub().observe(this, showPub -> {
            mIsShowPub = showPub;
            updateTvGoStyle();
        });
        mViewModel.getShowPwdTip().observe(this, showPwdTip -> {
            pwdRight = !showPwdTip;
            updateTvGoStyle();
        });
        // Each selection is reported, stored in selectWifi and copied into the fields before the
        // band check. EAP is tested first, so an enterprise network is blocked even on 2.4 GHz.
        mViewModel.getCurWifi().observe(this, new Observer<WifiWrapper>() {
            @Override
            public void onChanged(WifiWrapper wifiWrapper) {
                reportClickWifi(wifiWrapper);
                selectWifi = wifiWrapper;
                updateSelectWifi(wifiWrapper);
                if ((wifiWrapper.getCapabilities() != null) && wifiWrapper.getCapabilities().contains("EAP")) {
                    binding.llUnableWifiTip.setVisibility(View.VISIBLE);
                    binding.wifi5gTip.setText(getString(com.ZalleNia.R.string.config_unable_wifi_tip));
                    is24hz = 0;
                } else if (wifiWrapper.is5GHz() && !goodWifi.contains(wifiWrapper.getSsid())) {
                    binding.llUnableWifiTip.setVisibility(View.VISIBLE);
                    binding.wifi5gTip.setText(getString(com.ZalleNia.R.string.config_5g_tip));
                    is24hz = 1;
                } else {
                    binding.llUnableWifiTip.setVisibility(View.GONE);
                    is24hz = 2;
                }
                updateTvGoStyle();
            }
        });
        mCheckPermissionsViewModel.getShowWifiDialog().observe(this, showWifiDialog -> {
            if (showWifiDialog) {
                ConfigNetHelper.showWifiSettingsDialog(this);
            }
        });
        mCheckPermissionsViewModel.getShowLocationDialog().observe(this, showLocationDialog -> {
            openLocationPermissionDialog();
        });
        mCheckPermissionsViewModel.getShowLocationSwitchDialog().observe(this, showLocationSwitchDialog -> {
            if (showLocationSwitchDialog) {
                openLocationSwitchDialog();
            }
        });

        // With no connected Wi‑Fi, the name field gets the placeholder string in a faded colour,
        // the band tip is hidden and showPub is forced to false, so the password rules apply
        // again.
        mViewModel.getShowNoConnect().observe(this, show -> {
            if (show) {
                binding.editWifiName.setText(com.ZalleNia.R.string.config_wi_fi_name);
                binding.editWifiName.setTextColor(getResources().getColor(com.dallatec.R.color.color_2D3132_40));
                binding.llUnableWifiTip.setVisibility(View.GONE);
                mViewModel.getShowPub().setValue(false);
            } else {
                binding.editWifiName.setTextColor(getResources().getColor(com.dallatec.R.color.main_text_color));
            }
            reportChoseWifiConnectStart();
        });
    }

    private void reportInputWifiPassword() {
        ConfigNetSensorUtil.reportWifiPasswordInput(getWifiName(), getPasswordLength(), this);
    }

    private String getWifiName() {
        // Returns an empty string when no network has been selected yet.
        return selectWifi != null ? selectWifi.getSsid() : "";
    }

    private int getPasswordLength() {
        return binding.editPwd.length();
    }

    private void reportClickWifi(WifiWrapper wifiWrapper) {
        if (null == wifiWrapper) {
            return;
        }
        // Stored in static ConfigSnapshot fields for later reporting; any band other than 2.4 GHz
        // is labelled "5G".
        ConfigSnapshot.routerRssi = wifiWrapper.getRssi();
        ConfigSnapshot.routerWifiType = wifiWrapper.is24GHz() ? "2.4G" : "5G";
        ConfigNetSensorUtil.reportClickWifiName(wifiWrapper.getSsid(), this);
    }

    private void reportDeviceWifiConnectResult(String wifiName) {

    }

    private void reportChoseWifiConnectStart() {
        // Passes the current LiveData value, which can be null before a network is selected.
        ConfigNetSensorUtil.reportWifiInputPage(PageUtils.isPageVisible(this), WifiSupport.isWifiEnable(this), mEntrance, mViewModel.getCurWifi().getValue());
    }

    private void reportChoseWifiEnd() {
        ConfigNetSensorUtil.reportWifiInputEnd(PageUtils.isPageVisible(this), WifiSupport.isWifiEnable(this), mEntrance, selectWifi.getSsid());
    }

    /**
     * Without a saved password, and with showPub false, the field is emptied so the previous
     * network's password is not carried over.
     */
    private void updateSelectWifi(WifiWrapper value) {
        binding.editWifiName.setText(value.getSsid());
        if (value.isPwdSave()) {// 密码不为空就填上去
            binding.editPwd.setText(value.getPassWord());
        } else {
            if (!mIsShowPub) {
                binding.editPwd.setText("");
            }
        }
    }

    /**
     * Example with showPub false: a 2.4 GHz network with password "abc12345" (8 characters, no
     * spaces) enables Next; "abc1234" has 7 characters and leaves it disabled. With showPub true
     * only a non-blank name and is24hz == 2 are needed.
     */
    private void updateTvGoStyle() {
        if (mIsShowPub) {
            binding.tvGo.setEnabled(!TextUtils.isEmpty(binding.editWifiName.getText().toString().trim()) && is24hz == 2);
        } else {
            binding.tvGo.setEnabled(!TextUtils.isEmpty(binding.editWifiName.getText().toString().trim())
                    && !TextUtils.isEmpty(binding.editPwd.getText().toString().trim())
                    && pwdRight && is24hz == 2 && binding.editPwd.getText().toString().length() >= 8);
        }
    }


    private void showChooseWifiDialog() {
        // Clearing focus fires the focus listener, so the password input is reported before the
        // picker opens; the picker opens only when checkWifiAndGps returns true.
        binding.editPwd.clearFocus();
        if (ConfigNetHelper.checkWifiAndGps(this)) {
            ChooseWifiFragment chooseWifiFragment = ChooseWifiFragment.showDialog(this);
            chooseWifiFragment.setOnChoseWifiCallback(() -> updateWifiHintStatus(false));
        }
    }

    /**
     * True only when the active network exists and reports itself connected.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to read, so the request code is not checked.
        if (data == null) {

            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOSE_OTHER_WIFI) {
                WifiWrapper currentWifi = (WifiWrapper) data.getSerializableExtra("wifi_wrapper");
                // The list is refreshed before selecting, so the returned network can be matched
                // against fresh scan results.
                mViewModel.updateWifiList();
                mViewModel.selectCurrentWifi(currentWifi);
                updateWifiHintStatus(false);
            }
        }
    }

    /**
     * isOnlyDisplay true, as passed from onCreate, shows the hint without consuming it; false
     * shows it once and clears it so the next call hides the preview.
     */
    private void updateWifiHintStatus(boolean isOnlyDisplay) {
        if (!TextUtils.isEmpty(mPreShowWifiHint)) {
            binding.wifiPreviewBg.setVisibility(View.VISIBLE);
            binding.wifiPreviewHint.setVisibility(View.VISIBLE);
            binding.wifiPreviewHint.setText(String.format(" %s", mPreShowWifiHint));
            if (!isOnlyDisplay) {
                mPreShowWifiHint = null;
            }
        } else {
            binding.wifiPreviewBg.setVisibility(View.GONE);
            binding.wifiPreviewHint.setVisibility(View.GONE);
        }
    }

    private boolean checkNetworkAvailable() {
        // Hides the keyboard first, shows a short toast when the device is offline, and returns
        // the connectivity state to the caller.
        KeyboardUtils.hideSoftInput(this);
        boolean netVer = NetworkUtils.isConnected();
        if (!netVer) {
            ToastUtils.showShort("无可用网络，请检查网络设置");
        }
        return netVer;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Reports leaving the binding flow with this page's class name and title; the title's back
        // button also ends up here.
        ConfigNetSensorUtil.reportDeviceBindOptOut(ChoseDeviceWorkWifiActivity.class.getSimpleName(), getString(com.ZalleNia.R.string.config_select_device_work_wifi), "device_wifi_input_page");
    }

    /**
     * Excludes the whole window and its descendants from system autofill; onCreate calls it only
     * on API 26 and newer.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void disableAutoFill() {
        getWindow()
                .getDecorView()
                .setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    private void openLocationSwitchDialog() {
        ConfigDialogs.INSTANCE.showLocationPermissionDialog(ChoseDeviceWorkWifiActivity.this, new OnHorizontalButtonClickListener() {
            @Override
            public void onClickLeft() {
                return;
            }

            @Override
            public void onClickRight() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
    }

    private void openLocationPermissionDialog() {
        ConfigDialogs.INSTANCE.showLocationPermissionDialog(ChoseDeviceWorkWifiActivity.this, new OnHorizontalButtonClickListener() {
            @Override
            public void onClickLeft() {
                return;
            }

            @Override
            public void onClickRight() {
                Intent appDetailsIntent = AppSettingsIntents.getAppDetailsIntent(ChoseDeviceWorkWifiActivity.this);
                startActivity(appDetailsIntent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window pans rather than resizes when the keyboard
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // These steps follow super.onCreate because they use binding and mViewModel; the one-shot
        // hint is first shown with isOnlyDisplay true so it survives until the first edit or
        // selection.
        initBundle();
        initData();
        checkPermissions();
        observerData();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            disableAutoFill();
        }
        checkNetworkAvailable();
        updateWifiHintStatus(true);
    }

    /**
     * Click handlers bound to the layout through binding.setWifiCallback in initData.
     */
    public class WifiCallback {
        public void onClickClearPwd(View view) {
            binding.editPwd.setText("");
        }

        public void onClickNext(View view) {
            // Clearing focus triggers the password-input report before the network check.
            binding.editPwd.clearFocus();
            if (!checkNetworkAvailable()) {
                return;
            }
            String wifiName = binding.editWifiName.getText().toString();
            String pwd = binding.editPwd.getText().toString();
            WifiWrapper wifiWrapper = mViewModel.getCurWifi().getValue();
            if (wifiWrapper != null) {
                wifiWrapper.setSsid(wifiName);
                wifiWrapper.setPassWord(pwd);
            }
            String bssid = "";
            String capabilities = "";
            // BSSID and capabilities are taken from the current wrapper only when its SSID equals
            // the typed name; otherwise both stay empty strings.
            if (wifiWrapper != null && TextUtils.equals(wifiWrapper.getSsid(), wifiName)) {
                bssid = wifiWrapper.getBssid();
                capabilities = wifiWrapper.getCapabilities();
            }
            recordWifiType(wifiName);

            reportChoseWifiEnd();
            if (null != mConfigInfo) {
                mConfigInfo.setRouteSSID(wifiName);
                mConfigInfo.setRoutePwd(pwd);
                mConfigInfo.setBssid(bssid);
                mConfigInfo.setCapabilities(capabilities);
                // In re-choose mode the result goes back to the caller under these extra keys and
                // the page finishes early, skipping the configuration start.
                if (ChoseDeviceWorkWifiActivity.this.isReChoseWifi) {
                    Intent data = new Intent();
                    data.putExtra("KEY_IS_RE_CHOSE_WIFI", wifiName);
                    data.putExtra("KEY_RE_CHOSE_PWD", pwd);
                    data.putExtra("KEY_RE_CHOSE_BSSID", bssid);
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                // Otherwise the filled ConfigNetParam and the wrapper go to the configuration
                // screen; execution then falls through to finish, as it does after the error
                // toast.
                ConfigureDeviceNetWorkActivity.show(view.getContext(), mConfigInfo, null, mDeviceName, wifiWrapper);
            } else {
                ToastUtils.showShort(com.ZalleNia.R.string.comm_operation_error);
            }
            reportDeviceWifiConnectResult(wifiName);
            finish();
        }

        public void onClickCloseWifiList(View view) {
            mViewModel.closeWifiList();
        }

    }

    /**
     * Example: when the typed name matches a wrapper whose isConnect is true, wifiType becomes
     * "1"; any mismatch or null wrapper gives "2".
     */
    private void recordWifiType(String wifiName) {
        WifiWrapper value = mViewModel.getCurWifi().getValue();
        if (value != null && TextUtils.equals(wifiName, value.getSsid())) {
            ConfigSnapshot.wifiType = value.isConnect() ? "1" : "2";
        } else {
            ConfigSnapshot.wifiType = "2";
        }
    }

    @Override
    public boolean shouldShowFullTitle() {
        return true;
    }
}
