/*
 * Bottom dialog fragment in which the user picks a work mode, a temperature, and either a wind
 * speed or a humidity percentage for one device category, plus an optional power switch. setParams
 * stores the category and the state, copies the temperature and power, and sets the temperature
 * range. initBinding reads those values, so setParams needs to run before it. initBinding builds
 * the layout for the category string and attaches the four button listeners, which read and write
 * this dialog's internal fields directly. Picking a mode retunes the range and the visibility,
 * then rechecks the Complete button. The result leaves through DeviceModeSetListener.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import com.ZalleNia.R
import com.blankj.utilcode.util.ScreenUtils
import com.velraria.utils.DeviceTypeUtils
import com.ralsadex.bmprojectbase.databinding.ProjectbaseDialogDeviceModeSetBinding
import com.ralsadex.bmprojectbase.ui.adapter.WindSpeedSelectAdapter
import com.ralsadex.bmprojectbase.ui.adapter.WorkModeSelectAdapter
import com.syroza.mibemex.base.BaseDialogFragment
import aircon.DefaultDeviceStates
import app.aircon.HumidityState as AcParameter
import app.aircon.DeviceState
import app.aircon.ModeOptions
import app.aircon.WindSpeedState
import app.aircon.WorkMode
import java.util.ArrayList
import dallatec.utils.PxConvert

/**
 * 设备模式设置弹框
 */
class DeviceModeSetDialog : BaseDialogFragment<ProjectbaseDialogDeviceModeSetBinding>() {

    /**
     * initBinding compares this with the exact strings "HA", "MOD" and "AC". Elsewhere it goes to
     * DeviceTypeUtils checks. A null value gets the central-controller layout.
     */
    internal var category: String? = null
    var deviceModeSetListener: DeviceModeSetListener? = null
    /**
     * Holds the state passed to setParams, or a default for the category. The humidity bar and the
     * Complete listener change this object in place, so the caller's own object is modified.
     */
    internal var setParams: DeviceState? = null  //全局参数
    /**
     * Kept apart from setParams.temperature: the plus and minus buttons and mode changes edit only
     * this value. It is copied into the state only when Complete is pressed.
     */
    internal var currentTemperature: Int = 0  //温度
    internal val workModeAdapter: WorkModeSelectAdapter by lazy {
        WorkModeSelectAdapter().apply {
            // The range is reset before the recheck, so checkCompleteEnable compares the
            // temperature against the new mode's limits.
            onItemSelectedListener = {
                changeTemperatureRange(it)
                checkCompleteEnable()
            }
        }
    } //模式
    internal val windSpeedAdapter: WindSpeedSelectAdapter by lazy {
        WindSpeedSelectAdapter().apply {
            onItemSelectedListener = {
                checkCompleteEnable()
            }
        }
    } //风速、或者湿度
    internal var isPowerOn: Boolean = true   //是否开机
    /**
     * Both limits start at -1 and are filled by initTemperatureRange or changeTemperatureRange.
     * For isAtwhp or isModule categories, modes other than cold and hot leave the previous limits
     * in place.
     */
    internal var MAX_TEMPERATURE: Int = -1 //最大温度
    internal var MIN_TEMPERATURE: Int = -1 //最小温度
    internal var showPowerSwitch: Boolean = true //是否展示电源开关

    /**
     * 供点击监听器访问 mBinding
     */
    internal val dialogBinding: ProjectbaseDialogDeviceModeSetBinding
        get() = mBinding

    init {
        setPriority(-1)
    }

    /**
     * 根据模式不同，调整温度显示
     */
    private fun changeTemperatureRange(workModel: WorkMode) {
        // Unlike initTemperatureRange, this also resets the temperature in some cases. For isAtwhp
        // or isModule, cold gives 17 within 10..25 and hot gives 35 within 20..55. For the air
        // conditioner, auto gives 24. Indoor units and the other air-conditioner modes keep the
        // current value. That value may fall outside 16..31 and then disables Complete.
        // isIndoorUnit is checked first, so a category matching several checks takes that branch.
        when {
            DeviceTypeUtils.isIndoorUnit(category) -> {
                MAX_TEMPERATURE = 31
                MIN_TEMPERATURE = 16
                dealSpeedAndTemShow(workModel)
            }

            DeviceTypeUtils.isAtwhp(category) || DeviceTypeUtils.isModule(category) -> {
                when (workModel) {
                    WorkMode.ColdWorkMode -> {
                        MAX_TEMPERATURE = 25
                        MIN_TEMPERATURE = 10
                        currentTemperature = 17
                    }

                    WorkMode.HotWorkMode -> {
                        MAX_TEMPERATURE = 55
                        MIN_TEMPERATURE = 20
                        currentTemperature = 35
                    }

                    else -> {}
                }
                //修正温度
                mBinding.tvTemperature.text = currentTemperature.toString()
            }

            DeviceTypeUtils.isAirConditioner(category) -> {
                MAX_TEMPERATURE = 31
                MIN_TEMPERATURE = 16
                if (workModel == WorkMode.AutoWorkMode) {
                    currentTemperature = 24
                    mBinding.tvTemperature.text = currentTemperature.toString()
                }
                dealSpeedAndTemShow(workModel)
            }

            else -> {

            }
        }
    }

    /**
     * 检查完成按钮可点性
     */
    internal fun checkCompleteEnable() {
        //关机时直接可点击
        if (showPowerSwitch && !isPowerOn) {
            mBinding.btnComplete.isEnabled = true
            return
        }
        // Whether the temperature is valid, and so the whole result, is false when no mode is
        // selected.
        val isModeSelected = workModeAdapter.selectModeSelect != null
        // Only indoor units need a wind speed, and not in dry mode. For example, an indoor unit in
        // cold mode with no speed selected gives false.
        val isWindSpeedValid =
            !(DeviceTypeUtils.isIndoorUnit(category) && workModeAdapter.selectModeSelect != WorkMode.DryWorkMode && windSpeedAdapter.selectWindSpeed == null)
        val isTemperatureValid =
            when (workModeAdapter.selectModeSelect) {
                //制热、制冷、Auto
                WorkMode.HotWorkMode, WorkMode.ColdWorkMode, WorkMode.AutoWorkMode -> {
                    // With a 16..31 range, a value of 32 gives false and Complete stays disabled
                    // until the value is brought back into range.
                    MIN_TEMPERATURE <= currentTemperature && currentTemperature <= MAX_TEMPERATURE
                }
                //除湿，送风无温度默认true
                WorkMode.DryWorkMode, WorkMode.WindWorkMode -> {
                    true
                }

                else -> false
            }
        //按照规则进行处理
        mBinding.btnComplete.isEnabled =
            (isModeSelected && isWindSpeedValid && isTemperatureValid)
    }

    private fun dealSpeedAndTemShow(workMode: WorkMode) {
        // When the device is off, updateParamsVisibility has already hidden these blocks, so they
        // are left hidden.
        if (showPowerSwitch && !isPowerOn) {
            return
        }
        // Non-air-conditioner categories have no temperature in dry or wind mode. The air
        // conditioner keeps the temperature block in every mode.
        val isWindMode =
            !DeviceTypeUtils.isAirConditioner(category) && (workMode == WorkMode.DryWorkMode || workMode == WorkMode.WindWorkMode)
        mBinding.layoutTemperature.visibility = if (isWindMode) GONE else VISIBLE
        val isARatio = workMode == WorkMode.DryWorkMode
        // Dry mode hides the wind-speed or humidity block for every category.
        mBinding.layoutWindSpeed.visibility = if (isARatio) GONE else VISIBLE

    }

    private fun getItemDecoration(decorationList: ArrayList<Float>): ItemDecoration {
        return object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // Picks the left offset by column. With the list [9, 10.25, 11.5, 12.75], position
                // 5 gives index 1 and an offset of 10.25dp. This matches columns because
                // initWorkMode sets the span count to the list size.
                val end = pos % decorationList.size
                outRect.left = PxConvert.dp2px(decorationList[end])
            }
        }
    }

    /**
     * 设置ac类型的ui
     */
    private fun initAcUI() {
        // The air conditioner shows humidity on the bar widget instead of the wind-speed grid.
        mBinding.barWindSpeed.visibility = VISIBLE
        mBinding.rvWindSpeed.visibility = GONE
        val acWorkModeList = ModeOptions.allWorkModes
        // Five columns, and only the first has a 4dp left offset.
        initWorkMode(acWorkModeList, arrayListOf(4f, 0f, 0f, 0f, 0f))
        mBinding.tvTemperature.text = setParams?.temperature?.toString() ?: "--"
        //湿度
        val currentRatio = (setParams as? AcParameter)?.humidity ?: 0
        mBinding.barWindSpeed.setWindSpeed(currentRatio)
        updateAcWindSpeedText(currentRatio)
        //更新一下温度显示
        setParams?.workMode?.let {
            dealSpeedAndTemShow(it)
        }
    }

    /**
     * 初始化ha和mod的ui
     */
    private fun initHAAndMODUI() {
        // HA and MOD have no wind-speed or humidity block. They use two mode columns with 76dp and
        // 32dp left offsets.
        mBinding.layoutWindSpeed.visibility = GONE
        mBinding.tvTemperature.text = setParams?.temperature?.toString() ?: "--"
        initWorkMode(ModeOptions.basicWorkModes, arrayListOf(76f, 32f))
    }

    private fun initMCCINUI() {
        mBinding.barWindSpeed.visibility = GONE
        mBinding.rvWindSpeed.visibility = VISIBLE
        // Central-controller devices use four columns for both modes and wind speeds, with the
        // same offsets in both grids.
        initWorkMode(ModeOptions.workModesNoAuto, arrayListOf(9f, 10.25f, 11.5f, 12.75f))
        val rv = mBinding.rvWindSpeed
        rv.layoutManager = GridLayoutManager(rv.context, 4)
        rv.adapter = windSpeedAdapter
        rv.addItemDecoration(getItemDecoration(arrayListOf(9f, 10.25f, 11.5f, 12.75f)))
        // No speed is preselected when the state is not a WindSpeedState.
        windSpeedAdapter.selectWindSpeed = (setParams as? WindSpeedState)?.windSpeed
        windSpeedAdapter.addDataListWithClear(ModeOptions.windSpeeds)
        mBinding.tvTemperature.text = setParams?.temperature?.toString() ?: "--"
    }

    /**
     * 初始化最大和最小温度
     */
    private fun initTemperatureRange(workModel: WorkMode) {
        // Sets only the limits. It touches neither currentTemperature nor any view, so setParams
        // can call it before the binding exists.
        when {
            DeviceTypeUtils.isIndoorUnit(category) -> {
                MAX_TEMPERATURE = 31
                MIN_TEMPERATURE = 16
            }

            DeviceTypeUtils.isAtwhp(category) || DeviceTypeUtils.isModule(category) -> {
                when (workModel) {
                    WorkMode.ColdWorkMode -> {
                        MAX_TEMPERATURE = 25
                        MIN_TEMPERATURE = 10
                    }

                    WorkMode.HotWorkMode -> {
                        MAX_TEMPERATURE = 55
                        MIN_TEMPERATURE = 20
                    }

                    else -> {}
                }
            }

            DeviceTypeUtils.isAirConditioner(category) -> {
                MAX_TEMPERATURE = 31
                MIN_TEMPERATURE = 16
            }

            else -> {

            }
        }
    }

    private fun initWorkMode(workModeList: ArrayList<WorkMode>, decorationList: ArrayList<Float>) {
        val rv = mBinding.rvWorkMode
        // The span count equals the offset list length, so each offset index lines up with a
        // column.
        rv.layoutManager = GridLayoutManager(rv.context, decorationList.size)
        rv.adapter = workModeAdapter
        rv.addItemDecoration(getItemDecoration(decorationList))
        // Preselects the mode of the stored state, which may be null, before the mode list is
        // loaded.
        workModeAdapter.selectModeSelect = setParams?.workMode
        workModeAdapter.addDataListWithClear(workModeList)
    }

    override fun initBinding() {
        when {
            // TextUtils.equals accepts null. The match is exact, so any other value falls through
            // to the central-controller branch.
            TextUtils.equals(category, "HA") -> {
                mBinding.tvTitle.text = getString(R.string.txt_ha_device)
                initHAAndMODUI()
            }
            TextUtils.equals(category, "MOD") -> {
                mBinding.tvTitle.text = getString(R.string.txt_mod_device)
                initHAAndMODUI()
            }
            //空调
            TextUtils.equals(category, "AC") -> {
                mBinding.tvTitle.text = getString(R.string.txt_ac_device)
                initAcUI()
            }
            //其他设备都是中央控制器设备
            else -> {
                mBinding.tvTitle.text = getString(R.string.txt_mcc_device)
                initMCCINUI()
            }
        }
        mBinding.layoutPowerSwitch.visibility = if (showPowerSwitch) VISIBLE else GONE
        // Visibility and the checked state are set before the change listener is attached, so the
        // initial value does not trigger the callback.
        updateParamsVisibility(isPowerOn)
        mBinding.cbPowerSwitch.isChecked = isPowerOn
        mBinding.cbPowerSwitch.setOnCheckedChangeListener { _, isChecked ->
            isPowerOn = isChecked
            updateParamsVisibility(isChecked)
            checkCompleteEnable()
        }

        if (DeviceTypeUtils.isAirConditioner(category)) {
            // Bar changes are written straight into the stored state when it is a humidity state,
            // and are also shown as text.
            mBinding.barWindSpeed.onWindSpeedChangeListener = { currentValue ->
                if (setParams is AcParameter) {
                    (setParams as AcParameter).humidity = currentValue
                }
                updateAcWindSpeedText(currentValue)
            }
        }
        // All four buttons use the same 300 ms lockout against repeated taps.
        mBinding.btnCancel.setOnClickListener(
            CancelClickListener(
                button = mBinding.btnCancel,
                delayMillis = 300,
                dialog = this
            )
        )

        mBinding.btnComplete.setOnClickListener(
            CompleteClickListener(
                button = mBinding.btnComplete,
                delayMillis = 300,
                dialog = this
            )
        )

        mBinding.btnSubtract.setOnClickListener(
            SubtractClickListener(
                button = mBinding.btnSubtract,
                delayMillis = 300,
                dialog = this
            )
        )

        mBinding.btnAdd.setOnClickListener(
            AddClickListener(
                button = mBinding.btnAdd,
                delayMillis = 300,
                dialog = this
            )
        )
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        // Returns null when the dialog has no window. Otherwise the window is anchored at the
        // bottom, spans the full width, dims the background to 0.6, and is 84dp shorter than the
        // app screen height.
        val window: Window? = dialog.window
        var layoutParams: WindowManager.LayoutParams? = null
        //设置显示居底
        if (window != null) {
            window.setWindowAnimations(com.mibemex.R.style.ActionSheetDialogAnimation)
            layoutParams = window.attributes.apply {
                dimAmount = 0.6f
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ScreenUtils.getAppScreenHeight() - PxConvert.dp2px(84f)
            }
        }
        return layoutParams
    }

    /**
     * 处理正常逻辑，把参数全部传递进来
     */
    fun setParams(category: String, parameter: DeviceState?, showPowerSwitch: Boolean = true) {
        this.category = category
        this.setParams = parameter
        this.showPowerSwitch = showPowerSwitch
        if (parameter != null) {
            currentTemperature = parameter.temperature
            initTemperatureRange(parameter.workMode)
            // Only power 1 counts as on; any other value starts the switch off.
            isPowerOn = parameter.power == 1
        } else {
            when {
                DeviceTypeUtils.isAirConditioner(category) -> {
                    val defaultState = DefaultDeviceStates.createAcState()
                    setParams = defaultState
                    currentTemperature = defaultState.temperature
                    initTemperatureRange(defaultState.workMode)
                }

                DeviceTypeUtils.isAtwhp(category) -> {
                    val defaultState = DefaultDeviceStates.createHaState()
                    setParams = defaultState
                    currentTemperature = defaultState.temperature
                    initTemperatureRange(defaultState.workMode)
                }

                DeviceTypeUtils.isModule(category) -> {
                    val defaultState = DefaultDeviceStates.createModState()
                    setParams = defaultState
                    currentTemperature = defaultState.temperature
                    initTemperatureRange(defaultState.workMode)
                }

                else -> {
                    val defaultState = DefaultDeviceStates.createMccState()
                    setParams = defaultState
                    currentTemperature = defaultState.temperature
                    initTemperatureRange(defaultState.workMode)
                }
            }
        }
    }

    /**
     * 更新参数区域的可见性
     */
    private fun updateParamsVisibility(visible: Boolean) {
        // Turning power off hides all three blocks. Turning it on shows them, then
        // dealSpeedAndTemShow hides blocks again by mode. With no mode selected, all three stay
        // visible.
        mBinding.layoutWorkMode.visibility = if (visible) VISIBLE else GONE
        mBinding.layoutTemperature.visibility = if (visible) VISIBLE else GONE
        mBinding.layoutWindSpeed.visibility = if (visible) VISIBLE else GONE

        if (visible) {
            workModeAdapter.selectModeSelect?.let { mode ->
                dealSpeedAndTemShow(mode)
            }
        }
    }

    private fun updateAcWindSpeedText(acSpeed: Int) {
        // Zero shows the auto text, and any other value is shown as a percentage, so 40 becomes
        // "40%".
        val text = if (acSpeed == 0) getString(R.string.txt_auto_wind) else "$acSpeed%"
        mBinding.barWindSpeed.setWindSpeedText(text)
    }

    /**
     * Receives the category and the state object. That object may be the same instance the caller
     * passed to setParams.
     */
    interface DeviceModeSetListener {
        fun onDeviceModeSelected(category: String, setParams: DeviceState)
    }
}
