/*
 * Holds the state of a screen that creates or edits a timed schedule, as LiveData fields for name,
 * type, date period, repeat rule, devices and turn-on/turn-off times, plus one device-parameter
 * object per device category. getRuleDateList fills the repeat-rule options. fetchScheduleDetail
 * loads an existing schedule, and applyScheduleDetail spreads it into the LiveData fields and,
 * through generateParams, into the parameter objects. While the user edits, checkCanCompleteState,
 * checkDeviceParams and the two "changed" checks read that shared state. getAddScheduleParams
 * turns it into a request map for fetchAddSchedule or fetchUpdateSchedule, whose outcomes are
 * posted as Result values. The rule list must be loaded before a detail is applied, because the
 * selected rule is looked up in that list.
 */
package com.ralsadex.schedule.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ZalleNia.R
import com.dranelix.bean.DeviceBean
import com.comm.utils.DateFormatUtils
import com.velraria.utils.DeviceTypeUtils
import com.ralsadex.raltavel.frame.BaseViewModel
import app.common.MarketUtils
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmschedule.databinding.BmScheduleAddActivityBinding
import com.ralsadex.pickerview.view.TimePickerView
import com.ralsadex.schedule.model.bean.CategoryCommand
import com.ralsadex.schedule.model.bean.ScheduleCustomRule
import com.ralsadex.schedule.model.bean.ScheduleCustomRuleWrapper
import com.ralsadex.schedule.model.bean.ScheduleDetailBean
import com.ralsadex.schedule.model.bean.SchedulePeriodBean
import com.ralsadex.schedule.model.bean.ScheduleRepeatRule
import com.ralsadex.schedule.model.bean.TurnJob
import com.ralsadex.schedule.model.repository.ScheduleAddRepository

import app.aircon.DeviceState
import aircon.DefaultDeviceStates
import app.aircon.HumidityState
import app.aircon.ModeOptions
import app.aircon.TemperatureState
import app.aircon.WindSpeedState
import app.aircon.WorkMode

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import l8.IotApi

/**
 * Description : 定时任务 - 创建定时
 */
class ScheduleAddVM(app: Application) : BaseViewModel(app) {

    /**
     * One repository per ViewModel instance; every network call below goes through it.
     */
    private val repository = ScheduleAddRepository()

    // 任务名称
    val mSelectedName = MutableLiveData<String>()

    // 任务类型
    val mScheduleType = MutableLiveData<Int>(2)

    // 开始日期
    val mPeriodSelectedDate = MutableLiveData<SchedulePeriodBean>()

    //重复规则list
    private val _ruleListLiveData = MutableLiveData<List<ScheduleRepeatRule>>()
    /**
     * Read-only view for the screen; the backing field is written only in getRuleDateList.
     */
    val ruleListLiveData: LiveData<List<ScheduleRepeatRule>> = _ruleListLiveData.asLiveData()

    //重复规则选择
    val mSelectedRepeatRule = MutableLiveData<ScheduleRepeatRule>()

    //重复周期自定义已选项
    val mRepeatCustomRuleSelect = MutableLiveData<ScheduleCustomRuleWrapper>()

    //设备list
    val mSelectedDevices = MutableLiveData<List<DeviceBean>>()

    //设备描述  eg 卧室等多设备
    val mSelectedDeviceDesc = MutableLiveData<String>()

    //所选设备集合
    val mSelectedDeviceCategories = MutableLiveData<HashSet<String>?>()

    //打开时间是否启用
    val turnOnTimeEnable = MutableLiveData<Int?>()
    /**
     * The only parameter object that is never null; it starts from the default state and is
     * updated in place by generateParams.
     */
    var currentMccParameter: WindSpeedState = DefaultDeviceStates.createMccState()
    /**
     * This field and the two below stay null until generateParams or the matching
     * get...WithDefault creates them. checkDeviceParams counts a null object as not set, and
     * getAddScheduleParams skips its category.
     */
    var currentHaParameter: TemperatureState? = null
    var currentModParameter: TemperatureState? = null
    var currentAcParameter: HumidityState? = null

    //打开时间
    val turnOnTime = MutableLiveData<Pair<Int, Int>>()

    //关闭时间是否启用
    val turnOffTimeEnable = MutableLiveData<Int?>()

    //关闭时间
    val turnOffTime = MutableLiveData<Pair<Int, Int>>()

    //定时任务详情
    val scheduleDetailData = MutableLiveData<ScheduleDetailBean?>()

    //校验是否可以提交
    val canCommit = MutableLiveData<Boolean>()

    //创建定时是否成功
    val addScheduleResult = MutableLiveData<Result<Any?>>()

    //编辑定时是否成功
    val updateScheduleResult = MutableLiveData<Result<Any?>>()

    //删除定时是否成功
    val deleteScheduleResult = MutableLiveData<Result<Any?>>()

    /**
     * Parses a "yyyy-MM-dd" date in the default locale. Null, empty or unparseable text gives
     * null; for example "abc" throws inside parse and is caught. The period bean can therefore
     * hold a null start or end, which checkCanCompleteState and isDetailInfoChanged treat as unset
     * or changed.
     */
    private fun convert2ScheduleDate(scheduleDate: String?): Date? = if (scheduleDate.isNullOrEmpty()) null else try {
        SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).parse(scheduleDate)
    } catch (e: Exception) {
        null
    }

    /**
     * Builds the repeat-rule options with types 1 to 6. Type 5 is the only one with isCustom set,
     * and it is the type that checkCanCompleteState and getAddScheduleParams treat as custom. Type
     * 6 is added only outside the global market, so the list has 5 or 6 entries. In the global
     * market, a loaded detail with repeatRule 6 finds no match in applyScheduleDetail.
     */
    private fun createRuleData(context: Context): List<ScheduleRepeatRule> {
        val list = mutableListOf<ScheduleRepeatRule>()
        //仅一次
        val ruleOnlyOne =
            ScheduleRepeatRule(1, context.getString(R.string.txt_schedule_rule_only_one), false, false)
        //每天
        val ruleEveryDay =
            ScheduleRepeatRule(2, context.getString(R.string.txt_schedule_rule_everyday), false)
        //工作日
        val ruleWorkday =
            ScheduleRepeatRule(3, context.getString(R.string.txt_schedule_rule_workday), false)
        //周末
        val ruleWeekday =
            ScheduleRepeatRule(4, context.getString(R.string.txt_schedule_rule_weekday), false)
        //自定义，对应已选具体日期
        val ruleWeekCustom =
            ScheduleRepeatRule(5, context.getString(R.string.txt_schedule_rule_custom), isCustom = true)

        // Entries are added in ascending type order, so list position follows the type number.
        list.add(ruleOnlyOne)
        list.add(ruleEveryDay)
        list.add(ruleWorkday)
        list.add(ruleWeekday)
        list.add(ruleWeekCustom)
        //海外市场隐藏节假日选项
        if (!MarketUtils.isGlobalMarket()) {
            //节假日
            val ruleHoliday =
                ScheduleRepeatRule(6, context.getString(R.string.txt_schedule_rule_holidays), false)
            list.add(ruleHoliday)
        }
        return list
    }

    /**
     * Restores one category's parameter object from a saved command. The work mode is matched by
     * value against ModeOptions.allWorkModes, and if nothing matches the method returns without
     * changing any state. Otherwise the first DeviceTypeUtils check that accepts the category
     * picks which of the four objects is updated. A category that none of the checks accepts is
     * ignored.
     */
    private fun generateParams(categoryCommand: CategoryCommand) {
        val category = categoryCommand.category
        val workMode = categoryCommand.workMode;
        val allWorkModeList = ModeOptions.allWorkModes
        val matchedWorkMode = allWorkModeList.firstOrNull {
            it.value == workMode
        } ?: return
        val temperature = categoryCommand.targetTemperature
        when {
            DeviceTypeUtils.isIndoorUnit(category) -> {
                val windSpeed = categoryCommand.windSpeed;
                val allWindSpeeds = ModeOptions.windSpeeds;
                // Null when the command has no wind speed or no level in ModeOptions.windSpeeds
                // matches it. In that case any earlier windSpeed on currentMccParameter is
                // cleared.
                val millLevel = windSpeed?.let { windSpeed -> allWindSpeeds.firstOrNull { it.level == windSpeed } }
                currentMccParameter.workMode = matchedWorkMode
                // Indoor units fall back to 26 when the command carries no target temperature.
                currentMccParameter.temperature = temperature ?: 26
                currentMccParameter.windSpeed = millLevel
            }

            DeviceTypeUtils.isModule(category) -> {
                // Creating the object first means the safe-call assignments below are not skipped.
                if (currentModParameter == null) {
                    currentModParameter = getModParameterWithDefault()
                }
                currentModParameter?.workMode = matchedWorkMode
                // In every mode, a missing target temperature falls back to 17.
                currentModParameter?.temperature = if (matchedWorkMode == WorkMode.HotWorkMode){
                    categoryCommand.targetTemperature ?: 17
                }else if (matchedWorkMode == WorkMode.ColdWorkMode){
                    categoryCommand.targetTemperature ?: 17
                }else{
                    temperature ?: 17
                }
            }

            DeviceTypeUtils.isAtwhp(category) -> {
                // Same lazy creation as for the module object, so the workMode and temperature
                // assignments take effect.
                if (currentHaParameter == null) {
                    currentHaParameter = getHAParameterWithDefault()
                }
                currentHaParameter?.workMode = matchedWorkMode
                currentHaParameter?.temperature = if (matchedWorkMode == WorkMode.HotWorkMode){
                    categoryCommand.targetTemperature ?: 17
                }else if (matchedWorkMode == WorkMode.ColdWorkMode){
                    categoryCommand.targetTemperature ?: 17
                }else{
                    temperature ?: 17
                }
            }

            DeviceTypeUtils.isAirConditioner(category) -> {
                // Same lazy creation as above. The AC object also receives a humidity value
                // derived from the wind-speed fields.
                if (currentAcParameter == null) {
                    currentAcParameter = getAcParameterWithDefault()
                }
                currentAcParameter?.workMode = matchedWorkMode
                currentAcParameter?.temperature = if (matchedWorkMode == WorkMode.HotWorkMode){
                    categoryCommand.targetTemperature ?: 17
                }else if (matchedWorkMode == WorkMode.ColdWorkMode){
                    categoryCommand.targetTemperature ?: 17
                }else{
                    temperature ?: 17
                }

                // The AC humidity field holds the wind setting. For example, autoSwitch 1 with
                // percentage 60 stores 0, and autoSwitch 0 with percentage 60 stores 60.
                // getAddScheduleParams turns 0 back into windSpeedAutoSwitch 1.
                currentAcParameter?.humidity = parseAcWindSpeed(categoryCommand.windSpeedAutoSwitch, categoryCommand.windSpeedPercentage)
            }
        }
    }

    /**
     * True when there are no categories or exactly one. getSingleDeviceParameter returns a
     * parameter object only in that case.
     */
    private fun isSingleDeviceCategory(): Boolean {
        return mSelectedDeviceCategories.value.isNullOrEmpty() || mSelectedDeviceCategories.value?.size == 1
    }

    // 自动风速时返回 0
    private fun parseAcWindSpeed(windSpeedAutoSwitch: Int?, windSpeedPercentage: Int?): Int {
        // A manual setting with no percentage also yields 0, so it is later sent as automatic.
        return if (windSpeedAutoSwitch == 1) {
            0
        } else {
            windSpeedPercentage ?: 0
        }
    }

    /**
     * Changes the fields only when the detail has a turn-off job; otherwise the enable flag and
     * time keep their current values. Exceptions are printed rather than rethrown.
     */
    private fun setTurnOffData(bean: ScheduleDetailBean) {
        runCatching {
            val turnOffJob = bean.turnOffJob
            if (turnOffJob != null) {
                turnOffTimeEnable.value = turnOffJob.isEnable
                turnOffTime.value = Pair(turnOffJob.scheduleHour, turnOffJob.scheduleMinute)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Copies the turn-on flag and time, then rebuilds the category set from the job's commands and
     * restores each command's parameters through generateParams.
     */
    private fun setTurnOnData(bean: ScheduleDetailBean) {
        runCatching {
            val turnOnJob = bean.turnOnJob
            if (turnOnJob != null) {
                turnOnTimeEnable.value = turnOnJob.isEnable
                turnOnTime.value = Pair(turnOnJob.scheduleHour, turnOnJob.scheduleMinute)
                val categoryCommands = turnOnJob.categoryCommands
                if (categoryCommands.isNullOrEmpty()) {
                    // runCatching is inline, so this returns from setTurnOnData itself. With no
                    // commands, the category set made by setSelectedDevicesValue is kept.
                    return
                }
                val categories = HashSet<String>()
                categoryCommands.forEach {
                    val category = it.category
                    // A command with no category adds nothing to the set and is not passed to
                    // generateParams.
                    if (category == null) {
                        return@forEach
                    } else {
                        categories.add(category)
                    }

                    generateParams(it)
                }
                // Replaces the device-derived category set with the categories found in the
                // turn-on commands.
                mSelectedDeviceCategories.value = categories
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * 定时任务创建页面校验
     */
    fun checkCanCompleteState(binding: BmScheduleAddActivityBinding) {
        //任务名称
        val currentNameInput = binding.includeTop.etScheduleName.text?.trim()
        //任务类型
        val curScheduleType = mScheduleType.value
        //周期值
        val periodValue = mPeriodSelectedDate.value
        //所选设备集合
        val selectCategoryArr = mSelectedDevices.value
        //打开时间是否开启
        val openStatus = turnOnTimeEnable.value == 1
        //关闭时间是否开启
        val closeStatus = turnOffTimeEnable.value == 1
        //重复规则
        val selectRepeat = mSelectedRepeatRule.value
        //重复周期
        val repeatCustomRules = mRepeatCustomRuleSelect.value
        //重复周期值
        val repeatValue = repeatCustomRules?.repeatValue
        //排除节假日
        val excludeHolidays = repeatCustomRules?.excludeHolidays ?: false
        //校验重复规则
        var isValidRepeat = false
        // For the custom rule (type 5), the selection is valid when the day string has at least
        // one "1" or holidays are excluded. setRepeatCustomRuleValue writes one character per
        // option, so "0000000" is seven unchecked options and fails unless excludeHolidays is
        // true. Any other rule type, or no rule at all, counts as valid.
        if (selectRepeat?.type == 5) {
            isValidRepeat =
                (!repeatValue.isNullOrEmpty() && repeatValue != "0000000") || excludeHolidays
        } else {
            isValidRepeat = true
        }

        // A schedule type of 0 counts as unset. At least one of the turn-on or turn-off times must
        // have its enable flag equal to 1.
        canCommit.value = !currentNameInput.isNullOrEmpty()
                && curScheduleType != null && curScheduleType != 0
                && periodValue?.periodStartDate != null
                && periodValue.periodEndDate != null
                && !selectCategoryArr.isNullOrEmpty()
                && (openStatus || closeStatus)
                && isValidRepeat
    }

    /**
     * 校验设备参数
     */
    fun checkDeviceParams(): Boolean {
        // A null set fails, while an empty set passes because every check below then defaults to
        // true.
        val categories = mSelectedDeviceCategories.value
        if (categories == null) {
            return false
        }
        // A category's parameters are required only when that category is in the set. For the
        // nullable objects, a missing object counts as not set.
        val checkMccState = if (categories.contains("MCCIN")) {
            currentMccParameter.isValueSet()
        } else {
            true
        }
        val checkHAState = if (categories.contains("HA")) {
            currentHaParameter?.isValueSet() == true
        } else {
            true
        }
        val checkModState = if (categories.contains("MOD")) {
            currentModParameter?.isValueSet() == true
        } else {
            true
        }
        val checkAcState = if (categories.contains("AC")) {
            currentAcParameter?.isValueSet() == true
        } else {
            true
        }
        return checkMccState && checkHAState && checkModState && checkAcState
    }

    /**
     * The repository flow is run through IotApi.applySchedulers. An error becomes Result.failure,
     * and each emitted value becomes Result.success on addScheduleResult.
     */
    fun fetchAddSchedule(projectId: String, params: Map<String, Any?>) {
        launchOnUI {
            with(IotApi) {
                repository.addSchedule(projectId, params).applySchedulers()
            }.catch {
                addScheduleResult.value = Result.failure(it)
            }.collect {
                addScheduleResult.value = Result.success(it)
            }
        }
    }

    /**
     * Same pattern as fetchAddSchedule, posting to deleteScheduleResult.
     */
    fun fetchDeleteSchedule(projectId: String, scheduleId: String) {
        launchOnUI {
            with(IotApi) {
                repository.deleteSchedule(projectId, scheduleId).applySchedulers()
            }.catch {
                deleteScheduleResult.value = Result.failure(it)
            }.collect {
                deleteScheduleResult.value = Result.success(it)
            }
        }
    }

    /**
     * A failure posts null to scheduleDetailData. Each emitted bean goes to applyScheduleDetail,
     * which ignores null.
     */
    fun fetchScheduleDetail(projectId: String, scheduleId: String) {
        launchOnUI {
            with(IotApi) {
                applySchedulers(repository.getScheduleDetail(projectId, scheduleId))
            }.catch {
                scheduleDetailData.value = null
            }.collect {
                applyScheduleDetail(it)
            }
        }
    }

    /**
     * Same pattern as fetchAddSchedule, posting to updateScheduleResult. The map from
     * getAddScheduleParams includes "id" once a detail has been loaded.
     */
    fun fetchUpdateSchedule(projectId: String, params: Map<String, Any?>) {
        launchOnUI {
            with(IotApi) {
                repository.updateSchedule(projectId, params).applySchedulers()
            }.catch {
                updateScheduleResult.value = Result.failure(it)
            }.collect {
                updateScheduleResult.value = Result.success(it)
            }
        }
    }

    /**
     * Spreads a loaded schedule into the editing fields. Devices are set before the turn-on data,
     * so categories taken from the turn-on commands replace the ones derived from the devices.
     * scheduleDetailData is set first and later serves as the baseline for isDetailInfoChanged.
     */
    private fun applyScheduleDetail(bean: ScheduleDetailBean?) {
        if (bean == null) {
            return
        }
        scheduleDetailData.value = bean
        mSelectedName.value = bean.scheduleName
        mScheduleType.value = bean.scheduleType
        //日期
        val startDate = convert2ScheduleDate(bean.startTime)
        val endDate = convert2ScheduleDate(bean.endTime)
        mPeriodSelectedDate.value = SchedulePeriodBean(startDate, endDate)
        //设备
        setSelectedDevicesValue(bean.devices ?: emptyList())

        //重复规则
        val selectRepeat = _ruleListLiveData.value?.firstOrNull {
            // Returns null if getRuleDateList has not filled the list yet, or if no option has
            // this type.
            it.type == bean.repeatRule
        }
        mSelectedRepeatRule.value = selectRepeat
        mRepeatCustomRuleSelect.value =
            ScheduleCustomRuleWrapper(bean.repeatValue, bean.isExcludeHoliday())
        setTurnOnData(bean)
        setTurnOffData(bean)
    }

    /**
     * Returns the AC object, creating its default state on first use. generateParams and
     * getSingleDeviceParameter share this same instance.
     */
    fun getAcParameterWithDefault(): HumidityState {
        if (currentAcParameter == null) {
            currentAcParameter = DefaultDeviceStates.createAcState()
        }
        return currentAcParameter!!
    }

    /**
     * 添加定时任务参数
     */
    fun getAddScheduleParams(
        binding: BmScheduleAddActivityBinding,
        mTimePickerOpen: TimePickerView?,
        mTimePickerClose: TimePickerView?
    ): Map<String, Any?>? {
        // Builds the request body for both add and update. Returns null, after showing a toast,
        // when the turn-on and turn-off times fall on the same hour and minute.
        val params = mutableMapOf<String, Any?>()
        //任务名称
        val name = binding.includeTop.etScheduleName.text?.trim()?.toString()
        //任务类型
        val type = mScheduleType.value
        //重复规则
        val repeatRule = mSelectedRepeatRule.value?.type
        //周期值
        val periodValue = mPeriodSelectedDate.value
        //设备列表
        val selectDevices = mSelectedDevices.value
        // Each device is reduced to its id and name.
        val selectDeviceList = ArrayList<Map<String, Any?>>()
        selectDevices?.forEach {
            selectDeviceList.add(mapOf("deviceId" to it.deviceId, "deviceName" to it.deviceName))
        }
        //获取原始ID
        val oldScheduleId = scheduleDetailData.value?.id
        // "id" is present only when a detail was loaded, which separates an update from a new
        // schedule.
        if (oldScheduleId != null) {
            params["id"] = oldScheduleId
        }
        // Every schedule built here is sent as enabled.
        params["isEnable"] = 1
        params["scheduleName"] = name
        params["scheduleType"] = type
        params["devices"] = selectDeviceList
        periodValue?.periodStartDate?.let { params["startTime"] = DateFormatUtils.formatDate(it) }
        periodValue?.periodEndDate?.let { params["endTime"] = DateFormatUtils.formatDate(it) }
        params["repeatRule"] = repeatRule
        // An empty string is sent when no custom selection exists.
        params["repeatValue"] = mRepeatCustomRuleSelect.value?.repeatValue ?: ""
        // excludeHoliday is sent only for the custom rule, and in the global market it is always
        // 0.
        if (repeatRule == 5) {
            if (!MarketUtils.isGlobalMarket()) {
                params["excludeHoliday"] =
                    if (mRepeatCustomRuleSelect.value?.excludeHolidays == true) 1 else 0
            } else {
                params["excludeHoliday"] = 0
            }
        }
        //打开时间
        val turnOnDate =
            if (binding.includeOpen.scheduleOpenCheck.isChecked) mTimePickerOpen?.date else null
        // A turn-on job exists only when its checkbox is checked and the picker has a date. Hour
        // and minute come from a Calendar in the default time zone.
        val turnOnJob = turnOnDate?.run {
            val calendar = Calendar.getInstance()
            calendar.time = turnOnDate
            val scheduleHour = calendar[Calendar.HOUR_OF_DAY]
            val scheduleMinute = calendar[Calendar.MINUTE]
            val categoryCommands = mutableListOf<CategoryCommand>()
            val selectedDeviceCategories = mSelectedDeviceCategories.value
            // Commands are built only for categories in the selected set. MCCIN is always possible
            // because its object is never null, while the other categories also need a parameter
            // object to exist.
            if (!selectedDeviceCategories.isNullOrEmpty()) {
                if (selectedDeviceCategories.contains("MCCIN")) {
                    val paramList = mutableMapOf<String, Int?>(
                        "powerSwitch" to 1,
                        "workMode" to currentMccParameter.workMode.value
                    )
                    val mccWorkMode = currentMccParameter.workMode
                    // Wind mode sends only the wind speed, Dry mode sends neither temperature nor
                    // wind speed, and every other mode sends both. Wind speed is left out whenever
                    // it is null.
                    if (mccWorkMode == WorkMode.WindWorkMode) {
                        currentMccParameter.windSpeed?.let {
                            paramList["windSpeed"] = it.level
                        }
                    } else if (mccWorkMode != WorkMode.DryWorkMode) {
                        paramList["targetTemperature"] = currentMccParameter.temperature
                        currentMccParameter.windSpeed?.let {
                            paramList["windSpeed"] = it.level
                        }
                    }
                    categoryCommands.add(CategoryCommand("MCCIN", paramList))
                }

                // HA and MOD commands always carry power on, work mode and target temperature.
                currentHaParameter?.let {
                    if (selectedDeviceCategories.contains("HA")) {
                        val paramList = mutableMapOf<String, Int?>(
                            "powerSwitch" to 1,
                            "workMode" to it.workMode.value,
                            "targetTemperature" to it.temperature,
                        )
                        categoryCommands.add(CategoryCommand("HA", paramList))
                    }
                }
                currentModParameter?.let {
                    if (selectedDeviceCategories.contains("MOD")) {
                        val paramList = mutableMapOf<String, Int?>(
                            "powerSwitch" to 1,
                            "workMode" to it.workMode.value,
                            "targetTemperature" to it.temperature,
                        )
                        categoryCommands.add(CategoryCommand("MOD", paramList))
                    }
                }
                currentAcParameter?.let {
                    if (selectedDeviceCategories.contains("AC")) {
                        val paramList = mutableMapOf<String, Int?>(
                            "powerSwitch" to 1,
                            "workMode" to it.workMode.value,
                            "targetTemperature" to it.temperature,
                        )
                        val acWorkMode = it.workMode
                        // Outside Dry mode, a humidity of 0 is sent as windSpeedAutoSwitch 1; any
                        // other value, including null, is sent as windSpeedPercentage. For
                        // example, 40 sends windSpeedPercentage 40.
                        if (acWorkMode != WorkMode.DryWorkMode) {
                            val windSpeedPercentage = it.humidity
                            if (windSpeedPercentage == null || windSpeedPercentage != 0) {
                                paramList["windSpeedPercentage"] = windSpeedPercentage
                            } else {
                                paramList["windSpeedAutoSwitch"] = 1
                            }
                        }
                        categoryCommands.add(CategoryCommand("AC", paramList))
                    }
                }
            }
            TurnJob(
                null,
                1,
                scheduleHour,
                scheduleMinute,
                categoryCommands
            )
        }

        //关闭时间
        val turnOffDate =
            if (binding.includeClose.scheduleCloseCheck.isChecked) mTimePickerClose?.date else null
        // A turn-off job exists only when its checkbox is checked and the picker has a date. Its
        // only payload is a map with powerSwitch 0, with no per-category commands.
        val turnOffJob = turnOffDate?.run {
            val calendar = Calendar.getInstance()
            calendar.time = turnOffDate
            val scheduleHour = calendar[Calendar.HOUR_OF_DAY]
            val scheduleMinute = calendar[Calendar.MINUTE]
            val categoryCommands = mutableMapOf<String, Int>("powerSwitch" to 0)
            TurnJob(
                categoryCommands,
                1,
                scheduleHour,
                scheduleMinute
            )
        }
        // Checked only when both jobs exist. For example, on at 8:30 and off at 8:30 aborts with a
        // toast.
        if (turnOnJob != null && turnOffJob != null) {
            if (turnOnJob.scheduleHour == turnOffJob.scheduleHour && turnOnJob.scheduleMinute == turnOffJob.scheduleMinute) {
                showToast(binding.root.context.getString(R.string.txt_schedule_time_not_sample))
                return null
            }
        }

        // A disabled side leaves its key out of the map entirely.
        turnOnJob?.run {
            params["turnOnJob"] = turnOnJob
        }

        turnOffJob?.run {
            params["turnOffJob"] = turnOffJob
        }
        return params
    }

    /**
     * 获取当前选择的创建类型值
     */
    fun getCurScheduleTypeValue(): Int {
        // Falls back to 2, the same value mScheduleType starts with.
        return mScheduleType.value ?: 2
    }

    /**
     * Lazily creates the HA default state, as the AC getter does.
     */
    fun getHAParameterWithDefault(): TemperatureState {
        if (this.currentHaParameter == null) {
            this.currentHaParameter = DefaultDeviceStates.createHaState()
        }
        return this.currentHaParameter!!
    }

    /**
     * Lazily creates the MOD default state, as the AC getter does.
     */
    fun getModParameterWithDefault(): TemperatureState {
        if (this.currentModParameter == null) {
            this.currentModParameter = DefaultDeviceStates.createModState()
        }
        return this.currentModParameter!!
    }

    fun getRuleDateList() {
        // When called on the main thread, Main.immediate runs the block at once, so the list is
        // set before this call returns.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            _ruleListLiveData.value = createRuleData(getApplication())
        }
    }

    /**
     * 获取选择的设备id
     */
    fun getSelectedDeviceIdList(): List<String>? {
        // Devices without an id are dropped.
        return mSelectedDevices.value?.mapNotNull {
            it.deviceId
        }
    }

    /**
     * 获取参数对应的设备
     */
    fun getSingleDeviceParameter(): DeviceState? {
        // Returns null when several categories are selected. Otherwise it returns the object for
        // the single category, creating it if needed.
        if (!isSingleDeviceCategory()) {
            return null
        }

        // No category, or a category not named below, falls back to currentMccParameter.
        val category = mSelectedDeviceCategories.value?.firstOrNull()
            ?: return currentMccParameter
        return when {
            TextUtils.equals(
                category,
                "MCCIN"
            ) -> currentMccParameter
            TextUtils.equals(
                category,
                "MOD"
            ) -> getModParameterWithDefault()
            TextUtils.equals(
                category,
                "HA"
            ) -> getHAParameterWithDefault()
            TextUtils.equals(
                category, "AC"
            ) -> getAcParameterWithDefault()
            else -> {
                currentMccParameter
            }
        }
    }

    /**
     * 创建时非空校验
     */
    fun isCreateInfoChanged(binding: BmScheduleAddActivityBinding): Boolean {
        //任务名称
        val currentNameInput = binding.includeTop.etScheduleName.text?.trim()?.toString()
        // Returns true as soon as any field differs from a fresh screen. A fresh screen means an
        // empty name, type 2, no period, no devices, rule type 1 and both enable flags not equal
        // to 1.
        if (!currentNameInput.isNullOrEmpty()) {
            return true
        }
        //任务类型
        val curScheduleType = mScheduleType.value
        if (curScheduleType != 2) {
            return true
        }
        //周期值
        val periodValue = mPeriodSelectedDate.value
        if (periodValue != null) {
            return true
        }
        //所选设备集合
        val selectCategoryArr = mSelectedDevices.value
        if (!selectCategoryArr.isNullOrEmpty()) {
            return true
        }
        //重复规则
        val selectRepeat = mSelectedRepeatRule.value
        // With no rule selected, the type is null, which is not 1, so the else branch reports a
        // change.
        if (selectRepeat?.type == 1) {
            //打开时间
            val openStatus = turnOnTimeEnable.value == 1
            if (openStatus) {
                return true
            }
            //关闭时间
            val closeStatus = turnOffTimeEnable.value == 1
            if (closeStatus) {
                return true
            }
        } else {
            return true
        }

        return false
    }

    /**
     * 详情界面判断信息是否被修改过
     */
    fun isDetailInfoChanged(
        binding: BmScheduleAddActivityBinding,
        mTimePickerOpen: TimePickerView?,
        mTimePickerClose: TimePickerView?
    ): Boolean {

        //原始值
        val detailData = scheduleDetailData.value
            ?: return false

        //任务名称
        val currentNameInput = binding.includeTop.etScheduleName.text?.trim()?.toString()
        if (currentNameInput != detailData.scheduleName) return true
        //任务类型
        val curScheduleType = mScheduleType.value
        if (curScheduleType != detailData.scheduleType) return true
        //周期值
        val periodValue = mPeriodSelectedDate.value ?: return true

        val periodStartDate = periodValue.periodStartDate ?: return true
        val periodEndDate = periodValue.periodEndDate ?: return true

        // Dates are compared as DateFormatUtils strings against the stored startTime and endTime.
        // They match only when both use exactly the same text.
        val currentStartTime = DateFormatUtils.formatDate(periodStartDate)
        val currentEndTime = DateFormatUtils.formatDate(periodEndDate)
        if (currentStartTime != detailData.startTime || currentEndTime != detailData.endTime) return true
        //所选设备集合
        val selectCategoryArr = mSelectedDevices.value
        // A size difference, including one list being null and the other not, counts as changed.
        // Otherwise device ids are compared in order, so the same devices in a different order
        // also count as changed.
        if (selectCategoryArr?.size != detailData.devices?.size) {
            return true
        } else {
            if (selectCategoryArr != null) {
                for ((index, selectCategory) in selectCategoryArr.withIndex()) {
                    val isChanged = try {
                        // Any exception while reading the stored device counts as changed.
                        detailData.devices?.get(index)?.deviceId != selectCategory.deviceId
                    } catch (e: Throwable) {
                        true
                    }
                    if (isChanged) return true
                }
            }
        }
        //重复规则
        val selectRepeat = mSelectedRepeatRule.value
        // Rule types must match; the custom values are compared only when the selected rule is
        // custom.
        if (selectRepeat?.type != detailData.repeatRule) return true
        //重复自定义 规则
        if (selectRepeat?.isCustom == true) {
            //自定义周期值
            val customRepeatValue: String? = mRepeatCustomRuleSelect.value?.repeatValue
            //自定义规则是否排除节假日
            val customExcludeHoliday: Boolean? =
                mRepeatCustomRuleSelect.value?.excludeHolidays
            if (customRepeatValue != detailData.repeatValue) return true
            if (customExcludeHoliday != detailData.isExcludeHoliday()) return true
        }

        //打开时间
        val openStatus = turnOnTimeEnable.value
        // When the detail has no turn-on job its side is null, so any non-null flag counts as
        // changed. The time is compared only when the flag is 1 and the picker has a date.
        if (openStatus != detailData.turnOnJob?.isEnable) return true
        if (openStatus == 1) {
            //打开时间
            val turnOnDate = mTimePickerOpen?.date
            if (turnOnDate != null) {
                val calendar = Calendar.getInstance()
                calendar.time = turnOnDate
                val scheduleHour = calendar[Calendar.HOUR_OF_DAY]
                val scheduleMinute = calendar[Calendar.MINUTE]
                if (scheduleHour != detailData.turnOnJob?.scheduleHour || scheduleMinute != detailData.turnOnJob?.scheduleMinute) return true
            }
        }

        //关闭时间
        val closeStatus = turnOffTimeEnable.value
        // Same comparison as for the turn-on time, applied to the turn-off job.
        if (closeStatus != detailData.turnOffJob?.isEnable) return true
        if (closeStatus == 1) {
            //关闭时间
            val turnOffDate = mTimePickerClose?.date
            if (turnOffDate != null) {
                val calendar = Calendar.getInstance()
                calendar.time = turnOffDate
                val scheduleHour = calendar[Calendar.HOUR_OF_DAY]
                val scheduleMinute = calendar[Calendar.MINUTE]
                if (scheduleHour != detailData.turnOffJob?.scheduleHour || scheduleMinute != detailData.turnOffJob?.scheduleMinute) return true
            }
        }

        // Reached only when every compared field matches the loaded detail.
        return false
    }

    /**
     * 设置创建类型值
     */
    fun setCurScheduleTypeValue(type: Int) {
        mScheduleType.value = type
    }

    /**
     * 自定义重复规则选择值拼接
     */
    fun setRepeatCustomRuleValue(list: List<ScheduleCustomRule>, excludeHolidays: Boolean) {
        // Joins one character per option in list order, "1" for checked and "0" for unchecked. For
        // example, checked, unchecked, checked gives "101".
        var tempValue = ""
        list.forEach {
            val curStatus = if (it.isChecked) "1" else "0"
            tempValue += curStatus
        }
        Log.i("TAG", "setRepeatCustomRuleValue: $tempValue      $excludeHolidays")
        mRepeatCustomRuleSelect.value = ScheduleCustomRuleWrapper(tempValue, excludeHolidays)
    }

    /**
     * Stores the devices, derives the category set while skipping null or empty categories, and
     * builds the description. Exceptions are printed rather than rethrown.
     */
    fun setSelectedDevicesValue(list: List<DeviceBean>) {
        runCatching {
            mSelectedDevices.value = list

            val categories = HashSet<String>()
            list.forEach {
                val category = it.category
                if (category.isNullOrEmpty()) {
                    return@forEach
                }
                categories.add(category)
            }
            mSelectedDeviceCategories.value = categories

            // One device shows its own name. Several devices use a formatted string with the first
            // name and the count, for example the first name and 3 for three devices. An empty
            // list clears the description.
            if (list.size == 1) {
                mSelectedDeviceDesc.value = list[0].deviceName.toString()
            } else if (list.size > 1) {
                mSelectedDeviceDesc.value = getApplication<Application>().getString(
                    R.string.txt_schedule_choose_device_number, list[0].deviceName, list.size
                )
            } else {
                mSelectedDeviceDesc.value = null
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
