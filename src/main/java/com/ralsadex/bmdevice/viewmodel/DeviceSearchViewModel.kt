package com.ralsadex.bmdevice.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

import com.comm.utils.UnPeekLiveData
import com.velraria.viewmodel.DeviceViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmdb.db.AppDb
import com.ralsadex.bmdb.table.DeviceSearchHistory
import com.ralsadex.bmdevice.model.bean.DeviceEntity
import com.ralsadex.bmdevice.model.bean.WrapperListBean
import com.ralsadex.bmdevice.model.repository.DeviceSearchHistoryRepository
import com.ralsadex.networkapi.base.DefaultNetworkApi

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Device search view model, used for fetching the local search history and searching devices by keyword.
 *
 * @constructor Create [DeviceSearchViewModel] with [context] provided.
 */
class DeviceSearchViewModel(val context: Application) : BaseViewModel(context) {
    companion object {
        private const val TAG = "DeviceSearchViewModel"
        private const val MAX_HISTORY_COUNT = 10
    }
    private val deviceSearchRepository by lazy {
        DeviceSearchHistoryRepository()
    }
    /**
     * Comes from the application-wide provider, so this instance is shared outside this screen.
     */
    private val deviceViewModel: DeviceViewModel =
        BaseApplication.getInstance().appViewModelProvider.get(DeviceViewModel::class.java)
    private val _searchHistoryData = UnPeekLiveData<List<DeviceSearchHistory>>()
    val searchHistoryData = _searchHistoryData.asLiveData()

    private val _allSearchDeviceList = UnPeekLiveData<MutableList<DeviceEntity>>()

    //all the search device list
    val allSearchDeviceList = _allSearchDeviceList.asLiveData()

    /**
     * Errors never reach this as Result.failure; they arrive as a wrapper with null beans.
     */
    private val _onePageDisplayDevice = UnPeekLiveData<Result<WrapperListBean<DeviceEntity>?>>()

    //the device list only contain one page
    val onePageDisplayDevice = _onePageDisplayDevice.asLiveData()

    private var mCurrentKeyword = "" //the current input keyword
    private var mCurrentPage = 1 //default to first page when first to search

    @WorkerThread
    private fun doAfterInsert() {
        val list = AppDb.getInstance().DeviceSearchHistoryDao().queryAll()
        Log.i(TAG, "insertSearchHistory: ${list.size}")
        // Rows beyond ten are deleted oldest first, and the posted list is the newest 10 in reverse
        // order, because reversed() moves the oldest rows to the end and take(MAX_HISTORY_COUNT)
        // drops them.
        if (list.size > MAX_HISTORY_COUNT) {
            list.take(list.size - MAX_HISTORY_COUNT).forEach {
                AppDb.getInstance().DeviceSearchHistoryDao().delete(it)
            }
        }
        _searchHistoryData.postValue(list.reversed().take(MAX_HISTORY_COUNT))
    }

    /**
     * Insert single [history] to Database.
     */
    fun insertSearchHistory(history: String) {
        launchOnIO {
            try {
                AppDb.getInstance().DeviceSearchHistoryDao().insert(DeviceSearchHistory(history))
                doAfterInsert()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Insert the [history] list to Database.
     */
    fun insertSearchHistoryList(history: List<String>) {
        launchOnIO {
            try {
                val searchHistoryList = ArrayList<DeviceSearchHistory>(history.size)
                history.forEach {
                    searchHistoryList.add(DeviceSearchHistory(it))
                }
                AppDb.getInstance().DeviceSearchHistoryDao().insertAll(searchHistoryList)
                doAfterInsert()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Query all [DeviceSearchHistory]
     */
    fun queryAllSearchHistory() {
        launchOnIO {
            try {
                val history = AppDb.getInstance().DeviceSearchHistoryDao().queryAll().reversed()
                _searchHistoryData.postValue(history)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Delete all search history item.
     */
    fun deleteAllSearchHistory() {
        // The list is cleared right away on the calling thread, before the database delete runs.
        _searchHistoryData.value = emptyList()
        launchOnIO {
            try {
                AppDb.getInstance().DeviceSearchHistoryDao().deleteAll()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Insert keyword if not null and get the search device list by the keyword
     *
     * If the keyword is not null,it will be inserted to the [DeviceSearchHistory]
     * @param context The context
     * @param keyword Search keyword
     */
    fun insertKeywordAndSearchDevices(context: Context, keyword: String?, isRefresh: Boolean = true) {
        // A null or empty keyword is neither stored nor searched, and the previous keyword is
        // kept.
        if (keyword == null || keyword.isEmpty()) return
        mCurrentKeyword = keyword
        insertSearchHistory(keyword)
        getSearchDeviceByKey(keyword, isRefresh)
    }


    private fun getSearchDeviceByKey(keyword: String, isRefresh: Boolean = true) {
        // Runs on the UI scope because catch and collect set LiveData values directly.
        launchOnUI {
            // Refresh resets to page 1; load-more advances the page before the request is made.
            mCurrentPage = if (isRefresh) 1 else mCurrentPage + 1
            DefaultNetworkApi.applySchedulers(deviceSearchRepository.getDeviceList(keyword, 1, mCurrentPage).onEach {
                // The raw page goes to the shared DeviceViewModel before mapping, so it gets every
                // successful page, including load-more pages.
                deviceViewModel.saveSearchDeviceList(it?.list?.toMutableList(), isRefresh)
            }.map {
                var wrapperListBean: WrapperListBean<DeviceEntity>? = null
                it?.let { pojo ->
                    pojo.list?.let { list ->
                        val deviceEntity: MutableList<DeviceEntity> =
                            arrayListOf()//Current page deviceBodyEntity
                        list.forEachIndexed { _, device ->
                            deviceEntity.add(DeviceEntity.copyFromPojo(device))
                        }
                        wrapperListBean =
                            WrapperListBean(deviceEntity, isRefresh, pojo.page >= pojo.totalPage)
                    }
                }
                wrapperListBean
            }).catch {
                if (isRefresh) {
                    _allSearchDeviceList.value = null
                }
                // On failure this still posts a success holding null beans and the end flag set to
                // true, so observers see no items and no further pages.
                _onePageDisplayDevice.value = Result.success(WrapperListBean(null, isRefresh, true))

            }.collect {
                // A null response or a null list is still posted below as success(null).
                it?.let { wrapper ->
                    if (wrapper.beans != null) {
                        // A refresh replaces the list already held; a load-more page is appended
                        // to it.
                        val temp: MutableList<DeviceEntity> =
                            if (isRefresh) arrayListOf() else _allSearchDeviceList.value ?: arrayListOf()
                        temp.addAll(wrapper.beans!!)
                        _allSearchDeviceList.value = temp
                    }
                }

                _onePageDisplayDevice.value = Result.success(it)
            }
        }
    }

    /**
     * Search device list for load more and the search keyword has been stored.
     * Note:to show the search device list,
     * you should keep a instance of [DeviceSearchViewModel] of every keyword!!!
     */
    fun searchDeviceForLoadMore() {
        // An empty keyword means no search has run yet, so this does nothing.
        if (mCurrentKeyword.isEmpty()) return
        getSearchDeviceByKey(mCurrentKeyword, false)
    }

    /**
     * Search device list for refresh and the search keyword has been stored.
     */
    fun searchDeviceForRefresh() {
        if (mCurrentKeyword.isEmpty()) return
        getSearchDeviceByKey(mCurrentKeyword)
    }

    /**
     * 清除缓存数据
     */
    fun clear() {
        deviceViewModel.clearSearchDeviceLis()
    }


}
