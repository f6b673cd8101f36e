/*
 * Maps event ids of one configuration flow onto the hooks of AbstractConfigNetReporter and turns
 * the recorded actionHistory into result codes for the sensor reports. The base class decides when
 * each hook runs. These overrides only say which ids count as Wi-Fi send start, fail and success,
 * bind start and result, and connect start and result. Each result method picks a ReportStage code
 * by testing stages in a fixed order.
 */
package app.valtalio;

public class ApConfigReport extends AbstractConfigNetReporter {

    @Override
    protected boolean isSendWifiStart(int eventId) {
        return 101 == eventId;
    }

    @Override
    protected boolean isSendWifiFail(int eventId) {
        return 3002 == eventId;
    }

    @Override
    protected boolean isSendWifiSuccess(int eventId) {
        return 3001 == eventId;
    }

    @Override
    protected boolean isDeviceBindStart(int eventId) {
        return eventId == 15;
    }

    @Override
    protected boolean isConnectDeviceStart(int eventId) {
        return eventId == 4;
    }

    @Override
    protected boolean isBindResult(int eventId) {
        // Both 20 and 21 count as a bind result, so the result report runs for either id.
        return eventId == 20 || eventId == 21;
    }

    @Override
    protected boolean isConnectDeviceResult(int eventId) {
        return eventId == 5 || eventId == 6;
    }

    @Override
    protected void reportAddDeviceResult(String deviceName, String modelId) {
        // The first stage whose actions all occurred decides the result code
        String resultCode = null;
        // If no stage matches, resultCode stays null and isSuccess stays false, and both are still
        // reported.
        boolean isSuccess = false;
        if (containsAllActions(actionHistory, ReportStage.CB0000.getActions())) {//重连成功，绑定成功
            isSuccess = true;
            resultCode = ReportStage.CB0000.name();
        } else if (containsAllActions(actionHistory, ReportStage.CB0001.getActions())) {//重连成功，绑定未成功
            isSuccess = true;
            resultCode = ReportStage.CB0001.name();
        } else if (containsAllActions(actionHistory, ReportStage.CB0010.getActions())) {//重连失败，绑定成功
            resultCode = ReportStage.CB0010.name();
        } else if (containsAllActions(actionHistory, ReportStage.CB0011.getActions())) {//重连失败，绑定失败
            resultCode = ReportStage.CB0011.name();
        }

        reportState(resultCode);
        ConfigNetSensorUtil.reportDeviceBindResult(getElapsedTime(),
                isSuccess, resultCode, deviceName, modelId);
    }

    @Override
    protected void reportConnectDeviceResult(String deviceName) {
        String resultCode = null;
        boolean isSuccess = false;
        if (containsAllActions(actionHistory, ReportStage.CA0000.getActions())) {//连接成功
            isSuccess = true;
            resultCode = ReportStage.CA0000.name();
        } else if (containsAllActions(actionHistory, ReportStage.CA0010.getActions())) {//连接失败
            resultCode = ReportStage.CA0010.name();
        } else if (containsAllActions(actionHistory, ReportStage.CA0011.getActions())) {
            resultCode = ReportStage.CA0011.name();
        }

        reportState(resultCode);
        ConfigNetSensorUtil.reportConnectResult(getElapsedTime(), isSuccess, resultCode, deviceName);
    }

    @Override
    protected void reportBindStart(String msg) {
        ConfigNetSensorUtil.reportDeviceBindStart(msg);
    }

    @Override
    protected void reportConnectStart(String deviceSsid) {
        ConfigNetSensorUtil.reportConnectStart(pageName, moduleName, deviceSsid);
    }
}
