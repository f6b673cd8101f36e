/*
 * Backs a dialog that creates, loads or deletes a quick control, which applies settings to a
 * chosen set of devices grouped by the category codes "MCCIN", "HA", "MOD" and "AC".
 * setSelectedDevicesValue publishes the device list and derives the category set. The four
 * current*Parameter holders keep what the user edits for each category, and getDeviceParams turns
 * them into one ControlCategoryCommand per present category for the request. When editing,
 * getQuickControlDetail feeds each saved category command through generateParams to refill those
 * holders before it publishes the category set. Repository calls run as flows inside launchOnUI
 * and report back through LoadCallback.
 */
package com.ralsadex.bmquickcontrol.viewmodel

import app.aircon.DeviceState
import aircon.DefaultDeviceStates
import app.aircon.HumidityState
import app.aircon.ModeOptions
import app.aircon.TemperatureState
import app.aircon.WindSpeed
import app.aircon.WorkMode
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.dranelix.bean.DeviceBean
import com.velraria.utils.DeviceTypeUtils
import com.dallatec.R
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.raltavel.frame.LoadCallback
import com.ralsadex.bmquickcontrol.databinding.QuickcontrolDialogCreateBinding
import com.ralsadex.bmquickcontrol.model.bean.ControlCategoryCommand
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmquickcontrol.model.repository.QuickControlRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import org.json.JSONArray

class QuickControlCreateViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Device list the user picked; it is written through setSelectedDevicesValue and read by
     * checkCompleteClickable and getSelectedDeviceIdList.
     */
    val mSelectedDevices = MutableLiveData<List<DeviceBean>>()

    /**
     * Holds the name of a single device, a formatted "first name plus count" text for several
     * devices, or null for an empty list.
     */
    val mSelectedDeviceDesc = MutableLiveData<String>()

    /**
     * Created up front, so unlike the other holders it is never null; getSingleDeviceParameter
     * falls back to it for unknown or missing categories.
     */
    var currentMccParameter = DefaultDeviceStates.createMccState()

    /**
     * Stays null until generateParams or getModParameterWithDefault creates it; checkDeviceParams
     * counts null as not set when "MOD" is selected.
     */
    var currentModParameter: TemperatureState? = null

    var currentHaParameter: TemperatureState? = null

    var currentAcParameter: HumidityState? = null

    /**
     * Category codes of the current selection; setSelectedDevicesValue and getQuickControlDetail
     * each replace it. A null value makes checkDeviceParams return false and getDeviceParams
     * return null.
     */
    val mSelectedDeviceCategories = MutableLiveData<HashSet<String>>()

    /**
     * Built on first use without locking (LazyThreadSafetyMode.NONE), so it must only be reached
     * from one thread.
     */
    private val quickControlRepository by lazy(mode = LazyThreadSafetyMode.NONE) {
        QuickControlRepository()
    }

    // 未选择设备类型时也视为单一类型
    private val isSingleDeviceCategory: Boolean
        get() = mSelectedDeviceCategories.value.isNullOrEmpty() ||
                mSelectedDeviceCategories.value?.size == 1

    /**
     * 设置立即创建的按钮是否可点
     *
     * @param isEnable 是否可点
     */
    private fun setCompleteBtnEnable(
        isEnable: Boolean,
        mBinding: QuickcontrolDialogCreateBinding
    ) {
        // A disabled button keeps its colour family but switches to the 60 variant of the main
        // text colour; the colour is only changed when the view has a context.
        mBinding.tvConfirm.isEnabled = isEnable
        val context: Context? = mBinding.tvConfirm.context
        if (context != null) {
            if (isEnable) {
                mBinding.tvConfirm.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.main_text_color
                    )
                )
            } else {
                mBinding.tvConfirm.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.main_text_color_60
                    )
                )
            }
        }
    }

    /**
     * 检查输入数据，判断是否允许点击立即创建
     */
    fun checkCompleteClickable(mBinding: QuickcontrolDialogCreateBinding) {
        // Only the length is checked, so a name made only of spaces still counts as filled.
        if (mBinding.layoutTop.etQuickcontrolName.text.toString().length == 0) {
            setCompleteBtnEnable(false, mBinding)
            return
        }
        // At least one of the open or close checkboxes must be ticked before the button can be
        // enabled.
        if (!(mBinding.layoutOpen.deviceOpenCheck.isChecked ||
                    mBinding.layoutClose.quickcontrolOffCheck.isChecked)
        ) {
            setCompleteBtnEnable(false, mBinding)
            return
        }
        val devices: List<DeviceBean>? =
            mSelectedDevices.value
        // A null list, meaning nothing was ever selected, disables the button the same way an
        // empty list does.
        if (devices.isNullOrEmpty()) {
            setCompleteBtnEnable(false, mBinding)
            return
        }
        // Once the checks above pass, the button is enabled whichever checkbox is ticked;
        // parameter completeness is checked separately by checkDeviceParams.
        if (mBinding.layoutClose.quickcontrolOffCheck.isChecked) {
            //选择了关闭设备
            setCompleteBtnEnable(true, mBinding)
        } else {
            setCompleteBtnEnable(true, mBinding)
        }
    }

    /**
     *检查设备的参数
     * @return true 参数已设置 false 参数未设置
     */
    fun checkDeviceParams(): Boolean {
        // Each flag starts true so that a category absent from the set cannot block the result.
        // Example: with set {"MCCIN"} and the MCC state set, the result is true even while the HA
        // holder is null.
        var checkMcc = true
        var checkHa = true
        var checkMod = true
        var checkAc = true
        // A null set returns false, while an empty set passes every check below and returns true.
        if (mSelectedDeviceCategories.value == null) {
            return false
        }
        if (mSelectedDeviceCategories.value?.contains("MCCIN") == true) {
            checkMcc = currentMccParameter.isValueSet()
        }

        if (mSelectedDeviceCategories.value?.contains("HA") == true) {
            // A selected category whose holder was never created counts as unset.
            checkHa = currentHaParameter != null && currentHaParameter!!.isValueSet()
        }

        if (mSelectedDeviceCategories.value?.contains("MOD") == true) {
            checkMod = currentModParameter != null && currentModParameter!!.isValueSet()
        }

        if (mSelectedDeviceCategories.value?.contains("AC") == true) {
            checkAc = currentAcParameter != null && currentAcParameter!!.isValueSet()
        }
        return checkMcc && checkHa && checkMod && checkAc
    }

    /**
     * Each value the repository flow emits calls onLoadSuccess(true) and the value itself is
     * ignored. An exception caught by catch goes to onLoadFailed. A flow that completes without
     * emitting calls neither callback.
     */
    fun createQuickControl(
        projectId: String,
        params: HashMap<String, Any?>,
        callback: LoadCallback<Boolean>
    ) {
        launchOnUI {
            quickControlRepository.createQuickControl(params, projectId)
                .catch {
                    callback.onLoadFailed(it)
                }.collect {
                    callback.onLoadSuccess(true)
                }
        }
    }

    /**
     * Uses the same callback pattern as createQuickControl: success for each emission and failure
     * for a caught exception.
     */
    fun deleteQuickControl(shortcutId: String, callback: LoadCallback<Boolean>) {
        launchOnUI {
            quickControlRepository.deleteQuickControl(shortcutId)
                .catch {
                    callback.onLoadFailed(it)
                }
                .collect {
                    callback.onLoadSuccess(true)
                }
        }
    }

    /**
     * 生成快捷控制参数
     */
    fun generateParams(categoryCommand: ControlCategoryCommand) {
        // A command without a category leaves every holder unchanged.
        val category = categoryCommand.category ?: return

        //工作模式
        val workMode = categoryCommand.workMode
        // The mode table depends on the category: indoor units and unmatched categories use
        // workModesNoAuto, modules and ATWHP use basicWorkModes, air conditioners use
        // allWorkModes. A value missing from the table gives null, and the holder then keeps its
        // previous mode.
        val mode: WorkMode? = workMode?.let { value ->
            when {
                DeviceTypeUtils.isIndoorUnit(category) ->
                    ModeOptions.workModesNoAuto.firstOrNull { it.value == value }
                DeviceTypeUtils.isModule(category) || DeviceTypeUtils.isAtwhp(category) ->
                    ModeOptions.basicWorkModes.firstOrNull { it.value == value }
                DeviceTypeUtils.isAirConditioner(category) ->
                    ModeOptions.allWorkModes.firstOrNull { it.value == value }
                else ->
                    ModeOptions.workModesNoAuto.firstOrNull { it.value == value }
            }
        }

        // 目标温度
        val targetTemperature = categoryCommand.targetTemperature

        //开关
        val power = categoryCommand.powerSwitch ?: 1

        // Branches are tried in order and the first matching DeviceTypeUtils test wins. A category
        // that matches none changes nothing. A missing powerSwitch defaults to 1.
        when {
            DeviceTypeUtils.isIndoorUnit(category) -> {
                // 风速
                val windSpeed: WindSpeed? = categoryCommand.windSpeed?.let { speed ->
                    ModeOptions.windSpeeds.firstOrNull { it.level == speed }
                }
                // A missing target becomes 26. windSpeed is assigned even when null, so a command
                // without a speed clears any previous speed.
                val target = targetTemperature ?: 26

                mode?.let { currentMccParameter.workMode = it }
                currentMccParameter.temperature = target
                currentMccParameter.windSpeed = windSpeed
                currentMccParameter.power = power
            }
            DeviceTypeUtils.isModule(category) -> {
                // Creates the holder first so the safe-call writes below are not skipped.
                if (currentModParameter == null) {
                    currentModParameter = getModParameterWithDefault()
                }
                // Module and ATWHP targets default to 35 when the command has none.
                val target = targetTemperature ?: 35

                mode?.let { currentModParameter?.workMode = it }
                currentModParameter?.temperature = target
                currentModParameter?.power = power
            }
            DeviceTypeUtils.isAtwhp(category) -> {
                if (currentHaParameter == null) {
                    currentHaParameter = getHAParameterWithDefault()
                }
                val target = targetTemperature ?: 35

                mode?.let { currentHaParameter?.workMode = it }
                currentHaParameter?.temperature = target
                currentHaParameter?.power = power
            }
            DeviceTypeUtils.isAirConditioner(category) -> {
                if (currentAcParameter == null) {
                    currentAcParameter = getAcParameterWithDefault()
                }
                // Air conditioner targets default to 24 when the command has none.
                val target = targetTemperature ?: 24

                mode?.let { currentAcParameter?.workMode = it }
                currentAcParameter?.temperature = target

                //风速：自动风速记为0
                val windSpeedAutoSwitch = categoryCommand.actionCommand?.get("windSpeedAutoSwitch")
                // The AC holder stores wind speed in its humidity field. An auto switch of 1 maps
                // to 0, otherwise the percentage is used, or 0 if absent. Example:
                // {windSpeedAutoSwitch:0, windSpeedPercentage:60} gives 60. Because a missing
                // percentage also gives 0, getDeviceParams later sends it back as auto.
                val windSpeedPercentage = categoryCommand.actionCommand?.get("windSpeedPercentage")
                currentAcParameter?.humidity = (
                    if (windSpeedAutoSwitch == 1) 0 else windSpeedPercentage ?: 0
                )
                currentAcParameter?.power = power
            }
        }
    }

    /**
     * A null result is reported as a failure with a RuntimeException. Otherwise every command with
     * a non-empty category adds that category to the set and refills its holder through
     * generateParams. The set comes from the saved commands, not from the selected devices.
     */
    fun getQuickControlDetail(shortcutId: String, loadCallback: LoadCallback<QuickControlBean>) {
        launchOnUI {
            quickControlRepository.getQuickControl(shortcutId)
                .catch {
                    loadCallback.onLoadFailed(it)
                }.collect { result ->
                    if (result == null) {
                        loadCallback.onLoadFailed(RuntimeException("result is null"))
                    } else {
                        Log.d("QuickControlCreateViewModel", "获取到快捷控制详情: $result")

                        //解析返回的quickControl数据
                        val deviceCategories: HashSet<String> = HashSet()
                        result.categoryCommands?.let { categoryCommands ->
                            for (deviceCommand in categoryCommands) {
                                deviceCommand.category?.let { category ->
                                    if (category.isNotEmpty()) {
                                        deviceCategories.add(category)
                                        Log.d("QuickControlCreateViewModel", "处理设备类型: $category, 命令: ${deviceCommand.actionCommand}")
                                        //生成参数
                                        generateParams(deviceCommand)
                                    }
                                }
                            }
                        }

                        // 输出参数状态日志
                        Log.d("QuickControlCreateViewModel", "多联机参数: ${currentMccParameter.statusText}")
                        Log.d("QuickControlCreateViewModel", "模块机参数: ${currentModParameter?.statusText}")
                        Log.d("QuickControlCreateViewModel", "采暖机参数: ${currentHaParameter?.statusText}")
                        Log.d("QuickControlCreateViewModel", "单元机参数: ${currentAcParameter?.statusText}")

                        // Published only after all holders are filled and before onLoadSuccess, so
                        // observers and the callback both see the loaded parameters.
                        mSelectedDeviceCategories.value = deviceCategories
                        loadCallback.onLoadSuccess(result)
                    }
                }
        }
    }

    /**
     * Returns null when no list was ever set; devices with a null deviceId are dropped from the
     * result.
     */
    fun getSelectedDeviceIdList(): List<String>? {
        return mSelectedDevices.value?.let { devices ->
            devices.mapNotNull { it.deviceId }
        }
    }

    /**
     * Returns null when more than one category is selected. Otherwise it returns the holder of the
     * single category, creating defaults for MOD, HA or AC when missing. Example: the set {"HA"}
     * returns the HA holder, creating it on first call.
     */
    fun getSingleDeviceParameter(): DeviceState? {
        if (!isSingleDeviceCategory) {
            return null
        }

        val categories = mSelectedDeviceCategories.value ?: return currentMccParameter

        if (categories.isEmpty()) {
            return currentMccParameter
        }

        // Past the checks above the set holds exactly one element, so its first element is the
        // only category.
        val deviceType = categories.iterator().next()
        return when {
            TextUtils.equals(deviceType, "MCCIN") -> currentMccParameter
            TextUtils.equals(deviceType, "MOD") -> getModParameterWithDefault()
            TextUtils.equals(deviceType, "HA") -> getHAParameterWithDefault()
            TextUtils.equals(deviceType, "AC") -> getAcParameterWithDefault()
            else -> {
                currentMccParameter
            }
        }
    }

    /**
     * LiveData.value must be set on the main thread. Devices are published first, then categories,
     * then the description. Any Throwable is only printed, so a failure midway leaves the earlier
     * values already updated.
     */
    fun setSelectedDevicesValue(list: List<DeviceBean>) {
        try {
            mSelectedDevices.value = list
            val deviceIdList = JSONArray()
            for (deviceBean in list) {
                deviceIdList.put(deviceBean.deviceId)
            }

            // Null or empty categories are skipped, and devices sharing a category collapse into
            // one HashSet entry.
            val deviceCategories: HashSet<String> = HashSet()
            list.forEach {
                it.category?.let { category ->
                    if (category.isNotEmpty()) {
                        deviceCategories.add(category)
                    }
                }
            }
            mSelectedDeviceCategories.value = deviceCategories

            when {
                list.size == 1 -> mSelectedDeviceDesc.value = "${list[0].deviceName}"
                // Example: three devices give the format string the first device's name and the
                // count 3.
                list.size > 1 -> mSelectedDeviceDesc.value = getApplication<Application>()
                    .getString(com.ZalleNia.R.string.txt_schedule_choose_device_number, list[0].deviceName, list.size)
                else -> mSelectedDeviceDesc.value = null
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * A non-null isOpenUi overrides every holder's stored power. Null uses each holder's own power
     * value. Returns null when the category set is null or empty. Otherwise commands are added in
     * the fixed order MCCIN, HA, MOD, AC. A category switched off carries only powerSwitch 0.
     */
    fun getDeviceParams(isOpenUi: Boolean?): List<ControlCategoryCommand>? {
        val deviceCommandList: ArrayList<ControlCategoryCommand> = ArrayList()

        // categoryCommands - 根据用户设置生成数据
        mSelectedDeviceCategories.value?.let {
            if (it.isNotEmpty()) {
                if (it.contains("MCCIN")) {
                    // Example: isOpenUi null, stored power 1 and a mode other than wind or dry
                    // give powerSwitch 1, workMode and targetTemperature, plus windSpeed when one
                    // is set.
                    val mccPowerSwitch = isOpenUi ?: (currentMccParameter.power == 1)

                    val actionCommand: MutableMap<String, Int> = mutableMapOf()

                    // 1. powerSwitch - 与用户选择的开关状态一致
                    actionCommand["powerSwitch"] = if (mccPowerSwitch) 1 else 0

                    if (mccPowerSwitch) {
                        // 2. workMode - 与用户设置的工作模式一致
                        currentMccParameter.workMode.let { mode ->
                            actionCommand["workMode"] = mode.value

                            // 3. 通过判断workMode，自动生成判断逻辑
                            when (mode) {
                                // Wind mode sends a speed but no temperature, and dry mode sends
                                // neither.
                                WorkMode.WindWorkMode -> {
                                    // WindWorkMode: 不用处理temperatureTemp，只处理windSpeed
                                    currentMccParameter.windSpeed?.let { windSpeed ->
                                        actionCommand["windSpeed"] = windSpeed.level
                                    }
                                }
                                WorkMode.DryWorkMode -> {
                                    // DryWorkMode: 不用处理temperatureTemp, windSpeed
                                    // 不需要添加任何额外字段
                                }
                                else -> {
                                    // 其他模式: 都会需要处理targetTemperature和windSpeed
                                    actionCommand["targetTemperature"] = currentMccParameter.temperature
                                    currentMccParameter.windSpeed?.let { windSpeed ->
                                        actionCommand["windSpeed"] = windSpeed.level
                                    }
                                }
                            }
                        }
                    }

                    // 添加到deviceCommandList中，包含最终的actionCommand Map
                    deviceCommandList.add(ControlCategoryCommand("MCCIN", actionCommand))
                }

                if (it.contains("HA")) {
                    val actionCommand: MutableMap<String, Int> = mutableMapOf()

                    // 1. powerSwitch - 如果用户主动设定，则使用用户设定
                    val haPowerSwitch = isOpenUi ?: (currentHaParameter?.power == 1)
                    actionCommand["powerSwitch"] = if (haPowerSwitch) 1 else 0

                    // A null HA holder sends powerSwitch only. With isOpenUi null, a null holder
                    // compares unequal to 1 and so sends powerSwitch 0.
                    if (haPowerSwitch && currentHaParameter != null) {
                        // 2. workMode - 根据用户设置更新
                        actionCommand["workMode"] = currentHaParameter!!.workMode.value
                        // HA模式只需要处理targetTemperature
                        actionCommand["targetTemperature"] = currentHaParameter!!.temperature
                    }

                    deviceCommandList.add(ControlCategoryCommand("HA", actionCommand))
                }

                if (it.contains("MOD")) {
                    val actionCommand: MutableMap<String, Int> = mutableMapOf()

                    // 1. powerSwitch - 如果用户主动设定，则使用用户设定
                    val modPowerSwitch = isOpenUi ?: (currentModParameter?.power == 1)
                    actionCommand["powerSwitch"] = if (modPowerSwitch) 1 else 0

                    // Mirrors the HA branch: only powerSwitch unless the power is on and the
                    // holder exists, and then workMode plus targetTemperature.
                    if (modPowerSwitch && currentModParameter != null) {
                        // 2. workMode - 根据用户设置更新
                        actionCommand["workMode"] = currentModParameter!!.workMode.value
                        // MOD模式只需要处理targetTemperature
                        actionCommand["targetTemperature"] = currentModParameter!!.temperature
                    }

                    deviceCommandList.add(ControlCategoryCommand("MOD", actionCommand))
                }

                if (it.contains("AC")) {
                    val actionCommand: MutableMap<String, Int> = mutableMapOf()

                    // 1. powerSwitch - 如果用户主动设定，则使用用户设定
                    val acPowerSwitch = isOpenUi ?: (currentAcParameter?.power == 1)
                    actionCommand["powerSwitch"] = if (acPowerSwitch) 1 else 0

                    if (acPowerSwitch && currentAcParameter != null) {
                        // 2. workMode - 根据用户设置更新
                        currentAcParameter!!.workMode.let { mode ->
                            actionCommand["workMode"] = mode.value

                            // 3. 通过判断workMode，自动生成判断逻辑
                            when (mode) {
                                // Reverses the mapping in generateParams. Humidity 0 or null sends
                                // windSpeedAutoSwitch 1, while humidity 60 sends
                                // windSpeedPercentage 60.
                                WorkMode.WindWorkMode -> {
                                    // WindWorkMode: 只处理windSpeedAutoSwitch/windSpeedPercentage
                                    val humidity = currentAcParameter!!.humidity ?: 0
                                    if (humidity == 0) {
                                        actionCommand["windSpeedAutoSwitch"] = 1
                                    } else {
                                        actionCommand["windSpeedPercentage"] = humidity
                                    }
                                }
                                // Dry mode for AC still sends a target temperature, unlike MCC,
                                // but no wind fields.
                                WorkMode.DryWorkMode -> {
                                    // DryWorkMode: 只处理targetTemperature
                                    actionCommand["targetTemperature"] = currentAcParameter!!.temperature
                                }
                                else -> {
                                    // 其他模式: 都会需要处理targetTemperature和windSpeed
                                    actionCommand["targetTemperature"] = currentAcParameter!!.temperature
                                    val humidity = currentAcParameter!!.humidity ?: 0
                                    if (humidity == 0) {
                                        actionCommand["windSpeedAutoSwitch"] = 1
                                    } else {
                                        actionCommand["windSpeedPercentage"] = humidity
                                    }
                                }
                            }
                        }
                    }

                    deviceCommandList.add(ControlCategoryCommand("AC", actionCommand))
                }
                // Returning from inside let leaves the function with the built list.
                return deviceCommandList
            }
        }

        // Reached only when the category set is null or empty.
        return null
    }

    /**
     * Passes the params to the repository's sortQuickControls and reports through the callback
     * with the same pattern as createQuickControl.
     */
    fun updateQuickControl(
        projectId: String,
        params: HashMap<String, Any?>,
        callback: LoadCallback<Boolean>
    ) {
        launchOnUI {
            quickControlRepository.sortQuickControls(params, projectId)
                .catch {
                    callback.onLoadFailed(it)
                }
                .collect {
                    callback.onLoadSuccess(true)
                }
        }
    }

    /**
     * Creates the default state on first call and stores it, so later calls return the same object
     * and edits made to it persist.
     */
    fun getModParameterWithDefault(): TemperatureState {
        return currentModParameter ?: DefaultDeviceStates.createModState().also { currentModParameter = it }
    }

    /**
     * Same lazy default as for MOD, applied to the HA holder.
     */
    fun getHAParameterWithDefault(): TemperatureState {
        return currentHaParameter ?: DefaultDeviceStates.createHaState().also { currentHaParameter = it }
    }

    /**
     * Same lazy default as for MOD, applied to the AC holder, whose humidity field holds the wind
     * speed.
     */
    fun getAcParameterWithDefault(): HumidityState {
        return currentAcParameter ?: DefaultDeviceStates.createAcState().also { currentAcParameter = it }
    }
}
