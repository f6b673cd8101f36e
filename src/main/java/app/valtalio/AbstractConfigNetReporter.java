/*
 * Turns a stream of integer configuration actions into analytics reports and stage records for the
 * add-device network setup flow. Callers pass each action, with an optional message, to onAction.
 * It appends the action to actionHistory and buffers the message, then runs every matching branch
 * in turn instead of stopping at the first. Subclasses supply the predicates that classify actions
 * and the methods that send connect and bind reports. startTime, eventName, resultMessages and
 * actionHistory are shared state that those branches read and reset. Every action except a
 * repeated bind result ends in ConfigNetStateRecorder.recordAction.
 */
package app.valtalio;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.liblog.TLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import netstate.ConfigNetStateRecorder;

/**
 * Describe: 配网埋点数据保存类
 */
public abstract class AbstractConfigNetReporter {

    /**
     * Default module and page labels passed to the ConfigNetSensorUtil reporting calls; subclasses
     * read them directly.
     */
    protected String moduleName = "添加设备";
    protected String pageName = "ConfigureDeviceNetWorkActivity";
    /**
     * Holds the most recent phase entered, since each branch of onAction updates it. The
     * user-cancel report sends it to show which phase the flow stopped at.
     */
    protected String eventName;
    //需要保存的数据项:
    //1、list<Integer> 用来保存action记录, 和list<String>用来保存上报参数，
    //2、startTime  用来记录此次操作的开始时间
    //3、list<String> 用来保存上报描述信息，比如故障码、发现设备结果、错误码等
    protected List actionHistory = new CopyOnWriteArrayList<>();
    /**
     * Start of the current timed phase. It is set on action 102 and on connect start, and
     * getElapsedTime moves it forward on every call.
     */
    protected long startTime;
    /**
     * Holds messages gathered since the last phase change. Most branches clear it, and only the
     * bind result joins it into one report string.
     */
    protected final List resultMessages = new CopyOnWriteArrayList<>();
    protected String deviceWifi;
    /**
     * Set through setContext and may stay null; subclasses check it before context-based reports.
     */
    protected Context context;
    // 上报此次操作唯一id
    private String deviceId;
    // 当前上报事件是否已经上报
    private boolean bindResultReported = false;

    /**
     * Subclasses decide which action codes mark each phase. onAction asks every predicate for each
     * action, so one code may match several branches.
     */
    protected abstract boolean isConnectDeviceStart(int action);

    protected abstract boolean isBindResult(int action);

    protected abstract boolean isConnectDeviceResult(int action);

    protected abstract void reportAddDeviceResult(String resultMsg, String deviceId);

    protected abstract void reportConnectDeviceResult(String resultMsg);

    protected abstract void reportBindStart(String resultMsg);

    protected abstract void reportConnectStart(String resultMsg);

    protected abstract boolean isDeviceBindStart(int action);

    /**
     * These defaults match no action, so the send-Wi-Fi branches in onAction stay inactive unless
     * a subclass overrides them.
     */
    protected boolean isSendWifiStart(int action) {
        return false;
    }

    protected boolean isSendWifiFail(int action) {
        return false;
    }

    protected boolean isSendWifiSuccess(int action) {
        return false;
    }

    private boolean isBleConnecting(int action) {
        return action == 102;
    }

    /**
     * 表示蓝牙连接失败收到此action
     *
     * @param action
     * @return
     */
    private boolean isBleConnectFailed(int action) {
        return action == 103;
    }

    /**
     * 当前流程是否一键配网成功，成功传递4001
     *
     * @param action
     * @return
     */
    private boolean isAddDeviceSuccess(int action) {
        return action == 4001;
    }

    public void setContext(Context mContext) {
        context = mContext;
    }

    protected void reportState(String state) {
        ConfigNetStateRecorder.recordStage(state);
    }

    /**
     * 处理配网过程中的action并上报对应埋点
     *
     * @param action
     */
    public void onAction(int action, String message) {
        // Recorded before any branch runs, so the stage lookups in subclass report methods already
        // see the current action.
        actionHistory.add(action);

        // Empty or null messages are not buffered. The message is added before any branch clears
        // the buffer, so the bind result's own message is part of the joined string.
        if (!TextUtils.isEmpty(message)) resultMessages.add(message);

        // Action 102 opens the bind-code timing. startTime is reset here so that the later 4001 or
        // 103 report measures from this point.
        if (isBleConnecting(action)) {
            startTime = System.currentTimeMillis();
            eventName = "app_request_bindcode";
            reportRequestStart();
        }

        if (isAddDeviceSuccess(action)) {
            // reportStep goes through getElapsedTime, so the cost is the time since action 102,
            // and startTime moves to now.
            reportStep(true, "");
        }

        //App蓝牙连接失败
        if (isBleConnectFailed(action)) {
            //一键配网结果
            reportStep(false, message);
            reportState(ReportStage.BA0011.name());
        }

        //App开始连接设备
        if (isConnectDeviceStart(action)) {
            // Restarts the clock so that the subclass connect-result report, which uses
            // getElapsedTime, measures from this action.
            startTime = System.currentTimeMillis();
            reportConnectStart(message);
            eventName = "device_connect_start";
            resultMessages.clear();
        }

        //App连接设备结果
        if (isConnectDeviceResult(action)) {
            // Logs the full history before the subclass classifies it into a result stage.
            logActionHistory("reportConnectDeviceResult");

            reportConnectDeviceResult(message);

            eventName = "device_connect_result";
            resultMessages.clear();
        }

        //发送WIFI SSID PWD
        if (isSendWifiStart(action)) {
            //重置计时起点
            getElapsedTime();

            eventName = "send_device_wifi_start";
            ConfigNetSensorUtil.reportSendWifiStart(moduleName, pageName);
            resultMessages.clear();
        }

        //App wifi信息下发成功
        if (isSendWifiSuccess(action)) {
            eventName = "send_device_wifi_result";
            // The elapsed time counts from the send-Wi-Fi start, because that branch called
            // getElapsedTime and discarded the result only to reset the clock.
            ConfigNetSensorUtil.reportSendWifiResult(moduleName, pageName, true, getElapsedTime(), null);
            resultMessages.clear();
        }

        //App wifi信息下发失败
        if (isSendWifiFail(action)) {
            eventName = "send_device_wifi_result";
            ConfigNetSensorUtil.reportSendWifiResult(moduleName, pageName, false, getElapsedTime(), message);
            resultMessages.clear();
        }

        //App设备注册开始
        if (isDeviceBindStart(action)) {
            reportBindStart(message);
            eventName = "device_bind_start";
            resultMessages.clear();
        }

        if (isDeviceIdAction(action)) {
            // Action 39 carries the device id in its message, and it is kept for the bind result
            // report.
            deviceId = message;
            resultMessages.clear();
        }

        //App设备注册结果
        if (isBindResult(action)) {
            // Only the first bind result is reported. A repeat returns at once, so the user-cancel
            // check and recordAction are skipped for it.
            if (bindResultReported) {
                TLog.d("<ConfigValtaLio>AbsConfigNetSensorTransfer", "has report device bind result. return");
                return;
            } else {
                bindResultReported = true;
                //设备注册结果
                logActionHistory("reportAddDeviceResult");
                // deviceId is null here unless action 39 arrived earlier.
                reportAddDeviceResult(joinResultMessages(), deviceId);
                eventName = "device_bind_result";
                resultMessages.clear();
                //中止上报
                ConfigNetReporter.getInstance().stopReport("finish add device");
            }

        }

        //用户放弃添加设备
        if (isUserCancel(action)) {
            ConfigNetSensorUtil.reportDeviceBindOptOut(pageName, moduleName, eventName);
            //中止上报
            ConfigNetReporter.getInstance().stopReport("user cancel");
        }
        ConfigNetStateRecorder.recordAction(action);
    }

    /**
     * Appends each buffered message with a trailing ';' and cuts the last one, so ["a", "b"] gives
     * "a;b". Returns null rather than an empty string when nothing is buffered.
     */
    private String joinResultMessages() {
        String msg = null;
        if (resultMessages.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String message : (List<String>) resultMessages) {
                sb.append(message).append(";");
            }
            msg = sb.substring(0, sb.length() - 1);
        }
        return msg;
    }

    /**
     * True when the history holds every action of the stage list at least once, in any order.
     * Duplicates in either list make no difference.
     */
    protected boolean containsAllActions(List actionsHistory, List searchActions) {
        return actionsHistory.containsAll(searchActions);
    }

    /**
     * 计算两次action之间的耗时
     */
    protected long getElapsedTime() {
        // Returns the time since startTime and restarts the clock, so successive calls give
        // per-phase costs. For example, startTime 1000 and now 1500 return 500 and set startTime
        // to 1500.
        long costTime = System.currentTimeMillis() - startTime;
        // 处理完成后重置开始时间，便于连续计算出每个阶段的耗时
        startTime = System.currentTimeMillis();
        return costTime;
    }

    protected boolean isRegisterFailed(int action) {
        return action == 21;
    }

    protected boolean isRegisterSucceeded(int action) {
        return action == 20;
    }

    private boolean isUserCancel(int action) {
        return action == 22;
    }

    private boolean isDeviceIdAction(int action) {
        return action == 39;
    }

    private void reportStep(boolean isSuc, String resultMsg) {
        ConfigNetSensorUtil.reportBindCodeResult(moduleName, pageName, isSuc, getElapsedTime(), resultMsg);
    }

    private void reportRequestStart() {
        ConfigNetSensorUtil.reportBindCodeRequest(moduleName, pageName);
    }

    /**
     * Logs the actions separated by spaces, so history 102, 4, 5 logs "102 4 5 ". Nothing is
     * logged when the history is empty.
     */
    protected void logActionHistory(String tag) {
        if (actionHistory != null && actionHistory.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Integer action : (List<Integer>) actionHistory) {
                sb.append(action).append(" ");
            }
            TLog.d("<ConfigValtaLio>ConfigureNetReporter", tag + " ->" + sb.toString());
        }
    }

    public void setWifiName(String wifiName) {
        deviceWifi = wifiName;
    }
}
