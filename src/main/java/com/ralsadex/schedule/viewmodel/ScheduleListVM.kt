/*
 * Loads the schedule list and toggles whether a single schedule is enabled, publishing each
 * outcome through LiveData. For a load, the repository flow is wrapped in ScheduleListFlow. Its
 * mapper flattens every day's schedules into priority, common and combined lists. The result then
 * passes through DownloadApi's applySchedulers and is written to three LiveData fields together. A
 * toggle reports success or failure through enableSchedules.
 */
package com.ralsadex.schedule.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.networkapi.download.DownloadApi
import com.ralsadex.schedule.model.bean.ScheduleBean
import com.ralsadex.schedule.model.bean.ScheduleDayBean
import com.ralsadex.schedule.model.bean.ScheduleEnableWrapper
import com.ralsadex.schedule.model.bean.ScheduleListBean
import com.ralsadex.schedule.model.bean.ScheduleListWrapper
import com.ralsadex.schedule.model.repository.ScheduleHomeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ScheduleListVM(app: Application) : BaseViewModel(app) {
    private val mScheduleHomeRepository = ScheduleHomeRepository()

    /**
     * A failed load stores a failure holding the exception. A successful load stores the combined
     * list, with all priority schedules ahead of all common ones.
     */
    private val _allSchedules = MutableLiveData<Result<List<ScheduleBean>?>>()
    val allSchedules = _allSchedules.asLiveData()

    /**
     * Set to null when a load fails, and likewise the common list below.
     */
    private val _prioritySchedules = MutableLiveData<List<ScheduleBean>?>()
    val prioritySchedules = _prioritySchedules.asLiveData()

    private val _commonSchedules = MutableLiveData<List<ScheduleBean>?>()
    val commonSchedules = _commonSchedules.asLiveData()

    /**
     * Holds the result of the latest toggle as a success flag, the schedule and the state that was
     * requested.
     */
    private val _enableSchedules = MutableLiveData<ScheduleEnableWrapper>()
    val enableSchedules = _enableSchedules.asLiveData()

    fun fetchAllScheduleList() {
        viewModelScope.launch {
            val queryMap = HashMap<String, String>()
            queryMap["date"] = ""
            val scheduleList: Flow<IotBaseBean<ScheduleListBean>> =
                mScheduleHomeRepository.getScheduleList(queryMap)
            with(DownloadApi) {
                // ScheduleListFlow turns each raw response into a ScheduleListWrapper before the
                // schedulers are applied.
                applySchedulers(ScheduleListFlow(scheduleList))
                    .catch { e ->
                        e.printStackTrace()
                        // The failure result is stored and both split lists are cleared, so
                        // observers are not left with lists from an earlier load.
                        _allSchedules.value = Result.failure(e)
                        _prioritySchedules.value = null
                        _commonSchedules.value = null
                    }
                    .collect { scheduleListWrapper ->
                        _allSchedules.value = Result.success(scheduleListWrapper.allSchedules)
                        _prioritySchedules.value = scheduleListWrapper.prioritySchedules
                        _commonSchedules.value = scheduleListWrapper.commonSchedules
                    }
            }
        }
    }

    fun fetchScheduleEnable(projectId: String, schedule: ScheduleBean, isEnable: Boolean) {
        launchOnUI {
            val scheduleEnable: Flow<Any> =
                mScheduleHomeRepository.fetchScheduleEnable(
                    projectId,
                    schedule.scheduleId,
                    isEnable
                )
            with(DownloadApi) {
                scheduleEnable.applySchedulers()
                    .catch {
                        // A failure still carries the schedule and the requested state, so the
                        // observer can tell which toggle failed.
                        _enableSchedules.value = ScheduleEnableWrapper(false, schedule, isEnable)
                    }
                    .collect {
                        // Any emitted value counts as success, and the value itself is ignored.
                        _enableSchedules.value = ScheduleEnableWrapper(true, schedule, isEnable)
                    }
            }
        }
    }

    /**
     * Each call to collect collects the upstream flow again and routes every response through a
     * new ScheduleListMapper.
     */
    internal class ScheduleListFlow(
        private val scheduleList: Flow<IotBaseBean<ScheduleListBean>>
    ) : Flow<ScheduleListWrapper> {
        override suspend fun collect(collector: FlowCollector<ScheduleListWrapper>) {
            scheduleList.collect(ScheduleListMapper(collector))
        }

        internal class ScheduleListMapper(
            private val collector: FlowCollector<ScheduleListWrapper>
        ) : FlowCollector<IotBaseBean<ScheduleListBean>> {
            /**
             * Example: days [{priority [A], common [B]}, {priority [], common [C, D]}] give
             * priority [A], common [B, C, D] and all [A, B, C, D]. If data or scheduleDTOList is
             * null, three empty lists are still emitted.
             */
            override suspend fun emit(value: IotBaseBean<ScheduleListBean>) {
                val allSchedules = arrayListOf<ScheduleBean>()
                val prioritySchedules = arrayListOf<ScheduleBean>()
                val commonSchedules = arrayListOf<ScheduleBean>()
                value.data?.let { response ->
                    response.scheduleDTOList?.let { scheduleList ->
                        scheduleList.forEach { data: ScheduleDayBean ->
                            if (!data.prioritySchedules.isNullOrEmpty()) {
                                prioritySchedules.addAll(data.prioritySchedules)
                            }
                            if (!data.commonSchedules.isNullOrEmpty()) {
                                commonSchedules.addAll(data.commonSchedules)
                            }
                        }
                    }
                }
                // 优先日程，普通日程汇总
                allSchedules.addAll(prioritySchedules)
                allSchedules.addAll(commonSchedules)
                // Emits exactly one wrapper for each upstream response, keeping day order within
                // each list.
                collector.emit(
                    ScheduleListWrapper(
                        allSchedules = allSchedules,
                        prioritySchedules = prioritySchedules,
                        commonSchedules = commonSchedules
                    )
                )
            }
        }
    }
}
