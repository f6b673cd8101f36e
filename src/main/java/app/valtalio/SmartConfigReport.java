/*
 * Reports only the device-binding part of a configuration flow: connect hooks never match and
 * their report methods do nothing. Bind results become FC codes taken from actionHistory in a
 * fixed order.
 */
package app.valtalio;

public class SmartConfigReport extends AbstractConfigNetReporter {

    @Override
    protected boolean isDeviceBindStart(int eventId) {
        return eventId == 15;
    }

    @Override
    protected boolean isConnectDeviceStart(int eventId) {
        // Returning false here and in isConnectDeviceResult means no event id is treated as a
        // connect event.
        return false;
    }

    @Override
    protected boolean isBindResult(int eventId) {
        return eventId == 20 || eventId == 21;
    }

    @Override
    protected boolean isConnectDeviceResult(int eventId) {
        return false;
    }

    @Override
    protected void reportAddDeviceResult(String deviceName, String modelId) {
        String resultCode = null;
        boolean isSuccess = false;
        // FC0000 is the only success; FC0013, FC0014 and FC0015 are tried in that order, and with
        // no match a null code and failure are still reported.
        if (containsAllActions(actionHistory, ReportStage.FC0000.getActions())) {
            //设备绑定成功
            isSuccess = true;
            resultCode = ReportStage.FC0000.name();
        } else if (containsAllActions(actionHistory, ReportStage.FC0013.getActions())) {
            resultCode = ReportStage.FC0013.name();
        } else if (containsAllActions(actionHistory, ReportStage.FC0014.getActions())) {
            resultCode = ReportStage.FC0014.name();
        } else if (containsAllActions(actionHistory, ReportStage.FC0015.getActions())) {
            resultCode = ReportStage.FC0015.name();
        }

        reportState(resultCode);
        ConfigNetSensorUtil.reportDeviceBindResult(getElapsedTime(), isSuccess, resultCode, deviceName, modelId);
    }

    @Override
    protected void reportConnectDeviceResult(String msg) {
        return;
    }

    @Override
    protected void reportBindStart(String deviceName) {
        ConfigNetSensorUtil.reportDeviceBindStart(deviceName);
        // Resets the inherited startTime to the moment the bind start is reported.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void reportConnectStart(String msg) {
        return;
    }
}
