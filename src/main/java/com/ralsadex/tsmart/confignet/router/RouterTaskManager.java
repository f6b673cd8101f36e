/*
 * Drives setting up a device through a router. start records the start time, asks the listener to
 * show loading and fetches router info with an asynchronous OkHttp GET. The reply's data object
 * decides the next step: a non-empty deviceId leads to a bind form post through IotApi, whose
 * result opens either the bind-success screen or the hotspot result screen, while a url alone
 * opens the hybrid page with hybridParam. Each failure is reported with the time elapsed since
 * start and passed to the dialog listener. The listener and the hybrid parameter are read during
 * the flow, so set them before calling start.
 */
package com.ralsadex.tsmart.confignet.router;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.bean.BindResult;
import com.ralsadex.libsoftap.util.LocationUtils;
import com.ralsadex.tsmart.confignet.auto.BindSuccessActivity;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.ralsadex.tsmart.confignet.sdk.ConfigNetApiPath;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.valtalio.ConfigNetReporter;
import app.valtalio.ConfigNetSensorUtil;
import app.valtalio.ReportStage;

import device.api.DeviceNetworkApi;

import callback.ResponseCallback;

import l8.IotApi;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RouterTaskManager {
    private final Context appContext;
    /**
     * Set by startRouterTask and subtracted in reportEvent, so each reported duration covers the
     * span since the latest start call; for example, a start at 1000 ms and a failure at 4500 ms
     * report 3500.
     */
    private long startTime = 0;
    private String deviceName;
    private String requestInfoUrl;
    /**
     * Receives the UI callbacks: confirm to show loading, cancel to hide it, onConnectError on a
     * connect failure and onFinish after a failed bind. Each call is skipped while it is null.
     */
    private AddRouterTipsViewModel.RouterTaskDialogListener dialogListener;
    private String resultUrl;
    /**
     * Handed to the hybrid page together with the router-supplied url. setBindCode and
     * setHybridParam both write it, so the later call wins.
     */
    private String hybridParam;
    public RouterTaskManager(Context context) {
        // Only the application context is kept, so this object does not hold on to the calling
        // screen; every screen launch below uses it.
        this.appContext = context.getApplicationContext();
    }
    private void showLoading() {
        if (dialogListener != null) {
            dialogListener.onTipsDialogConfirm();
        }
    }

    /**
     * startTime is set before the request so that failure durations are measured from here, and
     * loading is shown before the asynchronous call can report back.
     */
    private void startRouterTask() {
        startTime = System.currentTimeMillis();
        showLoading();
        requestRouterInfo();
    }

    private void requestRouterInfo() {
        // A null or empty URL passed to start falls back to the fixed router address, and the
        // field keeps that value for the logging in the callback.
        if(TextUtils.isEmpty(requestInfoUrl)){
            requestInfoUrl = "http://router.example/cgi-bin/router/goform/v1/config/router";
        }
        OkHttpClient httpClient = new OkHttpClient();
        final Request requestRouteInfo = new Request.Builder().url(requestInfoUrl).get().build();
        TLog.d("<softap>RouterTaskManager", "mRequestInfoUrl ="+requestInfoUrl );
        // enqueue returns at once, and OkHttp runs these callbacks on its own background thread,
        // not the main thread.
        httpClient.newCall(requestRouteInfo).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TLog.d("<softap>RouterTaskManager", "fail ="+e.getMessage() );
                reportConnectFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                TLog.d("<softap>RouterTaskManager", "response  ="+response.isSuccessful() );
                if (response.isSuccessful()) {
                    // Only a successful HTTP status gets here. The bind-start event is sent before
                    // the body is parsed, so it is reported even when parsing then fails.
                    logRouterInfo(requestInfoUrl);
                    try {
                        if (response.body() != null) {
                            // string() consumes the body, so it can be read only once.
                            String result = response.body().string();
                            TLog.d("<softap>RouterTaskManager", "result=" + result);
                            JSONObject body = new JSONObject(result);
                            // getJSONObject and getString throw JSONException when data, url or
                            // deviceId is missing; that lands in the catch below and reports a
                            // connect failure.
                            JSONObject data = body.getJSONObject("data");
                            String url = data.getString("url");
                            String deviceId = data.getString("deviceId");
                            // An empty url fails even when a deviceId is present: for example,
                            // {"data":{"url":"","deviceId":"d1"}} reports a failure and never
                            // binds.
                            if (TextUtils.isEmpty(url)) {
                                reportConnectFailure();
                                return;
                            }
                            // With a deviceId the device is bound directly. Without one, the url
                            // is kept in resultUrl and opened as a hybrid page, and the loading
                            // dialog is closed.
                            if (!TextUtils.isEmpty(deviceId)) {
                                requestBind(deviceId, true);
                            } else {
                                resultUrl = url;
                                jumpToHybrid(url);
                                hideDialog();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TLog.d("<softap>RouterTaskManager", "error ="+e.getMessage() );
                        reportConnectFailure();
                    }
                } else {
                    response.close();
                    reportConnectFailure();
                }
            }
        });
    }

    /**
     * Posts the bind form. b chooses between the reporter's job id and an empty string.
     * Coordinates are formatted with two decimals in Locale.US, for example 113.936 gives
     * "113.94". Without a location both stay empty strings.
     */
    private void requestBind(String deviceId, boolean b) {
        Date now = new Date();
        String nowDate = formatTime(now);
        // Get the location
        Location location = LocationUtils.getInstance().showLocation();
        String latitude = "";
        String longitude = "";
        if (location != null) {
            longitude = String.format(Locale.US, "%.2f", location.getLongitude());
            latitude = String.format(Locale.US, "%.2f", location.getLatitude());
        }
        Map<String, String> paramsMap = new HashMap<>(6);
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("ssid", "");
        paramsMap.put("longitude", longitude);
        paramsMap.put("latitude", latitude);
        paramsMap.put("timezoneTime", nowDate);
        paramsMap.put("parentId", null);
        String jobId = b ? ConfigNetReporter.getInstance().getJobId() : "";
        paramsMap.put("jobId", jobId);
        // The bind is posted as a form to the bind path, and results are delivered on the main
        // thread, so the callbacks below start screens and call the listener from there.
        IotApi.INSTANCE.createServiceWithGson(DeviceNetworkApi.class, IotApi.INSTANCE.getGson())
            .postFormString(ConfigNetApiPath.BIND_DEV_URL, paramsMap)
            .compose(IotApi.INSTANCE.transformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResponseCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    TLog.d("<softap>RouterTaskManager", "onSuccess: " + result);
                    try {
                        JSONObject json = new JSONObject(result);
                        String code = json.optString("code", "");
                        String msg = json.optString("msg", "");
                        String data = json.optString("data", "");
                        // Both "200" and "0" count as success. data is parsed into BindResult, and
                        // the deviceId that was sent is stored on it before the success screen
                        // opens.
                        if ("200".equals(code) || "0".equals(code)) {
                            BindResult bindResult = GsonUtils.fromJson(data, BindResult.class);
                            bindResult.setDeviceId(deviceId);
                            jumpToSuccess(bindResult);
                            reportBindSuccessEvent(deviceId);
                        } else {
                            // Code 10108 is reported with the DB0011 stage and sent to the fail
                            // screen as type "3". Any other code is reported with DB0012 and uses
                            // type "2".
                            if ("10108".equals(code)) {
                                reportAlreadyBoundEvent();
                                jumpToFail("3");
                            } else {
                                reportOtherEvent();
                                jumpToFail("2");
                            }
                        }
                    } catch (Exception e) {
                        // A malformed reply, or data that yields no BindResult, is only logged
                        // here; no report or screen follows, but the dialog is still hidden below.
                        e.printStackTrace();
                    }
                    hideDialog();
                }

                @Override
                public void onErrorMsg(int code, String msg, String data) {
                    // The same code mapping as in onSuccess applies when the error arrives through
                    // onErrorMsg, with the int code compared as text.
                    if ("10108".equals(String.valueOf(code))) {
                        reportAlreadyBoundEvent();
                        jumpToFail("3");
                    } else {
                        reportOtherEvent();
                        jumpToFail("2");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    TLog.d("<softap>RouterTaskManager", "onFail:::" + t.getMessage());
                    reportOtherEvent();
                    jumpToFail("2");
                }
            });
    }

    private void reportConnectFailure() {
        // Reported with the DB0010 stage, then the listener's onConnectError is called. Every
        // failure before the bind request ends here.
        reportEvent(false, ReportStage.DB0010.name(),"连接设备WiFi失败", null);
        if (dialogListener != null) {
            dialogListener.onConnectError();
        }
    }

    private void hideDialog() {
        if (dialogListener != null) {
            dialogListener.onTipsDialogCancel();
        }
    }
    private void clearState() {
    }
    private void showDialog() {
        if (dialogListener != null) {
            dialogListener.onFinish();
        }
    }
    private String formatTime(Date now) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return simpleDateFormat.format(now);
    }

    /**
     * Type "2" opens the result screen with 1 and any other type with 2, so "3" from code 10108
     * gives 2. Loading is hidden first, and onFinish follows the launch.
     */
    private void jumpToFail(String jumpType) {
        TLog.d("<softap>RouterTaskManager", "jumpFail: ");
        hideDialog();
        BindHotSpotResultActivity.show(appContext, "2".equals(jumpType) ? 1 : 2);

        showDialog();
        clearState();
    }
    private void jumpToHybrid(String url) {
        ConfigureNetHyBirdActivity.enter(appContext, url, hybridParam);
    }

    private void jumpToSuccess(BindResult result) {
        TLog.d("<softap>RouterTaskManager", "jumpSuccess: ");
        BindSuccessActivity.start(appContext, result, null, "", "", "", ConfigSnapshot.CATEGORY_CODE);
        clearState();
    }

    private void reportOtherEvent() {
        reportEvent(false, ReportStage.DB0012.name(),"其他", (String) null);
    }

    private void reportAlreadyBoundEvent() {

        reportEvent(false, ReportStage.DB0011.name(),"已被他人绑定", (String) null);
    }
    private void reportBindSuccessEvent(String deviceId) {
        reportEvent(true, ReportStage.DB0000.name(),"配网成功", deviceId);
    }
    private void reportEvent(boolean b, String dbStep, String msg, String deviceId) {
        // The milliseconds elapsed since startTime go into the bind-result report, together with
        // the success flag, the stage name and the device id.
        long duration = System.currentTimeMillis() - startTime;
        ConfigNetSensorUtil.reportDeviceBindResult(duration, b, dbStep, null, deviceId);
    }

    private void logRouterInfo(String requestInfoUrl) {
        ConfigNetSensorUtil.reportDeviceBindStart(null);

    }

    /**
     * The bind code the cloud gave this set-up: it is what the hybrid page gets to hand the
     * router (as ConnectWifiGuideActivity hands it the same page).
     */
    public void setBindCode(String bindCode) {
        this.hybridParam = bindCode;
    }

    public void setHybridParam(String hybridParam) {
        this.hybridParam = hybridParam;
    }

    /**
     * Entry point: stores the device name and the router-info URL, then runs the whole flow
     * asynchronously. A null or empty url uses the default router address.
     */
    public void start(String deviceName, String url) {
        this.deviceName = deviceName;
        this.requestInfoUrl = url;
        startRouterTask();
    }
    public void cancel() {
        clearState();
    }

    public void setDialogListener(AddRouterTipsViewModel.RouterTaskDialogListener listener) {
        this.dialogListener = listener;
    }
}
