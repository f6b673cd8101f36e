/*
 * Resolves app info for devices and keeps each result in a map held by appInfoLiveData, keyed by
 * device ID. The single-device lookups, one with a callback and one suspending, check that map
 * first. On a miss they find a product key and ask the repository. The batch method fills the map
 * from a flow. Entries are added with put on the held map, so no new live data value is set.
 */
package com.velraria.viewmodel

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.lifecycle.viewModelScope
import com.comm.utils.UnPeekLiveData
import com.velraria.bean.ProductBean
import com.velraria.repository.AppInfoRepository
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdb.db.AppDb
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppInfoViewModel(application: Application) : BaseViewModel(application) {
    val mAppInFoRepository: AppInfoRepository = AppInfoRepository()
    /**
     * Taken from the application-wide provider, not this view model's owner, so device lookups go
     * through one shared instance.
     */
    private val deviceViewModel =
        BaseApplication.getInstance().appViewModelProvider.get(DeviceViewModel::class.java)
    var appInfoLiveData: UnPeekLiveData<MutableMap<String, AppInfo>> = UnPeekLiveData(
        mutableMapOf()
    )

    @WorkerThread
    fun getAppInfo(deviceId: String, deviceProductKey: String? = null, callback: (appInfo: AppInfo?) -> Unit) {
        viewModelScope.launch {
            val xx = appInfoLiveData.value?.get(deviceId)
            if (xx == null) {
                // A null or empty key argument both fall back to the device lookup.
                val productKey = if (deviceProductKey.isNullOrEmpty()) {
                    deviceViewModel.findDeviceById(deviceId)?.productKey
                } else {
                    deviceProductKey
                }
                // With no key, the caller gets null and nothing is cached.
                if (productKey == null) {
                    callback.invoke(null)
                    return@launch
                }

                val pb = ProductBean(productKey, deviceId)
                mAppInFoRepository.collectAppInfo(pb) { info ->
                    // cache the fetched info before handing it to the caller
                    if (info != null) {
                        // Only non-null results are stored, so a failed fetch is tried again on
                        // the next call.
                        appInfoLiveData.value?.put(deviceId, info)
                    }
                    callback.invoke(info)
                }
            } else {
                callback.invoke(xx)
            }
        }
    }


    fun getAppInfoByPKFromCache(pk: String): AppInfo? {
        return AppDb.getInstance().AppInfoDao().queryByProductKey(pk)?.getOrNull(0)
    }

    fun getAppInfoListByDeviceList(deviceList: List<Device>) {
        viewModelScope.launch(Dispatchers.Default) {
            deviceList.map {
                // Devices without a product key are still sent, with an empty key, rather than
                // dropped.
                ProductBean(it.productKey?:"", it.deviceId)
            }.apply {
                // The empty catch ends the flow quietly on error, leaving already cached entries
                // as they were.
                mAppInFoRepository.productInfoFlow(this).catch {}.collect { appInfoList ->
                    withContext(Dispatchers.Main) {
                        appInfoList?.forEach {
                            appInfoLiveData.value?.put(it.deviceId, it)
                        }
                    }
                }
            }
        }
    }

    @WorkerThread
    suspend fun getSingleAppInfo(deviceId: String, deviceProductKey: String? = null): AppInfo? {
        val appInfo = appInfoLiveData.value?.get(deviceId)
        if (appInfo != null) {
            return appInfo
        }
        val productKey = if (deviceProductKey.isNullOrEmpty()) {
            deviceViewModel.findDeviceById(deviceId)?.productKey
        } else {
            deviceProductKey
        }
        if (productKey == null) {
            return null
        }
        val pb = ProductBean(productKey, deviceId)
        // Waits for the repository's first result and caches it only when it is non-null.
        return mAppInFoRepository.getFirstAppInfo(pb)?.also {
            appInfoLiveData.value?.put(deviceId, it)
        }
    }
}
