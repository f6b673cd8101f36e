/*
 * Binds a body fat scale once it has been found. onStart reports a bind start for the scale's MAC.
 * It then asks the shared repository to combine the device, using the MAC, device type and
 * category held in the shared data. When the callback fires, it notifies the listener and reports
 * the bind result. The data must already hold the weight bean, repository, device type and
 * category before onStart runs.
 */
package com.ralsadex.tsmart.confignet.model.bodyfatscale;

import com.ralsadex.bmiot_device_search.beans.CombineResult;
import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.model.task.BaseTask;

import callback.CombineCallback;
import app.valtalio.ConfigNetSensorUtil;

public class BindBodyFatScaleTask extends BaseTask {
    private static final String TAG = "BindBodyFatScaleTask";
    private BodyFatScaleData mData;

    public BindBodyFatScaleTask(BodyFatScaleData data) {
        mData = data;
    }

    @Override
    protected String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        TLog.i(TAG, "bindBodyFatScale, start");

        // 向flw 上报开始添加设备埋点
        reportLocalAddDeviceStart(mData.getWeightBean().getMac());

        mData.getRepository().combineBodyFatScale(mData.getWeightBean().getMac(),
                mData.getDeviceType(), mData.getCategory(), new CombineCallback<CombineResult>() {
                    @Override
                    public void onFail(int code, String msg) {

                        TLog.i(TAG, "bindBodyFatScale, onFail code = " + code + " msg = " + msg);

                        // With no listener, the method returns early, so no bind-result report is
                        // sent for this failure either.
                        if (mData.getListener()== null) {
                            TLog.i(TAG, "bindBodyFatScale onFail, getListener is null");
                            return;
                        }
                        // The listener hears of the failure before the result is reported.
                        mData.getListener().bindBodyFatScaleFail();
                        // 向flw 上报配网结果埋点（绑定失败也需要上报）
                        reportAddDeviceResult(false, null, msg);
                    }

                    @Override
                    public void onSuccess(CombineResult result) {
                        TLog.i(TAG, "bindBodyFatScale, onSuccess" );
                        // A missing listener also stops the success report, just as it does on the
                        // failure path.
                        if (mData.getListener() == null) {
                            TLog.i(TAG, "bindBodyFatScale onSuccess, getListener is null");
                            return;
                        }
                        // The listener gets the whole combine result; only its device id goes into
                        // the report below.
                        mData.getListener().bindBodyFatScaleSuccess(result);

                        // 向flw 上报配网结果埋点
                        reportAddDeviceResult(true, result.getDeviceId(), null);
                    }
                });
    }

    /**
     * On success uniqueId is the combined device id and errorMsg is null; on failure it is the
     * reverse. The second report argument is always null.
     */
    private void reportAddDeviceResult(boolean success, String uniqueId, String errorMsg) {

        // 配网结果埋点
        ConfigNetSensorUtil.reportLocalBindResult(success, null, errorMsg, uniqueId);
    }


    /**
     * Reports the start of a local bind, keyed by the scale's MAC address.
     */
    private void reportLocalAddDeviceStart(String mac){
        ConfigNetSensorUtil.reportLocalBindStart(mac);
    }
}
