/*
 * Shows the screen after a device has been bound, with its default name, location and install
 * image, and lets the user rename it, change its location or continue. start routes here with the
 * bind result and string extras, and the injector fills the annotated fields from them.
 * initViewModel subscribes to BindSuccessViewModel, whose share, detail and project-binding
 * results drive toasts and navigation. onCreate takes the device id from the bind result and
 * leaves at once when it is empty; otherwise it builds the views. Renames go straight to the cloud
 * API and update the label only after a "200" reply.
 */
package com.ralsadex.tsmart.confignet.auto

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.velraria.utils.DeviceTypeUtils
import com.velraria.viewmodel.DeviceViewModel
import com.ralsadex.raltavel.BaseDataBindingActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.zensano.databinding.BindSuccessBinding
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.liblog.TLog
import com.ralsadex.libsoftap.bean.BindResult
import com.ralsadex.libsoftap.util.TLogUtils
import com.ralsadex.tsmart.confignet.adapter.FriendAdapter
import com.ralsadex.tsmart.confignet.bean.ShowDeviceDetailInfo
import com.syroza.mibemex.bean.CommonEditDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import app.valtalio.ConfigNetSensorUtil
import device.api.DeviceNetworkApi
import l8.IotApi
import route.nav.RouteNavigator
import io.reactivex.android.schedulers.AndroidSchedulers
import ui.ToastUtils
import callback.ResponseCallback
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @description: 设备绑定成功，展示设备信息
 */
@Route(path = BindSuccessActivity.ROUTE_BIND)
class BindSuccessActivity : BaseDataBindingActivity<BindSuccessBinding>() {
    companion object {
        const val ROUTE_BIND = "/config/bind"
        private const val KEY_BIND_RESULT = "key_bind_result"
        private const val TAG = "BindSuccessActivity"
        private const val KEY_INSTALL_ICON = "install_icon"
        private const val KEY_PAGEID = "INTENT_DEV_BIND_PAGEID"
        private const val KEY_SMALL_CLASS_CODE = "key_small_class_code"
        /**
         * withObject serializes the BindResult to a JSON string, which the injector parses back on
         * the receiving side.
         */
        @JvmStatic
        fun start(
            context: Context?,
            result: BindResult?,
            installIcon: String?,
            pageId: String?,
            mac: String?,
            ssid: String?,
            smallClassCode: String? = null
        ) {
            RouteNavigator.build(ROUTE_BIND)
                .withObject(KEY_BIND_RESULT, result)
                .withString("ble_ssid", ssid)
                .withString("ble_mac", mac)
                .withString(KEY_INSTALL_ICON, installIcon)
                .withString(KEY_PAGEID, pageId)
                .withString(KEY_SMALL_CLASS_CODE, smallClassCode).navigate(context)
        }
    }

    /**
     * Comes from the application-wide provider, so device lookups here read the same store that
     * other screens use.
     */
    private val deviceViewModel = BaseApplication.getInstance().appViewModelProvider[DeviceViewModel::class.java]

    /**
     * onCreate dereferences this with !!, so a route without a parsed bind result stops there.
     */
    @Autowired(name = KEY_BIND_RESULT)
    @JvmField
    var mBindResult: BindResult? = null

    @Autowired(name = KEY_INSTALL_ICON)
    @JvmField
    var mInstallIcon: String? = null

    @Autowired(name = KEY_PAGEID)
    @JvmField
    var mPageId: String? = null

    @Autowired(name = "ble_ssid")
    @JvmField
    var mSsid: String? = null

    @Autowired(name = "ble_mac")
    @JvmField
    var mMac: String? = null

    @Autowired(name = KEY_SMALL_CLASS_CODE)
    @JvmField
    var mSmallClassCode: String? = null
    private var mSuccessViewModel: BindSuccessViewModel? = null
    private var mFriendAdapter: FriendAdapter? = null
    /**
     * Copied from the bind result in onCreate, then used for renames, location edits, project
     * binding and sharing.
     */
    var mDeviceId: String? = null
    /**
     * Time of the last accepted click, read and updated by isDoubleClick.
     */
    private var lastClickTime: Long = 0
    override fun initTitle(): TitleBean {
        super.initTitle()
        return TitleBean(TitleBean.Builder()).apply {
            mainTitle = getString(com.ZalleNia.R.string.config_str_net_add_success)
        }
    }

    override fun getLayoutId(): Int {
        return com.ralsadex.zensano.R.layout.config_activity_bind_success
    }

    override fun initBinding() {}
    /**
     * initRepository runs before any of the view model's LiveData is observed.
     */
    protected override fun initViewModel() {
        mSuccessViewModel = activityViewModelProvider[BindSuccessViewModel::class.java]
        mSuccessViewModel!!.initRepository(this)
        val sharedData = mSuccessViewModel!!.sharedData
        // The emitted value is a device id string; a non-empty value is treated as a successful
        // share.
        sharedData.observe(this) { deviceIds ->
            // 点击分享
            if (!TextUtils.isEmpty(deviceIds)) {
                TLog.d(TAG, "分享成功.")
                ToastUtils.showToastRes(com.ZalleNia.R.string.txt_share_success)
                // The bind result detail is reported only when the share succeeds.
                ConfigNetSensorUtil.reportBindResultDetail(BindSuccessActivity::class.java.simpleName, getString(com.ZalleNia.R.string.config_str_net_add_success), getString(com.ZalleNia.R.string.config_device_add_success), mBindResult)
            } else {
                TLog.d(TAG, "分享失败")
                ToastUtils.showToastRes(com.ZalleNia.R.string.txt_share_fail)
            }
        }
        // A null detail sends the user to the home page instead of the detail view.
        mSuccessViewModel!!.showDeviceDetailData.observe(this) {
            if(it != null )
                showDeviceDetail(it)
            else
                showDeviceHome()
        }
        // Any emission ends the loading dialog opened by btnGo and goes to the home page, whatever
        // the value.
        mSuccessViewModel?.deviceBoundProject?.observe(this){
            TclDialog.dismissLoading()
            showDeviceHome()
        }
        showSuccess()
    }

    override fun loadData() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty device id shows a server data error and finishes before any view is set up.
        mDeviceId = mBindResult!!.deviceId
        if (TextUtils.isEmpty(mDeviceId)) {
            ToastUtils.showToast(getString(com.ZalleNia.R.string.config_server_data_error))
            finish()
            return
        }
        //通知设备列表刷新设备
        notifyDevListRefresh()
        initView()
        // Recent share users load unless the device is a sub-device that isShareable rejects, e.g.
        // a sub-device of type "3" loads nothing.
        if (mBindResult!!.isSubDev && !isShareable()) {
            //子设备不供分享
        } else {
            //加载最近分享用户信息
            loadShareUsers()
        }
    }

    // ////////////////// private methods //////////////////////////////
    /**
     * 加载最近分享用户
     */
    private fun loadShareUsers() {
        mSuccessViewModel!!.loadRecentlyShareUsers()
    }

    private fun loadDeviceAppInfo(deviceId: String, deviceName: String, productKey: String) {
        mSuccessViewModel!!.loadAppInfo(productKey, deviceName, deviceId)
    }

    private fun initView() {
        //初始化默认设备名
        if (mBindResult != null) {
            // The default name is derived only from the small class code, not from the name the
            // server returned.
            val devName = getDefaultDeviceNameByCategory()
            TLogUtils.dTag(TAG, "distinctName: $devName")
            binding.itemDevName.setContent(devName)
            TLogUtils.dTag(TAG, "getLocationName: " + mBindResult!!.locationName)
            binding.itemDevLocation.setContent(mBindResult!!.locationName)
            val currDeviceName = mBindResult?.deviceName
            TLogUtils.dTag(TAG, "currentName: $currDeviceName")
            //非默认设备名，则进行云端更新设备名称
            if (devNameChanged(currDeviceName, devName)) {
                modifyDevName(devName, true, "Y")
            }
        }
        // The install image loads only for a non-empty URL; otherwise the view keeps its layout
        // default.
        if (!TextUtils.isEmpty(mInstallIcon)) {
            Log.d(TAG, "load installIcon: $mInstallIcon")
            Glide.with(this).load(mInstallIcon).into(binding.ivInstallImg)
        }
        // The edit dialog limits input to 15 characters, hints with the current name (or a prompt
        // when empty), and saves with slice false so the result is toasted.
        binding.itemDevName.setOnClickListener {
            val content = binding.itemDevName.content
            TclDialog.newCommonEditBuilder().setContext(this@BindSuccessActivity)
                .setDataTogether(
                    CommonEditDialogDataDefault().setTitle(getString(com.ZalleNia.R.string.iot_device_name_value))
                        .setBtnText1(getString(com.ZalleNia.R.string.comm_cancel))
                        .setBtnText2(getString(com.ZalleNia.R.string.comm_save)).setInputLengthLimit(15)
                        .setInputHint(
                            if (TextUtils.isEmpty(content)) getString(com.ZalleNia.R.string.iot_input_device_name_hint) else content
                        ).setEditContent(content).setBtnClickListener2 { _: View?, currContent: String ->
                            modifyDevName(
                                currContent,
                                false
                            )
                        }).show()
        }
        // The loading dialog stays up until the deviceBoundProject observer dismisses it.
        binding.btnGo.setOnClickListener {
            TclDialog.showLoading(this)
            mSuccessViewModel?.deviceBoundProject(mDeviceId)
        }
        // The list holds the device found for mDeviceId, which may be null when the view model has
        // no such device.
        binding.itemDevLocation.setOnClickListener { v: View ->
            TLogUtils.dTag(TAG, "devId:::$mDeviceId")
            val devices = ArrayList<Device?>()
            devices.add(getDeviceByDeviceId(mDeviceId))
            RouteNavigator.from(v)
                .to("/iot/modify_location")
                .withObjectList("DEVICES", devices).navigate()
        }
        // The QR code row is always hidden on this screen.
        binding.itemDevQrcode.setVisibility(View.GONE)
        //初始化RecyclerView
        setupRecycler()
    }

    /**
     * 设备绑定成功，初始化recyclerview
     */
    private fun setupRecycler() {}

    /**
     * 设备是否供分享
     *
     */
    private fun isShareable(): Boolean {
        // A missing device type counts as "3", so a null type is not shareable; "1" would be.
        val deviceType = mBindResult?.deviceType ?: "3"
        return "3" != deviceType
    }

    /**
     * 当前设备名是否与默认设备名不同
     *
     * @param devName 当前设备名
     * @param defName 默认设备名
     */
    private fun devNameChanged(devName: String?, defName: String?): Boolean {
        // Example: current "AC", default "AC1" gives true; an empty default gives false, so no
        // rename is sent.
        return !TextUtils.isEmpty(defName) && !TextUtils.equals(devName, defName)
    }

    /**
     * 通知设备列表刷新设备列表
     */
    private fun notifyDevListRefresh() {}

    /**
     * 根据设备品类生成设备名称
     *
     * @return String
     */
    private fun getDefaultDeviceNameByCategory(): String {
        TLogUtils.dTag(TAG, "getDefaultDeviceNameByCategory: smallClassCode=$mSmallClassCode")
        // The returned product code is used as the device's display name.
        return DeviceTypeUtils.toProductCode(mSmallClassCode)
    }

    /**
     * Builds a unique name by appending an increasing number. Example: with other devices showing
     * "Light" and "Light1", index 0 gives "Light" (taken), 1 gives "Light1" (taken), 2 returns
     * "Light2".
     */
    private fun makeTargetDevName(
        devices: List<Device>,
        deviceName: String,
        index: Int,
        deviceId: String
    ): String {
        Log.d(TAG, "makeTargetDevName: $deviceName,$index")
        // Index 0 adds no suffix, so the bare name is tried first.
        val indexStr = if (index == 0) "" else index.toString()
        val targetName = "$deviceName$indexStr"
        return if (sameNameDeviceExits(devices, targetName, deviceId)) {
            makeTargetDevName(devices, deviceName, index + 1, deviceId)
        } else {
            targetName
        }
    }

    /**
     * A clash counts only for a device with a non-empty deviceName whose showName matches and
     * whose id differs, so the device never clashes with itself.
     */
    private fun sameNameDeviceExits(
        devices: List<Device>,
        deviceName: String,
        deviceId: String
    ): Boolean {
        for (dev in devices) {
            if (!TextUtils.isEmpty(dev.deviceName) && dev.showName == deviceName && dev.deviceId != deviceId) {
                return true
            }
        }
        return false
    }

    /**
     * Guards the detail handling so that repeated LiveData emissions act only once.
     */
    private val showDetail = AtomicBoolean(false)
    /**
     * 展示设备详情
     *
     * @param deviceId
     * @param code
     */
    private fun showDeviceDetail(deviceId: String, code: String, deviceName: String, appInfos: AppInfo) {
        // compareAndSet succeeds only for the first caller; later calls do nothing.
        if (showDetail.compareAndSet(false, true)) {
            TLogUtils.dTag(TAG, "showDeviceDetail $deviceId,$code,$deviceName")
            getDeviceByDeviceId(deviceId)
        }
    }

    /**
     * Returns whatever the shared view model finds for the id, which can be null.
     */
    private fun getDeviceByDeviceId(deviceId: String?): Device? {
       return deviceViewModel.findDeviceById(deviceId)
    }

    /**
     * 修改设备名称
     * @param newDevName
     */
    @SuppressLint("AutoDispose")
    private fun modifyDevName(newDevName: String, slice: Boolean, isDefault: String = "N") {
        // The request body holds deviceId, nickName and isDefault; isDefault is "Y" for the
        // automatic default name and "N" for user edits.
        val map = HashMap<String, String?>(3)
        map["deviceId"] = mDeviceId
        map["nickName"] = newDevName
        map["isDefault"] = isDefault
        val apiService =
            IotApi.createServiceWithGson(DeviceNetworkApi::class.java, IotApi.getGson())
        // Results are observed on the main thread because onSuccess updates views and shows
        // toasts.
        apiService.postJsonString("/ac-commerce/app/device/set_device_info", map)
            .compose(IotApi.transformer()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseCallback<String>() {
                override fun onSuccess(result: String) {
                    try {
                        val jsonObject = JSONObject(result)
                        val code = jsonObject.optString("code")
                        val message = jsonObject.optString("message")
                        // Only code "200" updates the label, the bind result's name and the change
                        // notice; slice true suppresses the success toast.
                        if ("200" == code) {
                            binding.itemDevName.setContent(newDevName)
                            mBindResult?.deviceName = newDevName
                            if (!slice) {
                                ToastUtils.showToast(getString(com.ZalleNia.R.string.config_modify_success))
                            }
                            notifyDevNameChanged(newDevName)
                        } else {
                            // The server's message is shown only for user-initiated renames.
                            if (!slice) {
                                ToastUtils.showToast(message)
                            }
                        }
                    } catch (e: JSONException) {
                        // A reply that is not valid JSON is only printed, and the shown name stays
                        // unchanged.
                        e.printStackTrace()
                    }
                }

                // Transport errors leave the name unchanged and show nothing.
                override fun onFailure(e: Throwable) {}
            })
    }

    /**
     * 通知设备名称已经修改
     */
    private fun notifyDevNameChanged(devName: String) {}

    /**
     * 分享给多个用户
     */
    private fun shareToMany() {
        // Sends the users selected in the friend adapter, together with the current device id, to
        // the view model.
        val shareUsers = mFriendAdapter!!.getShareUsers()
        mSuccessViewModel!!.shareDevices(shareUsers, mDeviceId)
    }

    /**
     * Clicks within 600 ms of the last accepted click count as doubles. Example: accepted at 1000,
     * a click at 1400 returns true without moving the mark, and one at 1700 returns false and sets
     * it to 1700.
     */
    private fun isDoubleClick(): Boolean {
        val thisTime = System.currentTimeMillis()
        val result = thisTime - lastClickTime < 600
        if (!result) {
            lastClickTime = System.currentTimeMillis()
        }
        return result
    }

    /**
     * Each field is unwrapped with !!, and productKey is passed as the code argument.
     */
    private fun showDeviceDetail(showDeviceDetailInfo: ShowDeviceDetailInfo) {
        showDeviceDetail(
            showDeviceDetailInfo.deviceId!!,
            showDeviceDetailInfo.productKey!!,
            showDeviceDetailInfo.deviceName!!,
            showDeviceDetailInfo.appInfo!!
        )
    }

    /**
     * Opens the home route with pageIndex 1 and pageRefresh 1.
     */
    private fun showDeviceHome() {
        TLogUtils.dTag(TAG, "无设备信息，跳转到设备首页。。。")
        RouteNavigator.build("/app/home")
            .withInt("pageIndex", 1)
            .withInt("pageRefresh", 1).navigate()
    }

    /**
     * Back presses are consumed without calling super, so the system back action does not close
     * this screen.
     */
    override fun onBackPressed() {}

    /**
     * Only logs after the base cleanup; no state is released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        TLog.d(TAG, "onDestroy")
    }
}
