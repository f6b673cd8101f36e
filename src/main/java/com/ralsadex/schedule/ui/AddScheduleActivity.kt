/*
 * Drives a screen that either creates a schedule or shows an existing one, chosen by the pageType
 * intent extra (1 means detail, anything else means add). Every user pick from a row or dialog is
 * written into ScheduleAddVM, and the observers in initViewModel render those LiveData values back
 * into the KeyValueAttrsLayout rows, then call checkCanCompleteState. initBinding must read the
 * intent before building views, because the title, the delete button and loadData all depend on
 * isDetail(). The turn-on switch and the selected device categories together decide, through
 * dealDeviceParamsShow, whether the device parameter area shows one device's mode, temperature and
 * wind, or one status row per category. Add, update and delete results all hide the loading
 * dialog, show a toast, and on success close the page with a refresh result.
 */
package com.ralsadex.schedule.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.comm.utils.DateFormatUtils
import com.velraria.utils.DeviceTypeUtils
import com.velraria.viewmodel.AppProjectViewModel
import com.dallatec.R.color
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.utils.showToast
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleTemperatureDialog
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleWindSpeedDialog
import com.ralsadex.bmprojectbase.ui.dialog.ChooseScheduleWorkModeDialog
import com.ralsadex.bmprojectbase.ui.dialog.DeviceModeSetDialog
import com.ralsadex.bmprojectbase.ui.dialog.ScheduleChooseDeviceDialog
import com.ralsadex.bmprojectbase.ui.dialog.WindSpeedDialog
import com.ralsadex.bmschedule.databinding.BmScheduleAddActivityBinding
import com.ralsadex.pickerview.view.TimePickerView
import com.ralsadex.schedule.adapter.AddScheduleRuleAdapter
import com.ralsadex.schedule.dialog.ChooseSchedulePeriodDialog
import com.ralsadex.schedule.dialog.ChooseScheduleTypeDialog
import com.ralsadex.schedule.dialog.ScheduleCustomRuleDialog
import com.ralsadex.schedule.model.bean.SchedulePeriodBean
import com.ralsadex.schedule.viewmodel.ScheduleAddVM
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import app.aircon.DeviceState
import app.aircon.HumidityState
import app.aircon.TemperatureState
import app.aircon.WindSpeed
import app.aircon.WindSpeedState
import app.aircon.WorkMode
import app.picker.TimePickerHelper
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import dallatec.utils.PxConvert
import dallatec.view.KeyValueAttrsLayout
import dallatec.view.itemdecoration.GridSpacingItemDecoration
import com.dranelix.bean.DeviceBean
import com.ralsadex.schedule.model.bean.ScheduleCustomRule

/**
 * The page is registered with ARouter under this path, so callers open it by path and pass the
 * pageType and scheduleId extras that initIntentParams reads.
 */
@Route(path = "/schedule/add")
class AddScheduleActivity: BaseActivity<BmScheduleAddActivityBinding>() {

    /**
     * These are the values for the pageType extra; isDetail only tests equality with
     * PAGE_TYPE_DETAIL, so any other number, including a missing extra, behaves as add mode.
     */
    companion object{
        // 增加日程
        const val PAGE_TYPE_ADD = 0
        // 日程详情
        const val PAGE_TYPE_DETAIL = 1
    }

    /**
     * The view model comes from the app-level provider, so it is shared beyond this activity; its
     * selected project id is sent with the detail fetch and the delete call, with an empty string
     * when no project is selected.
     */
    val appProjectViewModel by lazy { getAppViewModelProvider().get(AppProjectViewModel::class.java) }

    /**
     * Both pickers stay null until initView creates them; the turnOnTime and turnOffTime observers
     * use a safe call, so a time emitted while a picker is null is skipped.
     */
    var mTimePickerOpen: TimePickerView? = null
    var mTimePickerClose: TimePickerView? = null

    /**
     * The default 0 equals PAGE_TYPE_ADD and is kept when the intent has no pageType extra.
     */
    private var mPageType = 0
    /**
     * This is null in add mode; in detail mode it is passed to fetchScheduleDetail, with an empty
     * string when absent.
     */
    private var mScheduleId: String? = null

    val mScheduleAddVM: ScheduleAddVM by viewModels()
    /**
     * The adapter is built lazily so its RepeatRuleSelectListener can be handed this activity; the
     * same instance is attached to the rule grid in initView and read again in
     * showScheduleCustomRuleDialog.
     */
    private val mRuleAdapter: AddScheduleRuleAdapter by lazy {
        AddScheduleRuleAdapter(RepeatRuleSelectListener(this))
    }

    /**
     * initIntentParams must run first because initView reads isDetail() to pick the title and the
     * delete button's visibility; getRuleDateList then fills ruleListLiveData, whose observer
     * loads the grid.
     */
    override fun initBinding() {
        initIntentParams()
        initView()
        initEvent()
        // fetch rule date list
        mScheduleAddVM.getRuleDateList()
    }

    override fun initViewModel() {
        // Each emission replaces the whole adapter list and selects position 0, so reloading the
        // rules resets the highlighted rule to the first one until mSelectedRepeatRule moves it.
        mScheduleAddVM.ruleListLiveData.observe(this) { ruleList ->
            mRuleAdapter.addDataListWithClear(ruleList)
            mRuleAdapter.selectedPosition(0)
        }
        // 选中的日程名称
        mScheduleAddVM.mSelectedName.observe(this) {
            binding.includeTop.etScheduleName.setText(it)
        }
        // 选中的日程类型
        mScheduleAddVM.mScheduleType.observe(this) {
            // Type 1 shows the priority label and 2 the common label; any other value, e.g. 0,
            // gives null, which setValueTextAndColor turns into the "please choose" placeholder.
            val tagText = when (it){
                1 -> {
                    getString(R.string.txt_schedule_priority)
                }
                2 -> {
                    getString(R.string.txt_schedule_common)
                }
                else -> null
            }
            setValueTextAndColor(binding.includeTop.kvScheduleType ,tagText)
            mScheduleAddVM.checkCanCompleteState(binding)
        }
        // 选中的日程周期
        mScheduleAddVM.mPeriodSelectedDate.observe(this) {
            // The row is rewritten only when both dates are present, e.g. "start-end" from two
            // formatted dates joined by a hyphen; a null bean leaves the previous text in place,
            // but completion is still rechecked.
            val startDate = it?.periodStartDate
            val endDate = it?.periodEndDate
            if (startDate != null && endDate != null) {
                val startPeriod = DateFormatUtils.formatDate(startDate)
                val endPeriod = DateFormatUtils.formatDate(endDate)
                val periodStrFormat = "${startPeriod}-${endPeriod}"
                setValueTextAndColor(binding.includeTop.kvSchedulePeriod ,periodStrFormat)
            }
            mScheduleAddVM.checkCanCompleteState(binding)
        }
        // 选中的日程设备
        mScheduleAddVM.mSelectedDeviceDesc.observe(this) {
            setValueTextAndColor(binding.includeTop.kvChooseDevice ,it)
            mScheduleAddVM.checkCanCompleteState(binding)
        }
        // 选中的日程重复规则
        mScheduleAddVM.mSelectedRepeatRule.observe(this) {
            // A null rule is ignored, so the grid keeps its current highlight; this matters when
            // the custom-rule dialog finds no custom item.
            if(it != null){
                mRuleAdapter.onSelectItem(it)
                mScheduleAddVM.checkCanCompleteState(binding)
            }
        }
        //-------------------------------------------时间页面
        //开的时间
        mScheduleAddVM.turnOnTime.observe(this) { entry ->
            mTimePickerOpen?.let {
                // The picker's current date is kept and only its hour and minute are replaced from
                // the pair. For example, a picker at 08:30 and an entry of (21, 5) becomes 21:05
                // on the same day. Seconds are not reset.
                val oldDate = it.getDate()
                val calendar = Calendar.getInstance()
                calendar.time = oldDate
                calendar.set(Calendar.HOUR_OF_DAY, entry.first)
                calendar.set(Calendar.MINUTE, entry.second)
                it.setDate(calendar)
            }
        }
        // Only status 1 counts as on. The isChecked comparison stops the switch from being set to
        // a value it already has; the switch's own listener writes turnOnTimeEnable back.
        // dealDeviceParamsShow is called here because the device parameter area is shown only
        // while turn-on is enabled.
        mScheduleAddVM.turnOnTimeEnable.observe(this) { status ->
            val isOn = status == 1
            if (binding.includeOpen.scheduleOpenCheck.isChecked != isOn){
                binding.includeOpen.scheduleOpenCheck.isChecked = isOn
            }
            binding.includeOpen.groupPickerOpen.isVisible = isOn
            dealDeviceParamsShow()
            mScheduleAddVM.checkCanCompleteState(binding)
        }
        //关的时间
        mScheduleAddVM.turnOffTime.observe(this) { entry ->
            mTimePickerClose?.let {
                val oldDate = it.getDate()
                val calendar = Calendar.getInstance()
                calendar.time = oldDate
                calendar.set(Calendar.HOUR_OF_DAY, entry.first)
                calendar.set(Calendar.MINUTE, entry.second)
                it.setDate(calendar)
            }
        }
        // This mirrors the turn-on handler, but the close side has no device parameters, so only
        // the picker group and completion state change.
        mScheduleAddVM.turnOffTimeEnable.observe(this) { status ->
            val isOn = status == 1
            if (binding.includeClose.scheduleCloseCheck.isChecked != isOn){
                binding.includeClose.scheduleCloseCheck.isChecked = isOn
            }
            binding.includeClose.groupPickerClose.isVisible = isOn
            mScheduleAddVM.checkCanCompleteState(binding)
        }
        //日程详情数据
        mScheduleAddVM.scheduleDetailData.observe(this) {
            // A null detail switches the view registered in registerLoadSir to its error state;
            // any loaded detail shows the content.
            if (it == null) {
                showError()
            } else {
                showSuccess()
            }
        }
        // 选中设备的类别改变
        mScheduleAddVM.mSelectedDeviceCategories.observe(this) {
            dealDeviceParamsShow()
        }
        // 完成按钮的状态
        mScheduleAddVM.canCommit.observe(this) {
            // The complete button is enabled only when canCommit is exactly true, so a null value
            // keeps it disabled.
            binding.includeTitle.tvToolbarComplete.isEnabled = it == true
        }

        // The loading dialog was shown before the request, so it is dismissed first whatever the
        // outcome. On success the page closes through backWithIntent. On failure the exception
        // message is shown, or the generic failure text when there is no exception or no message.
        mScheduleAddVM.addScheduleResult.observe(this) { result ->
            TclDialog.dismissLoading()
            if (result.isSuccess) {
                showToast(getString(R.string.do_success))
                backWithIntent()
            } else {
                val exception = result.exceptionOrNull()
                val errMsg = exception?.message ?: getString(R.string.do_fail)
                showToast(errMsg)
            }
        }

        // This uses the same handling as the add result; a successful update also closes with the
        // refresh flag.
        mScheduleAddVM.updateScheduleResult.observe(this) { result ->
            TclDialog.dismissLoading()
            if (result.isSuccess) {
                showToast(getString(R.string.do_success))
                backWithIntent()
            } else {
                val exception = result.exceptionOrNull()
                val errMsg = exception?.message ?: getString(R.string.do_fail)
                showToast(errMsg)
            }
        }

        // This dismisses the loading dialog shown by the delete confirmation button, then uses the
        // same success and failure handling as add and update.
        mScheduleAddVM.deleteScheduleResult.observe(this) { result ->
            TclDialog.dismissLoading()
            if (result.isSuccess) {
                showToast(getString(R.string.do_success))
                backWithIntent()
            } else {
                val exception = result.exceptionOrNull()
                val errMsg = exception?.message ?: getString(R.string.do_fail)
                showToast(errMsg)
            }
        }
    }

    override fun loadData() {
        // Only detail mode loads anything and stays in the loading state until scheduleDetailData
        // emits; add mode has nothing to fetch, so the content is shown at once.
        if (isDetail()) {
            showLoading()
            mScheduleAddVM.fetchScheduleDetail(appProjectViewModel.selectedProjectLiveData.value?.id?:"", mScheduleId?:"")
        } else {
            showSuccess()
        }
    }

    private fun initIntentParams() {
        intent?.let {
            // Passing mPageType as the default keeps add mode when the extra is missing.
            mPageType =
                it.getIntExtra("pageType", mPageType)
            mScheduleId = it.getStringExtra("scheduleId")
        }
    }

    private fun initView() {
        // The title text and the delete button both depend on the mode, which is why
        // initIntentParams must already have run.
        binding.includeTitle.tvToolbarTitle.text = if (isDetail()) {
            getString(R.string.txt_schedule_detail)
        } else {
            getString(R.string.txt_schedule_add)
        }
        binding.tvDelete.isVisible = isDetail()

        binding.includeRule.rvRule.run {
            // The rules are laid out in three columns with 10dp spacing; the span count of the
            // layout manager and of the spacing decoration must match, or the gaps are computed
            // for the wrong column count.
            layoutManager = GridLayoutManager(this@AddScheduleActivity, 3)
            addItemDecoration(GridSpacingItemDecoration(3, PxConvert.dp2px(10f)))
            adapter = mRuleAdapter
        }

        // 初始化时间选择器
        val timePickerHelper = TimePickerHelper

        // Open time picker
        mTimePickerOpen = timePickerHelper.createTimeOfDayPicker(
            binding.includeOpen.flOpenTimePicker,
            this,
            null,
            null
        ) { _ ->
        }.apply {
            // Each picker is shown right after it is created, so both are visible as soon as their
            // groups are made visible.
            show()
        }

        // Close time picker with default values = current hour + 1
        val defaultCalendar = Calendar.getInstance()
        // The default close time is one hour from now. For example, at 23:40 it rolls to 00:40 the
        // next day, and only the hour and minute (0, 40) are passed on, so the picker shows 00:40.
        defaultCalendar.add(Calendar.HOUR_OF_DAY, 1)

        mTimePickerClose = timePickerHelper.createTimeOfDayPicker(
            binding.includeClose.flCloseTimePicker,
            this,
            defaultCalendar.get(Calendar.HOUR_OF_DAY),
            defaultCalendar.get(Calendar.MINUTE)
        ) { _ ->
        }.apply {
            show()
        }
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        // 关闭页面
        binding.includeTitle.ivToolbarBack.setOnClickListener(BackClickListener(binding.includeTitle.ivToolbarBack, 300L, this))
        // 保存页面
        binding.includeTitle.tvToolbarComplete.setOnClickListener(SaveClickListener(binding.includeTitle.tvToolbarComplete, 300L, this))
        // 删除页面
        binding.tvDelete.setOnClickListener(DeleteClickListener(binding.tvDelete, 300L, this))
        // 编辑schedule name
        binding.includeTop.etScheduleName.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The counter shows the current length over 20, e.g. "7/20" for seven characters. Each
            // edit, including text set by the mSelectedName observer, reruns the completion check.
            override fun afterTextChanged(p0: Editable?) {
               val textCount = p0?.length ?: 0
                binding.includeTop.tvScheduleNameNumber.text = "$textCount/20"
                mScheduleAddVM.checkCanCompleteState(binding)
            }
        })
        // 选择日程类型
        binding.includeTop.kvScheduleType.setOnClickListener(ScheduleTypeClickListener(binding.includeTop.kvScheduleType, 300L, this))
        // 选择日期周期
        binding.includeTop.kvSchedulePeriod.setOnClickListener(PeriodClickListener(binding.includeTop.kvSchedulePeriod, 300L, this))
        // 选择设备
        binding.includeTop.kvChooseDevice.setOnClickListener(DeviceChooseClickListener(binding.includeTop.kvChooseDevice, 300L, this))
        // Writing the value triggers the turnOnTimeEnable observer, which shows or hides the
        // picker and the device parameters. Its isChecked guard ends the
        // switch-to-LiveData-to-switch round trip.
        binding.includeOpen.scheduleOpenCheck.setOnCheckedChangeListener { _, isChecked ->
            mScheduleAddVM.turnOnTimeEnable.value = if (isChecked) 1 else 0
        }
        // 工作模式
        binding.includeOpen.kvOpenWorkMode.setOnClickListener(TurnOnWorkModeClickListener(binding.includeOpen.kvOpenWorkMode, 300L, this))
        // 目标温度
        binding.includeOpen.kvOpenTargetTemperature.setOnClickListener(TurnOnTemperatureClickListener(binding.includeOpen.kvOpenTargetTemperature, 300L, this))
        // 风速
        binding.includeOpen.kvOpenWindVelocity.setOnClickListener(WindSpeedClickListener(binding.includeOpen.kvOpenWindVelocity, 300L, this))
        // It scrolls only when the user pressed the switch and turned it on; a programmatic change
        // from the observer has isPressed false. The scroll is posted so it runs after the newly
        // visible close picker has been laid out, otherwise the bottom would be measured too
        // early.
        binding.includeClose.scheduleCloseCheck.setOnCheckedChangeListener { compoundButton, isChecked ->
            mScheduleAddVM.turnOffTimeEnable.value = if(isChecked) 1 else 0
            if(compoundButton.isPressed && isChecked){
                binding.scrollView.post {
                    //自动滚动到底部
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        }
        // These four per-category rows belong to the multi-device layout that
        // changeMultipleDeviceParametersUI shows or hides.
        binding.includeOpen.kvDeviceMcc.setOnClickListener(MccinModeClickListener(binding.includeOpen.kvDeviceMcc, 300L, this))
        binding.includeOpen.kvDeviceHa.setOnClickListener(HaModeClickListener(binding.includeOpen.kvDeviceHa, 300L, this))
        binding.includeOpen.kvDeviceMod.setOnClickListener(ModModeClickListener(binding.includeOpen.kvDeviceMod, 300L, this))
        binding.includeOpen.kvDeviceAc.setOnClickListener(AcModeClickListener(binding.includeOpen.kvDeviceAc, 300L, this))
    }


    /**
     * The toolbar here is the includeTitle layout, whose text and buttons are set in initView and
     * initEvent.
     */
    override fun initTitle(): TitleBean? {
        return null
    }

    /**
     * The scroll view is the content whose loading, error and success states showLoading,
     * showError and showSuccess switch between.
     */
    override fun registerLoadSir(): Any {
        return binding.scrollView
    }

    fun isDetail(): Boolean {
        return mPageType == PAGE_TYPE_DETAIL
    }

    /**
     * A null or empty value shows the "please choose" placeholder in the muted color; anything
     * else shows the value in the darker color. Every selection row goes through here, so unset
     * values always look the same.
     */
    fun setValueTextAndColor(kvView: KeyValueAttrsLayout, valueText: String?) {
        if(valueText.isNullOrEmpty()){
            kvView.setValueTextColor(this.getColor(color.color_2D3132_40))
            kvView.setValueText(getString(R.string.txt_please_choose))
        } else {
            kvView.setValueTextColor(this.getColor(color.color_212126_80))
            kvView.setValueText(valueText)
        }
    }

    fun showScheduleTypeChooseDialog() {
        // The dialog opens with the current type preselected; the pick is handed to
        // setCurScheduleTypeValue.
        ChooseScheduleTypeDialog().apply {
            setSelectedListener(object: ChooseScheduleTypeDialog.OnScheduleTypeSelectedListener {
                override fun onScheduleTypeSelected(type: Int) {
                    mScheduleAddVM.setCurScheduleTypeValue(type)
                }
            })
            initSelectType(mScheduleAddVM.getCurScheduleTypeValue())
        }.show(supportFragmentManager, "ChooseScheduleTypeDialog")
    }

    fun showSchedulePeriodChooseDialog() {
        // The chosen dates go straight into mPeriodSelectedDate, whose observer formats the row;
        // the dialog's formatted string is not used for display.
        ChooseSchedulePeriodDialog().apply {
            setSelectedListener(object: ChooseSchedulePeriodDialog.PeriodSelectedListener {
                override fun onPeriodSelected(startDate: Date, endDate: Date, formatStr: String) {
                    mScheduleAddVM.mPeriodSelectedDate.value = SchedulePeriodBean(startDate, endDate)
                }
            })
        }.show(supportFragmentManager, "ChooseSchedulePeriodDialog")
    }

    fun showScheduleDeviceChooseDialog() {
        // The dialog is preselected with the device ids already held by the view model; the
        // confirmed list goes back through setSelectedDevicesValue.
        ScheduleChooseDeviceDialog().apply {
            setChooseDeviceListener(object: ScheduleChooseDeviceDialog.SelectionListener {
                override fun onDevicesSelected(selectedDevices: List<DeviceBean>) {
                   mScheduleAddVM.setSelectedDevicesValue(selectedDevices)
                }
            })
            setSelectedDeviceIds(mScheduleAddVM.getSelectedDeviceIdList())
        }.show(supportFragmentManager, "ScheduleChooseDeviceDialog")
    }

    fun showScheduleCustomRuleDialog() {
        ScheduleCustomRuleDialog().apply {
            setCustomRuleListener(object: ScheduleCustomRuleDialog.OnCustomRuleListener {
                override fun onRulesConfirmed(
                    selectedDays: List<ScheduleCustomRule>,
                    includeHolidays: Boolean,
                    excludeSelected: Boolean
                ) {
                    // The selected rule is set to the first adapter item flagged isCustom. If
                    // there is none it becomes null, which the mSelectedRepeatRule observer
                    // ignores. The days and holiday flag are stored separately, and the dialog is
                    // prefilled with the last stored custom rule.
                    val selectedRule = mScheduleAddVM.mSelectedRepeatRule
                    // 从列表中找一个标记为自定义的
                    selectedRule.value = mRuleAdapter.data.firstOrNull { it.isCustom }
                    mScheduleAddVM.setRepeatCustomRuleValue(selectedDays, includeHolidays)
                    mScheduleAddVM.checkCanCompleteState(binding)
                }
            })
            setScheduleCustomRepeatRule(mScheduleAddVM.mRepeatCustomRuleSelect.value)
        }.show(supportFragmentManager, "ScheduleCustomRuleDialog")
    }

    fun showScheduleTurnOnWorkModeDialog() {
        // Without a single-device parameter the method returns and no dialog opens; the same early
        // return guards the temperature and wind dialogs below.
        val singleDeviceParameter = mScheduleAddVM.getSingleDeviceParameter() ?: return
        ChooseScheduleWorkModeDialog().apply {
            setListener(WorkModeSelectListener(singleDeviceParameter, this@AddScheduleActivity, this))
            setWorkModeList(singleDeviceParameter.workModeOptions)
            setCurSelectedWorkMode(singleDeviceParameter.workMode)
        }.show(supportFragmentManager, "TurnOnWorkModeDialog")

    }

    fun showScheduleTurnOnTemperatureDialog() {
        val singleDeviceParameter = mScheduleAddVM.getSingleDeviceParameter() ?: return
        ChooseScheduleTemperatureDialog().apply {
            setListener(TemperatureDialogCallback(singleDeviceParameter, this@AddScheduleActivity, this))
            setTemperatureList(singleDeviceParameter.temperatureOptions)
            setCurSelectedTemperature(singleDeviceParameter.temperature)
        }.show(supportFragmentManager, "TurnOnTemperatureDialog")
    }

    fun showScheduleTurnOnWindSpeedDialog() {
        val singleDeviceParameter = mScheduleAddVM.getSingleDeviceParameter() ?: return
        // Only a WindSpeedState carries a discrete wind speed; other states return here. A null
        // speed is preselected as LowWindSpeed.
        if (singleDeviceParameter !is WindSpeedState) {
            return
        }

        ChooseScheduleWindSpeedDialog().apply {
            setListener(WindSpeedDialogCallback(singleDeviceParameter, this@AddScheduleActivity))
            setCurSelectedWindSpeed(singleDeviceParameter.windSpeed ?: WindSpeed.LowWindSpeed)
        }.show(supportFragmentManager, "TurnOnWindSpeedDialog")

    }

    fun showScheduleTurnOnAcWindSpeedDialog() {
        val singleDeviceParameter = mScheduleAddVM.getSingleDeviceParameter() ?: return
        // For a HumidityState the humidity value is used as the wind setting; null is passed as 0,
        // which changeSingleDeviceParametersUI displays as automatic wind.
        if (singleDeviceParameter !is HumidityState) {
            return
        }

        WindSpeedDialog().apply {
            currentWindSpeed = singleDeviceParameter.humidity ?: 0
            onConfirmClick = WindSpeedChangeHandler(singleDeviceParameter, this, this@AddScheduleActivity)
        }.show(supportFragmentManager, "WindSpeedDialog")
    }

    /**
     * 日程详情返回提示
     */
    fun showDetailBackNoticeDialog() {
        // Cancel does nothing, and confirm calls finish() directly instead of backWithIntent, so
        // no RESULT_OK or refresh flag reaches the caller.
        TclDialog.newCommonBuilder()
            .setContext(this)
            .setName("ScheduleDetailBackNotice")
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(R.string.txt_schedule_detail_back_notice)
                    .setBtnText1(R.string.txt_cancel)
                    .setBtnText2(R.string.txt_confirm)
                    .setForceContentCenter(true)
                    .setBtnClickListener1 { view, name ->
                    }
                    .setBtnClickListener2 { view, name ->
                        finish()
                    }
            ).show()
    }

    /**
     * 日程删除提示
     */
    fun showDetailDeleteNoticeDialog() {
        // Confirm shows the loading dialog, which the deleteScheduleResult observer dismisses. The
        // id comes from the loaded detail data rather than mScheduleId, with an empty string when
        // no detail has loaded.
        TclDialog.newCommonBuilder()
            .setContext(this)
            .setName("DeleteScheduleNotice")
            .setContentType(0)
            .setBtnType(2)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(R.string.txt_schedule_delete_notice)
                    .setBtnText1(R.string.txt_cancel)
                    .setBtnText2(R.string.txt_confirm)
                    .setBtnClickListener1 { view, name ->
                    }
                    .setBtnClickListener2 { view, name ->
                        TclDialog.showLoading(this@AddScheduleActivity)
                        mScheduleAddVM.fetchDeleteSchedule(appProjectViewModel.selectedProjectLiveData.value?.id?:"", mScheduleAddVM.scheduleDetailData.value?.id?:"")
                    }
            ).show()
    }

    /**
     * 工作模式
     */
    fun showDeviceModeDialog(category: String) {
        // More than one selected category counts as multi, so the third setParams argument is true
        // only when zero or one category is selected.
        val isMulti = (mScheduleAddVM.mSelectedDeviceCategories.value?.size ?: 0) > 1
        DeviceModeSetDialog().apply {
            // The branches are checked in order and only the first match calls setParams; a
            // category matching none opens the dialog without parameters.
            when {
                DeviceTypeUtils.isAtwhp(category) -> setParams(
                    category,
                    mScheduleAddVM.currentHaParameter,
                    !isMulti
                )
                DeviceTypeUtils.isModule(category) -> setParams(
                    category,
                    mScheduleAddVM.currentModParameter,
                    !isMulti
                )
                DeviceTypeUtils.isIndoorUnit(category) -> setParams(
                    category,
                    mScheduleAddVM.currentMccParameter,
                    !isMulti
                )
                DeviceTypeUtils.isAirConditioner(category) -> setParams(
                    category,
                    mScheduleAddVM.currentAcParameter,
                    !isMulti
                )
            }
            deviceModeSetListener = object : DeviceModeSetDialog.DeviceModeSetListener {
                // A result is stored only when its state type matches the category:
                // TemperatureState for the Atwhp and module branches, WindSpeedState for indoor
                // units, HumidityState for air conditioners. A mismatched state is dropped, but
                // completion is still rechecked.
                override fun onDeviceModeSelected(category: String, parameter: DeviceState) {
                    when {
                        DeviceTypeUtils.isAtwhp(category) -> {
                            if (parameter is TemperatureState) {
                                mScheduleAddVM.currentHaParameter = parameter
                                setValueTextAndColor(binding.includeOpen.kvDeviceHa, parameter.statusText)
                            }
                        }
                        DeviceTypeUtils.isModule(category) -> {
                            if (parameter is TemperatureState) {
                                mScheduleAddVM.currentModParameter = parameter
                                setValueTextAndColor(binding.includeOpen.kvDeviceMod, parameter.statusText)
                            }
                        }
                        DeviceTypeUtils.isIndoorUnit(category) -> {
                            if (parameter is WindSpeedState) {
                                mScheduleAddVM.currentMccParameter = parameter
                                setValueTextAndColor(binding.includeOpen.kvDeviceMcc, parameter.statusText)
                            }
                        }
                        DeviceTypeUtils.isAirConditioner(category) && parameter is HumidityState -> {
                            mScheduleAddVM.currentAcParameter = parameter
                            setValueTextAndColor(binding.includeOpen.kvDeviceAc, parameter.statusText)
                        }
                    }
                    mScheduleAddVM.checkCanCompleteState(binding)
                }
            }
        }.show(supportFragmentManager, "DeviceModeSetDialog")
    }

    /**
     * 单设备参数展示
     */
    private fun changeSingleDeviceParametersUI(categories: HashSet<String>) {
        // With no device selected yet, the rows show the MCC parameter defaults, and row
        // visibility is left as it was.
        if (categories.isEmpty()) {
            val state = mScheduleAddVM.currentMccParameter
            setValueTextAndColor(binding.includeOpen.kvOpenWorkMode, state.workMode.label)
            setValueTextAndColor(binding.includeOpen.kvOpenTargetTemperature,
                getString(R.string.iot_temperature_with_unit, state.temperature)
            )
            setValueTextAndColor(binding.includeOpen.kvOpenWindVelocity,
                state.windSpeed?.label
            )
            return
        }
        // The caller sends only zero or one category here, so first() is the only element.
        // Matching uses the literal codes MCCIN, AC, MOD and HA; an unrecognized code keeps the
        // MCC state.
        val category = categories.first()
        var state: DeviceState = mScheduleAddVM.currentMccParameter
        binding.includeOpen.kvOpenWorkMode.isVisible = true
        when {
            // For MCCIN and AC the wind row is hidden in dry mode. AC also forces the target
            // temperature row visible, while MCCIN leaves it as it was.
            TextUtils.equals(category, "MCCIN") -> {
                state = mScheduleAddVM.currentMccParameter
                binding.includeOpen.kvOpenWindVelocity.isVisible = state.workMode != WorkMode.DryWorkMode
            }
            TextUtils.equals(category, "AC") -> {
                state = mScheduleAddVM.getAcParameterWithDefault()
                binding.includeOpen.kvOpenWindVelocity.isVisible = state.workMode != WorkMode.DryWorkMode
                binding.includeOpen.kvOpenTargetTemperature.isVisible = true
            }
            else -> {
                // Any other category shows temperature and hides wind. Only MOD and HA swap in
                // their own defaulted state; other codes keep the MCC state.
                binding.includeOpen.kvOpenTargetTemperature.isVisible = true
                binding.includeOpen.kvOpenWindVelocity.isVisible = false
                if (TextUtils.equals(category, "MOD")) {
                    state = mScheduleAddVM.getModParameterWithDefault()
                } else if (TextUtils.equals(category, "HA")) {
                    state = mScheduleAddVM.getHAParameterWithDefault()
                }
            }
        }
        setValueTextAndColor(binding.includeOpen.kvOpenWorkMode, state.workMode.label)
        setValueTextAndColor(binding.includeOpen.kvOpenTargetTemperature,
            getString(R.string.iot_temperature_with_unit, state.temperature)
        )
        // A WindSpeedState shows its speed label. A HumidityState maps 0 or null to the
        // automatic-wind text, and any other value to a percentage, e.g. 60 is passed into the
        // percent format.
        if (state is WindSpeedState) {
            setValueTextAndColor(binding.includeOpen.kvOpenWindVelocity,
                state.windSpeed?.label
            )
        } else if (state is HumidityState) {
            val humidity = state.humidity ?: 0
            val windSpeedText = if (humidity == 0) {
                getString(R.string.txt_auto_wind)
            } else {
                getString(R.string.txt_wind_speed_percent_with_unit, humidity)
            }
            setValueTextAndColor(binding.includeOpen.kvOpenWindVelocity, windSpeedText)
        }
    }

    /**
     * 多设备参数展示
     */
    private fun changeMultipleDeviceParametersUI(categories: HashSet<String>) {
        // All four rows are hidden first so that a category removed from the selection loses its
        // row. Only categories present in the set are shown again.
        binding.includeOpen.kvDeviceMcc.isVisible = false
        binding.includeOpen.kvDeviceMod.isVisible = false
        binding.includeOpen.kvDeviceHa.isVisible = false
        binding.includeOpen.kvDeviceAc.isVisible = false

        categories.forEach { category ->
            when {
                TextUtils.equals(category, "MCCIN") -> {
                    binding.includeOpen.kvDeviceMcc.isVisible = true
                    setValueTextAndColor(binding.includeOpen.kvDeviceMcc,
                        mScheduleAddVM.currentMccParameter.statusText
                    )
                }
                TextUtils.equals(category, "MOD") -> {
                    binding.includeOpen.kvDeviceMod.isVisible = true
                    val state = mScheduleAddVM.currentModParameter
                    // A category with no stored state yet shows the "wait to set" text instead of
                    // a status; the MCC state is read without a null check.
                    if (state == null) {
                        setValueTextAndColor(binding.includeOpen.kvDeviceMod, getString(R.string.txt_wait_to_set))
                    } else {
                        setValueTextAndColor(binding.includeOpen.kvDeviceMod, state.statusText)
                    }
                }
                TextUtils.equals(category, "HA") -> {
                    binding.includeOpen.kvDeviceHa.isVisible = true
                    val state = mScheduleAddVM.currentHaParameter
                    if (state == null) {
                        setValueTextAndColor(binding.includeOpen.kvDeviceHa, getString(R.string.txt_wait_to_set))
                    } else {
                        setValueTextAndColor(binding.includeOpen.kvDeviceHa, state.statusText)
                    }
                }
                TextUtils.equals(category, "AC") -> {
                    binding.includeOpen.kvDeviceAc.isVisible = true
                    val state = mScheduleAddVM.currentAcParameter
                    if (state == null) {
                        setValueTextAndColor(binding.includeOpen.kvDeviceAc, getString(R.string.txt_wait_to_set))
                    } else {
                        setValueTextAndColor(binding.includeOpen.kvDeviceAc, state.statusText)
                    }
                }
            }
        }
    }

    /**
     * 在选中了设备之后处理为单/多设备的时候去处理不同的参数展示
     */
    private fun dealDeviceParamsShow() {
        // Both parameter groups are hidden first, and one is shown again only while turn-on is
        // enabled. Zero or one category uses the single-device rows, two or more use the
        // per-category rows; for example, the set {MCCIN, AC} shows the kvDeviceMcc and kvDeviceAc
        // rows.
        binding.includeOpen.groupDeviceParams.isVisible = false
        binding.includeOpen.groupDevice.isVisible = false
        if (mScheduleAddVM.turnOnTimeEnable.value == 1) {
            val categories = mScheduleAddVM.mSelectedDeviceCategories.value ?: hashSetOf()
            if (categories.size <= 1) {
                binding.includeOpen.groupDeviceParams.isVisible = true
                changeSingleDeviceParametersUI(categories)
            } else {
                binding.includeOpen.groupDevice.isVisible = true
                changeMultipleDeviceParametersUI(categories)
            }
        }
    }

    /**
     * 后退
     */
    private fun backWithIntent() {
        // RESULT_OK with isRefresh set to true tells the caller to reload; this runs only after a
        // successful add, update or delete.
        val intent = Intent().apply {
            putExtra("isRefresh", true)
        }
        setResult(RESULT_OK, intent)
        finish()
    }
}
