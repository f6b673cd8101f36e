/*
 * Turns configuration action codes into progress beans that drive a step-by-step setup screen.
 * getProcessState picks the Bluetooth or the hotspot table. Each table maps a code to a step id,
 * an in-progress, success or failure status, a step text and an optional help text, and returns
 * null for codes it does not know. The Bluetooth path keeps the last bean it built in static
 * lastState, so a later registration failure can turn that same bean into a failure instead of
 * creating a new one. Callers must pass a Context that can resolve the string resources.
 */
package app.valtalio;

import android.content.Context;

import com.ZalleNia.R;
import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.bean.ConfigureProcessStateBean;
import com.ralsadex.tsmart.confignet.bean.ConfigureProgressStatus;

public abstract class ProcessStateFactory {
    private static final String tag = "c";

    /**
     * Shared across all calls. Only the Bluetooth table updates it, and it refers to the bean
     * already returned to the caller, so later changes made through it show up in the bean that
     * caller holds.
     */
    private static ConfigureProcessStateBean lastState;

    /**
     * Builds one bean. A resource id of 0 means no text and gives an empty string without any
     * resource lookup, so steps without help show none.
     */
    private static ConfigureProcessStateBean createProcessState(Context context,
                                                                int stateId,
                                                                ConfigureProgressStatus progressStatus,
                                                                int processTextRes,
                                                                int processHelpTextRes) {
        ConfigureProcessStateBean processStateBean = new ConfigureProcessStateBean();
        processStateBean.setStateId(stateId);
        processStateBean.setProcessText(processTextRes != 0 ? context.getString(processTextRes) : "");
        processStateBean.setProcessHelpText(processHelpTextRes != 0 ? context.getString(processHelpTextRes) : "");
        processStateBean.setProgressStatus(progressStatus);
        return processStateBean;
    }

    /**
     * Hotspot table using step ids 1, 2, 3 and 5, each tied to one text resource. Failure codes
     * 23, 6 and 21 add the help text, while 103 fails without it. Nothing here is stored in
     * lastState, so a hotspot flow never affects the Bluetooth failure handling.
     */
    private static ConfigureProcessStateBean createHotspotProcessState(Context context, int stateActionCode) {
        ConfigureProcessStateBean processStateBean = null;
        switch (stateActionCode) {
            case 4:
                processStateBean = createProcessState(context,
                        1,
                        ConfigureProgressStatus.PROGRESS_STATUS_ING,
                        R.string.config_connect_device_hotspot,
                        0);
                break;
            case 5:
                processStateBean = createProcessState(context,
                        1,
                        ConfigureProgressStatus.PROGRESS_STATUS_SUC,
                        R.string.config_connect_device_hotspot,
                        0);
                break;
            case 101://配置 WiFi 模块密码。
                processStateBean = createProcessState(context,
                        2,
                        ConfigureProgressStatus.PROGRESS_STATUS_ING,
                        R.string.config_transfer_wifi_info_to_device,
                        0);
                break;
            case 8:
                processStateBean = createProcessState(context,
                        2,
                        ConfigureProgressStatus.PROGRESS_STATUS_SUC,
                        R.string.config_transfer_wifi_info_to_device,
                        0);
                break;
            case 23://给设备配置 WiFi 模块密码失败。
                processStateBean = createProcessState(context,
                        2,
                        ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                        R.string.config_transfer_wifi_info_to_device,
                        R.string.config_help);
                break;
            case 102://连接中
                processStateBean = createProcessState(context,
                        1,
                        ConfigureProgressStatus.PROGRESS_STATUS_ING,
                        R.string.config_connect_device_hotspot,
                        0);
                break;
            case 103://连接失败。
                processStateBean = createProcessState(context,
                        1,
                        ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                        R.string.config_connect_device_hotspot,
                        0);
                break;
            case 6://连接失败，显示帮助。
                processStateBean = createProcessState(context,
                        1,
                        ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                        R.string.config_connect_device_hotspot,
                        R.string.config_help);
                break;
            // Codes 40 and 11 both produce the same in-progress step 3 bean.
            case 40:
            case 11://连接到路由器。
                processStateBean = createProcessState(context,
                        3,
                        ConfigureProgressStatus.PROGRESS_STATUS_ING,
                        R.string.config_connect_device_work_wifi,
                        0);
                break;
            case 12://连接到路由器成功。
                processStateBean = createProcessState(context,
                        3,
                        ConfigureProgressStatus.PROGRESS_STATUS_SUC,
                        R.string.config_connect_device_work_wifi,
                        0);
                break;
            case 15://注册设备。
                processStateBean = createProcessState(context,
                        5,
                        ConfigureProgressStatus.PROGRESS_STATUS_ING,
                        R.string.config_device_registration,
                        0);
                break;
            case 20://设备注册成功。
                processStateBean = createProcessState(context,
                        5,
                        ConfigureProgressStatus.PROGRESS_STATUS_SUC,
                        R.string.config_device_registration,
                        0);
                break;
            case 21://设备注册失败。
                processStateBean = createProcessState(context,
                        5,
                        ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                        R.string.config_device_registration,
                        R.string.config_help);
                break;
        }
        return processStateBean;
    }

    /**
     * Bluetooth table using step ids 1, 2, 4 and 5. Codes 4 and 102 both show step 1 in progress.
     * Failure codes 6, 204 and 209 carry help text, while 103 and 207 do not. Code 21 builds no
     * bean of its own and instead marks the previous one as failed.
     */
    private static ConfigureProcessStateBean createBleProcessState(Context context, int ststeActionCode) {
        ConfigureProcessStateBean processStateBean = null;
        switch (ststeActionCode) {
            case 4:
            case 102://连接蓝牙中
                processStateBean = createProcessState(context,
                        1,
                        ConfigureProgressStatus.PROGRESS_STATUS_ING,
                        R.string.config_connect_device_bluetooth,
                        0);
                break;
            case 103://连接蓝牙失败
                processStateBean = createProcessState(context,
                        1,
                        ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                        R.string.config_connect_device_bluetooth,
                        0);
                break;
            case 6://连接蓝牙失败
                processStateBean = createProcessState(context,
                        1,
                        ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                        R.string.config_connect_device_bluetooth,
                        R.string.config_help);
                break;
            case 201://连接蓝牙成功
                processStateBean = createProcessState(context,
                        1,
                        ConfigureProgressStatus.PROGRESS_STATUS_SUC,
                        R.string.config_connect_device_bluetooth,
                        0);
                break;
            case 202://发送WIFI SSID PWD
                processStateBean = createProcessState(context,
                        2,
                        ConfigureProgressStatus.PROGRESS_STATUS_ING,
                        R.string.config_transfer_wifi_info_to_device,
                        0);
                break;
            case 203://WIFI发送成功
                processStateBean = createProcessState(context,
                        2,
                        ConfigureProgressStatus.PROGRESS_STATUS_SUC,
                        R.string.config_transfer_wifi_info_to_device,
                        0);
                break;
            case 204://WIFI发送失败
                processStateBean = createProcessState(context,
                        2,
                        ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                        R.string.config_transfer_wifi_info_to_device,
                        R.string.config_help);
                break;
            case 205://设备连接路由器中
                processStateBean = createProcessState(context,
                        4,
                        ConfigureProgressStatus.PROGRESS_STATUS_ING,
                        R.string.config_device_networking,
                        0);
                break;
            case 206://设备连接到路由器成功
                processStateBean = createProcessState(context,
                        4,
                        ConfigureProgressStatus.PROGRESS_STATUS_SUC,
                        R.string.config_device_networking,
                        0);
                break;
            case 207://设备连接到路由器失败
                processStateBean = createProcessState(context,
                        4,
                        ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                        R.string.config_device_networking,
                        0);
                break;
            case 209://设备连接到路由器失败
                processStateBean = createProcessState(context,
                        4,
                        ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                        R.string.config_device_networking,
                        R.string.config_help);
                break;
            case 208://开始注册
                processStateBean = createProcessState(context,
                        5,
                        ConfigureProgressStatus.PROGRESS_STATUS_ING,
                        R.string.config_device_registration,
                        0);
                break;
            case 20://注册成功
                processStateBean = createProcessState(context,
                        5,
                        ConfigureProgressStatus.PROGRESS_STATUS_SUC,
                        R.string.config_device_registration,
                        0);
                break;
            case 21://注册失败，将上一个状态标记为失败
                processStateBean = getFailedProcessState(context);
                break;
        }
        // Every non-null result, the bean returned for 21 included, becomes lastState. Unknown
        // codes return null and leave the previous state in place.
        if (null != processStateBean) {
            lastState = processStateBean;
        }
        return processStateBean;
    }

    /**
     * Reuses lastState rather than copying it. The bean of whatever step ran last becomes a
     * failure with help text and keeps its own step text; for example, step 4 from code 205 stays
     * step 4 with the networking text. Only a step 5 bean has its text reset to the registration
     * string. With no earlier Bluetooth state, a new step 5 failure is built instead.
     */
    private static ConfigureProcessStateBean getFailedProcessState(Context context) {
        ConfigureProcessStateBean processStateBean;
        if (null != lastState) {
            processStateBean = lastState;
            // lastState and processStateBean are the same object, so the status and the help text
            // land on one bean.
            lastState.setProgressStatus(ConfigureProgressStatus.PROGRESS_STATUS_FAIL);
            processStateBean.setProcessHelpText(context.getString(R.string.config_help));
            if (processStateBean.getStateId() == 5) {
                processStateBean.setProcessText(context.getString(R.string.config_device_registration));
            }

        } else {
            processStateBean = createProcessState(context,
                    5,
                    ConfigureProgressStatus.PROGRESS_STATUS_FAIL,
                    R.string.config_device_registration,
                    R.string.config_help);
        }
        return processStateBean;
    }

    /**
     * Bluetooth beans get config type 1, while hotspot beans are not given one here. Every
     * non-null bean is stamped with the incoming code, so for 21 on Bluetooth this overwrites the
     * action on the reused previous bean. Returns null for any code the chosen table does not
     * know.
     */
    public static ConfigureProcessStateBean getProcessState(Context context, int stateActionCode, boolean isBLE) {
        ConfigureProcessStateBean processStateBean;
        TLog.d(tag, "isBle =" + isBLE + ",action =" + stateActionCode);
        if (isBLE) {
            processStateBean = createBleProcessState(context, stateActionCode);
            if (null != processStateBean) {
                processStateBean.setConfigType(1);
            }
        } else {
            processStateBean = createHotspotProcessState(context, stateActionCode);
        }
        if (null != processStateBean) {
            processStateBean.setAction(stateActionCode);
        }
        return processStateBean;
    }
}
