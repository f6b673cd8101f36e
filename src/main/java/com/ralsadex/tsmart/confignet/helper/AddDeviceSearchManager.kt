/*
 * Ties a lifecycle owner to the device-search LiveData and an AddDeviceViewModel. startSearch
 * subscribes three observers and asks for configuration info when AutoConfigInfoCache has none,
 * and stopSearch removes those same observer instances. Found soft-AP devices are passed on to the
 * view model, and a bind result shows a toast and stores the device id in the search LiveData.
 * Incoming configuration info is cached and then attached to listed TV devices that were built
 * without it.
 */
package com.ralsadex.tsmart.confignet.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import autoconfig.AutoConfigInfoCache
import com.ZalleNia.R
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo
import com.ralsadex.bmiot_device_search.beans.SoftApDevice
import com.ralsadex.bmiot_device_search.beans.TvDeviceBean
import com.ralsadex.bmiot_device_search.livedata.SearchDeviceLiveData
import com.ralsadex.liblog.TLog
import com.ralsadex.tsmart.confignet.auto.AddDeviceViewModel
import castmodel.Device2

class AddDeviceSearchManager(
    private val owner: LifecycleOwner,
    private val viewModelProvider: ViewModelProvider
) {

    private val tag = "AddDeviceSearchManager"

    /**
     * Fetched from the provider passed in on first access, so every observer here works with one
     * view model instance.
     */
    private val addDeviceViewModel: AddDeviceViewModel by lazy { getViewModelProvider().get(AddDeviceViewModel::class.java) }

    /**
     * Obtained on first access from SearchDeviceLiveData.get with the application instance.
     */
    private val searchLiveData: SearchDeviceLiveData by lazy { SearchDeviceLiveData.get(
        BaseApplication.getInstance()) }

    /**
     * 自动搜索观察者
     */
    private val autoSearchObserver = Observer<List<SoftApDevice>> {
        autoSearchDevicesObserver(it)
    }

    /**
     * Logs the list, then hands it unchanged to the view model's onDeviceFind.
     */
    private fun autoSearchDevicesObserver(softApDevices: List<SoftApDevice>) {

        TLog.d(
            tag,
            "autoSearchDevicesObserver size = " + softApDevices.size + ", softApDevices = " + softApDevices
        )
        addDeviceViewModel.onDeviceFind(
            softApDevices
        )
    }

    /**
     * 设备绑定结果观察者
     */
    private val bindObserver = Observer<Pair<Any?, String?>> {
        onBindResult(it)
    }

    /**
     * 配网信息观察者
     */
    private val tvConfigInfoObserver = Observer<AutoConfigInfo> {
        onTvConfigInfoChanged(it)
    }

    /**
     * 设备连接结果回调
     * <tag,<device,status>>
     */
    private val tvConnectedObserver = Observer<Pair<String, Pair<Device2, Int>>> {
        onTvConnected(it)
    }

    /**
     * Turns each reported Device2 into a TvDeviceBean via onSoftApListChanged.
     */
    private val softApListObserver = Observer<List<Device2>> {
        onSoftApListChanged(it)
    }

    fun onDeviceInfo(deviceInfo: Device2) {

    }

    /**
     * Observers are bound to owner, so LiveData also drops them when the owner is destroyed;
     * observing again with the same observer and owner is ignored by LiveData, so repeated calls
     * add no duplicates.
     */
    fun startSearch() {

        TLog.d(tag, "startSearch: searchLiveData ${searchLiveData.hasObservers()}")
        /**
         * 自动搜索观察者
         */
        searchLiveData.observe(owner, autoSearchObserver)

        /**
         * 设备绑定结果
         */
        addDeviceViewModel.bindLiveData.observe(owner, bindObserver)

        /**
         * 配网信息
         */
        addDeviceViewModel.configInfoLiveData.observe(owner, tvConfigInfoObserver)

        //尚无配网信息时请求获取
        if (AutoConfigInfoCache.configInfo == null) {
            // The result comes back through configInfoLiveData, whose observer stores it in the
            // cache.
            addDeviceViewModel.getConfigInfo()
        }
    }

    /**
     * Removing an observer that was never added does nothing in LiveData, so this is harmless
     * before startSearch.
     */
    fun stopSearch() {

        TLog.d(tag, "stopSearch: ")
        /**
         * 移除observe
         */
        searchLiveData.removeObserver(autoSearchObserver)
        addDeviceViewModel.bindLiveData.removeObserver(bindObserver)
        addDeviceViewModel.configInfoLiveData.removeObserver(tvConfigInfoObserver)
    }

    fun getViewModelProvider(): ViewModelProvider {
        return viewModelProvider
    }

    /**
     * 绑定成功提示，并记录设备id
     */
    private fun onBindResult(info: Pair<Any?, String?>) {
        TLog.d(tag, ": info = $info")
        // Only the second element, the device id, is used; a null id is passed through as is.
        val did = info.second
        showToast(ResourceUtil.getString(R.string.toast_connect_success))
        searchLiveData.setmTempDeviceId(did)
    }

    private fun onTvConfigInfoChanged(configInfo: AutoConfigInfo) {
        // Cached before the empty-list check so later onSoftApListChanged calls and startSearch
        // see it even when no device is listed yet.
        AutoConfigInfoCache.configInfo = configInfo
        val searchList = mutableListOf<TvDeviceBean>()
        searchList.addAll(searchLiveData.getmTvDeviceBeanList())
        TLog.d(tag, "tvConfigInfoObserver : configInfo = $configInfo, searchList = $searchList")

        if (searchList.isEmpty()) {
            return
        }

        // Only the first bean is checked: with three beans and the first lacking info, all three
        // get configInfo and are republished; if the first already has info, nothing is changed.
        if (searchList[0].autoConfigInfo == null) {
            searchList.forEach { deviceBean ->
                deviceBean.setAutoConfigInfo(configInfo)
            }
            TLog.d(tag, "tvConfigInfoObserver: resultList = $searchList")
            // The updated copy replaces the stored list, then notifyDeviceFind lets observers see
            // it.
            searchLiveData.setmTvDeviceBeanList(searchList)
            searchLiveData.notifyDeviceFind()
        }
    }

    /**
     * 设备连接结果回调，状态为1时绑定设备
     */
    private fun onTvConnected(info: Pair<String, Pair<Device2, Int>>?) {
        TLog.d(tag, "tvConnectedObserver : $info")

        if (info == null) {
            return
        }
        val tag = info.first
        // The local tag shadows the field; events are handled only when their tag equals this
        // manager's tag string.
        if (this.tag != tag) {
            return
        }
        val dev = info.second.first
        val status = info.second.second
        // Only status 1 starts binding; any other status is just logged.
        if (status == 1) {
            addDeviceViewModel.bindTvDevice(dev)
        }
    }

    /**
     * 底层通知有搜网设备的消息
     */
    private fun onSoftApListChanged(softApDevices: List<Device2>?) {
        val convertSearchList = mutableListOf<TvDeviceBean>()
        val configInfo = AutoConfigInfoCache.configInfo
        // A null or empty list leaves convertSearchList empty, which still replaces the stored
        // list and notifies, clearing earlier results; a null cached configInfo is passed to
        // parseInfo, and a null result from parseInfo throws.
        softApDevices?.takeIf { it.isNotEmpty() }?.forEach { dev ->
            //用配网信息组装绑定用的对象
            convertSearchList.add(
                TvDeviceBean().parseInfo(
                    dev,
                    configInfo
                )!!
            )
        }

        //将搜网获得的设备列表赋值给mTvDeviceBeanList
        searchLiveData.setmTvDeviceBeanList(convertSearchList)
        searchLiveData.notifyDeviceFind()
    }
}
