/*
 * Runs one device network-configuration session and turns its events into UI state and analytics
 * reports. startConfig builds a ConfigRequest and type flags from a ConfigNetParam, or from a
 * device id plus ConfigSnapshot. It then starts a ConfigClient whose API callbacks forward to the
 * ConfigNetCallback presenter, and picks a sensor reporter. The client calls back into
 * onConfigStatusChanged, onConfigFinish and onProcessDispatch, which map numeric codes to
 * ConfigureProgressStatus LiveData and to analytics entities. init must run before startConfig,
 * because the client callbacks use the presenter; stop, retryConfig, abandon and resume work on
 * the client that startConfig created.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.comm.utils.UnPeekLiveData;
import com.ralsadex.raltavel.frame.LifecycBaseViewModel;
import com.ralsadex.bmiot_device_search.beans.ConfigNetParam;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.ConfigHandler;
import com.ralsadex.libsoftap.api.ConfigApiCallback;
import com.ralsadex.libsoftap.api.ConfigClient;
import com.ralsadex.libsoftap.api.ConfigController;
import com.ralsadex.libsoftap.api.ConfigRequest;
import com.ralsadex.libsoftap.api.ConfigResult;
import com.ralsadex.libsoftap.api.ConfigStateListener;
import com.ralsadex.libsoftap.api.ConfigStatus;
import com.ralsadex.libsoftap.api.IConfigureNetProcessDispatcher;
import com.ralsadex.libsoftap.api.ProtocolType;
import com.ralsadex.libsoftap.ble.BleDelayManager;
import com.ralsadex.libsoftap.callback.IBleRssiDispatcher;
import com.ralsadex.libsoftap.util.LocationUtils;
import com.ralsadex.libsoftap.util.TLogUtils;
import com.ralsadex.tsmart.confignet.bean.ConfigureProcessStateBean;
import com.ralsadex.tsmart.confignet.bean.ConfigureProgressStatus;
import com.ralsadex.tsmart.confignet.bean.WifiEntity;
import com.ralsadex.tsmart.confignet.bi.BiReportEntity;
import com.ralsadex.tsmart.confignet.bi.BiTimer;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.ralsadex.tsmart.confignet.bi.ProcessConfigFactory;
import com.ralsadex.tsmart.confignet.util.WifiStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.valtalio.AbstractConfigNetReporter;
import app.valtalio.ApConfigReport;
import app.valtalio.ConfigNetReporter;
import app.valtalio.ConfigNetSensorUtil;
import app.valtalio.DeviceConfigNetReporter;
import app.valtalio.HomePingHelper;
import app.valtalio.ProcessStateFactory;
import app.valtalio.SmartConfigReport;
import app.valtalio.WifiConnectReport;

import app.confignet.ConfigNetCallback;
import app.confignet.ConfigPresenter;

/**
 * Registered with the ConfigClient in beginConfigure both as the state listener (status changes
 * and finish) and as the progress listener (analytics actions arriving in onProcessDispatch).
 */
public class ConfigureNetworkViewModel extends LifecycBaseViewModel implements ConfigStateListener,
        IConfigureNetProcessDispatcher {

    private static final String TAG = "<softap>" + ConfigureNetworkViewModel.class.getSimpleName();
    /**
     * Matched as a substring of the failure message in onConfigFinish; a match sends ADD_FAIL
     * followed by TIP_DIALOG_SHOW instead of the generic failure handling.
     */
    private static final String ERR_DEV_NOT_EXISTS = "设备不存在";
    /**===============配网状态数据退变化====================**/

    private final MutableLiveData<ConfigureProgressStatus> mConfigStatus = new MutableLiveData<>();
    /**
     * Receives a value only when a finished result reports success.
     */
    private final MutableLiveData<ConfigResult> mConfigResult = new MutableLiveData<>();
    private final MutableLiveData<ConfigureProcessStateBean> mConfigProgress =
            new MutableLiveData<>();
    /**
     * Set to false when the client pauses for user input (statuses 202, 211, 402, 305, 412 and
     * 411) and back to true by resume.
     */
    private final MutableLiveData<Boolean> mConfigProcess = new MutableLiveData<>();
    /**
     * Filled only by checkNetworkAvailable.
     */
    private final MutableLiveData<Boolean> networkAvailable = new MutableLiveData<>();
    //蓝牙信号是否弱
    private final UnPeekLiveData<Boolean> mBleRssiWeakLiveData = new UnPeekLiveData<>();
    /**
     * Handed to the client only for BLE sessions, so RSSI samples reach dealRssi just in that
     * mode.
     */
    private final IBleRssiDispatcher mBleRssiDispatcher =
            this::dealRssi;

    /**===============通用对象====================**/
    private ConfigClient mClient;
    /**
     * Created in initRepository; the ConfigApiCallback methods in beginConfigure call it without a
     * null check, so init has to come first.
     */
    private ConfigNetCallback mConfigPresenter;
    private ConfigRequest mConfigRequest;

    //底层同步配网信息回调
    private int mCurrentStatus;
    /**
     * Turns true when status 220 arrives and is never set back to false in this class.
     */
    private boolean isConnectDeviceSuccess;
    /**
     * Last action code seen by recordStatus; onUserExit reports it as exit_step once the search
     * list is gone.
     */
    private int mCurrentAction;
    /**
     * Controls RSSI handling, the progress-bean variant, the reporter choice and the analytics
     * device type.
     */
    private boolean isBleConfig;
    private boolean mIsWired;
    private boolean isXmppType;
    private boolean isMqttType;

    //路由器的mac
    private String bssid;
    private String capabilities;
    private String mBindCode;
    private boolean connectDeviceSuccess;
    private ProgressCallback mProgressCallback;
    /**
     * Job id captured at status 100 so that the later ping result is reported under the same job.
     */
    private String mJobId;
    /**
     * Start time of the session, set by startConfig and used for total_time on finishing reports.
     */
    private long mStart;
    /**
     * Holds the search sub-statuses 1 to 3 of action 1 while no other action has been recorded;
     * recordStatus sets it to null on the first other action and it is never recreated here.
     */
    List<Integer> startSearch = new ArrayList<>();

    /**
     * Chosen by getSensorReporter; onProcessDispatch skips reporting while it is null.
     */
    private AbstractConfigNetReporter mSensorTransfer;

    /**
     * Makes sure action 18 (location) is dispatched at most once per view model.
     */
    private boolean isLocationReport = false;

    /**
     * Bound to the main looper so ProgressCallback and dealSteps run on the main thread, whichever
     * thread the client reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The message object is the bean built in handleDetailProgress; without a
            // ProgressCallback, dealSteps is skipped as well.
            if (msg.what == UPDATE_PROGRESS) {
                ConfigureProcessStateBean process = (ConfigureProcessStateBean) msg.obj;
                if (mProgressCallback != null) {
                    mProgressCallback.onProgress(process);
                    dealSteps(process);
                }

            }
        }
    };

    public ConfigureNetworkViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Inclusive threshold of -80: an RSSI of -80 posts weak=true and -79 posts false; samples are
     * ignored outside BLE sessions.
     */
    private void dealRssi(int rssi) {
        TLog.d(TAG, "rssi =" + rssi + ",isBleConfig =" + isBleConfig);
        if (!isBleConfig) {
            return;
        }
        if (rssi <= -80) {
            mBleRssiWeakLiveData.postValue(true);
        } else {
            mBleRssiWeakLiveData.postValue(false);
        }

    }

    /**
     * Set to true by dealSteps; nothing in this class posts false to it.
     */
    private final UnPeekLiveData<Boolean> mRestBleWeakLiveData = new UnPeekLiveData<>();

    public UnPeekLiveData<Boolean> getRestBleWeakLiveData() {
        return mRestBleWeakLiveData;
    }

    /**
     * Config type 1 with a state id above 2 posts true; for example, state 3 posts true and state
     * 2 posts nothing.
     */
    private void dealSteps(ConfigureProcessStateBean process) {

        if (process == null) {
            return;
        }

        if (process.getConfigType() == 1 && process.getStateId() > 2) {
            mRestBleWeakLiveData.postValue(true);
        }

    }

    private static final int UPDATE_PROGRESS = 1;

    /**
     * Builds a new client on every call; all callbacks and listeners are attached before
     * startConfig so that early events have somewhere to go.
     */
    private void beginConfigure() {
        mClient = new ConfigClient(getApplication());
        mClient.setNeedDelayCloseBle(true);

        mClient.setConfigApiCallback(new ConfigApiCallback() {
            @Override
            public void onGetXmppDeviceId(ConfigController controller, String deviceId, String modelName) {
                // Passes the reporter's current job id so the presenter's finish handling matches
                // the analytics job.
                String currentJobId = ConfigNetReporter.getInstance().getJobId();
                mConfigPresenter.onConfigFinish(controller, deviceId, modelName, currentJobId);
            }

            @Override
            public void onGetBindCode(ConfigController controller) {
                // With no bind code in the parameters, the presenter handles the result; otherwise
                // the controller is resolved at once with the code that was supplied.
                if (TextUtils.isEmpty(mBindCode)) {
                    String currentJobId = ConfigNetReporter.getInstance().getJobId();
                    mConfigPresenter.onConfigResult(controller, true, currentJobId);
                } else {
                    controller.resolve(mBindCode);
                }
            }

            @Override
            public void onGetBindInfo(ConfigController controller, String bindInfo, boolean isBind) {
                mConfigPresenter.onConnect(bindInfo, controller, isBind);
                // Both bind paths try a one-time location report after the presenter is notified.
                reportLocation();
            }

            @Override
            public void onBindDevice(ConfigController controller, String bindCode) {
                String currentJobId = ConfigNetReporter.getInstance().getJobId();
                mConfigPresenter.onConfigStart(bindCode, currentJobId, controller, 2);
                reportLocation();
            }

            @Override
            public void onAuthConfigNet(ConfigController configController, String s, String s1, String s2, String s3, String s4) {

            }
        });
        mClient.setConfigStateListener(this);
        mClient.setProgressListener(this);


        // The RSSI callback is registered only for BLE configs, matching the check inside
        // dealRssi.
        if (isBleConfig) {
            mClient.setBleRssiCallback(mBleRssiDispatcher);
        }
        mClient.startConfig(mConfigRequest);
    }

    /**
     * Checks flags in a fixed order: wired, then XMPP, then BLE, then MQTT. A BLE session over
     * MQTT gets DeviceConfigNetReporter because BLE is tested before MQTT; if no flag is set, the
     * fallback is SmartConfigReport.
     */
    private void getSensorReporter() {
        if (mIsWired) {
            mSensorTransfer = new SmartConfigReport();
        } else if (isXmppType) {
            mSensorTransfer = new WifiConnectReport();

        } else if (isBleConfig) {
            mSensorTransfer = new DeviceConfigNetReporter();
        } else if (isMqttType) {
            mSensorTransfer = new ApConfigReport();
        } else {
            mSensorTransfer = new SmartConfigReport();
        }
        mSensorTransfer.setContext(getApplication());
    }

    /**
     * Fills the request and the type flags; with parameters, every field comes from them; without
     * parameters, only deviceId is set and the flags come from ConfigSnapshot.deviceType.
     */
    private void generateConfigRequest(ConfigNetParam param, String deviceId) {
        mConfigRequest = new ConfigRequest();
        if (param != null) {
            isBleConfig = param.isBleType();
            isXmppType = ProtocolType.isXmpp(param.getProtocolType());
            // Any protocol that is not XMPP counts as MQTT here, so wired or BLE parameters can
            // also set isMqttType.
            if (!isXmppType) {
                isMqttType = true;
            }
            mIsWired = TextUtils.equals(param.getProtocolParams(), "wired");

            // Starts the wired_device BiTimer before the request is filled.
            if (mIsWired) {
                postForWired();
            }
            mConfigRequest.apPwd = param.getApPwd();
            mConfigRequest.apSsid = param.getApSSID();
            mConfigRequest.mac = param.getApMac();
            // Auto mode clears the AP MAC that was just copied, so the request carries an empty
            // mac.
            if (param.isAuto()) {
                mConfigRequest.mac = "";
            }
            mConfigRequest.protocolParam = param.getProtocolParams();
            mConfigRequest.protocolType = param.getProtocolType();
            mConfigRequest.routeSsid = param.getRouteSSID();
            mConfigRequest.routePwd = param.getRoutePwd();
            bssid = param.getBssid();
            capabilities = param.getCapabilities();
            mBindCode = param.getBindCode();
            // Runs after isBleConfig is set, so a weak starting RSSI from the parameters can mark
            // BLE as weak before the client starts.
            dealRssi(param.getRssi());
        } else {
            // Exact string comparisons: a deviceType that matches none of the four constants
            // leaves all flags false, which makes buildBiDeviceType return "" and
            // getSensorReporter fall back to SmartConfigReport.
            isBleConfig = TextUtils.equals("蓝牙+MQTT", ConfigSnapshot.deviceType);
            mIsWired = TextUtils.equals("Wired", ConfigSnapshot.deviceType);
            isXmppType = TextUtils.equals("XMPP", ConfigSnapshot.deviceType);
            isMqttType = TextUtils.equals("MQTT", ConfigSnapshot.deviceType);

            mConfigRequest.deviceId = deviceId;
        }

    }

    private void postForWired() {
        BiTimer.start("wired_device");
    }

    /**
     * Runs for every dispatched action, including ones whose report is later dropped, so UI
     * progress keeps moving even after reporting stops.
     */
    private void handleDetailProgress(int detail) {
        ConfigureProcessStateBean bean = ProcessStateFactory.getProcessState(getApplication(),
                detail, isBleConfig);

        TLog.d(TAG, "process =" + GsonUtils.toJson(bean));
        mainHandler.obtainMessage(UPDATE_PROGRESS, bean).sendToTarget();

    }

    /**
     * Does nothing while LocationUtils has no location; the flag is set before dispatch, so only
     * the first successful call reports action 18.
     */
    private void reportLocation() {
        if (LocationUtils.getInstance().showLocation() != null) {
            if (isLocationReport) {
                return;
            }
            isLocationReport = true;
            onProcessDispatch(null, 18);
        }
    }

    /**
     * Cancels the presenter and clears ConfigHandler; the client itself is stopped through stop.
     */
    public void destroy() {
        if (mConfigPresenter != null) {
            mConfigPresenter.onCancel();
        }
        ConfigHandler.clear();

    }

    /**
     * True whenever isMqttType was set, which with parameters means any protocol that is not XMPP.
     */
    public boolean needWaitDeviceOnline() {
        return isMqttType;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Drops queued progress messages so ProgressCallback is not invoked after the view model
        // is cleared.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConfigFinish(ConfigResult msg) {
        TLog.d(TAG, "result =" + GsonUtils.toJson(msg));
        // A null result only ends reporting; statuses and mCurrentStatus are left unchanged.
        if (msg == null) {
            ConfigNetReporter.getInstance().stopReport("config result is null");
            return;
        }
        // Success publishes the result and stores the route credentials as a known good Wi-Fi.
        if (msg.success()) {
            mConfigResult.postValue(msg);
            saveSucWifi();
        } else {
            handleConfigOver(msg);
            // setValue delivers ADD_FAIL synchronously, so this must run on the main thread.
            // The posted TIP_DIALOG_SHOW arrives after it, so observers see the failure
            // first.
            if (msg.ex.getMessage().contains(ERR_DEV_NOT_EXISTS)) {
                mConfigStatus.setValue(ConfigureProgressStatus.ADD_FAIL);
                mConfigStatus.postValue(ConfigureProgressStatus.TIP_DIALOG_SHOW);
            } else if (msg.ex.isBindByElse()) {
                TLogUtils.dTag("softap", "设备已被他人绑定");
                mConfigStatus.postValue(ConfigureProgressStatus.DEVICE_HAS_BIND);
            } else if (!msg.ex.isGetBindCodeFail()) {
                TLog.d(TAG, " is retry =" + mClient.isRetry());
                // No ADD_FAIL is set while the client is retrying or when the error code is 3.
                // Bind-code failures get no status here; status 101 already posted
                // GET_BIND_CODE_FAIL.
                if (!mClient.isRetry() && msg.ex.getCode() != 3) {
                    mConfigStatus.setValue(ConfigureProgressStatus.ADD_FAIL);
                }
            }
        }
        // Any non-null finish sets the last status to -1, so getCurrentStatus no longer returns a
        // live status code.
        mCurrentStatus = -1;

        /*
         * 如果不是重试，则停止Report。
         */
        if (!mClient.isRetry()) {
            TLog.d(TAG, "normal finish config, clear job id");
            ConfigNetReporter.getInstance().stopReport("finish configNet");
        } else {
            TLog.d(TAG, "retry, keep jobId.");
        }
    }

    @Override
    public void onConfigStatusChanged(int status, String ssid) {
        //通知UI状态改变
        TLog.d(TAG, "status =" + status);
        mCurrentStatus = status;
        // The only place the device-connected flag is set.
        if (status == 220) {
            isConnectDeviceSuccess = true;
        }
        //配网大阶段状态修改
        if (ConfigStatus.isConnectDev(status)) {
            mConfigStatus.postValue(ConfigureProgressStatus.CONNECT_DEVICE);
        } else if (ConfigStatus.isConnectHomeRoute(status)) {
            mConfigStatus.postValue(ConfigureProgressStatus.CONNECT_HOME_WIFI);
        } else {
            mConfigStatus.postValue(ConfigureProgressStatus.CONFIGING_NET);
        }
        switch (status) {
            case 100:
                // Saves the job id so that a later status 101 can report its ping under it.
                mJobId = ConfigNetReporter.getInstance().getJobId();
                mConfigStatus.postValue(ConfigureProgressStatus.RESET);
                break;
            case 203:
                mConfigStatus.postValue(ConfigureProgressStatus.RE_OPERATORION_NOT_FOUND_DEVICE);
                break;
            case 202:
            case 211:
            case 402:
                mConfigProcess.postValue(false);
                break;
            case 305:
                mConfigProcess.postValue(false);
                mConfigStatus.postValue(ConfigureProgressStatus.SHOW_CONNECT_DEVICE_WIFI_FOR_ERROR);
                break;
            case 412:
                mConfigProcess.postValue(false);
                mConfigStatus.postValue(ConfigureProgressStatus.SHOW_CONNECT_SELF);
                break;
            case 411:
                mConfigProcess.postValue(false);
                mConfigStatus.postValue(ConfigureProgressStatus.SHOW_INPUT_HOME_PWD);
                break;
            case 602:
                mConfigStatus.postValue(ConfigureProgressStatus.SHOW_CONFIG_EXTRA_NET_WAIT);
                break;
            case 500:
                mConfigStatus.postValue(ConfigureProgressStatus.FIND_LOCAL_DEV);
                break;
            case 301:
                mConfigStatus.postValue(ConfigureProgressStatus.RE_OPERATOR_HOME_WIFI_NOT_FOUND);
                break;
            case 302:
                mConfigStatus.postValue(ConfigureProgressStatus.RE_OPERATOR_WIFI_PWD_ERROR);
                break;
            case 101:
                mConfigStatus.postValue(ConfigureProgressStatus.GET_BIND_CODE_FAIL);
                ConfigNetReporter.getInstance().getJobId();
                // A bind-code failure also starts a ping to a fixed host; the result is reported
                // with the job id saved at status 100.
                HomePingHelper.getInstance().startPing("www.baidu.com", (isSuccess, time) -> reportPingResult(isSuccess, time));
                break;
            default:
                break;
        }
    }

    /**
     * Reports under mJobId, which stays null if status 100 was never seen in this session.
     */
    private void reportPingResult(boolean isSuccess, long pingSpent) {
        ConfigNetSensorUtil.reportNetworkTest(mJobId, "www.baidu.com", pingSpent, isSuccess);
    }

    /**
     * While startSearch exists, sends one exit report (action 22, 0, status) with exit_step 1 for
     * each recorded search status; for example, recorded statuses 1 and 2 give two reports.
     * Otherwise a single exit report carries the last action as exit_step.
     */
    public void onUserExit() {

        TLogUtils.dTag(TAG, "exit action =" + mCurrentAction);
        if (startSearch != null) {
            // Loops over a copy, since each dispatched exit passes through recordStatus, which
            // changes startSearch.
            List<Integer> copies = new ArrayList<>(startSearch);
            for (Integer integer : copies) {
                Map<String, Object> userExit = new LinkedHashMap<>();
                userExit.put("exit_step", 1);
                onProcessDispatch(userExit, 22, 0, integer);
            }
        } else {
            Map<String, Object> userExit = new LinkedHashMap<>();
            userExit.put("exit_step", mCurrentAction);
            onProcessDispatch(userExit, 22);
        }
    }

    //每次报告数据收集信息点的统计

    @Override
    public void onProcessDispatch(Map<String, Object> extraParam, int... params) {
        handleDetailProgress(params[0]);
        int action = params[0];

        // Without a job id the report is dropped, unless BleDelayManager asks for a delay, in
        // which case the job is resumed and reporting continues.
        if (!ConfigNetReporter.getInstance().hasJobId()) {
            if (!BleDelayManager.getInstance().isNeedDelay()) {
                TLog.d(TAG, "configNet report stopped, return");
                return;
            } else {
                ConfigNetReporter.getInstance().resumeJob();
            }
        }
        recordStatus(params);
        String deviceType = buildBiDeviceType();
        BiReportEntity biReportEntity = ProcessConfigFactory.of(deviceType, extraParam, params);

        // Adds the snapshot fields, and total_time when the entity marks the end of the flow.
        biReportEntity.addParam(buildExtraParams(biReportEntity.isFinish()));
        TLog.d("<ConfigValtaLio>ConfigureNetReporter", "-> " + biReportEntity.getLog());
        String actionDesc = null;
        String routeSSid = null;
        // reason is read only when action_des is present and becomes the Wi-Fi name given to the
        // reporter; otherwise both are null.
        if (extraParam != null && extraParam.containsKey("action_des")) {
            actionDesc = (String) extraParam.get("action_des");
            routeSSid = (String) extraParam.get("reason");
        }
        //实际上报给数据接口
        if (mSensorTransfer != null) {
            mSensorTransfer.setWifiName(routeSSid);
            mSensorTransfer.onAction(action, actionDesc);
        }
    }

    /**
     * total_time is measured from startConfig; for example, a start at 1000 ms and a finish at
     * 6000 ms gives 5000.
     */
    private Map<String, Object> buildExtraParams(boolean isFinish) {
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("wifi_type", ConfigSnapshot.wifiType);
        extras.put("source", ConfigSnapshot.source);
        extras.put("device", ConfigSnapshot.device);
        if (isFinish) {
            extras.put("total_time", System.currentTimeMillis() - mStart);
        }
        return extras;
    }

    /**
     * XMPP wins over the other flags; MQTT splits by BLE; a session with neither flag, such as the
     * snapshot value Wired, gives "".
     */
    private String buildBiDeviceType() {
        if (isXmppType) {
            return "xmpp";
        }
        if (isMqttType) {
            if (isBleConfig) {
                return "bluetooth+mqtt";
            } else {
                return "mqtt";
            }
        }
        return "";
    }

    /**
     * Example: (1, x, 2) adds 2 to the list and keeps it; (5) or (1, x, 4) sets the list to null
     * for good. The latest action is always stored first.
     */
    private void recordStatus(int[] params) {
        int currentAction = params[0];

        mCurrentAction = currentAction;
        if (params.length == 3 && currentAction == 1) {
            int currentStatus = params[2];

            if (currentStatus == 1 ||
                    currentStatus == 2 ||
                    currentStatus == 3
            ) {
                if (startSearch != null) {
                    startSearch.add(currentStatus);
                }
                return;
            }
        }
        startSearch = null;
    }

    private void handleConfigOver(ConfigResult msg) {
    }

    private void stopAllReport() {
    }

    /**
     * Route and AP getters return "" until startConfig has built a request.
     */
    public String getRouterSsid() {
        return mConfigRequest == null ? "" : mConfigRequest.routeSsid;
    }

    public String getRouterPwd() {
        return mConfigRequest == null ? "" : mConfigRequest.routePwd;
    }

    @Override
    public void init(LifecycleOwner lifecycleOwner) {
        initRepository(lifecycleOwner);
    }

    @Override
    public void initRepository(LifecycleOwner lifecycleOwner) {
        // The presenter is bound to the given lifecycle owner and asks for permissions right away.
        mConfigPresenter = new ConfigPresenter(lifecycleOwner);
        mConfigPresenter.onPermissionRequest(getApplication());
    }

    /**
     * generateConfigRequest must run first, because its flags decide how beginConfigure registers
     * RSSI and which reporter getSensorReporter picks.
     */
    public void startConfig(ConfigNetParam param, String deviceId) {
        stopAllReport();
        mStart = System.currentTimeMillis();
        generateConfigRequest(param, deviceId);

        beginConfigure();
        getSensorReporter();

    }

    /**
     * Replaces the router BSSID that saveSucWifi stores.
     */
    public void setSaveBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        mProgressCallback = progressCallback;
    }

    /**
     * Needs the client created by startConfig.
     */
    public void abandon() {
        mClient.abandonConfig();
    }

    /**
     * On failure caused by another user's binding, reports action 37, then action 21 with sub-code
     * 9 and a description, and saves the Wi-Fi; on success, saves the Wi-Fi. In both cases the
     * push flag is set to the success value before the client stops. Without a client, nothing is
     * reported or saved.
     */
    public void stop(boolean isConfigSuccess, boolean isBindByElse) {
        TLog.d(TAG, "stop configSuccess = " + isConfigSuccess + ", hasBind = " + isBindByElse);
        TLog.d(TAG, "mClient == null ? " + (mClient == null));
        //mClient可能还没有创建，所以这里加个判断
        if (mClient != null) {
            if (!isConfigSuccess) {
                if (isBindByElse) {
                    onProcessDispatch(null, 37);
                    Map<String, Object> extraParam = new HashMap<>();
                    extraParam.put("action_des", "消息推送已被他人绑定");
                    onProcessDispatch(extraParam, 21, 9);
                    //绑定别人设备的时候要保存wifi
                    saveSucWifi();
                }
            }
            if (isConfigSuccess) {
                saveSucWifi();
            }
            mClient.setPushFlag(isConfigSuccess);
            mClient.stop();
        }
    }

    /**
     * Stores the current request's route credentials, including any that retryConfig replaced,
     * together with the BSSID, capabilities and the current time.
     */
    private void saveSucWifi() {
        WifiEntity sucWifi = new WifiEntity();
        sucWifi.setSsid(mConfigRequest.routeSsid);
        sucWifi.setPwd(mConfigRequest.routePwd);
        sucWifi.setBssid(bssid);
        sucWifi.setSaveTime(System.currentTimeMillis());
        sucWifi.setCapabilities(capabilities);
        WifiStore.saveWifi(sucWifi);
    }

    /**
     * Reports action 39, with the server response as its description.
     */
    public void getPushNoticeDeviceId(String response) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("action_des", response);
        onProcessDispatch(extras, 39);
    }

    /**
     * Marks the process as running before the client resumes; does nothing before startConfig.
     */
    public void resume() {
        if (mClient != null) {
            mConfigProcess.postValue(true);
            mClient.resume();
        }
    }

    public MutableLiveData<ConfigureProgressStatus> getConfigStatus() {
        return mConfigStatus;
    }

    public MutableLiveData<ConfigureProcessStateBean> getConfigProgress() {
        return mConfigProgress;
    }

    public boolean getConnectSuccess() {
        return isConnectDeviceSuccess;
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    public String getApPwd() {
        return mConfigRequest == null ? "" : mConfigRequest.apPwd;
    }

    public String getApSsid() {
        return mConfigRequest == null ? "" : mConfigRequest.apSsid;
    }

    public MutableLiveData<ConfigResult> getConfigResult() {
        return mConfigResult;
    }

    public UnPeekLiveData<Boolean> getBleRssiLiveData() {
        return mBleRssiWeakLiveData;
    }

    public MutableLiveData<Boolean> getNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * Posts whether NetworkUtils sees an active connection.
     */
    public void checkNetworkAvailable() {
        boolean isNeedWifi = NetworkUtils.isConnected();
        networkAvailable.postValue(isNeedWifi);
    }

    public interface ProgressCallback {
        void onProgress(ConfigureProcessStateBean progress);
    }

    public MutableLiveData<Boolean> getConfigProcess() {
        return mConfigProcess;
    }

    /**
     * Edits the existing request in place, so a later saveSucWifi stores the new credentials;
     * needs the client from startConfig.
     */
    public void retryConfig(String ssid, String pwd) {
        TLog.d(TAG, "continueConfig ssid =" + ssid);
        if (mConfigRequest != null) {
            mConfigRequest.routeSsid = ssid;
            mConfigRequest.routePwd = pwd;
            mClient.retryConfig(mConfigRequest);
        }
    }

    /**
     * Public entry point that goes through the same path as the client's own dispatches, including
     * the job-id check.
     */
    public void onReport(Map<String, Object> extraParam, int... status) {
        onProcessDispatch(extraParam, status);
    }
}
