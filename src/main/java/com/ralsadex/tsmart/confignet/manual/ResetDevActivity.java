/*
 * Shows the reset-device instruction page used during device network setup, then sends the user on
 * to the next setup screen once they confirm the reset. The page's data comes from one of three
 * places: a ManualNetwork extra, an H5 sub-device description, or a fetch by product key through
 * ManualViewModel. Each of these is turned into one DevResetInfo that renderUi binds. While the
 * page is open, IotSearchDeviceViewModel can pre-search for the device. A result found this way is
 * kept in mPreConfigNetParam, and the Next button then skips the search page. Analytics calls mark
 * page entry, search start and result, next and exit. cleanUp runs at most once to dispose the
 * color animation and, while bindSuc is false, reset the shared ConfigSnapshot.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.ResetDevBinding;
import com.ralsadex.bmiot_device_search.beans.ConfigAp;
import com.ralsadex.bmiot_device_search.beans.ConfigNetParam;
import com.ralsadex.bmiot_device_search.beans.DevResetInfo;
import com.ralsadex.bmiot_device_search.beans.EcInfos;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmiot_device_search.beans.ProductInfo;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.api.ProtocolParam;
import com.ralsadex.libsoftap.util.TLogUtils;
import com.ralsadex.tsmart.confignet.auto.ConfigureDeviceNetWorkActivity;
import com.ralsadex.tsmart.confignet.bean.SubDevRestInfo;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity;
import com.ralsadex.tsmart.confignet.presenter.ResetCountDownHelper;
import com.ralsadex.tsmart.confignet.util.ConfigNetHelper;

import app.valtalio.ConfigNetReporter;
import app.valtalio.ConfigNetSensorUtil;
import app.valtalio.PageNameResolver;

import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import route.nav.RouteNavigator;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.CollectionUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

@Route(path = "/config/reset_dev") public class ResetDevActivity extends BaseDataBindingActivity<ResetDevBinding> {

    private static final String TAG = "ResetDevActivity";

    /**
     * Each key must match, letter for letter, the string that the generated injector reads for the
     * matching field.
     */
    public static final String KEY_MANUAL_NET = "manual_net";
    public static final String KEY_GW_ID = "gateway_id";
    public static final String KEY_ENTRY = "key_entry";
    public static final String KEY_DEV_RESET_INFO = "dev_reset_info";
    public static final String KEY_MQTT_CONFIG_NET = "mqtt_config_net";
    public static final String KEY_DEVICE_NAME = "device_name";
    public static final String KEY_RESET_INFO_INDEX = "resetInfoIndex";
    /**
     * This key is a plain literal, and none of the show helpers here puts it into the route.
     */
    @Autowired(name = "productKey") String mProductKey;
    @Autowired(name = ResetDevActivity.KEY_MANUAL_NET) ManualNetwork mNetwork;

    @Autowired(name = ResetDevActivity.KEY_GW_ID) String mGwId;
    @Autowired(name = ResetDevActivity.KEY_ENTRY) String mEntry;
    @Autowired(name = ResetDevActivity.KEY_DEV_RESET_INFO) SubDevRestInfo mSubDevRestInfo;
    @Autowired(name = ResetDevActivity.KEY_MQTT_CONFIG_NET) boolean mIsMqttBindSubDevice;
    @Autowired(name = ResetDevActivity.KEY_DEVICE_NAME) String deviceName;
    /**
     * Last failure code from the search view model; it is sent with every search-result report and
     * cleared to 0 whenever a new pre-search starts.
     */
    private int scanCode;
    /**
     * Latest AP search state from the view model, also sent with each search-result report.
     */
    private int mApSearchState;

    private IotSearchDeviceViewModel mIotSearchDeviceViewModel;
    /**
     * Device found by the pre-search. When it is non-null, Next goes straight to Wi-Fi selection;
     * it is cleared after every jump made from startChoseWifi.
     */
    private ConfigNetParam mPreConfigNetParam;
    /**
     * mMac and mSsid stay empty until a search result arrives; the soundbar jump checks them to
     * decide whether a search page is still needed.
     */
    private String mMac = "";
    private String mSsid = "";
    private boolean clickNext = false;

    /**
     * Set once in onCreate; reportNext measures the time from here until the user presses Next.
     */
    private long mSensorStartTime = 0;
    /**
     * Makes sure the confirm-checkbox report and the follow-up search happen only on the first
     * check.
     */
    private boolean isResetHandleReport = false;

    private ResetCountDownHelper mResetCountDownHelper;

    /**
     * Guards cleanUp, which can run from onPause while finishing and again from onDestroy.
     */
    private boolean isDestroyed = false;
    private boolean bindSuc = false;
    /**
     * Working network description. It is taken from the injected mNetwork, or from the product-key
     * fetch when no extra was given.
     */
    private ManualNetwork mManualNetwork;
    private long mStartSearchTime;
    /**
     * Subscription for the background color animation. While it is non-null, applyBgColor starts
     * no further animation.
     */
    private Disposable mDisposable;

    public static void show(@NonNull Context context, @NonNull ManualNetwork network) {
        show(context, network, null);
    }

    /**
     * The entry key comes from the calling context's page key; init only computes its own entry
     * label when this value is empty.
     */
    public static void show(@NonNull Context context, @NonNull ManualNetwork network,
        @Nullable String gwId) {
        RouteNavigator.INSTANCE.build("/config/reset_dev").withParcelable(KEY_MANUAL_NET, network)
            .withString(KEY_GW_ID, gwId)
            .withString(KEY_ENTRY, PageNameResolver.getPageKey(context))
            .navigation(context);
    }

    public static void show(String deviceName, ManualNetwork network, Context context) {
        RouteNavigator.INSTANCE.build("/config/reset_dev").withParcelable(KEY_MANUAL_NET, network)
            .withString(KEY_DEVICE_NAME, deviceName)
            .withString(KEY_ENTRY, PageNameResolver.getPageKey(context)).navigation();
    }

    /**
     * Same as the three-argument overload, and also passes the MQTT sub-device flag.
     */
    public static void show(@NonNull Context context, @NonNull ManualNetwork network,
        @Nullable String gwId, boolean isBindSubDevice) {
        RouteNavigator.INSTANCE.build("/config/reset_dev").withParcelable(KEY_MANUAL_NET, network)
            .withString(KEY_GW_ID, gwId).withBoolean(KEY_MQTT_CONFIG_NET, isBindSubDevice)
            .withString(KEY_ENTRY, PageNameResolver.getPageKey(context))
            .navigation(context);
    }

    /**
     * The title's back arrow goes through onBackPressed, so it records the same exit report as the
     * system back key.
     */
    @Override protected TitleBean initTitle() {
        super.initTitle();
        TitleBean titleBean = new TitleBean(new TitleBean.Builder());
        titleBean.setMainTitle(getString(com.ZalleNia.R.string.config_str_net_reset_device));
        titleBean.setLeftDrawableId(R.drawable.title_back_black);
        titleBean.setLeftListener(v -> onBackPressed());
        return titleBean;
    }

    @Override public int getLayoutId() {
        return R.layout.config_activity_reset_dev;
    }

    @Override protected void initBinding() {

    }

    @Override protected void initViewModel() {
        // The view model is scoped to the activity, so the search state and observers share one
        // instance for the page's lifetime.
        mIotSearchDeviceViewModel = getActivityViewModelProvider().get(IotSearchDeviceViewModel.class);
    }

    @Override protected void loadData() {
        // The page is marked as loaded straight away. The only loading state shown is the one set
        // by the product-key fetch in initCommDev.
        showSuccess();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        reportExit();

        TLog.d(TAG, "onBackPressed");
    }

    /**
     * init renders the page, and a render may start a pre-search. The observers are attached
     * afterwards in observerData, and mSensorStartTime is taken after the first render.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initEvent();
        init();
        setBlur();
        mSensorStartTime = System.currentTimeMillis();
        observerData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        TLog.d(TAG, "onDestroy");
        // cleanUp may already have run from onPause; its own flag makes this second call return
        // early.
        cleanUp();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is only logged, and default handling continues.
        if (KeyEvent.KEYCODE_HOME == keyCode) {
            TLogUtils.dTag(TAG, "home press");
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The new intent is stored before injecting so the fields read its extras. initCommDev then
     * lets a newly injected mNetwork replace mManualNetwork; the H5 sub-device path is not
     * re-initialised here.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ARouter.getInstance().inject(this);
        initCommDev();
    }

    @Override protected void onPause() {
        super.onPause();
        TLog.d(TAG, "onPause isFinish = " + isFinishing());
        // Any running pre-search is stopped on every pause and reported as not found. A finishing
        // activity also cleans up here instead of waiting for onDestroy.
        stopSearch();
        if (isFinishing()) {
            cleanUp();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        TLog.d(TAG, "onResume");
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
        // Clears the flag set when the user pressed Next, once the page is no longer visible.
        clickNext = false;
        TLog.d(TAG, "onStop");
    }

    @Override protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    private void initEvent() {

    }

    /**
     * mEntry must be filled before rendering, because renderUi reports the page entry with it. The
     * countdown helper must exist before rendering, because renderUi starts the countdown.
     */
    private void init() {

        Log.d("ResetDevActivity", "init: mSubDevRestInfo=" + GsonUtils.toJson(mSubDevRestInfo));
        Log.d("ResetDevActivity", "init: mManualNetwork =" + GsonUtils.toJson(mManualNetwork));

        if (TextUtils.isEmpty(mEntry)) {
            mEntry = getEntry();
        }

        mResetCountDownHelper = new ResetCountDownHelper(this);
        // An H5 sub-device description takes priority over any network data.
        if (mSubDevRestInfo != null) {
            initH5SubDev();
        } else {
            initCommDev();
        }

        // Checking the box enables Next. Only the first check reports the reset result and may
        // start a one-time search; unchecking just disables the button.
        binding.cbConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.tvGo.setEnabled(isChecked);
            if (isChecked) {
                if (isResetHandleReport) {
                    return;
                }
                isResetHandleReport = true;
                ConfigNetSensorUtil.reportResetHandleResult(mEntry);
                handleFinishResetDev();
            }
        });

        binding.tvGo.setOnClickListener(v -> {
            TLogUtils.dTag(TAG, "mSubDevRestInfo:::::" + mSubDevRestInfo);
            if (mSubDevRestInfo != null) {
                handleH5SubDev();
            } else {
                handleCommDev();
            }
        });

        binding.layPurchase.setOnClickListener(v -> {
        });
    }

    /**
     * Wi-Fi-only AP lists are skipped by preFindDevice. For them, a single search starts here,
     * only after the user confirms the reset. A null network or AP list does nothing.
     */
    private void handleFinishResetDev() {
        TLog.d(TAG, "handleFinishResetDev");

        if (mManualNetwork == null) {
            return;
        }

        List<ConfigAp> apList = mManualNetwork.getApArray();
        if (apList != null) {
            if (ConfigNetHelper.isWifiOnlyNetwork(apList)) {
                reportStartSearch();
                TLog.d(TAG, "is only ap type, search for once");
                mIotSearchDeviceViewModel.searchOnce(apList);
            }
        }

    }

    /**
     * 获取配网进入点
     */
    private String getEntry() {
        // Picks one of three fixed labels. With a network extra, the label depends on whether a
        // device name was passed. With only a product key, a gateway id gives the add-device label
        // and no gateway id gives the third label. With neither, the add-device label is returned.
        if (mNetwork != null) {
            // 配网页面
            if (!TextUtils.isEmpty(deviceName)) {
                return "配网页面";
            }
            return "添加设备";
        } else if (!TextUtils.isEmpty(mProductKey)) {
            if (!TextUtils.isEmpty(mGwId)) {
                return "添加设备";
            } else {
                return "离线帮助";
            }
        } else {
            return "添加设备";
        }
    }

    /**
     * Only the first EcInfos entry is checked. A buyStatus of "1" or null shows the purchase
     * layout, and only "0" hides it. A missing list, an empty list or a null first entry also
     * hides it.
     */
    private int getPurchaseVisibility(DevResetInfo resetInfo) {
        if (resetInfo != null && resetInfo.getEcInfos() != null && !resetInfo.getEcInfos().isEmpty()
            && resetInfo.getEcInfos().get(0) != null) {
            EcInfos ecInfos = resetInfo.getEcInfos().get(0);
            if (!TextUtils.equals("0", ecInfos.getBuyStatus())) {
                return View.VISIBLE;
            }
        }
        return View.GONE;
    }

    /**
     * Reads the "note" member of the extensions JSON. For example, {"note":"Hold 5s"} gives "Hold
     * 5s". A missing note, empty input or unparsable text gives "".
     */
    private String getResetExtensionsNote(String json) {
        if (CollectionUtils.isNotEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return jsonObject.optString("note");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The injected mNetwork always overrides mManualNetwork when present. Only the first
     * DevResetInfo and the first ConfigAp are rendered, and nothing is rendered when the info list
     * is empty. Without any network, a non-empty product key triggers a fetch that goes through
     * resolveResp.
     */
    private void initCommDev() {
        if (mManualNetwork == null) {
            mManualNetwork = mNetwork;
        }
        ManualNetwork manualNetwork = mManualNetwork;
        if (mNetwork != null) {
            manualNetwork = mNetwork;
            mManualNetwork = mNetwork;
        }
        if (manualNetwork != null) {
            List<DevResetInfo> infoArray = manualNetwork.getInfoArray();
            if (CollectionUtils.isNotEmptyList(infoArray)) {
                DevResetInfo resetInfo = infoArray.get(0);
                List<ConfigAp> apArray = manualNetwork.getApArray();
                boolean hasAp = CollectionUtils.isNotEmptyList(apArray);
                renderUi(resetInfo, hasAp ? apArray.get(0) : null);
                if (hasAp) {
                    preFindDevice(apArray);
                }
            }
        } else if (!TextUtils.isEmpty(mProductKey)) {
            // The loading state shown here is cleared by the observer once the fetch result
            // arrives, even when that result is null.
            showLoading();
            getActivityViewModelProvider().get(ManualViewModel.class).getManualNetwork(mProductKey)
                .observe(this, manualNetwork1 -> {
                    resolveResp(manualNetwork1);
                    showSuccess();
                });
        }

    }

    /**
     * Maps the sub-device fields onto a DevResetInfo. No AP is passed, so updateButtonInfo never
     * takes the scan-QR branch for sub-devices.
     */
    private void initH5SubDev() {
        DevResetInfo resetInfo = new DevResetInfo();
        resetInfo.setTitle(mSubDevRestInfo.getDeviceName());
        resetInfo.setColor(mSubDevRestInfo.getBgColor());
        resetInfo.setButtonText(mSubDevRestInfo.getResetBtText());
        resetInfo.setContent(mSubDevRestInfo.getResetContent1());
        resetInfo.setSuccessImage(mSubDevRestInfo.getChildDevIcon());
        resetInfo.setUrl(mSubDevRestInfo.getResetIcon());
        resetInfo.setConfirmText(mSubDevRestInfo.getResetContent2());
        renderUi(resetInfo, null);
    }

    /**
     * A null AP counts as not scan-QR.
     */
    private boolean isScanQR(@Nullable ConfigAp ap) {
        if (ap == null) {
            return false;
        }
        return ProtocolParam.isScanQR(ap.getProtocolParams());
    }

    private void setBlur() {
        BlurView blurView = binding.blur;
        Drawable drawable2 = binding.imageBg.getBackground();
        blurView.b(binding.imageBg).d(drawable2).b(new mb.c(this)).g(10.0F)
            .c(getResources().getColor(com.dallatec.R.color.color_60_ffffff)).e(true);
    }

    /**
     * Runs again on every re-render, and each time it sets ConfigSnapshot.device and sends a
     * page-entry report. The background color starts only after the device image loads, so a
     * failed load leaves it unchanged.
     */
    private void renderUi(DevResetInfo resetInfo, @Nullable ConfigAp ap) {
        TLog.d(TAG, "renderUi");
        Log.w(TAG," log renderUI");
        ConfigSnapshot.device = resetInfo.getTitle();
        reportEnterResetDevActivity();
        binding.setResetInfo(resetInfo);
        binding.layPurchase.setVisibility(getPurchaseVisibility(resetInfo));
        CollectionUtils.isNotEmpty(resetInfo.getPageTitle());
        Glide.with(this).load(resetInfo.getUrl()).into(new ImageViewTarget<Drawable>(binding.imageDev) {
            @Override public void onResourceReady(@NonNull Drawable resource,
                @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                applyBgColor(resetInfo.getColor());
            }

            @Override protected void setResource(@Nullable Drawable resource) {
                binding.imageDev.setImageDrawable(resource);
            }
        });
        updateButtonInfo(resetInfo, ap);
        mResetCountDownHelper.startCountDown(binding.cbConfirm, binding.tvCheckboxContent);
    }

    /**
     * For scan-QR devices, Next is enabled at once without the checkbox, and the warm tip is
     * hidden. Blank button text hides Next, and the extensions note then replaces the tips text.
     * For other devices with button text, that text labels the checkbox and Next shows the
     * next-step string.
     */
    private void updateButtonInfo(DevResetInfo resetInfo, @Nullable ConfigAp ap) {
        String confirmText = resetInfo.getButtonText();

        if (isScanQR(ap)) {
            binding.tvGo.setEnabled(true);
            binding.layWarmTip.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(confirmText)) {
                binding.tvGo.setVisibility(View.INVISIBLE);
            } else {
                binding.tvGo.setVisibility(View.VISIBLE);
                binding.tvGo.setText(confirmText);
            }
            String note = getResetExtensionsNote(resetInfo.getExtensions());
            if (binding.tvGo.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(note)) {
                binding.tvTips.setText(note);
            }
        } else if (TextUtils.isEmpty(confirmText)) {
            binding.tvGo.setVisibility(View.INVISIBLE);
            binding.layWarmTip.setVisibility(View.INVISIBLE);
        } else {
            binding.tvGo.setVisibility(View.VISIBLE);
            binding.layWarmTip.setVisibility(View.VISIBLE);
            binding.tvCheckboxContent.setText(confirmText);
            binding.tvGo.setText(getString(com.ZalleNia.R.string.config_str_next_step));
        }
    }

    /**
     * Blank or whitespace-only input does nothing. mDisposable is not cleared after disposal, so
     * at most one animation starts for the activity's lifetime.
     */
    @SuppressLint("AutoDispose") private void applyBgColor(String color) {
        if (TextUtils.isEmpty(color) || TextUtils.isEmpty(color.trim())) {
            return;
        }
        if (mDisposable != null) {
            return;
        }
        int[] colors = parseColor(color, Color.WHITE);
        // alternate the two background colors every 500 ms
        mDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override public void accept(Long tick) {
                    // Even ticks use the first color and odd ticks the second. For "FF0000,0000FF"
                    // the background switches between red and blue every 500 ms, starting 500 ms
                    // after subscription.
                    int bgColor = (tick % 2 == 0) ? colors[0] : colors[1];
                    binding.imageDev.setBackgroundColor(bgColor);
                }
            });
    }

    /**
     * Each part gets a "#" prefix, so the input is hex without the hash. Parts after the second
     * are ignored. "FF0000" gives red and defColor; text that cannot be parsed gives GREEN and
     * defColor.
     */
    private int[] parseColor(String colorStr, int defColor) {
        int[] colors = new int[2];
        try {
            String[] split = colorStr.split(",");
            colors[0] = Color.parseColor("#" + split[0]);
            if (split.length == 1) {
                colors[1] = defColor;
            } else {
                colors[1] = Color.parseColor("#" + split[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            colors[0] = Color.GREEN;
            colors[1] = defColor;
        }

        return colors;
    }

    private void observerData() {

        // A non-null result means the pre-search found the device, and its MAC, SSID and protocol
        // are kept for Next. A null result is treated as a search timeout.
        mIotSearchDeviceViewModel.getConfigNetParam().observe(this, result -> {
            TLog.d(TAG, "search result =" + result);
            if (result != null) {
                TLog.d(TAG, "pre found device:" + GsonUtils.toJson(result));
                ConfigSnapshot.deviceType =
                    ConfigNetSensorUtil.joinProtocol(result.getProtocolType(), result.getProtocolParams());
                mPreConfigNetParam = result;
                mMac = result.getApMac();
                mSsid = result.getApSSID();
                reportSearchResult(true);
            } else {
                TLog.d(TAG, "pre search timeout");
                reportSearchResult(false);
            }
        });

        // The error code and AP state are only cached here; they are sent with the next
        // search-result report.
        mIotSearchDeviceViewModel.getSearchFailErrorCodeLiveData().observe(this, code -> {
            scanCode = code;
        });

        mIotSearchDeviceViewModel.getApSearchLastedStateLiveData().observe(this, state -> {
            mApSearchState = state;
        });
    }

    /**
     * When no pre-search result supplied both the MAC and the SSID, the user goes to the search
     * page with every AP. Otherwise the found values go straight to the device-only route.
     */
    private void jumpToSoundBarBleDeviceActivity(ProductInfo item) {
        mIotSearchDeviceViewModel.setSoundbarData(item.getDeviceType(), item.getCategoryName());
        if (mMac.isEmpty() || mSsid.isEmpty()) {
            SearchDeviceActivity.enter(ResetDevActivity.this,
                (ArrayList<ConfigAp>) mManualNetwork.getApArray());
        } else {
            RouteNavigator.INSTANCE.build("/bm_config_net/only_device")
                .withString("ble_mac", mMac)
                .withString("ble_ssid", mSsid)
                .withString("ble_device_type", item.getDeviceType())
                .withString("ble_device_name", item.getCategoryName())
                .withString("ble_product_key", item.getProductKey())
                .navigation();
        }
    }

    /**
     * For H5 sub-devices, Next only sets the device type and sends the next-step report; no page
     * is opened from here.
     */
    private void handleH5SubDev() {
        ConfigSnapshot.deviceType = "zigbee";

        reportNext();

    }

    /**
     * Every AP must pass checkManualNetWork; if one does not, the user sees a server-data error
     * toast and stays on this page.
     */
    private void handleCommDev() {

        if (mManualNetwork == null) {
            return;
        }

        if (checkManualNetWork(mManualNetwork)) {
            if (mManualNetwork.getInfoArray() == null) {
                startChoseWifi();
            } else {
                startChoseWifi();
            }
        } else {
            ToastUtils.showShort(com.ZalleNia.R.string.config_server_data_error);
        }
    }

    /**
     * Returns true as soon as any AP uses a protocol that skips the pre-search. An empty list
     * returns false.
     */
    private boolean filterNotSearchDevices(List<ConfigAp> list) {
        for (ConfigAp ap : list) {
            if (ProtocolParam.isWire(ap.getProtocolParams())
                || ProtocolParam.isSubDevice(ap.getProtocolParams())
                || ProtocolParam.isScanQR(ap.getProtocolParams())
                || ProtocolParam.isSubDevice(ap.getProtocolParams())
                || ProtocolParam.isBleMesh(ap.getProtocolParams())
                || ProtocolParam.isZigbeeGw(ap.getProtocolParams())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An AP with a blank SSID, password, protocol params or protocol type fails the whole list. An
     * empty list passes.
     */
    private boolean checkManualNetWork(ManualNetwork manualNetwork) {
        for (ConfigAp ap : manualNetwork.getApArray()) {
            if (TextUtils.isEmpty(ap.getSsid()) || TextUtils.isEmpty(ap.getPwd())
                || TextUtils.isEmpty(ap.getProtocolParams()) || TextUtils.isEmpty(ap.getProtocolType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The checks run in order: protocols that do not support searching, then Wi-Fi-only lists,
     * then a search already in progress. Any of them returns before the search starts. The timeout
     * comes from ConfigNetHelper based on the AP list.
     */
    private void preFindDevice(List<ConfigAp> list) {

        if (filterNotSearchDevices(list)) {
            TLog.d(TAG, "device don't support search, turn");
            return;
        }

        if (ConfigNetHelper.isWifiOnlyNetwork(list)) {
            TLog.d(TAG, "is only ap type. not search");
            return;
        }

        if (mIotSearchDeviceViewModel.isSearching()) {
            TLog.d(TAG, "isSearching, return.");
            return;
        }
        int timeout = ConfigNetHelper.getModerateTimeout(list);
        TLog.d(TAG, "start pre search device.");
        mIotSearchDeviceViewModel.search(list, timeout);
        reportStartSearch();
        scanCode = 0;
    }

    private void resetSearchResult() {
        TLog.d(TAG, "resetSearchResult");
        mPreConfigNetParam = null;
    }

    /**
     * A single AP is routed by its protocol params, while several APs always use either the
     * pre-search result or the search page. Early returns, such as a found device or zigbee with
     * no info, skip the trailing "router" check that finishes this page.
     */
    private void startChoseWifi() {

        List<ConfigAp> apList = mManualNetwork.getApArray();
        if (apList == null) {
            ToastUtils.showShort(getString(com.ZalleNia.R.string.toast_operation_failed));
            return;
        }
        recordSensorData();
        clickNext = true;
        stopSearch();
        // The report runs before any branching, so it reflects whether the pre-search had already
        // found the device.
        reportNext();
        if (apList.size() == 1) {
            ConfigAp configAp = apList.get(0);
            String protocolParams = configAp.getProtocolParams();
            if ("wired".equals(protocolParams)) {
                ConfigureDeviceNetWorkActivity.show(this, ConfigNetParam.fromConfigAp(configAp, 1),
                    null, deviceName, null);
            } else if ("zigbee".equals(protocolParams)) {
                if (mManualNetwork.getInfoArray() == null || mManualNetwork.getInfoArray().size() == 0) {
                    return;
                }
            } else if (ProtocolParam.isBleMesh(protocolParams) || ProtocolParam.isZigbeeGw(
                protocolParams)) {
                // nothing to do for BLE mesh and zigbee gateway devices
            } else if ("scanQR".equals(protocolParams)) {
                RouteNavigator.INSTANCE.build("/qrcode/scan")
                    .withString("from", "add_tv")
                    .navigation();
            } else if (mIotSearchDeviceViewModel.isSoundBar(configAp.getProtocolParams(),
                configAp.getProtocolType())) {
                List<ProductInfo> productInfo = mManualNetwork.getProductInfo();
                if (productInfo != null && productInfo.size() > 0) {
                    jumpToSoundBarBleDeviceActivity(productInfo.get(0));
                }
            } else {
                // The pre-search result is handed on and cleared before returning, so a later Next
                // starts without a stale device.
                if (mPreConfigNetParam != null) {  //已经搜索到设备
                    ChoseDeviceWorkWifiActivity.enter(this, mPreConfigNetParam, "", mEntry);
                    resetSearchResult();
                    return;
                } else {
                    SearchDeviceActivity.enter(ResetDevActivity.this,
                        (ArrayList<ConfigAp>) mManualNetwork.getApArray());
                }
            }
        } else {
            if (mPreConfigNetParam != null) {  //已经搜索到设备
                ChoseDeviceWorkWifiActivity.enter(this, mPreConfigNetParam, "", mEntry);
                resetSearchResult();
                return;
            } else {
                SearchDeviceActivity.enter(ResetDevActivity.this,
                    (ArrayList<ConfigAp>) mManualNetwork.getApArray());
            }
        }
        // A single "router" AP with no pre-search result opens the search page and then finishes
        // this activity.
        resetSearchResult();

        if (apList.size() == 0) {
            return;
        }
        String protocolParams = apList.get(0).getProtocolParams();
        if ("router".equals(protocolParams)) {
            finish();
        }
    }

    /**
     * A search still running counts as not found in the report. Any exception from the view model
     * is only printed, so pausing goes on.
     */
    private void stopSearch() {
        TLog.d(TAG, "stop pre search");

        try {
            if (mIotSearchDeviceViewModel.isSearching()) {
                reportSearchResult(false);
            }
            mIotSearchDeviceViewModel.stopSearch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The snapshot is filled from the network only when nothing has set a device type yet; a found
     * device or the H5 path sets one first.
     */
    private void recordSensorData() {
        if (TextUtils.isEmpty(ConfigSnapshot.deviceType)) {
            ConfigNetSensorUtil.updateNetworkSnapshot(mManualNetwork);
        }
    }

    private void reportEnterResetDevActivity() {
        ConfigNetSensorUtil.reportResetPage(mEntry);
    }

    private void reportExit() {
        ConfigNetSensorUtil.reportDeviceBindOptOut(ResetDevActivity.class.getSimpleName(),
            "重置设备", "reset_device_page");
    }

    /**
     * The result is true only when a pre-search device was found. The duration is the time since
     * onCreate.
     */
    private void reportNext() {
        boolean res = mPreConfigNetParam != null;
        long duration = System.currentTimeMillis() - mSensorStartTime;
        ConfigNetSensorUtil.reportResetResult(res, duration);
    }

    private void reportSearchResult(boolean found) {
        if (!found) {
            // A failed search clears the RSSI in the snapshot before reporting.
            ConfigSnapshot.resetRssi();
        }
        ConfigNetSensorUtil.reportSearchResult(this,
            getString(com.ZalleNia.R.string.config_str_net_reset_device),
            found, System.currentTimeMillis() - mStartSearchTime, scanCode, mApSearchState);
    }

    private void reportStartSearch() {
        // Sets the start time that reportSearchResult uses to compute the search duration.
        mStartSearchTime = System.currentTimeMillis();
        ConfigNetSensorUtil.reportSearchStart(this,
            getString(com.ZalleNia.R.string.config_str_net_reset_device), mEntry);
    }

    /**
     * Idempotent: the flag set at the end makes every later call return early.
     */
    private void cleanUp() {
        if (isDestroyed) {
            TLog.d(TAG, "has done destroy work,return");
            return;
        }

        TLog.d(TAG, "do destroy work");
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mManualNetwork = null;
        // While no bind succeeded, config reporting stops and the shared snapshot is reset for the
        // next setup attempt.
        if (!bindSuc) {
            TLog.d(TAG, "not bind, stop config ");
            ConfigNetReporter.getInstance().stopReport(TAG);
            ConfigSnapshot.needReset = true;
            ConfigSnapshot.reset();
        }
        isDestroyed = true;
    }

    /**
     * A null response is ignored. An empty info list still replaces mManualNetwork but renders
     * nothing and starts no search.
     */
    private void resolveResp(@Nullable ManualNetwork manualNetwork) {
        if (manualNetwork == null) {
            return;
        }
        mManualNetwork = manualNetwork;
        List<DevResetInfo> infoArray = mManualNetwork.getInfoArray();
        if (infoArray == null || infoArray.isEmpty()) {
            return;
        }
        List<ConfigAp> apArray = mManualNetwork.getApArray();
        boolean hasAp = CollectionUtils.isNotEmptyList(apArray);
        renderUi(infoArray.get(0), hasAp ? apArray.get(0) : null);
        if (hasAp) {
            preFindDevice(apArray);
        }
    }
}
