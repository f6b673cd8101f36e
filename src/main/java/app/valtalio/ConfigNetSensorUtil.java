/*
 * Turns the steps of a device network-setup flow (device search, Wi-Fi input, router connection,
 * binding, reset and page clicks) into analytics events. Most report methods build a map, fill
 * shared fields from the static ConfigSnapshot through putCommonParams, add their own keys and
 * pass the map with an event name to the ConfigNetReporter singleton. The device-selection methods
 * first update ConfigSnapshot, from product info and an access-point list, a SoftApDevice or a
 * source string, and open a reporting session, so every later event carries that context. The
 * local bind start and result methods share a static start time to compute a duration, and the
 * result closes the session. A few helpers only write debug logs through TLog.
 */
package app.valtalio;

import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.ConfigAp;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmiot_device_search.beans.ProductInfo;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;
import com.ralsadex.bmiot_device_search.beans.TvDeviceBean;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.bean.BindResult;
import com.ralsadex.tsmart.confignet.auto.AddDeviceActivity;
import com.ralsadex.tsmart.confignet.bean.WifiWrapper;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.CollectionUtils;

/**
 * Every member is static and the class is abstract, so it is used only through its static methods;
 * its state lives in static fields here and in ConfigSnapshot, shared by every caller in the
 * process.
 */
public abstract class ConfigNetSensorUtil {

  /**
   * Stamped with the current time by reportLocalConnectStart, after that method's event has been
   * handed to the reporter.
   */
  private static long connectStartTime = 0;
  /**
   * Written by reportLocalBindStart and read by reportLocalBindResult, which subtracts it from the
   * current time. The start call must come first: while this is still 0, the reported duration is
   * the whole epoch time in milliseconds.
   */
  private static long bindStartTime = 0;

  /**
   * Holds whatever list was last given to setDevices; getDevices returns that same reference, and
   * the three manual-select methods pass it on to applyProductInfo.
   */
  private static List devices;
  /**
   * Names already handled by logPageView, used to log each page view once per process; it is never
   * cleared, so it grows with each distinct name.
   */
  private static final List viewedPages = new ArrayList();

  // No-op hook; the result flag is not added to the map.
  private static void appendResultFlag(Map map, boolean isSuccess) {}

  /**
   * The duration is divided by 1000.0 and stored as a double, so a value of 2500 is reported as
   * 2.5. The common snapshot keys go in first, and the event keys after them.
   */
  public static void reportConnectResult(long duration,
      boolean isSuccess, String reason, String extraDesc) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("duration", duration / 1000.0);
    map.put("extra_desc", extraDesc);
    map.put("is_success", isSuccess);
    map.put("reason", reason);
    ConfigNetReporter.getInstance().report("device_connect_result", map);
  }

  /**
   * Sends the same event name and fields as reportConnectResult plus fail_reason, so both methods
   * feed device_connect_result and differ only by that one key.
   */
  public static void reportConnectFailResult(long duration, boolean isSuccess, String reason, String extraDesc, String failReason) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("duration", duration / 1000.0);
    map.put("extra_desc", extraDesc);
    map.put("is_success", isSuccess);
    map.put("reason", reason);
    map.put("fail_reason", failReason);
    ConfigNetReporter.getInstance().report("device_connect_result", map);
  }

  /**
   * errorCode and failReason arrive as ints and are stored as they are, while other events such as
   * reportSendWifiResult put a String under fail_reason.
   */
  public static void reportConnectRouterResult(String currentPageName,
      String currentPageUrl, boolean isSuccess, int errorCode, int failReason,
      String extraDesc, long duration) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    map.put("is_success", isSuccess);
    map.put("error_code", errorCode);
    map.put("fail_reason", failReason);
    map.put("extra_desc", extraDesc);
    map.put("duration", duration / 1000.0);
    ConfigNetReporter.getInstance().report("device_connect_router_result", map);
  }

  public static void reportConnectStart(String currentPageUrl, String currentPageName, String extraDesc) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("extra_desc", extraDesc);
    map.put("current_page_url", currentPageUrl);
    map.put("current_page_name", currentPageName);
    ConfigNetReporter.getInstance().report("device_connect_start", map);
  }

  /**
   * context must not be null, because its runtime class's simple name becomes current_page_url;
   * the page name is supplied by the caller instead.
   */
  public static void reportSearchResult(Context context, String currentPageName, boolean isDeviceFound, long duration, int reason, int apSearchState) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", currentPageName);
    map.put("is_device_found", isDeviceFound);
    map.put("duration", duration / 1000.0);
    map.put("reason", reason);
    map.put("ap_search_state", apSearchState);
    ConfigNetReporter.getInstance().report("device_search_result", map);
  }

  /**
   * Like reportSearchResult, this dereferences context with no null check.
   */
  public static void reportSearchStart(Context context, String currentPageName, String entrance) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", currentPageName);
    map.put("entrance", entrance);
    ConfigNetReporter.getInstance().report("device_search_start", map);
  }

  public static void reportConnectRouter(String currentPageName, String currentPageUrl) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    ConfigNetReporter.getInstance().report("device_connect_router", map);
  }

  public static void reportWifiInputEnd(boolean isLocationAuth, boolean isOpenWifi, String entrance, String wifiName) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("is_location_auth", isLocationAuth);
    map.put("is_open_wifi", isOpenWifi);
    map.put("entrance", entrance);
    map.put("wifi_name", wifiName);
    ConfigNetReporter.getInstance().report("device_wifi_input_end", map);
  }

  /**
   * current_wifi_type is added only for a non-null wrapper, and then holds the code chosen by
   * describeWifiType.
   */
  public static void reportWifiInputPage(boolean isLocationAuth, boolean isOpenWifi, String entrance, WifiWrapper wifiWrapper) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("is_location_auth", isLocationAuth);
    map.put("is_open_wifi", isOpenWifi);
    map.put("entrance", entrance);
    if (wifiWrapper != null) {
      map.put("current_wifi_type", describeWifiType(wifiWrapper));
    }
    ConfigNetReporter.getInstance().report("device_wifi_input_page", map);
  }

  public static void reportDiscoveryResult(String currentPageUrl, String currentPageName, boolean isSuccess, String failReason, long duration) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_url", currentPageUrl);
    map.put("current_page_name", currentPageName);
    map.put("is_success", isSuccess);
    map.put("fail_reason", failReason);
    // Divides by 1000.0F and so stores a float, where most events here store a double; 1500
    // becomes 1.5F.
    map.put("duration", duration / 1000.0F);
    ConfigNetReporter.getInstance().report("discovery_service_result", map);
  }

  public static void reportResetPage(String entrance) {
    HashMap map = new HashMap();
    // entrance is put before putCommonParams, and none of the common keys is entrance, so it is
    // not overwritten.
    map.put("entrance", entrance);
    putCommonParams(map);
    appendResultFlag(map, false);
    ConfigNetReporter.getInstance().report("reset_device_page", map);
  }

  public static void reportFindFeaturesResult(String currentPageUrl, String currentPageName, boolean isSuccess, String failReason, long duration) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_url", currentPageUrl);
    map.put("current_page_name", currentPageName);
    map.put("is_success", isSuccess);
    map.put("fail_reason", failReason);
    map.put("duration", duration / 1000.0F);
    ConfigNetReporter.getInstance().report("find_device_features_result", map);
  }

  public static void reportResetResult(boolean isDeviceFound, long duration) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("is_device_found", isDeviceFound);
    map.put("duration", duration / 1000.0);
    ConfigNetReporter.getInstance().report("reset_device_result", map);
  }

  public static void reportWifiConnectResult(long duration, boolean isSuccess, String reason, String extraDesc) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("duration", duration / 1000.0);
    map.put("extra_desc", extraDesc);
    map.put("is_success", isSuccess);
    map.put("reason", reason);
    ConfigNetReporter.getInstance().report("device_wifi_connect_result", map);
  }

  public static void reportWifiConnectStart(String extraDesc) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("extra_desc", extraDesc);
    ConfigNetReporter.getInstance().report("device_wifi_connect_start", map);
  }

  /**
   * Both page fields come from context, so it must not be null; the page name comes from
   * PageNameResolver.getPageKey rather than from the caller.
   */
  public static void reportWifiPasswordInput(String wifiName, int character_length, Context context) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("wifi_name", wifiName);
    map.put("character_length", character_length);
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", PageNameResolver.getPageKey(context));
    ConfigNetReporter.getInstance().report("input_wifi_passwd", map);
  }

  public static void reportLocalBindResult(boolean isSuccess, String desc, String extraDesc, String bindDeviceId) {
    // Elapsed milliseconds since reportLocalBindStart. A start at 10000 and a result at 13500 give
    // 3500, which is reported as 3.5.
    long duration = System.currentTimeMillis() - bindStartTime;
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("duration", duration / 1000.0);
    map.put("extra_desc", extraDesc);
    map.put("bind_device_id", bindDeviceId);
    map.put("is_success", isSuccess);
    map.put("reason", desc);
    map.put("wifi_type", ConfigSnapshot.routerWifiType);
    appendResultFlag(map, isSuccess);
    ConfigNetReporter.getInstance().report("local_device_bind_result", map);
    // The session is stopped only after the result event has been handed over, so that event is
    // still sent within the session.
    ConfigNetReporter.getInstance().stopReport("local device bind result");
  }

  /**
   * Adds no common snapshot fields. protocolParams is stored under distribution_network_type and
   * protocolType under distribution_network_protocol, the same pairing putCommonParams uses for
   * its snapshot values.
   */
  public static void reportLocalAutoSearchDevice
      (String currentPageName, String currentPageUrl, String productName, String protocolType, String protocolParams) {
    HashMap map = new HashMap();
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    map.put("product_name", productName);
    map.put("distribution_network_type", protocolParams);
    map.put("distribution_network_protocol", protocolType);
    ConfigNetReporter.getInstance().report("local_auto_search_devicelist", map);
  }

  public static void reportLocalBindStart(String extraDesc) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("extra_desc", extraDesc);
    // The start time is taken before the event is reported and is only read back by
    // reportLocalBindResult.
    bindStartTime = System.currentTimeMillis();
    ConfigNetReporter.getInstance().report("local_device_bind_start", map);
  }

  public static void reportLocalConnectStart(Context context, String extraDesc) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("extra_desc", extraDesc);
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", PageNameResolver.getPageKey(context));
    ConfigNetReporter.getInstance().report("local_device_connect_start", map);
    // Unlike bindStartTime, this timestamp is taken after the event has been reported.
    connectStartTime = System.currentTimeMillis();
  }

  /**
   * Carries none of the snapshot fields, only the four given values, with the job id under the key
   * jobId.
   */
  public static void reportNetworkTest(String jobId, String sourcePageUrl, long duration, boolean isSuccess) {
    HashMap map = new HashMap();
    map.put("source_page_url", sourcePageUrl);
    map.put("duration", duration / 1000.0);
    map.put("is_success", isSuccess);
    map.put("jobId", jobId);
    ConfigNetReporter.getInstance().report("network_test", map);
  }

  /**
   * Goes through logPageClick, so the click ends up only in the debug log, not in
   * ConfigNetReporter.
   */
  public static void reportAddDeviceSearchClick() {
    logPageClick(AddDeviceActivity.class.getSimpleName(), "添加设备", null, null, null, "搜索");
  }

  public static void reportSendWifiResult(String currentPageName, String currentPageUrl, boolean isSuccess, long duration, String failReason) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    map.put("is_success", isSuccess);
    map.put("fail_reason", failReason);
    map.put("duration", duration / 1000.0);
    ConfigNetReporter.getInstance().report("send_device_wifi_result", map);
  }

  public static void reportSendWifiStart(String currentPageName, String currentPageUrl) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    ConfigNetReporter.getInstance().report("send_device_wifi_start", map);
  }

  public static void reportBindCodeRequest(String currentPageName, String currentPageUrl) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    ConfigNetReporter.getInstance().report("app_request_bindcode", map);
  }

  public static void reportResetHandleResult(String entrance) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("entrance", entrance);
    ConfigNetReporter.getInstance().report("reset_device_handle_result", map);
  }

  /**
   * A null bindResponse returns before any work is done. device_model is built by
   * describeBindDevice, and a JSONException only prints a stack trace.
   */
  public static void reportBindResultDetail(String currentPageUrl, String currentPageName, String type, BindResult bindResponse) {
    if (bindResponse == null) {
      return;
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("current_page_url", currentPageUrl);
      jsonObject.put("current_page_name", currentPageName);
      jsonObject.put("device_model", describeBindDevice(bindResponse));
      jsonObject.put("bind_device_id", bindResponse.getDeviceId());
      jsonObject.put("type", type);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * A null info gives "". Otherwise the result is "type&params" via joinProtocol.
   */
  public static String describeAutoConfig(AutoConfigInfo info) {
    if (info == null) {
      return "";
    }
    return joinProtocol(info.getProtocolType(), info.getProtocolParams());
  }

  public static void reportSelectSoftApDevice(SoftApDevice device, Class klass) {
    ConfigSnapshot.initAutoConfigParams(device);
    ConfigNetReporter.getInstance().startReport();
    LinkedHashMap map = new LinkedHashMap();
    putCommonParams(map);
    map.put("current_page_url", klass.getSimpleName());
    map.put("current_page_name", PageNameResolver.getClassDescription(klass));
    appendResultFlag(map, false);
    ConfigNetReporter.getInstance().report("select_device_click", map);
  }

  /**
   * A null access point gives "", which updateNetworkSnapshot then counts as a distinct entry of
   * its own.
   */
  public static String describeConfigAp(ConfigAp ap) {
    if (ap == null) {
      return "";
    }
    return joinProtocol(ap.getProtocolType(), ap.getProtocolParams());
  }

  /**
   * Returns without any effect if networkInfo, its info array or context is null, or the array is
   * empty. Otherwise it updates the snapshot through applyProductInfo, sets the device title and
   * source, and then builds the event so putCommonParams reads the new values.
   */
  public static void reportManualSelectDevice(ManualNetwork networkInfo, ProductInfo productInfo, Context context, String source) {
    if (networkInfo == null || networkInfo.getInfoArray() == null || networkInfo.getInfoArray().isEmpty() || context == null) {
      return;
    }
    applyProductInfo(productInfo, devices, networkInfo);
    LinkedHashMap map = new LinkedHashMap();
    String str;
    // After the guard above, only a null first element can reach the fallback text.
    if (networkInfo.getInfoArray() != null && networkInfo.getInfoArray().get(0) != null) {
      str = networkInfo.getInfoArray().get(0).getTitle();
    } else {
      str = "数据异常";
    }
    ConfigSnapshot.device = str;
    ConfigSnapshot.setSource(source);
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", PageNameResolver.getPageKey(context));
    putCommonParams(map);
    appendResultFlag(map, false);
    // The session is opened after the snapshot update and just before the click event, so that
    // click is the first event reported in the new session.
    ConfigNetReporter.getInstance().startReport();
    ConfigNetReporter.getInstance().report("select_device_click", map);
  }

  /**
   * Joins the two values with "&", so "T" and "P" give "T&P". String.format writes a null argument
   * as "null".
   */
  public static String joinProtocol(String protocol_type, String protocol_params) {
    return String.format("%s&%s", protocol_type, protocol_params);
  }

  /**
   * Identical to reportManualSelectDevice except that the session is opened with
   * startReportWithJobId, which ties it to the given job id.
   */
  public static void reportManualSelectDeviceWithSource(ManualNetwork networkInfo, ProductInfo productInfo, Context context, String source, String jobId) {
    if (networkInfo == null || networkInfo.getInfoArray() == null || networkInfo.getInfoArray().isEmpty() || context == null) {
      return;
    }
    applyProductInfo(productInfo, devices, networkInfo);
    LinkedHashMap map = new LinkedHashMap();
    String str;
    if (networkInfo.getInfoArray() != null && networkInfo.getInfoArray().get(0) != null) {
      str = networkInfo.getInfoArray().get(0).getTitle();
    } else {
      str = "数据异常";
    }
    ConfigSnapshot.device = str;
    ConfigSnapshot.setSource(source);
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", PageNameResolver.getPageKey(context));
    putCommonParams(map);
    appendResultFlag(map, false);
    ConfigNetReporter.getInstance().startReportWithJobId(jobId);
    ConfigNetReporter.getInstance().report("select_device_click", map);
  }

  /**
   * Condenses the access-point list into ConfigSnapshot. network must not be null. A null or empty
   * ap array leaves the snapshot untouched. Duplicate descriptions are counted once, so i is the
   * number of distinct "type&params" strings.
   */
  public static void updateNetworkSnapshot(ManualNetwork network) {
    // A null or empty ap array leaves every snapshot field as it was. Because the first element is
    // always added to the still-empty list, i is at least 1 and the builder is never empty once
    // the loop runs.
    if (network.getApArray() != null && network.getApArray().size() != 0) {
      int i = 0;
      List list = new ArrayList();
      StringBuilder stringBuilder = new StringBuilder();
      for (ConfigAp ap : network.getApArray()) {
        String describeConfigAp = describeConfigAp(ap);
        // Duplicates are found by linear search, and the first-seen order is kept in the joined
        // string.
        if (!list.contains(describeConfigAp)) {
          stringBuilder.append(describeConfigAp);
          stringBuilder.append(";");
          list.add(describeConfigAp);
          i++;
        }
      }
      // Removes the trailing ";". For entries T1&P1, T1&P1, T2&P2 the builder holds
      // "T1&P1;T2&P2;", deviceType becomes "T1&P1;T2&P2" and i is 2.
      ConfigSnapshot.deviceType = stringBuilder.substring(0, stringBuilder.length() - 1);
      ConfigAp ap = network.getApArray().get(0);
      // With one distinct description, the type and params of the first element are copied. If
      // that element is null, the two fields keep their previous values.
      if (i == 1) {
        if (ap != null) {
          ConfigSnapshot.DISTRIBUTION_NETWORK_TYPE = ap.getProtocolType();
          ConfigSnapshot.DISTRIBUTION_NETWORK_PROTOCOL = ap.getProtocolParams();
        }
      } else if (i > 1) {
        ConfigSnapshot.DISTRIBUTION_NETWORK_TYPE = "无法确认";
        ConfigSnapshot.DISTRIBUTION_NETWORK_PROTOCOL = "无法确认";
      }
    }
  }

  /**
   * Changes only the source in the snapshot, with no product or network data. context is used
   * without a null check, and the session is opened with the job id before the click is reported.
   */
  public static void reportSelectDeviceSource(String source, String jobId, Context context) {
    ConfigSnapshot.setSource(source);
    LinkedHashMap map = new LinkedHashMap();
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", PageNameResolver.getPageKey(context));
    putCommonParams(map);
    appendResultFlag(map, false);
    ConfigNetReporter.getInstance().startReportWithJobId(jobId);
    ConfigNetReporter.getInstance().report("select_device_click", map);
  }

  /**
   * Returns "1" when the capabilities string contains "EAP", otherwise "2" for a 5 GHz network,
   * otherwise "0". EAP is checked first, so an EAP network on 5 GHz gives "1", and null
   * capabilities skip straight to the 5 GHz test.
   */
  private static String describeWifiType(WifiWrapper wifiWrapper) {
    String value = "0";
    if (wifiWrapper == null) {
      return value;
    }
    if (wifiWrapper.getCapabilities() != null && wifiWrapper.getCapabilities().contains("EAP")) {
      value = "1";
    } else if (wifiWrapper.is5GHz()) {
      value = "2";
    }
    return value;
  }

  /**
   * Same steps as reportSelectSoftApDevice: seed the snapshot from the device, then start the
   * session, then build the map. Only the event name, local_select_device_click, differs.
   */
  public static void reportLocalSelectDevice(SoftApDevice softApDevice,
      Class klass) {
    ConfigSnapshot.initAutoConfigParams(softApDevice);
    ConfigNetReporter.getInstance().startReport();
    LinkedHashMap map = new LinkedHashMap();
    putCommonParams(map);
    map.put("current_page_url", klass.getSimpleName());
    map.put("current_page_name", PageNameResolver.getClassDescription(klass));
    appendResultFlag(map, false);
    ConfigNetReporter.getInstance().report("local_select_device_click", map);
  }

  /**
   * Returns the stored reference itself, which may be null until setDevices is called.
   */
  public static List getDevices() {
    return devices;
  }

  /**
   * Local counterpart of reportManualSelectDevice, with the same guards and snapshot updates,
   * reporting local_select_device_click after startReport.
   */
  public static void reportLocalManualSelectDevice(ManualNetwork networkInfo,
      ProductInfo productInfo, Context context, String source) {
    if (networkInfo == null || networkInfo.getInfoArray() == null || networkInfo.getInfoArray().isEmpty() || context == null) {
      return;
    }
    applyProductInfo(productInfo, devices, networkInfo);
    LinkedHashMap map = new LinkedHashMap();
    String str;
    if (networkInfo.getInfoArray() != null && networkInfo.getInfoArray().get(0) != null) {
      str = networkInfo.getInfoArray().get(0).getTitle();
    } else {
      str = "数据异常";
    }
    ConfigSnapshot.device = str;
    ConfigSnapshot.setSource(source);
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", PageNameResolver.getPageKey(context));
    putCommonParams(map);
    appendResultFlag(map, false);
    ConfigNetReporter.getInstance().startReport();
    ConfigNetReporter.getInstance().report("local_select_device_click", map);
  }

  /**
   * Joins device type and name with "-" when both are present: "T" and "N" give "T-N", only a name
   * gives "N", and neither gives "".
   */
  private static String describeBindDevice(BindResult bindResponse) {
    StringBuilder stringBuilder = new StringBuilder();
    if (CollectionUtils.isNotEmpty(bindResponse.getDeviceType())) {
        stringBuilder.append(bindResponse.getDeviceType());
    }
    if (CollectionUtils.isNotEmpty(bindResponse.getDeviceName())) {
        if (CollectionUtils.isNotEmpty(stringBuilder.toString())) {
            stringBuilder.append("-");
        }
        stringBuilder.append(bindResponse.getDeviceName());
    }
    return stringBuilder.toString();
  }

  /**
   * A null info returns at once, so the snapshot is neither reset nor given new network fields.
   * Otherwise the snapshot is reset first, and each product field overwrites it only when it is
   * non-empty, so empty values keep whatever reset() sets.
   */
  private static void applyProductInfo(ProductInfo info, List list, ManualNetwork networkInfo) {
    if (info == null) {
      return;
    }
    ConfigSnapshot.needReset = true;
    ConfigSnapshot.reset();
    if (!TextUtils.isEmpty(info.getBigCategoryName())) {
      ConfigSnapshot.firstCategory = info.getBigCategoryName();
    }
    if (!TextUtils.isEmpty(info.getProductName())) {
      ConfigSnapshot.secondCategory = info.getProductName();
    }
    if (!TextUtils.isEmpty(info.getCategoryName())) {
      ConfigSnapshot.CAST_ID2 = info.getCategoryName();
    }
    if (!(TextUtils.isEmpty(info.getCategory()))) {
      ConfigSnapshot.CATEGORY_CODE = info.getCategory();
    }
    if (!TextUtils.isEmpty(info.getProductKey())) {
      ConfigSnapshot.productKey = info.getProductKey();
    }
    // networkInfo is non-null here, because every caller has already returned on a null
    // networkInfo.
    updateNetworkSnapshot(networkInfo);
  }

  /**
   * Reads the current ConfigSnapshot values at call time, so every event built on it reflects the
   * most recent selection. Callers that change the snapshot must do so before this call. The
   * snapshot's PROTOCOL value is stored under distribution_network_type, and TYPE under
   * distribution_network_protocol.
   */
  private static void putCommonParams(Map map) {
    map.put("add_soure", ConfigSnapshot.source);
    map.put("first_category", ConfigSnapshot.firstCategory);
    map.put("second_category", ConfigSnapshot.secondCategory);
    map.put("device_model", ConfigSnapshot.device);
    map.put("connect_type", ConfigSnapshot.deviceType);
    map.put("productkey", ConfigSnapshot.productKey);
    map.put("cast_id2", ConfigSnapshot.CAST_ID2);
    map.put("category_code", ConfigSnapshot.CATEGORY_CODE);
    map.put("distribution_network_type", ConfigSnapshot.DISTRIBUTION_NETWORK_PROTOCOL);
    map.put("distribution_network_protocol", ConfigSnapshot.DISTRIBUTION_NETWORK_TYPE);
    map.put("device_ap_intensity", ConfigSnapshot.apRssi);
    map.put("device_bluetooth_intensity", ConfigSnapshot.bleRssi);
    map.put("router_ap_intensity", ConfigSnapshot.routerRssi);
    map.put("networking_type", ConfigSnapshot.networkingType);
    // The ping result is read anew for each event from the PingHelper singleton.
    map.put("num_of_ping", PingHelper.getInstance().getPingResult());
  }

  /**
   * Stores the reference as given, with no copy made; a later change to the list is seen through
   * getDevices.
   */
  public static void setDevices(List list) {
    devices = list;
  }

  /**
   * Null title, content or desc are left out of the JSON. The result is written only to the debug
   * log through TLog, and a JSONException prints its trace while the partly built object is still
   * logged.
   */
  public static void logPageClick
      (String currentPageUrl, String currentPageName, String title, String content, String desc, String elementName) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("current_page_url", currentPageUrl);
      jsonObject.put("current_page_name", currentPageName);
      if (title != null) {
          jsonObject.put("resource_content_title", title);
      }
      if (content != null) {
          jsonObject.put("element_content", content);
      }
      if (desc != null) {
          jsonObject.put("extra_desc", desc);
      }
      // org.json's put with a null value removes the key, so a null elementName leaves
      // element_name out.
      jsonObject.put("element_name", elementName);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    TLog.d("<ConfigValtaLio>ConfigureNetSensorUtil", "page_click : \n" + jsonObject.toString());
  }

  public static void logPageView(String name) {
    // A repeat name returns before logging, so each name is logged at most once while viewedPages
    // lives.
    if (viewedPages.contains(name)) {
      return;
    }
    viewedPages.add(name);
    TLog.d("<ConfigValtaLio>ConfigureNetSensorUtil", "page_view : " + name);
    JSONObject jsonObject = new JSONObject();
    try {
      // The page fields are fixed to the add-device page whatever name is passed, and only the
      // name varies.
      jsonObject.put("current_page_url", AddDeviceActivity.class.getSimpleName());
      jsonObject.put("current_page_name", "添加设备页");
      jsonObject.put("resource_content_title", name);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * A null context returns without reporting. This event includes the common snapshot fields,
   * unlike reportAbnormalPageView.
   */
  public static void reportAbnormalPageClick(Context context, String elementName, String title) {
    if (context == null) {
      return;
    }
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", PageNameResolver.getPageKey(context));
    map.put("element_name", elementName);
    map.put("resource_content_title", title);
    ConfigNetReporter.getInstance().report("abnormal_page_click", map);
  }

  /**
   * A null context returns at once, and the event carries only the page fields and title, with no
   * snapshot fields.
   */
  public static void reportAbnormalPageView(Context context, String title) {
    if (context == null) {
      return;
    }
    HashMap map = new HashMap();
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", PageNameResolver.getPageKey(context));
    map.put("resource_content_title", title);
    ConfigNetReporter.getInstance().report("abnormal_page_view", map);
  }

  /** A category chosen in the title column of the add-device page. */
  public static void reportCategoryClick(String category) {
    logPageClick(AddDeviceActivity.class.getSimpleName(), "添加设备", null, category, null, "分类");
  }

  public static void reportHelpClick() {
    logPageClick(AddDeviceActivity.class.getSimpleName(), "添加设备", null, null, null, "帮助");
  }

  public static void reportAppConnectRouter(String currentPageName, String currentPageUrl) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    ConfigNetReporter.getInstance().report("app_connect_router", map);
  }

  public static void reportAppConnectRouterResult(String currentPageName, String currentPageUrl, long duration, boolean isSuccess, String failReason) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    map.put("is_success", isSuccess);
    map.put("duration", duration / 1000.0);
    map.put("fail_reason", failReason);
    ConfigNetReporter.getInstance().report("app_connect_router_result", map);
  }

  /**
   * Returns on a null or empty list. The page description and simple name are worked out once and
   * reused for each device, passed as page name and page URL in that order.
   */
  public static void reportAutoSearchResults(Class klass, List results) {
    if (results == null || results.size() <= 0) {
      return;
    }
    String desc = PageNameResolver.getClassDescription(klass);
    String simpleName  = klass.getSimpleName();
    for (Object device : results) {
      if (device == null) {
        continue;
      }
      // Null elements and devices without auto-config info are skipped. Each non-null element is
      // cast to SoftApDevice before the TvDeviceBean test, so it must be one.
      AutoConfigInfo info = ((SoftApDevice) device).getAutoConfigInfo();
      if (info == null) {
        continue;
      }
      // TvDeviceBean instances go to the local event; all others are logged with name and MAC and
      // sent as auto_search_devicelist.
      if (device instanceof TvDeviceBean) {
        reportLocalAutoSearchDevice(desc, simpleName, info.getProductName(), info.getProtocolType(), info.getProtocolParams());
      } else {
        TLog.d("<ConfigValtaLio>ConfigureNetSensorUtil", "auto search device =" + ((SoftApDevice) device).device_name + ",mac =" + ((SoftApDevice) device).mac);
        reportAutoSearchDevice(desc, simpleName, info.getProductName(), info.getProtocolType(), info.getProtocolParams());
      }
    }
  }

  /**
   * Same fields as reportLocalAutoSearchDevice without the snapshot, under the non-local event
   * name.
   */
  public static void reportAutoSearchDevice(String currentPageName, String currentPageUrl, String productName, String protocolType, String protocolParams) {
    HashMap map = new HashMap();
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    map.put("product_name", productName);
    map.put("distribution_network_type", protocolParams);
    map.put("distribution_network_protocol", protocolType);
    ConfigNetReporter.getInstance().report("auto_search_devicelist", map);
  }

  public static void reportBindCodeResult(String currentPageName, String currentPageUrl, boolean isSuccess, long duration, String errorInfo) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    map.put("is_success", isSuccess);
    map.put("duration", duration / 1000.0);
    map.put("error_info", errorInfo);
    ConfigNetReporter.getInstance().report("app_request_bindcode_result", map);
  }

  public static void reportClickWifiName(String wifiName, Context context) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("wifi_name", wifiName);
    map.put("current_page_url", context.getClass().getSimpleName());
    map.put("current_page_name", PageNameResolver.getPageKey(context));
    map.put("wifi_type", ConfigSnapshot.routerWifiType);
    ConfigNetReporter.getInstance().report("click_wifi_name", map);
  }

  /**
   * The caller passes the duration itself, so bindStartTime is not used, and unlike
   * reportLocalBindResult the session stays open.
   */
  public static void reportDeviceBindResult(long duration, boolean isSuccess, String desc, String extraDesc, String bindDeviceId) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("duration", duration / 1000.0);
    map.put("extra_desc", extraDesc);
    map.put("bind_device_id", bindDeviceId);
    map.put("is_success", isSuccess);
    map.put("reason", desc);
    map.put("wifi_type", ConfigSnapshot.routerWifiType);
    appendResultFlag(map, isSuccess);
    ConfigNetReporter.getInstance().report("device_bind_result", map);
  }

  public static void reportDeviceBindStart(String extraDesc) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("extra_desc", extraDesc);
    ConfigNetReporter.getInstance().report("device_bind_start", map);
  }

  /**
   * is_device_found is always sent as true for this event.
   */
  public static void reportDeviceBindOptOut(String currentPageUrl, String currentPageName, String exitStep) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_url", currentPageUrl);
    map.put("current_page_name", currentPageName);
    map.put("exit_step", exitStep);
    map.put("is_device_found", true);
    ConfigNetReporter.getInstance().report("device_bind_opt_out", map);
  }

  /**
   * Shares its int error_code and fail_reason fields with reportConnectRouterResult but reports no
   * duration.
   */
  public static void reportDeviceBindStatus(String currentPageName, String currentPageUrl, boolean isSuccess, int errorCode, int failReason, String extraDesc) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("current_page_name", currentPageName);
    map.put("current_page_url", currentPageUrl);
    map.put("is_success", isSuccess);
    map.put("error_code", errorCode);
    map.put("fail_reason", failReason);
    map.put("extra_desc", extraDesc);
    ConfigNetReporter.getInstance().report("device_bind_process_status", map);
  }

  public static void reportDeviceBindRemind(String remindType, String remindDesc, String currentPageUrl, String currentPageName) {
    HashMap map = new HashMap();
    putCommonParams(map);
    map.put("remind_type", remindType);
    map.put("remind_desc", remindDesc);
    map.put("current_page_url", currentPageUrl);
    map.put("current_page_name", currentPageName);
    ConfigNetReporter.getInstance().report("device_bind_remind", map);
  }

}
