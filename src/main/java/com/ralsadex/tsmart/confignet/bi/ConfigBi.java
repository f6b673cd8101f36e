/*
 * Defines the event types, action codes, reason codes and parameter keys for network-setup
 * analytics, grouped by flow in nested classes. The post overloads write the action code, and in
 * one case the reason, into the caller's map or JSON object, changing it in place. actionStart
 * records a start time in a shared static map keyed by type and action. generateJobId builds an id
 * from five random digits and the current time.
 */
package com.ralsadex.tsmart.confignet.bi;

import android.util.ArrayMap;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigBi {

    /**
     * The key under which every post overload stores the action code.
     */
    public static final String KEY_ACTION = "action";
    public static final String KEY_REASON = "reason";

    public static final String KEY_DEVICE_TYPE = "device_type";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_SEARCH_TYPE = "search_type";
    public static final String KEY_WIFI_TYPE = "wifi_type";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_JOB_ID = "jobId";
    public static final String KEY_TOTAL_TIME = "total_time";

    public static final String SEARCH_TYPE_SEARCH_DEVICE = "1";
    public static final String SEARCH_TYPE_CHOOSE_WIFI = "2";

    /**
     * Start times in epoch milliseconds, keyed as type + "#" + action, for example
     * "auto_search#1". The map is public and static, so all callers share it.
     */
    public static Map<String, Long> sActionStartMap = new ArrayMap<>();

    @Deprecated
    public static final String SOURCE_AUTO = "1";
    @Deprecated
    public static final String SOURCE_MANUAL = "2";
    public static final String TYPE_XMPP = "xmpp";
    public static final String TYPE_MQTT = "mqtt";


    public static void post(String type, String action, Map<String, Object> params) {
        // The map must be non-null and writable; otherwise put throws.
        params.put(KEY_ACTION, action);
    }

    public static void postAction(String type, String action) {
    }

    public static void post(String type, String action, JSONObject object){
        // Any JSONException is printed and swallowed, so the caller gets no error.
        try {
            object.put(KEY_ACTION, action);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void post(String type, String action, JSONObject object, String reason){
        // Both keys are written in one try, so if the action put fails, the reason is not written.
        // A null reason removes any reason key, because JSONObject.put removes a key when given
        // null.
        try {
            object.put(KEY_ACTION, action);
            object.put(KEY_REASON, reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void actionStart(String type, String action) {
        // A second start for the same type and action overwrites the earlier time.
        sActionStartMap.put(type + "#" + action, System.currentTimeMillis());
    }

    public static void actionEnd(String type, String action, JSONObject object) {
    }

    public static String generateJobId() {
        // Produces five digits, an underscore, then the millisecond clock value, for example
        // "04217_" followed by that value. Leading zeros stay because the digits are appended as
        // text.
        return generateRandomNum(5) + "_" + System.currentTimeMillis();
    }

    /**
     * Within each nested class, codes are numbered from "1" again, so an action or reason code
     * only means something together with its TYPE_NAME.
     */
    public static class AutoSearch {
        public static final String TYPE_NAME = "auto_search";

        public static final String ACTION_ENTER_PAGE = "1";
        public static final String ACTION_FIND = "2";
        public static final String ACTION_TIMEOUT = "3";
        public static final String ACTION_BLE_DIALOG = "4";
        public static final String ACTION_BLE_OPEN = "5";
        public static final String ACTION_BLE_CANCEL = "6";
        public static final String ACTION_WIFI_DIALOG = "7";
        public static final String ACTION_WIFI_OPEN = "8";
        public static final String ACTION_WIFI_CANCEL = "9";
        public static final String ACTION_START_CONFIG = "10";
        public static final String ACTION_FAIL_LOCATION = "11";

        public static final String KEY_SCANTIME = "scantime";
        public static final String KEY_DEVICE_NUMBER = "device_number";
        public static final String KEY_WIFI_NUMBER = "wifi_number";
        public static final String KEY_ZIGBEE_NUMBER = "zigbee_number";
        public static final String KEY_BT_NUMBER = "bt_number";
        public static final String KEY_DEVICE_SSID = "device_ssid";
        public static final String KEY_DEVICE = "device";
    }

    public static class ChooseDevice {
        public static final String TYPE_NAME = "choose_device";

        public static final String ACTION_CLICK_DEVICE_LIST = "1";
        public static final String ACTION_ENTER_RESET_DEVICE = "4";
        public static final String ACTION_RESET_DEVICE_NEXT = "5";
        public static final String ACTION_RESET_DEVICE_EXIT = "6";
        public static final String ACTION_HOME_BACKGROUND = "7";
    }

    /**
     * SOURCE_AUTO and SOURCE_MANUAL here repeat the values "1" and "2" of the deprecated top-level
     * constants.
     */
    public static class ChooseWifi {
        public static final String TYPE_NAME = "set_Wi-Fi";

        public static final String ACTION_ENTER = "1";
        public static final String ACTION_NEXT = "2";
        public static final String ACTION_EXIT = "6";
        public static final String ACTION_HOME = "7";
        public static final String ACTION_CHECK_WIFI_DIALOG_SHOW = "8";
        public static final String ACTION_DIALOG_GO_SETTINGS = "9";
        public static final String ACTION_DIALOG_CANCEL = "10";

        public static final String SOURCE_AUTO = "1";
        public static final String SOURCE_MANUAL = "2";
    }

    /**
     * Action codes and reason codes are numbered separately, so "1" is ACTION_CON_DEV as an action
     * but REASON_CON_DEV_TIMEOUT as a reason.
     */
    public static class WifiDevice{
        public static final String TYPE_NAME = "wifi_device";
        public static final String TYPE_MQTT = "mqtt";
        public static final String TYPE_BLUE_MQTT = "bluetooth+mqtt";
        public static final String TYPE_XMPP = "xmpp";

        public static final String ACTION_CON_DEV = "1";
        public static final String ACTION_CON_DEV_OK = "2";
        public static final String ACTION_CON_DEV_FAIL = "3";
        public static final String ACTION_CON_HOME_WIFI = "4";
        public static final String ACTION_CON_HOME_WIFI_OK = "5";
        public static final String ACTION_CON_HOME_WIFI_FAIL = "6";
        public static final String ACTION_CON_HOME_WIFI_RETRY = "7";
        public static final String ACTION_ADD_DEV = "8";
        public static final String ACTION_ADD_DEV_OK = "9";
        public static final String ACTION_ADD_DEV_FAIL = "10";
        public static final String ACTION_USER_EXIT = "11";


        public static final String REASON_CON_DEV_TIMEOUT = "1";
        public static final String REASON_CON_HOME_TIMEOUT = "2";
        public static final String REASON_YUN_PUSH_TIMEOUT = "3";
        public static final String REASON_SEARCH_TIMEOUT = "4";
        public static final String REASON_BIND_FAIL = "5";
    }

    public static class BleDevice{
        public static final String TYPE_NAME = "bluetooth_device";

        public static final String ACTION_CON_DEV = "1";
        public static final String ACTION_CON_DEV_OK = "2";
        public static final String ACTION_CON_DEV_FAIL = "3";
        public static final String ACTION_ADD_DEV = "4";
        public static final String ACTION_ADD_DEV_OK = "5";
        public static final String ACTION_ADD_DEV_FAIL = "6";

        public static final String REASON_CON_DEV_TIMEOUT = "1";
        public static final String REASON_PUSH_TIMEOUT = "2";

    }

    /**
     * The DEV_TYPE values are the same strings as TYPE_MQTT and TYPE_XMPP in the outer class.
     */
    public static class ZigbeeDevice{
        public static final String TYPE_NAME = "zigbee_device";
        public static final String DEV_TYPE_MQTT = "mqtt";
        public static final String DEV_TYPE_XMPP = "xmpp";

        public static final String ACTION_CON_GW = "1";
        public static final String ACTION_CON_GW_OK = "2";
        public static final String ACTION_CON_GW_FAIL = "3";
        public static final String ACTION_ADD_DEV = "4";
        public static final String ACTION_ADD_DEV_OK = "5";
        public static final String ACTION_ADD_DEV_FAIL = "6";

        public static final String REASON_GW_OFFLINE = "1";
        public static final String REASON_CON_GW_TIMEOUT = "2";
        public static final String REASON_BIND_FAIL = "3";
        public static final String REASON_PUSH_TIMEOUT = "4";
    }

    public static class Tv{
        public static final String TYPE_NAME = "add_tv";

        public static final String ACTION_ENTER_RESET_PAGE = "1";
        public static final String ACTION_SCAN_QR = "2";
        public static final String ACTION_SCAN_QR_OK = "3";
        public static final String ACTION_SCAN_QR_FAIL = "4";
        public static final String ACTION_BIND_OK = "5";
        public static final String ACTION_BIND_FAIL = "6";
    }

    public static class WiredDevice{
        public static final String TYPE_NAME = "wired_device";

        public static final String ACTION_ENTER_CONFIG_PAGE = "1";
        public static final String ACTION_CONFIG_SUCCESS = "2";
        public static final String ACTION_CONFIG_FAIL = "3";
    }

    public static class RouterDevice{

        public static final String TYPE_NAME = "router_device";

        public static final String ACTION_CON_ROUTE = "1";
        public static final String ACTION_BIND_SUC = "2";
        public static final String ACTION_BIND_FAIL = "3";

        public static final String REASON_UNCONNECT_DEVICE_WIFI = "1";
        public static final String REASON_HAS_BOND = "2";
    }



    /**
     * Appends length values from nextInt(10), each 0 to 9, using a new Random on every call.
     */
    private static String generateRandomNum(int length) {
        Random random = new Random();

        StringBuilder stringBuilder = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            stringBuilder.append(random.nextInt(10));
        }
        return stringBuilder.toString();
    }
}
