/*
 * Concrete reporter for one-click network configuration. It fixes the action codes for each phase
 * and classifies connect and bind outcomes against ReportStage action lists. It also adds
 * router-connection, discovery, scan and search timing reports. Its onAction runs the base
 * handling first, then router start and result handling, then reportTiming, which keeps its own
 * start timestamps apart from the base startTime. Connect and bind results pick the first
 * ReportStage whose actions all appear in actionHistory, record that stage and send it with the
 * elapsed time.
 */
package app.valtalio;

import com.ralsadex.libsoftap.bean.DeviceFeedbackCode;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;

import org.json.JSONException;
import org.json.JSONObject;

import netstate.ConfigNetStateRecorder;

/**
 * Describe: 记录一键配网过程
 */
public class DeviceConfigNetReporter extends AbstractConfigNetReporter {
    /**
     * Per-phase start stamps used by reportTiming and the router reports. They are separate from
     * the inherited startTime, so base getElapsedTime calls never move them.
     */
    private long connectStartTime;
    private long wifiStartTime;
    private long routerStartTime = 0;
    private long stepStartTime = 0;

    /**
     * Pairs start and end actions into timed reports. 2003 starts discovery timing, closed by 2004
     * or 2005; 2006 starts the scan, closed by 2007 or 2008; 2012 starts the search, closed by
     * 2010 or 2011. The discovery and scan failures also record a ReportStage, and any other code
     * is ignored here.
     */
    private void reportTiming(int action, String errMsg) {
        switch (action) {
            case 2003:
                //保存开始发现wifi模块时间
                long startDevDiscoveryTime = System.currentTimeMillis();
                connectStartTime = startDevDiscoveryTime;
                break;
            case 2004:
                //保存发现wifi模块时间
                long foundDevDiscoveryTime = System.currentTimeMillis();
                long findingWifiCost = foundDevDiscoveryTime - connectStartTime;
                ConfigNetSensorUtil.reportDiscoveryResult(pageName, moduleName, true, "", findingWifiCost);
                break;
            case 2005:
                //保存发现wifi模块时间
                long failedDevDiscoveryTime = System.currentTimeMillis();
                long discoverCost = failedDevDiscoveryTime - connectStartTime;
                ConfigNetSensorUtil.reportDiscoveryResult(pageName, moduleName, false, errMsg, discoverCost);
                //BA0023Fail
                reportState(ReportStage.BA0023.name());
                break;
            case 2006:
                //保存wifi列表扫描开始时间
                wifiStartTime = System.currentTimeMillis();
                break;
            case 2007:
                //保存wifi列表扫描结束时间
                long scanFinishTime = System.currentTimeMillis();
                long scanWifiListCost = scanFinishTime - wifiStartTime;
                ConfigNetSensorUtil.reportFindFeaturesResult(pageName, moduleName, true, "", scanWifiListCost);
                break;
            case 2008:
                //保存wifi列表扫描结束时间
                long scanFinishEndTime = System.currentTimeMillis();
                long scanCost = scanFinishEndTime - wifiStartTime;
                ConfigNetSensorUtil.reportFindFeaturesResult(pageName, moduleName, false, errMsg, scanCost);
                //BA0024Fail
                reportState(ReportStage.BA0024.name());
                break;

            case 2012:
                stepStartTime = System.currentTimeMillis();
                // Search reports need a Context. Without one set through setContext the report is
                // skipped, though stepStartTime is still stored.
                if (context != null) {
                    ConfigNetSensorUtil.reportSearchStart(context, moduleName, ConfigSnapshot.source);
                }
                break;
            case 2010:
                // 发现设备完成
                if (context != null) {
                    ConfigNetSensorUtil.reportSearchResult(context, moduleName, true,
                            System.currentTimeMillis() - stepStartTime, 0, 0);
                }
                break;

            case 2011:
                // 搜索设备失败
                if (context != null) {
                    // The error message is sent as a numeric code, and a non-numeric message
                    // becomes 0.
                    ConfigNetSensorUtil.reportSearchResult(context, moduleName, false,
                            System.currentTimeMillis() - stepStartTime,
                            parseInteger(errMsg), 0);
                }
                break;
        }

    }

    /**
     * Returns 0 for any text that Integer.parseInt rejects, null included, so "12" gives 12 and
     * "E12" gives 0.
     */
    private int parseInteger(String errMsg) {
        int errCode = 0;
        try {
            errCode = Integer.parseInt(errMsg);
        } catch (NumberFormatException ignore) {
        }
        return errCode;
    }

    @Override
    protected boolean isConnectDeviceStart(int action) {
        return action == 4;
    }

    @Override
    protected boolean isBindResult(int action) {
        // Both 20 and 21 count as a bind result, so success and failure share one report path and
        // the base one-time guard.
        return action == 20
                || action == 21;
    }

    @Override
    protected boolean isConnectDeviceResult(int action) {
        // Either 5 or 2002 closes the connect phase.
        return action == 5
                || action == 2002;
    }

    @Override
    public void onAction(int action, String message) {
        // Base handling goes first, so actionHistory already holds this action. Its early return
        // on a repeated bind result only leaves the base method, so the router checks and
        // reportTiming below still run.
        super.onAction(action, message);
        //开始上报设备连接路由器
        if (action == 2001) {
            eventName = "device_connect_router";
            reportRouterConnectStart();
            resultMessages.clear();
        }

        //App上报路由连接结果
        if (isRouterConnect(action)) {
            eventName = "device_connect_router_result";
            reportRouterResult(message);
            resultMessages.clear();
        }
        //对于特殊点个字段单独处理
        reportTiming(action, message);
    }

    /**
     * 上报设备注册结果
     *
     * @param deviceId
     */
    @Override
    protected void reportAddDeviceResult(String resultMsg, String deviceId) {
        boolean isSuc = false;
        String reportId = null;
        // Stages are tried in this order and the first full match wins. BB0000 and BB0003 count as
        // success, while BB0014 and BB0015 do not. If none matches, reportId stays null and isSuc
        // stays false, and both are still passed on.
        if (containsAllActions(actionHistory, ReportStage.BB0000.getActions())) {
            reportId = ReportStage.BB0000.name();
            isSuc = true;
        } else if (containsAllActions(actionHistory, ReportStage.BB0003.getActions())) {
            reportId = ReportStage.BB0003.name();
            isSuc = true;
        } else if (containsAllActions(actionHistory, ReportStage.BB0014.getActions())) {
            reportId = ReportStage.BB0014.name();
        } else if (containsAllActions(actionHistory, ReportStage.BB0015.getActions())) {
            reportId = ReportStage.BB0015.name();
        }

        reportState(reportId);
        // The elapsed time counts from the base startTime, which connect start or an earlier
        // elapsed-time call last reset.
        ConfigNetSensorUtil.reportDeviceBindResult(getElapsedTime(), isSuc, reportId, resultMsg, deviceId);
    }

    /**
     * 上报连接设备结果
     *
     * @param resultMsg
     */
    @Override
    protected void reportConnectDeviceResult(String resultMsg) {
        boolean isSuc = false;
        String reportId = null;
        // The same first-match rule applies, and only BA0000 is a success. BA0011 is tried before
        // BA0010, so a history that matches both reports BA0011.
        if (containsAllActions(actionHistory, ReportStage.BA0000.getActions())) {
            reportId = ReportStage.BA0000.name();
            isSuc = true;
        } else if (containsAllActions(actionHistory, ReportStage.BA0011.getActions())) {
            reportId = ReportStage.BA0011.name();
        } else if (containsAllActions(actionHistory, ReportStage.BA0010.getActions())) {
            reportId = ReportStage.BA0010.name();
        }

        reportState(reportId);
        // deviceWifi is the name given through setWifiName, or null if it was never set.
        ConfigNetSensorUtil.reportConnectFailResult(getElapsedTime(), isSuc, reportId, resultMsg, deviceWifi);
    }

    /**
     * Receives the action's message from onAction, whatever the parameter is called.
     */
    @Override
    protected void reportBindStart(String deviceId) {
        ConfigNetSensorUtil.reportDeviceBindStart(deviceId);
    }

    /**
     * Also receives the action's message from onAction, as the parameter name suggests otherwise.
     */
    @Override
    protected void reportConnectStart(String deviceId) {
        ConfigNetSensorUtil.reportConnectStart(pageName, moduleName, deviceId);
    }

    @Override
    protected boolean isSendWifiStart(int action) {
        //发送WIFI SSID PWD
        return 202 == action;
    }

    @Override
    protected boolean isSendWifiFail(int action) {
        //App wifi信息下发失败
        return 204 == action;
    }

    @Override
    protected boolean isSendWifiSuccess(int action) {
        //App wifi信息下发成功
        return 203 == action;
    }

    @Override
    protected boolean isDeviceBindStart(int action) {
        return action == 15;
    }

    private boolean isRouterConnect(int action) {
        return action == 32;
    }

    private void reportRouterCode(int errCode, int subErrCode) {
        ConfigNetStateRecorder.recordErrorCode(errCode, subErrCode);
    }

    /**
     * Expects a JSON message whose params object holds result and reasoncode. optInt gives 0 for a
     * missing key, and a message that does not parse or has no params leaves both values at -1.
     * Results at or past the second stage send only a bind status. Other results also send the
     * router result, timed from action 2001. The pair is always recorded as an error code.
     */
    private void reportRouterResult(String message) {
        int result = -1;
        int errCode = -1;
        try {
            JSONObject jsonObj = new JSONObject(message).getJSONObject("params");
            result = jsonObj.optInt("result");
            errCode = jsonObj.optInt("reasoncode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DeviceFeedbackCode.isAtLeastSecondStage(result)) {
            ConfigNetSensorUtil.reportDeviceBindStatus(moduleName, pageName,
                    DeviceFeedbackCode.isAtLeastSecondStageSuccess(result), result, errCode, message);
        } else {
            long recordRouterTime = System.currentTimeMillis();
            long routerCost = recordRouterTime - routerStartTime;
            ConfigNetSensorUtil.reportConnectRouterResult(moduleName, pageName, DeviceFeedbackCode.isSuccess(result, errCode), result, errCode, message, routerCost);
            ConfigNetSensorUtil.reportDeviceBindStatus(moduleName, pageName, DeviceFeedbackCode.isSuccess(result, errCode), result, errCode, message);
        }
        //添加设备失败错误码
        reportRouterCode(result, errCode);
    }

    private void reportRouterConnectStart() {
        ConfigNetSensorUtil.reportConnectRouter(moduleName, pageName);
        // The stamp is taken after the start report, so routerCost counts from this point.
        routerStartTime = System.currentTimeMillis();
    }
}
