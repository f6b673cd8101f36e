/*
 * Reports a configuration flow that also joins the home Wi-Fi. Besides the base hooks for send,
 * connect and bind, it watches event ids 11 and 12 itself in onAction and reports the Wi-Fi
 * connect start and result. Each report tests ReportStage stages in a fixed order against
 * actionHistory; the first full match decides the code, which goes out through reportState and
 * ConfigNetSensorUtil. Bind results reuse the base class's register-success and register-failure
 * checks instead of fixed ids.
 */
package app.valtalio;

public class WifiConnectReport extends AbstractConfigNetReporter {

    private boolean isWifiConnectStart(int eventId) {
        return eventId == 11;
    }

    private boolean isHomeWifiResult(int eventId) {
        return eventId == 12;
    }

    private void reportWifiConnectStart(String msg) {
        ConfigNetSensorUtil.reportWifiConnectStart(msg);
        // The start is sent twice: once as a Wi-Fi connect start, and once as an app-to-router
        // report tagged with moduleName and pageName.
        ConfigNetSensorUtil.reportAppConnectRouter(moduleName, pageName);
    }

    private void reportHomeWifiResult(String msg) {
        String resultCode = null;
        boolean isSuccess = false;
        // AB0001 is tested before AB0000, so a history that satisfies both reports AB0001. Both
        // count as success, and no match reports a null code with isSuccess false.
        if (containsAllActions(actionHistory, ReportStage.AB0001.getActions())) {
            isSuccess = true;
            resultCode = ReportStage.AB0001.name();
        } else if (containsAllActions(actionHistory, ReportStage.AB0000.getActions())) {
            isSuccess = true;
            resultCode = ReportStage.AB0000.name();
        }

        reportState(resultCode);
        ConfigNetSensorUtil.reportAppConnectRouterResult(moduleName, pageName, getElapsedTime(), isSuccess, resultCode);
        // getElapsedTime is called separately for each of the two reports.
        ConfigNetSensorUtil.reportWifiConnectResult(getElapsedTime(), isSuccess, resultCode, msg);
    }

    @Override
    protected boolean isConnectDeviceStart(int eventId) {
        return eventId == 4;
    }

    @Override
    protected boolean isBindResult(int eventId) {
        return super.isRegisterSucceeded(eventId) || super.isRegisterFailed(eventId);
    }

    @Override
    protected boolean isConnectDeviceResult(int eventId) {
        return eventId == 5;
    }

    @Override
    public void onAction(int actionId, String param) {
        // The base handling of the same id runs before the Wi-Fi checks below.
        super.onAction(actionId, param);

        if (isWifiConnectStart(actionId)) {
            getElapsedTime();
            // eventName is set before the report, so anything reading it during
            // reportWifiConnectStart sees the new name.
            eventName = "device_wifi_connect_start";
            reportWifiConnectStart(param);
            // resultMessages is emptied after each Wi-Fi report so the next report starts without
            // earlier messages.
            resultMessages.clear();
        }
        if (isHomeWifiResult(actionId)) {
            logActionHistory("reportConnectHomeWifiResult");
            eventName = "device_wifi_connect_result";
            reportHomeWifiResult(param);
            resultMessages.clear();
        }
    }

    @Override
    protected void reportAddDeviceResult(String deviceName, String modelId) {
        String resultCode = null;
        boolean isSuccess = false;
        if (containsAllActions(actionHistory, ReportStage.AC0001.getActions())) {
            // AC0001 and AC0002 are the only successes; AC0010 through AC0015 are failures tried
            // in increasing order.
            isSuccess = true;
            resultCode = ReportStage.AC0001.name();
        } else if (containsAllActions(actionHistory, ReportStage.AC0002.getActions())) {
            isSuccess = true;
            resultCode = ReportStage.AC0002.name();
        } else if (containsAllActions(actionHistory, ReportStage.AC0010.getActions())) {
            resultCode = ReportStage.AC0010.name();
        } else if (containsAllActions(actionHistory, ReportStage.AC0011.getActions())) {
            resultCode = ReportStage.AC0011.name();
        } else if (containsAllActions(actionHistory, ReportStage.AC0013.getActions())) {
            resultCode = ReportStage.AC0013.name();
        } else if (containsAllActions(actionHistory, ReportStage.AC0014.getActions())) {
            resultCode = ReportStage.AC0014.name();
        } else if (containsAllActions(actionHistory, ReportStage.AC0015.getActions())) {
            resultCode = ReportStage.AC0015.name();
        }

        reportState(resultCode);
        ConfigNetSensorUtil.reportDeviceBindResult(getElapsedTime(), isSuccess, resultCode, deviceName, modelId);
    }

    @Override
    protected void reportConnectDeviceResult(String deviceName) {
        String resultCode = null;
        boolean isSuccess = false;
        if (containsAllActions(actionHistory, ReportStage.AA0000.getActions())) {
            isSuccess = true;
            resultCode = ReportStage.AA0000.name();
        } else if (containsAllActions(actionHistory, ReportStage.AA0001.getActions())) {
            isSuccess = true;
            resultCode = ReportStage.AA0001.name();
        } else if (containsAllActions(actionHistory, ReportStage.AA0013.getActions())) {
            // Only AA0013 is a failure code here; with no match the code stays null.
            resultCode = ReportStage.AA0013.name();
        }

        reportState(resultCode);
        ConfigNetSensorUtil.reportConnectResult(getElapsedTime(), isSuccess, resultCode, deviceName);
    }

    @Override
    protected void reportBindStart(String deviceName) {
        ConfigNetSensorUtil.reportDeviceBindStart(deviceName);
        //绑定设备开始
    }

    @Override
    protected void reportConnectStart(String deviceName) {
        ConfigNetSensorUtil.reportConnectStart(pageName, moduleName, deviceName);
        //连接设备开始
    }

    @Override
    protected boolean isSendWifiStart(int eventId) {
        return 101 == eventId;
    }

    @Override
    protected boolean isSendWifiFail(int eventId) {
        // Ids 23 and 8 mark Wi-Fi send failure and success, unlike the 3002 and 3001 used by
        // ApConfigReport.
        return 23 == eventId;
    }

    @Override
    protected boolean isSendWifiSuccess(int eventId) {
        return 8 == eventId;
    }

    @Override
    protected boolean isDeviceBindStart(int eventId) {
        return eventId == 15;
    }
}
