/*
 * Collects the string keys and values used when exchanging state, events and triggers with React
 * Native and H5 pages, plus one helper that checks whether the location service is running. The
 * values are plain strings and lookups on them are case-sensitive. Several names share a value:
 * both title constants are "title", DEVICE_ID equals KEY_GETSTATE_DEVICEID, and PRODUCT_KEY equals
 * KEY_GETSTATE_PRODUCTKEY. Code that reads by value therefore cannot tell which constant was used.
 * GET_ENVIRONMENT_STATE and SCENE_PRODUCT_KEY are not final and can be reassigned while the app
 * runs.
 */
package com.ralsadex.bmreact.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.liblog.TLog;

import java.util.List;

/**
 * ReactNative相关通用常量
 */

public class RnConst {
    /**
     * 获取语言
     */
    public static final String KEY_GETSTATE_LANGUAGE    = "appLanguage"; // app语言
    /**
     * This and appLanguage above are separate keys, so the app setting and the system language can
     * carry different values.
     */
    public static final String KEY_GETSTATE_SYSTEM_LANGUAGE = "systemLanguage"; //系统语言
    /**
     * 获取用户id
     */
    public static final String KEY_GETSTATE_USERID      = "userId";
    /**
     * 获取令牌
     */
    public static final String KEY_GETSTATE_TOKEN       = "accessToken";
    /**
     * 获取服务器地址
     */
    public static final String KEY_GETSTATE_UPLOAD_SERVER_HOST = "uploadServerHost";
    /**
     * 获取服务器地址
     */
    public static final String KEY_GETSTATE_SERVERHOST  = "serverHost";
    /**
     * 获取设备名称
     */
    public static final String KEY_GETSTATE_DEVICENAME  = "deviceName";
    /**
     * 获取设备id
     */
    public static final String KEY_GETSTATE_DEVICEID    = "deviceId";
    /**
     * 获取是否为主设备
     */
    public static final String KEY_GETSTATE_IS_MASTER   = "isMaster";
    /**
     * 产品key
     */
    public static final String KEY_GETSTATE_PRODUCTKEY  = "productKey";
    /**
     * 设备位置
     */
    public static final String KEY_GETSTATE_LOCATION    = "deviceLocation";
    /**
     * 屏幕分辨率
     */
    public static final String KEY_GET_STATE_SCREEN_RESOLUTION = "screenResolution";
    /**
     * 所有的设备
     */
    public static final String KEY_GETSTATE_ALL_DEVICE_JSON   = "allDevices";
    /**
     * 项目id
     */
    public static final String KEY_GETSTATE_PROJECT_ID = "projectId";

    /**
     * 品牌
     */
    public static final String KEY_GETSTATE_BRAND = "brand";

    /**
     * 获取系统版本
     */
    public static final String KEY_GETSTATE_SYSTEM_VERSION = "systemVersion";
    // 网络状态
    public static final String KEY_GETSTATE_NET_STATUS = "netStatus";
    //获取设备型号
    public static final String KEY_GETSTATE_DEVICE_TYPE = "deviceType";
    //当前位置信息
    public static final String KEY_GETSTATE_CURRENT_LOCATION = "currentLocation";
    //sdk版本
    public static final String KEY_GETSTATE_IOT_SDK_VERSION = "sdkVersion";
    //固件版本
    public static final String KEY_GETSTATE_FIRMWARE_VERSION = "firmwareVersion";
    //是否有新的固件版本
    public static final String KEY_GETSTATE_NEW_FIRMWARE_VERSION = "newFirmwareVersionAvailable";
    //设置页地址
    public static final String KEY_SET_STATE_SETTING_URL = "settingUrl";
    //设备当前功能状态
    public static final String KEY_GETSTATE_DEVICE_MODELS = "deviceModels";
    //当前平台类型
    public static final String KEY_CURRENT_PLATFORM = "currentPlatform";
    //当前设备信息
    public static final String KEY_GETSTATE_DEVICE_JSON = "deviceJson";
    //结束rn加载动画
    public static final String KEY_STOP_LOADING = "stopLoadingAnimation";
    //关闭rn界面
    public static final String KEY_CLOSE_ACTIVITY = "closeActivity";
    // 设备所属公司
    public static final String KEY_COMPANY = "company";
    // H5页面第一次打开的标示
    public static final String KEY_GET_STATE_IS_FIRST_ENTRY_H5 = "isFirstEntryH5";
    /**
     * 品类
     */
    public static final String KEY_CATEGORY = "category";
    /**
     * 获取网络状态
     */
    public static final String KEY_GET_STATE_NETSTATE   = "NetState";
    /**
     * NetType sits beside NetState, and both differ from netStatus only in spelling and case.
     * Since keys are compared exactly, each of the three is a separate entry.
     */
    public static final String KEY_GET_STATE_NETTYPE    = "NetType";
    /**
     * 获取基本房间列表
     */
    public static final String KEY_GET_STATE_ROOMLIST   = "getBaseRoomList";
    /**
     * 获取当前设备房间名称
     */
    public static final String KEY_GET_STATE_ROOMNAME   = "curDevRoomName";
    /**
     * 获取头部导航标题
     */
    public static final String KEY_GET_STATE_TITLE      = "title";
    /**
     * 隐藏标题栏按钮
     */
    public static final String KEY_SET_STATE_HIDETITLEBUTTON = "HideTitleButton";
    /**
     * 设置标题栏是否透明
     */
    public static final String KEY_SET_STATE_TITLE_BAR_TRANSPARENT = "titleBarTransparent";
    /**
     * 头部导航栏标题
     */
    public static final String KEY_SET_STATE_TITLE      = "title";
    /**
     * 子设备设置标题
     */
    public static final String KEY_SET_STATE_SUBDEVICESETTITLE   = "subDeviceSetTitle";
    /**
     * 加载窗口
     */
    public static final String KEY_SET_STATE_LOAD_WINDOW= "loadWindow";
    /**
     * 停止加载窗口
     */
    public static final String KEY_SET_STATE_STOP_WINDOW= "stopLoadWindow";
    /**
     * 结束h5标志
     */
    public static final String KEY_SET_STATE_FINISHH5   = "finishH5";
    /**
     * 设置返回
     */
    public static final String KEY_SET_STATE_SETRETURN   = "setReturn";
    /**
     * 提示振动
     */
    public static final String KEY_SET_STATE_HINTVIBRATION = "HintVibration";
    /**
     * 是否刷新
     */
    public static final String KEY_SET_STATE_ISREFRESH  = "isRefresh";
    /**
     * 是否接收mqtt推送通知
     */
    public static final String KEY_SET_STATE_PUSH_NOTICE_REC = "isReciveMqttPushNotice";
    /**
     * 设备Tid
     */
    public static final String KEY_SET_STATE_DEVTID     = "devTid";

    /**
     * 开始定位
     */
    public static final String KEY_START_LOCATION     = "startLocation";
    /**
     * UDP广播
     */
    public static final String KEY_SET_STATE_UDP_BROADCAST  = "UDPBroadcast";

    /**
     * The package name and app version keys below are read-only state names, like the other
     * KEY_GETSTATE_ values.
     */
    public static final String KEY_GETSTATE_APP_PACKAGE_NAME = "appPackageName";

    public static final String KEY_GETSTATE_APP_VERSION      = "appVersion";

    /**
     * The nickname constant next to this is spelled GET_STATE while its neighbours use GETSTATE,
     * so search both spellings when looking for a key.
     */
    public static final String KEY_GETSTATE_MASTERID      = "masterId";
    public static final String KEY_GET_STATE_NICKNAME   = "masterNickName";
    public static final String KEY_GETSTATE_USERAVATARURL      = "userAvatarUrl";
    /**
     * Reports whether the device is online, which is separate from the network keys netStatus and
     * NetState.
     */
    public static final String KEY_GETSTATE_ONLINE_STATUS      = "deviceOnlineStatus";

    /**
     * 获取/删除文件
     */
    public static final String KEY_TRIGGER_GETFILE        = "getFile";
    /**
     * Pairs with getFile above; both are trigger names rather than state keys.
     */
    public static final String KEY_TRIGGER_DELETEFILE     = "deleteFile";

    /**
     * Uses a snake_case key_ prefix, unlike the camelCase state keys above. The two keys that
     * follow keep the same style.
     */
    public static final String RN_KEY_INIT_PROPERTY = "key_init_property";

    /**
     * rn跳转到另一个rn界面
     */
    public static final String  RN_KEY_APPINFO = "key_appinfo";
    public static final String RN_KEY_DEVICE = "key_device";
    /**
     * Unlike the two keys before it, its value drops the key_ prefix.
     */
    public static final String RN_KEY_IS_VIRTUAL_DEVICE = "virtualDevice";

    /**
     * The stored value is the short literal H5, not an address.
     */
    public static final String KEY_H5_URL = "H5";

    // 一下为给Rn传递事件的方法
    public static final String RN_KEY_MSGBODY = "msgBody";
    /**
     * Like msgBody and otherData, this is a plain field name, distinct from the onRemoteMessage
     * value below.
     */
    public static final String RN_KEY_TOPIC = "topic";
    public static final String RN_KEY_OTHER_DATA = "otherData";

    /**
     * An event name rather than a field name; the three keys above it name the fields.
     */
    public static final String RN_ON_REMOTE_MESSAGE = "onRemoteMessage";

    //下载路径
    public static final String RN_DOWNLOAD_FILE_PATH = "/react_package/";
    //bundle文件名
    public static final String RN_BUNDLE_NAME = "main.jsbundle";

    /**
     * Stands apart from the home-trigger codes below, which are numeric strings.
     */
    public static final String RN_KEY_CLICK_BUTTON = "clickButton";
    //从首页触发
    public static final String KEY_IN_HOME = "1";
    //不从首页触发
    public static final String KEY_OUT_HOME = "0";
    //初始状态
    public static final String KEY_HOME_INIT = "-1";

    //所有的类型
    public static final String DEVICES = "DEVICES";
    /**
     * DEVICES, GROUPIDS and DEVICE_IDS each hold their own name in upper case as the value.
     */
    public static final String GROUPIDS = "GROUPIDS";
    public static final String DEVICE_IDS = "DEVICE_IDS";

    /**
     * Distinct from closeActivity and closeRNActivity, although all three relate to leaving a
     * page.
     */
    public static final String KEY_EXIT_SAME_DEVICE_PAGE = "exitSameDevicePage";

    //获取环境信息
    public static String GET_ENVIRONMENT_STATE = "getEnvironmentState";

    /**
     * The value is deviceListChange; go by the value when matching incoming messages.
     */
    public static final String KEY_MSGBODY_DEVICE_LIST_CHAMGE = "deviceListChange";

    public static final String KEY_PLAY_RING_TONE = "playRingTone";

    public static final String KEY_OPEN_DISTURB = "openDisturb";

    public static final String KEY_VIDEO_CONTINUE_PLAY = "videoContinuePlay";

    /**
     * 请求安全码
     */
    public static final String KEY_CHECK_SC = "checkSafetyCode";
    /**
     * KEY_CHECK_SC ("checkSafetyCode") and this ("requestCheckSafetyCode") are different strings
     * and cannot be swapped for each other.
     */
    public static final String KEY_CHECK_SAFE_CODE = "requestCheckSafetyCode";
    public static final String SAFE_CODE_STATUS = "safeCodeStatus";
    public static final String SESSION_ID = "sessionId";
    public static final String KEY_FAMILY_ID = "familyId";
    /**
     * Same value as KEY_GETSTATE_PRODUCTKEY, so either constant reaches the same entry.
     */
    public static final String PRODUCT_KEY = "productKey";
    //rn页面是否销毁
    public static final String IS_RN_DESTROY = "isRNDestroy";
    public static final String KEY_MQTT_STATUS = "mqttStatus";
    public static final String KEY_FROM_DIALOG = "fromDialog";
    /**
     * The value is setHeight, which reads like a setter name rather than a state key.
     */
    public static final String KEY_RN_VIEW_HEGHT = "setHeight";
    public static final String KEY_TRIGGER_START_ACTIVITY = "startActivity";
    /**
     * Key name only; nothing here fixes the format of the time zone value stored under it.
     */
    public static final String KEY_TIME_ZONE = "timeZone";
    public static final String KEY_NEED_OTA = "needOTA";
    public static final String KEY_STATE_INFO_CHANGE = "stateInfoChange";
    public static final String KEY_TCP_STATUS = "tcpStatus";

    public static final String KEY_BIND_TYPE = "bindType";
    public static final String KEY_HEAD_URL = "headUrl";
    public static final String KEY_ROOM_NAME = "roomName";

    /**
     * DEV_ID, DEVICE_ID and KEY_DEVICE_ID hold three different strings, so a value stored under
     * one is not found under another.
     */
    public static final String DEV_ID               = "DEV_ID";
    /**
     * Identical in value to KEY_GETSTATE_DEVICEID.
     */
    public static final String DEVICE_ID = "deviceId";
    public static final String IS_HIDE_FIRMWARE_VERSION = "isHideFirmwareVersion";
    /**
     * The page type codes are the strings "0" to "3", so they are compared with equals and parse
     * to the ints 0 to 3.
     */
    public static final String TYPE_H5 = "0";//h5
    public static final String TYPE_RN_MQTT = "1";//mqtt rn
    public static final String TYPE_RN_XMPP = "2";//xmpp rn
    public static final String TYPE_RN_TSL2 = "3";//TSL2 的 rn

    /**
     * 父设备id
     */
    public static final String PARENT_DEVICE_ID = "parentDeviceId";
    /**
     * 带参数初始化
     */
    public static final String KEY_DEVICE_INFO_WITH_PARAMS = "deviceInfoWithParams";
    public static final String KEY_FAMILY_POWER = "familyPower";
    public static final String IS_NEED_SESSION_ID = "isNeedSessionId";
    /**
     * Its value repeats the constant name, unlike the camelCase deviceId key.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    /**
     * 是否隐藏删除
     */
    public static final String IS_HIDE_DEL = "isHideDel";
    /**
     * showModal and closeModal are separate values; updateCurrentPageStatus below is a third,
     * unrelated key.
     */
    public static final String KEY_SHOW_MODAL = "showModal";
    public static final String KEY_CLOSE_MODAL = "closeModal";
    public static final String KEY_UPDATE_CURRENT_PAGE_STATUS = "updateCurrentPageStatus";
    //空调新老默认页
    public static final String ISNEWACINDEX = "isNewACIndex";
    //实时视频重力感应方向
    public static final String CARE_TV_ORIENTATION = "careTvOrientation";
    //实时视频初始化是否正在播放
    public static final String CARE_TV_IS_ON_RESUME = "isOnResume";
    //实时视频跟家人切换
    public static final String CARE_TV_LOOK_AT_FAMILY_SWITCH = "lookAtFamilySwitch";
    public static final String CARE_TV_CLOSE_ERROR_VIEW = "closeErrorView";
    /**
     * A plain trigger name, placed after the video keys but not tied to them.
     */
    public static final String SHOW_TOAST = "showToast";

    // 画面生成record文件的开始与结束
    @Deprecated
    public static final String KEY_TRIGGER_DELETE_LOCAL_FILE = "deleteRecordFile";
    @Deprecated
    public static final String KEY_TRIGGER_RECORD_LOCAL_FILE = "recordLocalFile";
    @Deprecated
    public static final String KEY_TRIGGER_START_RECORDING = "startRecording";
    @Deprecated
    public static final String KEY_TRIGGER_STOP_RECORDING = "stopRecording";

    // 录音
    public static final String KEY_TRIGGER_START_AUDIO_RECORDING = "startAudioRecord";
    /**
     * The audio start and stop triggers use their own values and do not reuse the deprecated
     * recording keys.
     */
    public static final String KEY_TRIGGER_STOP_AUDIO_RECORDING = "stopAudioRecord";

    // 合成视频
    public static final String KEY_TRIGGER_START_AUDIO_COMPOSITION = "startAudioComposition";
    /**
     * Differs from closeActivity (KEY_CLOSE_ACTIVITY); the two are separate keys.
     */
    public static final String KEY_TRIGGER_CLOSE_RN_ACTIVITY = "closeRNActivity";

    // 使用体重体脂秤
    public static final String KEY_BODY_FAT_SCALE_WEIGHT = "bodyFatScaleWeight";
    /**
     * The three body-fat scale keys share a prefix but hold different values for weighing, initial
     * parameters and cancelling.
     */
    public static final String KEY_BODY_FAT_SCALE_INITIAL_PARAMS = "bodyFatScaleInitialParams";
    public static final String KEY_BODY_FAT_SCALE_CANCEL_WEIGHT = "bodyFatScaleCancelWeight";

    //心率状态值
    public static final String HEART_RATE_STATUS_VALUES = "heartRateStatusValues";

    /**
     * Returns true if any running service reported by ActivityManager has the location service's
     * full class name, and false for an empty list or no match.
     */
    public static boolean isServiceRunning() {
        boolean isRunning = false;
        // Goes through the BaseApplication instance's application context, so no Activity is
        // needed, but the application instance must already exist.
        ActivityManager activityManager = (ActivityManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry. On newer Android releases this call lists only
        // the calling app's own services.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        // The loop does not stop at a match, so every service class name is logged.
        for (int i = 0; i < serviceList.size(); i++) {
            TLog.d("isServiceRunning","service.service.getClassName() = " + serviceList.get(i).service.getClassName());
            // Compares the full class name exactly, so renaming or moving the service class makes
            // this check fail.
            if ("com.ralsadex.bmreact.device.rnpackage.devcontrolpackage.LocationService".equals(serviceList.get(i).service.getClassName())==true) {
                isRunning = true;
            }
        }
        TLog.d("isServiceRunning","isRunning = " + isRunning);
        return isRunning;
    }

    /**
     * Not final, unlike most constants here, so any assignment elsewhere changes what every later
     * reader sees.
     */
    public static String SCENE_PRODUCT_KEY = "tcl_plus_panel_scene";

}
