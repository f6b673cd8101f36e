/*
 * Drives the server requests of a device-pairing flow and reports each outcome to a
 * ConfigController through resolve, reject and dispatchExtra. onPermissionRequest stores the
 * context and starts location updates. onConfigStart later reads both, for the current SSID and
 * the coordinates, so onPermissionRequest must run first; onCancel stops the updates.
 * onConfigResult fetches a bind code, onConnect looks up bind info for a code, onConfigStart posts
 * the bind, and onConfigFinish asks for the device id. Every reply is observed on the main thread,
 * and all requests except onConnect also carry the networking type and source from ConfigSnapshot.
 */
package app.confignet;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.libsoftap.api.ConfigController;
import com.ralsadex.libsoftap.bean.BindResult;
import com.ralsadex.libsoftap.util.LocationUtils;
import com.ralsadex.libsoftap.util.TLogUtils;
import com.ralsadex.tsmart.confignet.bi.ConfigSnapshot;
import com.ralsadex.tsmart.confignet.sdk.BindCodeBean;
import com.ralsadex.tsmart.confignet.util.TimeFormatter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import device.api.DeviceNetworkApi;
import l8.IotApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import callback.ResponseCallback;

public class ConfigPresenter implements ConfigNetCallback {
    private final String tag="ConfigPresenter";
    /**
     * Set only by onPermissionRequest and read by getCurrentSsid; it stays null until that call.
     */
    private Context context;
    private final LifecyclePresenterHelper lifecycleHelper;
    public ConfigPresenter(LifecycleOwner owner) {
        this.lifecycleHelper= new LifecyclePresenterHelper(owner);
    }

    /**
     * A bind result counts as usable only when it exists and carries a non-empty device id;
     * onConnect uses this to choose between resolve and reject.
     */
    private boolean isBindResultValid(BindResult result) {
        return result != null && !TextUtils.isEmpty(result.getDeviceId());
    }

    /**
     * Copies the shared ConfigSnapshot networking type and source into the request as
     * networkingType and addSource, skipping each one that is null or empty so no blank value is
     * sent.
     */
    private void putNetworkInfo(Map<String,String> map){
        String netWorkNode= ConfigSnapshot.networkingType;
        if(!TextUtils.isEmpty(netWorkNode)){
            map.put("networkingType",netWorkNode);
        }
        String source= ConfigSnapshot.source;
        if(!TextUtils.isEmpty(source)){
            map.put("addSource",source);
        }
    }

    /**
     * Looks up bind info for the given code; the ssid argument is sent as bindCode. A 200 reply
     * with a valid result resolves the listener with it. Every other outcome calls dispatchExtra
     * and reject only when report is true, and otherwise leaves the listener untouched.
     */
    @Override
    public void onConnect(String ssid, ConfigController listener,boolean report) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("bindCode",ssid);
        IotApi.INSTANCE.createService(DeviceNetworkApi.class)
              .bindDevice("/ac-commerce/app/network/thing/get_bind_info", map)
              .compose(IotApi.INSTANCE.transformer())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseCallback<JsonObjData>() {
                  @Override
                  public void onSuccess(JsonObjData jsonObjData) {
                      TLogUtils.dTag(tag, "onSuccess:::" + GsonUtils.toJson(jsonObjData));
                      String code=jsonObjData.getCode();
                      // Success is the exact string 200 here, whereas onConfigStart also accepts
                      // 0.
                      if (code.equals("200")) {
                          if (isBindResultValid((BindResult) jsonObjData.getData())) {
                              listener.resolve(jsonObjData.getData());
                          } else if(report) {
                              // The extra carries the result's text, or empty text when data is
                              // null, with status 200 and the false flag, ahead of the rejection.
                              listener.dispatchExtra(jsonObjData.getData()==null?"":((BindResult)jsonObjData.getData()).toString(),200,false);
                              listener.reject("getBindInfo fail");
                          }
                      } else if(report){
                          // The server code is parsed to an int for the extra; for example, code
                          // 401 is dispatched as 401 together with the server message.
                          listener.dispatchExtra(jsonObjData.getMessage(),Integer.parseInt(code),false);
                          listener.reject(jsonObjData.getMessage());
                      }
                  }

                  @Override
                  public void onFailure(Throwable e) {
                      TLogUtils.dTag(tag, "onFail:::" + e.getMessage());
                      if(report){
                          listener.dispatchExtra(e.getMessage(),-1,false);
                          listener.reject(e.getMessage());
                      }
                  }
              });
    }

    /**
     * Requests a bind code, adding jobId when it is non-empty. With retry true, a non-200 reply or
     * a transport error makes exactly one more call with retry false, so at most two requests go
     * out. For example, two failures in a row end in dispatchExtra(-1) and reject from the second
     * call.
     */
    @Override
    public void onConfigResult(ConfigController controller,boolean retry,String jobId) {
        HashMap<String, String> map = new HashMap<>(1);
        if(!TextUtils.isEmpty(jobId)){
            map.put("jobId",jobId);
        }
        putNetworkInfo(map);
        IotApi.INSTANCE.createService(DeviceNetworkApi.class)
              .getBindCode("/ac-commerce/app/network/get_bind_code",map)
              .compose(IotApi.INSTANCE.transformer())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseCallback<JsonObjData>() {
                  @Override
                  public void onSuccess(JsonObjData jsonObjData) {
                      TLogUtils.dTag(tag, "onSuccess:::" + GsonUtils.toJson(jsonObjData));
                      String code = jsonObjData.getCode();
                      if (code.equals("200")) {
                          BindCodeBean data= (BindCodeBean) jsonObjData.getData();
                          // A 200 reply still rejects when data is missing or its bind code is
                          // empty, and this case is not retried.
                          if (data!=null&&!TextUtils.isEmpty(data.getBindCode())) {
                              controller.resolve(data.getBindCode());
                          } else{
                              TLogUtils.dTag(tag, "getBindCode success but data is null or bindCode is empty");
                              controller.reject("getBindCode fail");
                          }
                      } else if (retry){
                          onConfigResult(controller,false,jobId);
                      }else {
                          // On the last attempt a non-200 reply rejects with the server message
                          // and makes no dispatchExtra call, unlike the transport-failure path
                          // below.
                          controller.reject(jsonObjData.getMessage());
                      }
                  }

                  @Override
                  public void onFailure(Throwable e) {
                      TLogUtils.dTag(tag, "onFail:::" + e.getMessage());
                      if (retry)
                          onConfigResult(controller,false,jobId);
                      else {
                          controller.dispatchExtra(e.getMessage(),-1,false);
                          controller.reject(e.getMessage());
                      }
                  }
              });
    }

    /**
     * Reads the connected network's SSID through the application context and strips the double
     * quotes the platform puts around names; returns empty text when there is no connection info.
     */
    private String getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo == null) {
            return "";
        } else {
            return connectionInfo.getSSID().replace("\"", "");
        }
    }


    /**
     * Posts the bind form with device id, current SSID, coordinates, formatted time, optional
     * jobId and network info. retryCount bounds retries on transport failure only: with retryCount
     * 2, up to three posts are made before rejecting. A reply carrying an error code is rejected
     * at once.
     */
    @Override
    public void onConfigStart(final String deviceId, final String jobId,ConfigController listener,int retryCount) {
        // Coordinates come from the location updates started in onPermissionRequest; without a
        // fix, both are sent as empty strings.
        Location location = LocationUtils.getInstance().showLocation();
        String longitude=location==null? "" :String.valueOf(location.getLongitude());
        String latitude=location==null?"":String.valueOf(location.getLatitude());
        String timezoneTime = TimeFormatter.format(new Date());
        Map<String, String> map = new HashMap<>(6);
        map.put("deviceId", deviceId);
        map.put("ssid", getCurrentSsid());
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("timezoneTime", timezoneTime);
        map.put("parentId",null);

        if(!TextUtils.isEmpty(jobId)){
            map.put("jobId",jobId);
        }
        putNetworkInfo(map);
        IotApi.INSTANCE
              .createServiceWithGson(DeviceNetworkApi.class, IotApi.INSTANCE.getGson())
              .postFormString("/v1/thing/bind",map)
              .compose(IotApi.INSTANCE.transformer())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseCallback<String>() {
                  @Override
                  public void onSuccess(String response) {
                      Log.d(tag, "onSuccess: " + response);
                      try {
                          JSONObject jsonObject = new JSONObject(response);
                          String code = jsonObject.optString("code", "");
                          String msg = jsonObject.optString("message", "");
                          String jsonData = jsonObject.optString("data", "");
                          // Both "200" and "0" count as success. On error, reject runs before
                          // dispatchExtra. Any exception in this block is printed, and the
                          // listener is then rejected.
                          if ("200".equals(code) || "0".equals(code)) {
                              // The device id from the arguments is set on the parsed result, so a
                              // resolved result carries the id this call was made with.
                              BindResult bindResult = GsonUtils.fromJson(jsonData, BindResult.class);
                              bindResult.setDeviceId(deviceId);
                              listener.resolve(bindResult);
                          } else{
                              String str = "code:" + code + ",msg=" + msg;
                              listener.reject(str);
                              listener.dispatchExtra(msg, Integer.parseInt(code),false);
                          }
                      } catch (Exception e) {
                          e.printStackTrace();
                          listener.reject("bind fail:" + e.getMessage());
                      }
                  }

                  @Override
                  public void onFailure(Throwable e) {
                      TLogUtils.dTag(tag, "onFail:::" + e.getMessage()+ " retryCount = "+retryCount);
                      if(retryCount>0){
                          // The recursive call reuses the same arguments with one fewer retry, so
                          // only the final attempt settles the listener.
                          onConfigStart(deviceId,jobId,listener,retryCount - 1);
                          return;
                      }
                      listener.dispatchExtra(e.getMessage(),-1,false);
                      listener.reject(e.getMessage());
                  }
              });
    }

    /**
     * Asks the server for the device id of the configured network. The selectWifiSacn argument
     * goes out as ssid, and the ssid argument goes out as mac only when it is longer than six
     * characters; for example, a 12-character value is sent while abc is dropped.
     */
    @Override
    public void onConfigFinish(ConfigController controller,String selectWifiSacn, String ssid,String jobId) {
        HashMap<String,String> map = new HashMap<>(2);
        map.put("ssid",selectWifiSacn);
        if(!TextUtils.isEmpty(ssid)&&ssid.length()>6)
            map.put("mac",ssid);
        if(!TextUtils.isEmpty(jobId)){
            map.put("jobId",jobId);
        }
        putNetworkInfo(map);
        IotApi.INSTANCE
             .createServiceWithGson(DeviceNetworkApi.class, IotApi.INSTANCE.getGson())
             .getDeviceId(map)
             .compose(IotApi.INSTANCE.transformer())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(new ResponseCallback<String>() {
                 @Override
                 public void onSuccess(String response) {
                     TLogUtils.dTag("softap", "onSuccess:::" + response);
                     try {
                         JSONObject deviceJsonObject = new JSONObject(response);
                         String code=deviceJsonObject.optString("code");
                         // Success needs code 200 or 0, a data object and a non-empty deviceId.
                         // The full response is dispatched with the true flag before resolving,
                         // and the return skips the dispatch below.
                         if ("200".equals(code) || "0".equals(code)) {
                             JSONObject data = deviceJsonObject.getJSONObject("data");
                             String deviceId = data.getString("deviceId");
                             if (!TextUtils.isEmpty(deviceId)) {
                                 controller.dispatchExtra(response,200,true);
                                 controller.resolve(deviceId);
                                 return;
                             }
                         }
                     } catch (JSONException e) {
                         // A missing data object or deviceId throws in the block above and falls
                         // through to the dispatch with the false flag.
                         e.printStackTrace();

                     }
                     // Every unsuccessful reply reaches this line with status 200 and the false
                     // flag; only dispatchExtra is called on this path.
                     controller.dispatchExtra(response,200,false);
                 }

                 @Override
                 public void onFailure(Throwable e) {
                     e.printStackTrace();
                     TLogUtils.dTag("TAG", "onFail:::" + e.getMessage());
                     controller.dispatchExtra(e.getMessage(),-1,false);
                 }
             });
    }

    /**
     * Must run before onConfigStart, because it supplies the context that getCurrentSsid reads and
     * starts the location updates that provide the coordinates.
     */
    @Override
    public void onPermissionRequest(Context context) {
        this.context =context;
        LocationUtils.getInstance().startLocation(context);
    }

    /**
     * Stops the location updates started by onPermissionRequest.
     */
    @Override
    public void onCancel() {
        LocationUtils.getInstance().stopLocation();
    }
}
