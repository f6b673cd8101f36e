/*
 * Runs the bottom-sheet dialog that creates or edits a quick control: a name, a remark, a set of
 * devices, an on or off action and per-category device parameters. initData must run before the
 * dialog is shown so that isDetail and the bean are set when initBinding and loadData read them.
 * In edit mode loadData fetches the stored control and initDataToBinding copies it into the views
 * and into createViewModel. The selected categories decide the layout: dealDeviceParamsShow shows
 * either the single-category on/off panel or one row per category. The per-category parameters
 * live in createViewModel (currentMccParameter, currentModParameter, currentHaParameter,
 * currentAcParameter); the views read them, the picker dialogs write them back, and
 * requestUpdateOrCreate sends the collected map.
 */
package com.ralsadex.bmquickcontrol.ui.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.ZalleNia.R
import com.blankj.utilcode.util.ScreenUtils
import com.dranelix.bean.DeviceBean
import com.velraria.utils.DeviceTypeUtils
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.frame.LoadCallback
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleTemperatureDialog
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleWindSpeedDialog
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleWorkModeDialog
import com.ralsadex.bmprojectbase.ui.dialog.DeviceModeSetDialog
import com.ralsadex.bmprojectbase.ui.dialog.ScheduleChooseDeviceDialog
import com.ralsadex.bmprojectbase.ui.dialog.WindSpeedDialog
import com.ralsadex.bmquickcontrol.databinding.QuickcontrolDialogCreateBinding
import com.ralsadex.bmquickcontrol.model.bean.ControlCategoryCommand
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.bmquickcontrol.viewmodel.NotifyChangeViewModel
import com.ralsadex.bmquickcontrol.viewmodel.QuickControlCreateViewModel
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import app.aircon.DeviceState
import app.aircon.HumidityState
import app.aircon.ModeOptions
import app.aircon.TemperatureState
import app.aircon.WindSpeed
import app.aircon.WindSpeedState
import app.aircon.WorkMode
import app.common.CommonLifecycleHelper
import ui.ToastUtils

/**
 * isDetail switches the dialog between create mode and edit mode, and quickControlBean supplies
 * the id for loading, updating and deleting.
 */
class CreateQuickControlDialog : BaseDialogFragment<QuickcontrolDialogCreateBinding>() {
    private var isDetail = false
    private var quickControlBean: QuickControlBean? = null
    val createViewModel: QuickControlCreateViewModel by viewModels()



    /**
     * The project view model comes from appViewModelProvider, not from the activity. Only its
     * selected project id is read, when a request is sent.
     */
    private val appProjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        appViewModelProvider[AppProjectViewModel::class.java]
    }

    /**
     * Activity-scoped, so the screen that opened the dialog sees itemChangeLiveData set to true
     * after a successful save.
     */
    val dataChangeViewModel: NotifyChangeViewModel by activityViewModels()

    /**
     * Stores the mode and the bean without touching any views. If it is never called, isDetail
     * stays false and the dialog runs in create mode with no id.
     */
    fun initData(isDetail: Boolean, quickControlBean: QuickControlBean?) {
        this.isDetail = isDetail
        this.quickControlBean = quickControlBean
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        // Returns null when the dialog has no window yet. Otherwise it builds a dimmed, full-width
        // sheet anchored to the bottom of the screen.
        val window = dialog.window ?: return null
        window.setWindowAnimations(com.mibemex.R.style.ActionSheetDialogAnimation)
        val params = window.attributes
        params.dimAmount = 0.6f
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // Height is 90% of the screen height. For example, 2000 gives 1800.
        params.height = (ScreenUtils.getScreenHeight() * 0.9f).toInt()
        return params
    }


    override fun initViewModel() {
        // Each new device description is written into the device row and the Complete button state
        // is checked again, because the selection is one of the things that check reads.
        createViewModel.mSelectedDeviceDesc.observe(this, FunctionObserver { desc ->
            mBinding.layoutTop.kvChooseDevice.setValueText(desc as String?)
            createViewModel.checkCompleteClickable(mBinding)
        })
        // A change in the selected category set can switch between the single and multi-category
        // layouts, so the whole parameter area is laid out again.
        createViewModel.mSelectedDeviceCategories.observe(this, FunctionObserver {
            dealDeviceParamsShow()
        })
    }

    override fun loadData() {
        super.loadData()
        // In edit mode the stored control is fetched by id, which falls back to an empty string
        // when the bean or its id is null. On failure only a toast is shown, and the dialog stays
        // open with empty fields.
        if (isDetail) {
            TclDialog.showLoading(context, true)
            val id = quickControlBean?.id?.toString() ?: ""
            createViewModel.getQuickControlDetail(id, object : LoadCallback<QuickControlBean> {
                override fun onLoadSuccess(t: QuickControlBean) {
                    TclDialog.dismissLoading()
                    initDataToBinding(t)
                }

                override fun onLoadFailed(throwable: Throwable?) {
                    TclDialog.dismissLoading()
                    ToastUtils.showToastRes(R.string.do_fail)
                }
            })
        } else {
            // In create mode there is nothing to fetch, so the layout is built from the current
            // category set (possibly empty) and the Complete button state is set once.
            dealDeviceParamsShow()
            createViewModel.checkCompleteClickable(mBinding)
        }
    }

    override fun initBinding() {
        initEvent()

        // In create mode both action checkboxes are cleared, so neither the on action nor the off
        // action starts out selected.
        if (isDetail) {
            mBinding.tvTitle.text = getString(R.string.txt_edit_quick_control)
        } else {
            mBinding.tvTitle.text = getString(R.string.txt_create_new_quick_control)
            mBinding.layoutOpen.deviceOpenCheck.isChecked = false
            mBinding.layoutClose.quickcontrolOffCheck.isChecked = false
        }
        // Delete is offered only in edit mode, where a stored id exists.
        mBinding.btnDelete.visibility = if (isDetail) View.VISIBLE else View.GONE
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(
                dialog: DialogInterface?,
                keyCode: Int,
                event: KeyEvent?
            ): Boolean {
                Log.i("setOnKeyListener", "onKey: $event")
                // Only the key release is intercepted, so one back press opens the exit
                // confirmation once and returns true to stop the normal dismissal.
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    showExitDialog()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Every section is hidden first so that no panel stays visible from an earlier layout. A null
     * category set is treated as empty.
     */
    private fun dealDeviceParamsShow() {
        mBinding.layoutOpen.root.visibility = View.GONE
        mBinding.layoutClose.root.visibility = View.GONE
        mBinding.splitOpen.visibility = View.GONE
        mBinding.layoutOpen.groupDeviceParams.visibility = View.GONE
        mBinding.layoutDeviceCategory.root.visibility = View.GONE
        val categorySet = createViewModel.mSelectedDeviceCategories.value ?: HashSet()

        // An empty set or a single category uses the on/off panel, and two or more use the
        // category rows. For example, {"AC"} gives the single panel and {"AC", "MOD"} gives one
        // row for AC and one for MOD.
        if (categorySet.size <= 1) {
            mBinding.layoutOpen.root.visibility = View.VISIBLE
            mBinding.splitOpen.visibility = View.VISIBLE
            mBinding.layoutClose.root.visibility = View.VISIBLE
            changeSingleDeviceParametersUI(categorySet)
        } else {
            mBinding.layoutDeviceCategory.root.visibility = View.VISIBLE
            changeMultipleDeviceCategoryUI(categorySet)
        }
    }


    /**
     * Wires the clickable rows to listener objects that receive the row, the value 300 and this
     * fragment, along with the text counters and the two action checkboxes.
     */
    private fun initEvent() {
        mBinding.layoutTop.kvChooseDevice.setOnClickListener(ScheduleDeviceClickListener(mBinding.layoutTop.kvChooseDevice, 300, this))
        mBinding.layoutOpen.kvOpenTargetTemperature.setOnClickListener(
            TurnOnTemperatureClickListener(mBinding.layoutOpen.kvOpenTargetTemperature, 300, this)
        )
        mBinding.layoutOpen.kvOpenWindVelocity.setOnClickListener(TurnOnWindSpeedClickListener(mBinding.layoutOpen.kvOpenWindVelocity, 300, this))
        mBinding.layoutOpen.kvOpenWorkMode.setOnClickListener(WorkModeClickListener(mBinding.layoutOpen.kvOpenWorkMode, 300, this))
        mBinding.layoutTop.etQuickcontrolName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against 35, for example "12/35", and checks the button
                // again, because the name is part of what checkCompleteClickable reads.
                mBinding.layoutTop.tvNameNumber.text = "${s?.length ?: 0}/35"
                createViewModel.checkCompleteClickable(mBinding)
            }

        })
        mBinding.layoutRemark.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The remark counter works the same way against 80. It does not affect the
                // Complete button.
                mBinding.layoutRemark.tvScheduleNameNumber.text = "${s?.length ?: 0}/80"
            }

        })
        mBinding.tvCancel.setOnClickListener(ExitClickListener(mBinding.tvCancel, 300, this))
        mBinding.btnDelete.setOnClickListener(DeleteClickListener(mBinding.btnDelete, 300, this))
        mBinding.tvConfirm.setOnClickListener(CreateClickListener(mBinding.tvConfirm, 300, this))
        // The two checkboxes exclude each other: checking one clears the other, and the cleared
        // box's own listener then runs with isChecked false. Only the open box lays the panel out
        // again, because the parameter rows are shown only while it is checked.
        mBinding.layoutOpen.deviceOpenCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.layoutClose.quickcontrolOffCheck.isChecked = false
            }
            dealDeviceParamsShow()
            createViewModel.checkCompleteClickable(mBinding)
        }
        mBinding.layoutClose.quickcontrolOffCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mBinding.layoutOpen.deviceOpenCheck.isChecked = false
            }
            createViewModel.checkCompleteClickable(mBinding)
        }
        mBinding.layoutDeviceCategory.kvDeviceMcc.setOnClickListener(
            MccinModeClickListener(
                mBinding.layoutDeviceCategory.kvDeviceMcc,
                300,
                this
            )
        )
        mBinding.layoutDeviceCategory.kvDeviceHa.setOnClickListener(
            HaModeClickListener(
                mBinding.layoutDeviceCategory.kvDeviceHa,
                300,
                this
            )
        )
        mBinding.layoutDeviceCategory.kvDeviceMod.setOnClickListener(
            DeviceModeClickListener(
                mBinding.layoutDeviceCategory.kvDeviceMod,
                300,
                this
            )
        )
        mBinding.layoutDeviceCategory.kvDeviceAc.setOnClickListener(
            AcModeClickListener(
                mBinding.layoutDeviceCategory.kvDeviceAc,
                300,
                this
            )
        )
    }

    /**
     * Only edit mode fills the views. Devices are rebuilt as DeviceBean entries with true as the
     * last argument and handed to the view model as the current selection.
     */
    private fun initDataToBinding(result: QuickControlBean) {
        if (!isDetail) return
        mBinding.layoutTop.etQuickcontrolName.setText(result.shortcutName)
        mBinding.layoutRemark.etRemark.setText(result.remark)
        val devices = result.devices
        if (!devices.isNullOrEmpty()) {
            val deviceList = arrayListOf<DeviceBean>()
            devices.forEach { device ->
                deviceList.add(
                    DeviceBean(
                        device.deviceId,
                        device.deviceName,
                        device.productKey,
                        device.category,
                        true
                    )
                )
            }
            createViewModel.setSelectedDevicesValue(deviceList)
        }
        val categoryCommands = result.categoryCommands

        //兼容老的属性
        if (categoryCommands == null) {
            val commands = result.commands ?: return
            // A missing powerSwitch counts as 0, so such a control opens with the off action
            // checked.
            val powerOn = commands["powerSwitch"] ?: 0
            if (powerOn == 1) {
                mBinding.layoutOpen.deviceOpenCheck.isChecked = true
                mBinding.layoutOpen.kvOpenWorkMode.visibility = View.VISIBLE
                mBinding.layoutOpen.kvOpenWindVelocity.visibility = View.VISIBLE
                mBinding.layoutOpen.kvOpenTargetTemperature.visibility = View.VISIBLE
            } else {
                mBinding.layoutClose.quickcontrolOffCheck.isChecked = true
            }
            val mode: Int = result.workMode
            // An unknown stored mode value falls back to ColdWorkMode for the label and for the
            // visibility check below.
            val workMode = ModeOptions.allWorkModes.firstOrNull { it.value == mode }
                ?: WorkMode.ColdWorkMode
            mBinding.layoutOpen.kvOpenWorkMode.setValueText(workMode.label)

            mBinding.layoutOpen.kvOpenTargetTemperature.setValueText(getString(R.string.iot_temperature_with_unit, result.targetTemperature))

            // The category of the first device decides how the wind row is shown. A non-AC device
            // gets a level label, which is null when no level matches windSpeedMode.
            val category = devices?.getOrNull(0)?.category
            if (!DeviceTypeUtils.isAirConditioner(category)) {
                val windSpeedItem =
                    ModeOptions.windSpeeds.firstOrNull { it.level == result.windSpeedMode }
                mBinding.layoutOpen.kvOpenWindVelocity.setValueText(windSpeedItem?.label)
            } else {
                val windSpeedAutoSwitch = commands["windSpeedAutoSwitch"]
                var windSpeedValue = commands["windSpeedPercentage"]
                if (createViewModel.currentAcParameter == null) {
                    // The return value is discarded, and the field is read again just below. If it
                    // is still null, no percentage is stored and the row falls back to the auto
                    // text.
                    createViewModel.getAcParameterWithDefault()
                }
                val currentAcParameter = createViewModel.currentAcParameter
                if (currentAcParameter != null) {
                    // With the auto switch at 1 the value becomes 0. Otherwise the stored
                    // percentage is used, or 0 if none is stored. For example, switch 0 with 60
                    // gives 60 and shows "60%", while switch 1 gives 0 and shows the auto-wind
                    // text.
                    windSpeedValue = if (windSpeedAutoSwitch == null || windSpeedAutoSwitch != 1) windSpeedValue ?: 0 else 0
                    currentAcParameter.humidity = windSpeedValue
                }
                val windSpeed = createViewModel.currentAcParameter?.humidity ?: 0
                val windText = if (windSpeed == 0) getString(R.string.txt_auto_wind) else "${windSpeed}%"
                mBinding.layoutOpen.kvOpenWindVelocity.setValueText(windText)
            }
            // The temperature and wind rows are set from the restored on state and mode. The
            // return keeps the category-command path below from running on legacy data.
            handleTurnOnTemperatureVisible(mBinding.layoutOpen.deviceOpenCheck.isChecked, workMode)

            return
        }

        // With an empty command list neither checkbox is set, so the user has to pick an action
        // again.
        if (categoryCommands.isEmpty()) return
        val firstItem = categoryCommands.firstOrNull() ?: return
        // The on or off state is taken only from the first category command and applied to the
        // whole control.
        val powerOn = firstItem.actionCommand?.get("powerSwitch") ?: 0

        if (powerOn == 1) {
            mBinding.layoutOpen.deviceOpenCheck.isChecked = true
        } else {
            mBinding.layoutClose.quickcontrolOffCheck.isChecked = true
        }

        // Every command that has a category is passed to generateParams, which fills the view
        // model's parameters. Commands with a null category are skipped.
        categoryCommands.forEach {
            val category = it.category
            if (category == null) return@forEach
            createViewModel.generateParams(it)
            if (DeviceTypeUtils.isAirConditioner(category)) {
                val currentAcParameter = createViewModel.currentAcParameter
                if (currentAcParameter != null) {
                    Log.d("CreateQuickControlDialog", "加载单元机参数: ${currentAcParameter.statusText}")
                }
            }
        }
        // The layout is rebuilt after all parameters are loaded, so the rows show the restored
        // values and not the defaults.
        dealDeviceParamsShow()
    }

    /**
     * Nothing is filled while the on action is unchecked. The parameter group then stays hidden,
     * as dealDeviceParamsShow left it.
     */
    private fun changeSingleDeviceParametersUI(categorySet: HashSet<String>) {
        if (!mBinding.layoutOpen.deviceOpenCheck.isChecked) return

        // With no devices selected, the unit parameters are shown as defaults.
        if (categorySet.isEmpty()) {
            mBinding.layoutOpen.groupDeviceParams.visibility = View.VISIBLE
            val mccinParameter = createViewModel.currentMccParameter
            //初始化 开关机打开的模式默认值
            mBinding.layoutOpen.kvOpenWorkMode.setValueText(mccinParameter.workMode.label)
            //初始化 开关机打开的温度默认值
            mBinding.layoutOpen.kvOpenTargetTemperature.setValueText(getString(R.string.iot_temperature_with_unit, mccinParameter.temperature))
            //初始化 开关机打开的风速默认值
            val windSpeed = mccinParameter.windSpeed
            mBinding.layoutOpen.kvOpenWindVelocity.setValueText(windSpeed?.label)
        } else {//单设备
            // The unit parameter is the starting value. A category that matches none of the four
            // names keeps it, along with its wind row.
            var currentParameter: DeviceState = createViewModel.currentMccParameter
            val category = categorySet.first()
            mBinding.layoutOpen.groupDeviceParams.visibility = View.VISIBLE
            mBinding.layoutOpen.kvOpenWorkMode.visibility = View.VISIBLE

            if (TextUtils.equals(category, "MCCIN")) {
                currentParameter = createViewModel.currentMccParameter
            } else if (TextUtils.equals(category, "MOD")) {
                currentParameter = createViewModel.getModParameterWithDefault()
                mBinding.layoutOpen.kvOpenWindVelocity.visibility = View.GONE
            } else if (TextUtils.equals(category, "HA")) {
                currentParameter = createViewModel.getHAParameterWithDefault()
                mBinding.layoutOpen.kvOpenWindVelocity.visibility = View.GONE
            } else if (TextUtils.equals(category, "AC")) {
                currentParameter = createViewModel.getAcParameterWithDefault()
                // For AC the wind row is hidden only in dry mode.
                mBinding.layoutOpen.kvOpenWindVelocity.visibility = if (currentParameter.workMode == WorkMode.DryWorkMode) View.GONE else View.VISIBLE
            }

            // Recomputes the temperature and wind rows from the chosen parameter's mode. For a
            // single MOD, HA or AC category it gives the same wind visibility as the branches
            // above.
            handleTurnOnTemperatureVisible(true, currentParameter.workMode)

            val targetTemperature = currentParameter.temperature
            val 工作模式 = currentParameter.workMode
            //初始化控制单元机----工作模式
            mBinding.layoutOpen.kvOpenWorkMode.setValueText(工作模式.label)

            mBinding.layoutOpen.kvOpenTargetTemperature.setValueText(getString(R.string.iot_temperature_with_unit, targetTemperature))

            // Level-based states show a wind label. Humidity-based states show their humidity
            // value as a wind percentage, where 0 shows the auto-wind text and 40 shows "40%".
            if (currentParameter is WindSpeedState) {
                val windSpeed = currentParameter.windSpeed
                mBinding.layoutOpen.kvOpenWindVelocity.setValueText(windSpeed?.label)
            } else if (currentParameter is HumidityState) {
                val windSpeed = currentParameter.humidity ?: 0
                val windText = if (windSpeed == 0) getString(R.string.txt_auto_wind) else "${windSpeed}%"
                mBinding.layoutOpen.kvOpenWindVelocity.setValueText(windText)
            }

        }
    }

    private fun changeMultipleDeviceCategoryUI(categorySet: java.util.HashSet<String>) {
        //初始化多品类控制中品类设置默认值
        mBinding.layoutDeviceCategory.kvDeviceMcc.visibility = View.GONE
        mBinding.layoutDeviceCategory.kvDeviceMod.visibility = View.GONE
        mBinding.layoutDeviceCategory.kvDeviceHa.visibility = View.GONE
        mBinding.layoutDeviceCategory.kvDeviceAc.visibility = View.GONE
        categorySet.forEach {
            if (TextUtils.equals(it, "MCCIN")) {
                mBinding.layoutDeviceCategory.kvDeviceMcc.visibility = View.VISIBLE
                mBinding.layoutDeviceCategory.kvDeviceMcc.setValueText(createViewModel.currentMccParameter.statusText)
            } else if (TextUtils.equals(it, "MOD")) {
                mBinding.layoutDeviceCategory.kvDeviceMod.visibility = View.VISIBLE
                // When no MOD parameter has been set, the row shows the wait-to-set text and the
                // loop moves on to the next category. HA below works the same way.
                val currentModParameter = createViewModel.currentModParameter ?: return@forEach mBinding.layoutDeviceCategory.kvDeviceMod.setValueText(getString(R.string.txt_wait_to_set))
                mBinding.layoutDeviceCategory.kvDeviceMod.setValueText(currentModParameter.statusText)
            } else if (TextUtils.equals(it, "HA")) {
                mBinding.layoutDeviceCategory.kvDeviceHa.visibility = View.VISIBLE
                val currentHaParameter = createViewModel.currentHaParameter ?: return@forEach mBinding.layoutDeviceCategory.kvDeviceHa.setValueText(getString(R.string.txt_wait_to_set))
                mBinding.layoutDeviceCategory.kvDeviceHa.setValueText(currentHaParameter.statusText)
            } else if (TextUtils.equals(it, "AC")) {
                mBinding.layoutDeviceCategory.kvDeviceAc.visibility = View.VISIBLE
                // AC falls back to getAcParameterWithDefault, and the wait-to-set text is used
                // only if that also yields null.
                val currentAcParameter = createViewModel.currentAcParameter ?: run {
                    createViewModel.getAcParameterWithDefault()
                }
                if (currentAcParameter == null) {
                    return@forEach mBinding.layoutDeviceCategory.kvDeviceAc.setValueText(getString(R.string.txt_wait_to_set))
                }
                Log.d("CreateQuickControlDialog", "显示单元机参数: ${currentAcParameter.statusText}")
                mBinding.layoutDeviceCategory.kvDeviceAc.setValueText(currentAcParameter.statusText)
            }
        }
    }

    /**
     * Multi-category save: the view model's parameter check must pass first. The name, remark,
     * device ids (an empty list if none) and the category commands are then sent, and
     * getDeviceParams receives null because no single on or off action applies.
     */
    fun createOrUpdateMultiCategory() {
        if (!createViewModel.checkDeviceParams()) {
            return ToastUtils.showToastRes(R.string.txt_device_not_set_complete)
        }
        val params = HashMap<String, Any?>()
        params["shortcutName"] = mBinding.layoutTop.etQuickcontrolName.text.toString()
        params["remark"] = mBinding.layoutRemark.etRemark.text.toString()
        val selectedDeviceIdList = createViewModel.getSelectedDeviceIdList()
        params["deviceIds"] = selectedDeviceIdList ?: arrayListOf<String>()

        val deviceParams = createViewModel.getDeviceParams(null)
        if (deviceParams != null) {
            params["categoryCommands"] = deviceParams
        }
        requestUpdateOrCreate(params)
    }

    fun createOrUpdateSingleCategory() {
        // Parameters are validated only for the on action. The off action needs no parameters.
        if (mBinding.layoutOpen.deviceOpenCheck.isChecked) {

            if (!createViewModel.checkDeviceParams()) {
                return ToastUtils.showToastRes(R.string.txt_device_not_set_complete)
            }
        }
        val params = HashMap<String, Any?>()
        params["shortcutName"] = mBinding.layoutTop.etQuickcontrolName.text.toString()
        params["remark"] = mBinding.layoutRemark.etRemark.text.toString()
        val selectedDeviceIdList = createViewModel.getSelectedDeviceIdList()
        params["deviceIds"] = selectedDeviceIdList ?: arrayListOf<String>()

        // true or false tells getDeviceParams whether to build on or off commands. If neither
        // checkbox is checked, a toast is shown and no request is sent.
        if (mBinding.layoutOpen.deviceOpenCheck.isChecked) {
            val deviceParams: List<ControlCategoryCommand>? = createViewModel.getDeviceParams(true)
            if (deviceParams != null) {
                params["categoryCommands"] = deviceParams
            }
        } else if (mBinding.layoutClose.quickcontrolOffCheck.isChecked) {
            val deviceParams: List<ControlCategoryCommand>? = createViewModel.getDeviceParams(false)
            if (deviceParams != null) {
                params["categoryCommands"] = deviceParams
            }
        } else {
            ToastUtils.showToast(getString(R.string.toast_no_required_selection))
            return
        }
        requestUpdateOrCreate(params)
    }

    private fun requestUpdateOrCreate(params: HashMap<String, Any?>) {
        // An empty project id is sent when no project is selected. The loading indicator stays up
        // until one of the callbacks below dismisses it.
        val projectId = appProjectViewModel.selectedProjectLiveData.value?.id ?: ""
        TclDialog.showLoading(context)

        if (isDetail) {
            val id = quickControlBean?.id?.toString() ?: ""
            // An update differs from a create only by the added "id" key and by the view model
            // call.
            params["id"] = id
            createViewModel.updateQuickControl(
                projectId,
                params,
                object : LoadCallback<Boolean> {
                    override fun onLoadSuccess(t: Boolean) {
                        // On success the activity-scoped flag is raised before the dialog closes.
                        // The update path also tells CommonLifecycleHelper to refresh quick
                        // controls, and the create path does not.
                        dataChangeViewModel.itemChangeLiveData.value = true
                        TclDialog.dismissLoading()
                        CommonLifecycleHelper.instance.notifyQuickControlRefresh()
                        ToastUtils.showToastRes(R.string.do_success)
                        dismissAllowingStateLoss()
                    }

                    // On failure the dialog stays open with its input, so the user can try again.
                    override fun onLoadFailed(throwable: Throwable?) {
                        TclDialog.dismissLoading()
                        ToastUtils.showToastRes(R.string.do_fail)
                    }

                }
            )

        } else {
            createViewModel.createQuickControl(
                projectId,
                params,
                object : LoadCallback<Boolean> {
                    override fun onLoadSuccess(t: Boolean) {
                        dataChangeViewModel.itemChangeLiveData.value = true
                        TclDialog.dismissLoading()
                        ToastUtils.showToastRes(R.string.do_success)
                        dismissAllowingStateLoss()
                    }

                    override fun onLoadFailed(throwable: Throwable?) {
                        TclDialog.dismissLoading()
                        ToastUtils.showToastRes(R.string.do_fail)
                    }

                }
            )
        }
    }

    /**
     * 选择设备
     */
    fun showScheduleDeviceChooseDialog() {
        // The chooser opens with the currently selected ids already marked. Its callback only
        // hands the new list to the view model, so any layout change has to come through the view
        // model's LiveData.
        val dialog = ScheduleChooseDeviceDialog()
        dialog.setChooseDeviceListener(object : ScheduleChooseDeviceDialog.SelectionListener {
            override fun onDevicesSelected(selectedDevices: List<DeviceBean>) {
                createViewModel.setSelectedDevicesValue(selectedDevices)
            }
        })
        dialog.setSelectedDeviceIds(createViewModel.getSelectedDeviceIdList())
        dialog.show(childFragmentManager, "ScheduleChooseDeviceDialog")
    }

    /**
     * 开启温度选择
     */
    fun showScheduleTurnOnTemperatureDialog() {
        // Nothing opens when the view model has no single-device parameter. The choices and the
        // preselected value both come from that parameter, which is passed to the listener
        // together with the dialog.
        val singleDeviceParameter = createViewModel.getSingleDeviceParameter() ?: return
        val dialog = ChooseScheduleTemperatureDialog()
        dialog.setListener(TemperatureSelectListener(singleDeviceParameter, this, dialog))
        dialog.setTemperatureList(singleDeviceParameter.temperatureOptions)
        dialog.setCurSelectedTemperature(singleDeviceParameter.temperature)

        dialog.show(childFragmentManager, "TurnOnTemperatureDialog")
    }

    fun showDeviceModeDialog(category: String) {
        val dialog = DeviceModeSetDialog()
        val deviceTypeUtils = DeviceTypeUtils
        // The category is tested in the order HA, module, indoor unit, air conditioner, and the
        // matching stored parameter is passed in. A category that matches none of them reaches the
        // dialog without setParams.
        if (deviceTypeUtils.isAtwhp(category)) {
            dialog.setParams(category, createViewModel.currentHaParameter)
        } else if (deviceTypeUtils.isModule(category)) {
            dialog.setParams(category, createViewModel.currentModParameter)
        } else if (deviceTypeUtils.isIndoorUnit(category)) {
            dialog.setParams(category, createViewModel.currentMccParameter)
        } else if (deviceTypeUtils.isAirConditioner(category)) {
            dialog.setParams(category, createViewModel.currentAcParameter)
        }
        dialog.deviceModeSetListener = object : DeviceModeSetDialog.DeviceModeSetListener {
            override fun onDeviceModeSelected(
                category: String,
                parameter: DeviceState
            ) {
                val deviceTypeUtils = DeviceTypeUtils
                // A returned state is stored only if it has the type that category expects;
                // otherwise it is ignored. The button check runs in every case.
                if (deviceTypeUtils.isAtwhp(category)) {
                    if (parameter is TemperatureState) {
                        createViewModel.currentHaParameter = parameter
                        mBinding.layoutDeviceCategory.kvDeviceHa.setValueText(parameter.statusText)
                    }
                } else if (deviceTypeUtils.isModule(category)) {
                    if (parameter is TemperatureState) {
                        createViewModel.currentModParameter = parameter
                        mBinding.layoutDeviceCategory.kvDeviceMod.setValueText(parameter.statusText)
                    }
                } else if (deviceTypeUtils.isIndoorUnit(category)) {
                    if (parameter is WindSpeedState) {
                        createViewModel.currentMccParameter = parameter
                        mBinding.layoutDeviceCategory.kvDeviceMcc.setValueText(parameter.statusText)
                    }
                } else if (deviceTypeUtils.isAirConditioner(category)) {
                    if (parameter is HumidityState) {
                        createViewModel.currentAcParameter = parameter
                        mBinding.layoutDeviceCategory.kvDeviceAc.setValueText(parameter.statusText)
                    }
                }
                createViewModel.checkCompleteClickable(mBinding)
            }
        }
        dialog.show(childFragmentManager, "DeviceModeSetDialog")
    }

    fun showExitDialog() {
        // Edit mode closes without asking. Create mode asks first, because closing would lose the
        // unsaved input.
        if (isDetail) {
            dismissAllowingStateLoss()
            return
        }
        TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(R.string.txt_exit_not_save_info)
                    .setBtnText1(R.string.txt_cancel)
                    .setBtnText2(R.string.txt_confirm)
                    .setForceContentCenter(true)

                    .setBtnClickListener1 { _, _ -> }
                    .setBtnClickListener2 { _, _ -> dismissAllowingStateLoss() })
            .setPriority(-1)
            .show()
    }

    /**
     * The second button shows a loading indicator and deletes by the bean's id, or by an empty
     * string. The result goes to LoadResultCallback, which is given this fragment.
     */
    fun showDeleteDialog() {
        TclDialog.newCommonBuilder()
            .setContext(context)
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(R.string.txt_confirm_delete_quick_control)
                    .setBtnText1(R.string.txt_cancel)
                    .setBtnText2(R.string.txt_confirm)
                    .setBtnClickListener1 { _, _ -> }
                    .setBtnClickListener2 { _, _ ->
                        TclDialog.showLoading(context, true)
                        val id = quickControlBean?.id?.toString() ?: ""
                        createViewModel.deleteQuickControl(id, LoadResultCallback(this))
                    })
            .setPriority(-1)
            .show()
    }

    /**
     * For example, a single "AC" category in dry mode keeps temperature visible, because isAcOnly
     * is true, and hides wind. A unit in wind mode hides temperature. A single "MOD" or "HA"
     * always hides wind. With isEnable false both rows are hidden.
     */
    private fun handleTurnOnTemperatureVisible(isEnable: Boolean, workMode: WorkMode) {
        val selectedDeviceCategories = createViewModel.mSelectedDeviceCategories.value ?: hashSetOf()
        val isAcOnly = selectedDeviceCategories.size == 1 && selectedDeviceCategories.contains("AC")
        val isModOnly = selectedDeviceCategories.size == 1 && (selectedDeviceCategories.contains("MOD") || selectedDeviceCategories.contains("HA"))
        // true when the temperature item has to be hidden
        val isVisibleTemperature = !isAcOnly && (workMode == WorkMode.DryWorkMode || workMode == WorkMode.WindWorkMode)
        mBinding.layoutOpen.kvOpenTargetTemperature.visibility = if (!isVisibleTemperature && isEnable) View.VISIBLE else View.GONE
        if (isModOnly) {
            mBinding.layoutOpen.kvOpenWindVelocity.visibility = View.GONE
        } else {
            mBinding.layoutOpen.kvOpenWindVelocity.visibility = if (isEnable && workMode != WorkMode.DryWorkMode) View.VISIBLE else View.GONE
        }
    }

    /**
     * 开启风速选择
     */
    fun showScheduleTurnOnWindSpeedDialog() {
        // Level-based states open the level chooser, preselecting LowWindSpeed when no level is
        // set. Humidity-based states open the percentage dialog starting from 0 when unset.
        val singleDeviceParameter = createViewModel.getSingleDeviceParameter() ?: return
        if (singleDeviceParameter is WindSpeedState) {
            val dialog = ChooseScheduleWindSpeedDialog()
            dialog.setListener(WindSpeedSelectListener(singleDeviceParameter, this))
            //从已有参数中获取
            dialog.setCurSelectedWindSpeed(singleDeviceParameter.windSpeed ?: WindSpeed.LowWindSpeed)
            dialog.show(childFragmentManager, "TurnOnWindSpeedDialog")
        } else if (singleDeviceParameter is HumidityState) {
            // The return value is discarded. The percentage dialog works on singleDeviceParameter,
            // which the change handler receives together with the dialog and this fragment.
            if (createViewModel.currentAcParameter == null) {
                createViewModel.getAcParameterWithDefault()
            }
            val dialog = WindSpeedDialog()
            dialog.currentWindSpeed = singleDeviceParameter.humidity ?: 0
            dialog.onConfirmClick = WindSpeedChangeHandler(singleDeviceParameter, dialog, this)
            dialog.show(childFragmentManager, "WindSpeedDialog")
        }
    }

    /**
     * 开启模式选择
     */
    fun showScheduleTurnOnWorkModeDialog() {
        // The mode choices and the current mode come from the single-device parameter. The
        // listener receives that parameter, this fragment and the dialog, so a chosen mode can be
        // written back.
        val singleDeviceParameter = createViewModel.getSingleDeviceParameter() ?: return
        val dialog = ChooseScheduleWorkModeDialog()
        dialog.setListener(WorkModeChangeListener(singleDeviceParameter, this, dialog))
        dialog.setWorkModeList(singleDeviceParameter.workModeOptions)
        dialog.setCurSelectedWorkMode(singleDeviceParameter.workMode)
        dialog.show(childFragmentManager, "TurnOnWorkModeDialog")
    }

}
