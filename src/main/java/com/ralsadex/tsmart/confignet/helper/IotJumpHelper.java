/*
 * Decides where to send the user after a product is picked for adding. start first asks
 * UpgradeChecker whether the app needs an upgrade. Unless it does, requestNavigation fetches the
 * product's setup data, checks it, caches it by product key and reports the selection. Sub-device,
 * mesh and Zigbee-gateway products then go through a gateway check that ends on the reset page for
 * an online gateway; other products need permissions and then Bluetooth or Wi-Fi before the router
 * tips or reset page opens. The flying flag blocks overlapping starts, and release drops the
 * context so late replies return early.
 */
package com.ralsadex.tsmart.confignet.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.ZalleNia.R;
import com.blankj.utilcode.util.ToastUtils;
import com.velraria.utils.DeviceTypeUtils;
import com.velraria.viewmodel.DeviceViewModel;
import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.bmdb.table.Device;
import com.ralsadex.bmiot_device_search.beans.ManualNetwork;
import com.ralsadex.bmiot_device_search.beans.ProductInfo;
import com.ralsadex.bmnetwork.bean.JsonObjData;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.ble.BleClient;
import com.ralsadex.libsoftap.util.WifiSupport;
import com.ralsadex.networkapi.errorhandler.ExceptionHandle;
import com.ralsadex.tsmart.confignet.manual.ResetDevActivity;
import com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity;
import com.ralsadex.tsmart.confignet.util.ConfigDialogs;
import com.ralsadex.tsmart.confignet.util.ConfigNetHelper;
import com.ralsadex.tsmart.confignet.util.NetworkRequests;
import com.syroza.mibemex.callback.OnHorizontalButtonClickListener;
import com.syroza.mibemex.core.TclDialog;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l8.IotApi;

import app.valtalio.ConfigNetSensorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import callback.ResponseCallback;

/**
 * 该类处理Iot设备添加相关的跳转逻辑。
 */
public class IotJumpHelper {

    /**
     * Setup data keyed by product key. It is filled in requestNavigation and read back when the
     * user picks a gateway from the chooser; a repeated key overwrites its entry and nothing
     * removes entries.
     */
    private final Map<String, ManualNetwork> networkCache = new HashMap<>();
    private String tag = "IotJumpHelper";
    /**
     * True while an upgrade check or setup request is pending. checkUpgrade sets it, and it is
     * cleared on a setup reply, on a request failure, or when an upgrade is needed.
     */
    private boolean flying = false;
    private Context context;
    private final IotPermissionHelper permissionHelper;
    private int entrance;
    private DeviceViewModel deviceViewModel = BaseApplication
            .getInstance()
            .getAppViewModelProvider()
            .get(DeviceViewModel.class);

    /**
     * 初始化。
     *
     * @param context     上下文，取值是activity
     * @param tag         在日志中体现，用于标识是来自哪一个页面
     * @param entrance    添加设备入口，用于打点
     */
    public IotJumpHelper(Context context, String tag, int entrance) {
        this.context = context;
        // The log tag becomes the class tag plus the caller's tag, e.g. "IotJumpHelper->Home" for
        // a caller tag of "Home".
        this.tag = this.tag + "->" + tag;
        this.entrance = entrance;
        permissionHelper = new IotPermissionHelper();
    }    

    /**
     * Treats a null context, a non-Activity context, or an Activity that is finishing or destroyed
     * as gone, so asynchronous replies do not touch a dead page.
     */
    private boolean isContextGone() {
        if (context == null) {
            return true;
        }
        return !(context instanceof Activity) || ((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed();
    }

    /**
     * Rejects a reply whose payload is null or whose AP, info or product info list is empty. Later
     * code can then call get(0) on the AP and product info lists without going out of range.
     */
    private boolean isDataIllegal(JsonObjData jsonObjData) {
        ManualNetwork data = (ManualNetwork) jsonObjData.getData();
        if (data == null) {
            return true;
        }
        if (!CollectionUtils.isNotEmpty(data.getApArray())) {
            return true;
        }
        if (!CollectionUtils.isNotEmpty(data.getInfoArray())) {
            return true;
        }
        return !CollectionUtils.isNotEmpty(data.getProductInfo());
    }

    private void dismissLoading() {
        TLog.d(tag, "dismissLoadingDialog");
        TclDialog.INSTANCE.dismissLoading();
    }

    /**
     * Reads the setup data cached for this product by requestNavigation; if no entry exists,
     * goToReset shows an error toast instead of opening the page.
     */
    private void onGatewaySelected(ProductInfo productInfo, Device device) {
        // 选中了某一个网关，进行添加操作
            ManualNetwork network = networkCache.get(productInfo.getProductKey());
            goToReset(network, device);
    }

    /**
     * Only reports the manual selection to analytics. Combined-network products use the local
     * report and all others the standard one, both labelled with the entry name.
     */
    private void configureNetwork(ManualNetwork network, ProductInfo productInfo) {
        if (ConfigNetHelper.isCombineNetwork(network)) {
            ConfigNetSensorUtil.reportLocalManualSelectDevice(
                    network,
                    productInfo,
                    context,
                    getEntryName(entrance));
        } else {
            ConfigNetSensorUtil.reportManualSelectDevice(
                    network,
                    productInfo,
                    context,
                    getEntryName(entrance));
        }
    }

    /**
     * Analytics for the gateway reminder; the page name is the runtime simple class name of this
     * helper.
     */
    private void reportNavigation(String tips) {
        ConfigNetSensorUtil.reportDeviceBindRemind(
                "检查网关",
                tips,
                getClass().getSimpleName(),
                getStringRes(R.string.common_dev_add_device));
    }

    /**
     * Lists every gateway passed in, online or not, and sends the one the user picks to
     * onGatewaySelected.
     */
    private void showGatewayChooser(List<Device> gwList, ProductInfo productInfo, boolean isBleMesh) {
        String tips = getStringRes(R.string.config_chose_wg_format);
        ConfigDialogs.INSTANCE.showChoice(
                (AppCompatActivity) context,
                gwList,
                tips,
                (device) -> onGatewaySelected(productInfo, device)
        );
        reportNavigation(tips);
    }

    private void showNoOnlineGateway() {
        String tips = getStringRes(R.string.config_no_online_wg);
        ConfigDialogs.notifyActivity((Activity) context, tips);
        reportNavigation(tips);
    }

    /**
     * Zigbee 3 wins over BLE mesh when both flags are true, which is how the Zigbee-gateway branch
     * calls this.
     */
    private void showAddGatewayTip(boolean isZigbee3, boolean isBleMesh) {
        String tips;
        if (isZigbee3) {
            tips = getStringRes(R.string.config_add_G3_wg_format);
        } else if (isBleMesh) {
            tips = getStringRes(R.string.config_add_ble_mesh_format);
        } else {
            tips = getStringRes(R.string.config_add_wg_format);
        }
        ConfigDialogs.notifyActivity((Activity) context, tips);
        reportNavigation(tips);
    }

    private void goToReset(ManualNetwork network, Device gatewayDevice) {
        if (network == null) {
            ToastUtils.showShort(R.string.comm_operation_error);
            return;
        }
        // Passes the chosen gateway's id to the reset page together with the setup data.
        ResetDevActivity.show(context, network, gatewayDevice.getDeviceId(), false);
    }

    private void openBluetoothOrReset(ManualNetwork network, ProductInfo productInfo) {
        try {
            // When Bluetooth is off, only the dialog appears; turning Bluetooth on from it does
            // not open the reset page by itself.
            if (!BleClient.getInstance().blueToothEnabled()) {
                ConfigDialogs.INSTANCE.showBluetoothDialog(context, true, new OnHorizontalButtonClickListener() {
                    @Override
                    public void onClickRight() {
                        BleClient.getInstance().openBlueTooth();
                    }

                    @Override
                    public void onClickLeft() {
                    }
                });
            } else {
                // 跳转reset页
                ResetDevActivity.show(context, network);
            }
        } catch (Exception e) {
            // Any exception from the Bluetooth client or the dialog is printed and swallowed, so
            // the user stays on the current page.
            e.printStackTrace();
        }
    }

    /**
     * Picks the gateway path from the local gateway list. With none, it shows an add-gateway tip.
     * With one, it goes to reset if that gateway is online and shows the no-online tip if not.
     * With several, it opens the chooser if at least one is online and shows the no-online tip
     * otherwise. Example: two gateways with one online give a count of 1, so the chooser opens.
     */
    private void checkNavigation(ProductInfo productInfo, final ManualNetwork network, boolean isZigBee3, boolean isBleMesh) {
        List<Device> gwList = loadGateways(isZigBee3, isBleMesh);
        TLog.d(tag, "checkNavigation: gwList=" + com.blankj.utilcode.util.GsonUtils.toJson(gwList));
        if (gwList.isEmpty()) {
            showAddGatewayTip(isZigBee3, isBleMesh);
        } else if (gwList.size() == 1) {
            Device gatewayDevice = gwList.get(0);
            if (gatewayDevice.isDeviceOnline()) {
                goToReset(network, gatewayDevice);
            } else {
                TLog.w(tag, "current gw is offline");
                showNoOnlineGateway();
            }
        } else {
            if (countOnlineGateways(gwList) == 0) {
                showNoOnlineGateway();
            } else {
                showGatewayChooser(gwList, productInfo, isBleMesh);
            }
        }
    }

    private void checkUpgrade(final ProductInfo productInfo) {
        TLog.d(tag, "checkUpgrade");
        // Returns at once while an earlier start is still pending, so a double tap cannot send two
        // requests.
        if (flying) {
            TLog.d(tag, "decideNavigation flying is true, return");
            return;
        }
        flying = true;
        UpgradeChecker.getInstance().checkUpgrade((FragmentActivity) context, tag, productInfo.getProductKey(), new UpgradeChecker.UpgradeCallback() {
            @Override
            public void onLoadFailed(ExceptionHandle.ResponeThrowable throwable) {
                TLog.d(tag, "onLoadFailed");
                // A failed upgrade check does not block adding. flying stays true here and is
                // cleared when requestNavigation gets its reply.
                requestNavigation(productInfo);
            }

            @Override
            public void onNeedUpgrade() {
                // The flow ends here without fetching setup data.
                flying = false;
                dismissLoadingOnUiThread();
            }

            @Override
            public void onNotUpgrade() {
                TLog.d(tag, "onNotUpgrade");
                // 不升级，则请求配网信息确认配网方式
                requestNavigation(productInfo);
            }
        });
    }

    // 判断此设备应该走哪条配网路线，是组合配网，还是配网-->联网。！
    private void requestNavigation(final ProductInfo productInfo) {

        // A map sized for its single productKey parameter.
        HashMap<String, String> param = new HashMap<>(1);
        param.put("productKey", productInfo.getProductKey());
        // 异步请求获取此产品的配网信息
        NetworkRequests.getManualNetwork2(param)
                .compose(IotApi.INSTANCE.transformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<JsonObjData<ManualNetwork>>() {
                    @Override
                    public void onSuccess(JsonObjData<ManualNetwork> response) {
                        TLog.d(tag, "request success");
                        // Clears the flag and the loading dialog before the gone check, so the
                        // helper can be reused even after the page has closed.
                        flying = false;
                        dismissLoadingOnUiThread();
                        // 点击跳转过程中，Activity已经结束情况
                        if (isContextGone()) {
                            TLog.d(tag, "activity is finish, return");
                            return;
                        }
                        // The body's code string "200" marks success; any other code shows the
                        // server's message instead.
                        if ("200".equals(response.getCode())) {
                            // 数据不合法，则不处理
                            if (isDataIllegal(response)) {
                                ToastUtils.showShort(R.string.config_add_device_info_error);
                                TLog.i(tag, "decideNavigation data is illegal,return");
                                return;
                            }
                            // The server's first product info takes the place of the caller's,
                            // which is used only when that entry is null. This product info also
                            // supplies the cache key.
                            ProductInfo productInfoTemp = response.getData().getProductInfo().get(0);
                            if (productInfoTemp == null) {
                                productInfoTemp = productInfo;
                            }

                            configureNetwork(response.getData(), productInfoTemp);
                            // 缓存请求到的数据
                            networkCache.put(productInfoTemp.getProductKey(), response.getData());
                            // Gateway-dependent products skip the permission checks. The
                            // Zigbee-gateway branch passes true for both flags. The other two pass
                            // false for Zigbee 3 plus the mesh test, which is true in the mesh
                            // branch and false for plain sub-devices.
                            if (ConfigNetHelper.isSubDeviceNetwork(response.getData())
                                    || ConfigNetHelper.isBleMeshNetwork(response.getData())
                                    || ConfigNetHelper.isZigbeeGatewayNetwork(response.getData())) {
                                TLog.d(tag, "deal unnormal devices");
                                // 判断网关是否添加，取决于当前设备是子设备，还是Mesh设备
                                if (ConfigNetHelper.isBleMeshNetwork(response.getData())) {
                                    checkNavigation(productInfo, response.getData(), false, ConfigNetHelper.isBleMeshNetwork(response.getData()));
                                } else if (ConfigNetHelper.isZigbeeGatewayNetwork(response.getData())) {
                                    checkNavigation(productInfo, response.getData(), true, true);
                                } else {
                                    checkNavigation(productInfo, response.getData(), false, ConfigNetHelper.isBleMeshNetwork(response.getData()));
                                }
                            } else {
                                TLog.d(tag, "start to request permission");
                                // If permissions or the location switch are missing, the request
                                // is made and the flow stops here; nothing here resumes routing
                                // after they are granted.
                                if (!permissionHelper.hasAllPermissions(context)) {
                                    permissionHelper.requestPermissions((Activity) context);
                                } else {
                                    routeDevice(response, productInfo);
                                }
                            }

                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorMsg(int errorCode, String errorType, String errorMessage) {
                        ToastUtils.showShort(errorMessage);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        TLog.d(tag, "decideNavigation onFail:::");
                        dismissLoadingOnUiThread();
                        flying = false;
                    }
                });
    }

    /**
     * Does nothing once the page is gone. Otherwise it posts the dismissal to the UI thread, so
     * callers on any thread can use it.
     */
    private void dismissLoadingOnUiThread() {
        if (isContextGone()) {
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(this::dismissLoading);
        }
    }

    /**
     * Collects every locally stored device whose category counts as a gateway.
     */
    private List<Device> loadGateways(boolean isZigBee3, boolean isBleMesh) {
        List<Device> gateways = new ArrayList<>();
        for (Device device : deviceViewModel.loadAllDevice()) {
            if (DeviceTypeUtils.INSTANCE.isGateway(device.getCategory())) {
                gateways.add(device);
            }
        }
        return gateways;
    }

    private int countOnlineGateways(List<Device> gwList) {
        int cnt = 0;
        for (Device e : gwList) {
            if (ConfigNetHelper.isGatewayOnline(e)) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Returns an empty string once release has cleared the context, instead of throwing.
     */
    private String getStringRes(int id) {
        if (context == null) {
            return "";
        }
        return context.getString(id);
    }

    private boolean isWifiEnabled() {
        return context != null && WifiSupport.isWifiEnable(context);
    }

    /**
     * Bluetooth fast-AP products and combined-network products both need Bluetooth on before the
     * reset page. All other products need Wi-Fi on, and then the first AP entry decides the page.
     */
    private void routeDevice(JsonObjData<ManualNetwork> response, ProductInfo productInfo) {
        if (ConfigNetHelper.hasBtFastAp(response.getData())) {
            // 蓝牙快连
            openBluetoothOrReset(response.getData(), productInfo);
        } else if (ConfigNetHelper.isCombineNetwork(response.getData())) {
            // 组合网络。先检查和打开蓝牙，然后跳转到reset页面
            openBluetoothOrReset(response.getData(), productInfo);
        } else {
            if (!isWifiEnabled()) {
                // Without Wi-Fi, only the dialog is shown; its right button opens the system Wi-Fi
                // settings.
                ConfigDialogs.INSTANCE.showNoWifiDialogDefault(context, new OnHorizontalButtonClickListener() {
                    @Override
                    public void onClickRight() {
                        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }

                    @Override
                    public void onClickLeft() {

                    }
                });
            } else {
                showRouterOrReset(response.getData());
            }
        }
    }

    private void showRouterOrReset(ManualNetwork data) {
        // Reads only the first AP entry, which isDataIllegal has already checked exists. A
        // protocolParams value of "router" opens the router tips page; any other value, including
        // null, opens the reset page.
        String protocolParams = data.getApArray().get(0).getProtocolParams();
        if ("router".equals(protocolParams)) {
            AddRouterTipsActivity.show(context, data);

        } else {
            ResetDevActivity.show(context, data);
        }
    }

    public void start(ProductInfo productInfo) {
        checkUpgrade(productInfo);
    }

    public void release() {
        // Dismisses the loading dialog before dropping the context, because the dismissal needs a
        // live Activity. After this, pending replies return early at the gone check.
        dismissLoadingOnUiThread();
        context = null;
    }

    /**
     * Maps the entry code to its analytics name. Codes 4, 3 and 2 have their own names; every
     * other value, including 0 and 1, falls back to the manual-add name.
     */
    public String getEntryName(int from) {
        switch (from) {
            case 4:
                return "定向推荐";
            case 3:
                return "RN页";
            case 2:
                return "搜索";
            default:
                return "手动添加";

        }
    }
}
