/*
 * Shows a bottom-sheet dialog for picking devices. Grouped devices appear in a tree view and
 * ungrouped devices in a wrapping flexbox list. loadData asks ScheduleDeviceGroupVM for the
 * current project's devices. Each result observer marks devices whose ids are in
 * mSelectedDeviceIds as selected, then renders that section. After any selection change,
 * updateTitleNumber writes the combined selection to selectedDevicesLiveData, whose observer
 * refreshes the title count. Tapping complete dismisses the dialog and passes
 * mViewModel.selectedDevices to the registered SelectionListener, so setSelectedDeviceIds and
 * setChooseDeviceListener should be called before the dialog shows.
 */
package com.ralsadex.bmprojectbase.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.tree.adapter.BaseTreeAdapter
import com.ZalleNia.R
import com.baozi.treerecyclerview.item.TreeItem
import com.blankj.utilcode.util.ScreenUtils
import com.mibemex.R.style
import com.dranelix.adapter.ChooseDeviceGroupAdapter
import com.dranelix.bean.BaseDeviceLevelGroup
import com.dranelix.bean.DeviceBean
import com.dranelix.bean.DeviceFirstLevelGroup
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.bmprojectbase.databinding.DialogScheduleChooseDeviceBinding
import com.ralsadex.bmprojectbase.viewmodel.ScheduleDeviceGroupVM
import com.ralsadex.flexbox.FlexboxLayoutManager
import com.syroza.mibemex.base.BaseDialogFragment
import dallatec.utils.PxConvert

/**
 * Holds the dialog state, which is two select-all flags, the preselected ids and the listener, and
 * keeps the title and select-all labels in step with the tree view and the ungrouped adapter.
 */
class ScheduleChooseDeviceDialog : BaseDialogFragment<DialogScheduleChooseDeviceBinding>() {
    private val mViewModel: ScheduleDeviceGroupVM by viewModels()

    /**
     * 从AppProject取到当前选中的项目
     */
    private val appProjectViewModel: AppProjectViewModel by lazy {
        BaseApplication.instance.appViewModelProvider
            .get(AppProjectViewModel::class.java)
    }

    /**
     * Mirrors the grouped select-all label, and its click handler inverts this flag to pick the
     * next state, so it must be refreshed after every grouped selection change.
     */
    private var isGroupDeviceSelectedAll: Boolean = false
    /**
     * Mirrors the ungrouped select-all label in the same way, and is refreshed through
     * updateUnGroupSelectAllState.
     */
    private var isUnGroupDeviceSelectedAll: Boolean = false

    /**
     * Set only through setChooseDeviceListener; if it is never set, tapping complete just
     * dismisses the dialog.
     */
    private var mListener: SelectionListener? = null

    /**
     * 当前已选中的设备id
     */
    private var mSelectedDeviceIds: List<String>? = null

    /**
     * Created lazily on first use, in initBinding; both callbacks recount the total selection and
     * re-evaluate the ungrouped select-all label.
     */
    private val mUngroupDeviceAdapter by lazy {
        ChooseDeviceGroupAdapter(object : ChooseDeviceGroupAdapter.ItemSelectionListener {
            override fun onDeviceSelectChanged(data: DeviceBean, selected: Boolean) {
                updateTitleNumber()
                updateUnGroupSelectAllState()
            }

            override fun onAllSelectChanged(devices: List<DeviceBean>, selected: Boolean) {
                updateTitleNumber()
                updateUnGroupSelectAllState()
            }
        })
    }
    override fun initBinding() {
        mBinding.rvUnGroup.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = 0 // 横向排列
            flexWrap = 1 // 换行模式
            justifyContent = 0 // 内容对齐方式
        }
        mBinding.rvUnGroup.adapter = mUngroupDeviceAdapter
        // 点击后暂时禁用控件，300ms后恢复，防止重复点击
        val tvCancel = mBinding.tvCancel
        // Cancel dismisses without calling the listener, so the selection is dropped.
        tvCancel.setOnClickListener {
            tvCancel.isClickable = false
            dismiss()
            tvCancel.postDelayed({ tvCancel.isClickable = true }, 300L)
        }
        val tvComplete = mBinding.tvComplete
        // Dismisses first, then reports mViewModel.selectedDevices; the listener runs after
        // dismiss() has been called.
        tvComplete.setOnClickListener {
            tvComplete.isClickable = false
            dismiss()
            mListener?.onDevicesSelected(mViewModel.selectedDevices)
            tvComplete.postDelayed({ tvComplete.isClickable = true }, 300L)
        }

        val tvGroupChooseAll = mBinding.tvGroupChooseAll
        tvGroupChooseAll.setOnClickListener {
            tvGroupChooseAll.isClickable = false
            // The click inverts the current flag, for example: when everything is already selected
            // (flag true) the target is false and all grouped devices are cleared.
            val targetState = !isGroupDeviceSelectedAll
            mBinding.deviceGroup.selectAll(targetState)
            updateGroupSelectAllState()
            updateTitleNumber()
            tvGroupChooseAll.postDelayed({ tvGroupChooseAll.isClickable = true }, 300L)
        }

        val tvUnGroupChooseAll = mBinding.tvUnGroupChooseAll
        tvUnGroupChooseAll.setOnClickListener {
            tvUnGroupChooseAll.isClickable = false
            val targetState = !isUnGroupDeviceSelectedAll
            // Here only the label is refreshed directly; the title count is left to the adapter's
            // callbacks.
            mUngroupDeviceAdapter.selectedAll(targetState)
            updateUnGroupSelectAllState()
            tvUnGroupChooseAll.postDelayed({ tvUnGroupChooseAll.isClickable = true }, 300L)
        }
        
        // 先初始化为空状态
        initUngroupView(null)
        // 初始显示加载状态
        mBinding.loadingView.isVisible = true
        // Starts in the loading state so that no empty sections flash before isLoadingLiveData
        // first emits.
        mBinding.nestedScrollView.isVisible = false
        mBinding.iconLottie.playAnimation()
    }

    override fun initViewModel() {
        // True shows the loading view and plays the animation; false reveals the content and stops
        // it.
        mViewModel.isLoadingLiveData.observe(this) {
            mBinding.loadingView.isVisible = it
            mBinding.nestedScrollView.isVisible = !it
            if (it) {
                mBinding.iconLottie.playAnimation()
            } else {
                mBinding.iconLottie.cancelAnimation()
            }
        }

        // 监听分组设备
        mViewModel.groupDeviceListResult.observe(this) { groupDeviceList ->
            val safeList = groupDeviceList?.getOrNull()
            // getOrNull turns a failed result into null, which initGroupView treats like an empty
            // list and hides the grouped section.
            handleGroupDeviceSelectedState(safeList) {
                initGroupView(it)
            }
        }

        // The ungrouped result wraps a single DeviceFirstLevelGroup; only its devices list is
        // used, and a failure or null gives an empty section.
        mViewModel.ungroupDeviceListResult.observe(this) { ungroupDeviceList ->
            // 从DeviceFirstLevelGroup中获取无分组设备列表
            val ungroupDevices = ungroupDeviceList?.getOrNull()?.devices
            // 使用辅助函数处理设备选中状态
            handleUnGroupDeviceSelectedState(ungroupDevices) {
                initUngroupView(it)
                updateTitleNumber()
            }
        }

        // A null list shows 0 in the title.
        mViewModel.selectedDevicesLiveData.observe(this) {
            setTitleNumber(it?.size ?: 0)
        }
    }

    override fun loadData() {
        // Without a selected project, an empty string is sent as the id.
        val projectInfo = appProjectViewModel.selectedProjectLiveData.value
        mViewModel.getGroupDeviceList(projectInfo?.id ?: "")
    }

    /**
     * 初始化分组设备视图
     */
    private fun initGroupView(curData: List<DeviceFirstLevelGroup>?) {
        // A null or empty list hides the whole grouped section, including its header and spacer.
        if (!curData.isNullOrEmpty()) {
            // 显示分组设备相关视图
            mBinding.llGroupTop.isVisible = true
            mBinding.deviceGroup.isVisible = true
            mBinding.space2.isVisible = true
            mBinding.deviceGroup.setData(curData)
            // The selection listener is set again on every data emission; both callbacks recount
            // the total and refresh the grouped select-all label.
            mBinding.deviceGroup.setDeviceSelectedListener(object : BaseTreeAdapter.SelectionListener {
                override fun onDeviceSelected(
                    data: DeviceBean,
                    treeItem: TreeItem<*>,
                    selected: Boolean,
                ) {
                    updateTitleNumber()
                    updateGroupSelectAllState()
                }

                override fun onItemsSelected(
                    treeItem: TreeItem<*>,
                    devices: List<DeviceBean>,
                    selected: Boolean
                ) {
                    updateTitleNumber()
                    updateGroupSelectAllState()
                }
            })
            updateGroupSelectAllState()
        } else {
            // 隐藏分组设备相关视图
            mBinding.llGroupTop.isVisible = false
            mBinding.deviceGroup.isVisible = false
            mBinding.space2.isVisible = false
            // The label is forced to the not-all-selected state because the empty tree gives
            // nothing to check.
            updateGroupSelectAllState(false)
        }
    }

    /**
     * 初始化无分组设备视图
     */
    private fun initUngroupView(ungroupDevices: List<DeviceBean>?) {
        // 更新设备数量显示
        mBinding.tvUnGroupNumber.text = (ungroupDevices?.size ?: 0).toString()

        // 根据设备列表是否为空显示/隐藏相关视图
        if (!ungroupDevices.isNullOrEmpty()) {
            mBinding.llUnGroupTop.isVisible = true
            mBinding.space3.isVisible = true
            mBinding.rvUnGroup.isVisible = true
            // addDataListWithClear replaces the adapter contents, so a later emission does not
            // append duplicates.
            mUngroupDeviceAdapter.addDataListWithClear(ungroupDevices)
        } else {
            mBinding.llUnGroupTop.isVisible = false
            mBinding.space3.isVisible = false
            mBinding.rvUnGroup.isVisible = false
            mUngroupDeviceAdapter.addDataListWithClear(emptyList())
        }

        // 更新全选状态
        updateUnGroupSelectAllState()
    }

    /**
     * 处理分组设备的选中状态
     */
    private fun handleGroupDeviceSelectedState(
        groupList: List<DeviceFirstLevelGroup>?,
        block: (list: List<DeviceFirstLevelGroup>?) -> Unit
    ) {
        // When mSelectedDeviceIds is null, the devices keep whatever isSelected values they
        // arrived with; block runs in every case.
        if (!groupList.isNullOrEmpty()) {
            mSelectedDeviceIds?.let {
                for (group in groupList) {
                    handleGroupDeviceState(it, group)
                }
            }
            block(groupList)
        } else {
            block(groupList)
        }
    }

    /**
     * 递归处理单个分组及其子分组的设备选中状态
     */
    private fun handleGroupDeviceState(
        selectedDeviceIds: List<String>,
        group: BaseDeviceLevelGroup<*>
    ) {
        // Every device flag is overwritten, not just set: with ids ["a"], device "a" becomes
        // selected and device "b" becomes unselected even if it was selected before.
        val devices = group.devices
        if (!devices.isNullOrEmpty()) {
            devices.forEach { device ->
                device.isSelected = selectedDeviceIds.contains(device.deviceId)
            }
        }
        val children = group.children
        // Recurses into nested groups; any child that is not a BaseDeviceLevelGroup is skipped, so
        // its devices keep their current flags.
        children?.forEach {
            if (it is BaseDeviceLevelGroup<*>) {
                handleGroupDeviceState(selectedDeviceIds, it)
            }
        }
    }

    /**
     * Applies the same id matching to the flat ungrouped list before it is rendered, again
     * overwriting each device's isSelected.
     */
    private fun handleUnGroupDeviceSelectedState(
        ungroupList: List<DeviceBean>?,
        block: (list: List<DeviceBean>?) -> Unit
    ) {
        if (!ungroupList.isNullOrEmpty()) {
            mSelectedDeviceIds?.let {
                ungroupList.forEach { allDevice ->
                    allDevice.isSelected = it.contains(allDevice.deviceId)
                }
            }
            block(ungroupList)
        } else {
            block(ungroupList)
        }
    }

    /**
     * The string resource is expected to take one integer format argument for the count.
     */
    private fun setTitleNumber(selectedDeviceNumber: Int) {
        mBinding.tvTitle.text =
            getString(R.string.txt_schedule_choose_device_title, selectedDeviceNumber)
    }

    /**
     * An explicit state overrides the tree view's own isAllSelected check; it is used when the
     * section is empty.
     */
    private fun updateGroupSelectAllState(specifiedState: Boolean? = null) {
        isGroupDeviceSelectedAll = specifiedState ?: mBinding.deviceGroup.isAllSelected()
        mBinding.tvGroupChooseAll.text = if (isGroupDeviceSelectedAll) {
            getString(R.string.cancel_all_select)
        } else {
            getString(R.string.all_select)
        }
    }
    
    /**
     * The total is the tree's selected devices followed by the selected ungrouped devices;
     * assigning .value requires the main thread.
     */
    private fun updateTitleNumber() {
        // 同时包含分组节点和无分组节点，通过ViewModel的LiveData存储
        mViewModel.selectedDevicesLiveData.value =
            mBinding.deviceGroup.getAllSelectedDevices() + mUngroupDeviceAdapter.data
                .filter { it.isSelected }
    }

    /**
     * 更新无分组设备的全选状态
     */
    private fun updateUnGroupSelectAllState(specifiedState: Boolean? = null) {
        val deviceList = mUngroupDeviceAdapter.data
        // An empty list counts as not all selected, so the label reads select all, because all()
        // would return true on an empty list.
        val allSelected = if (deviceList.isEmpty()) {
            false
        } else {
            // 检查是否所有设备都被选中
            deviceList.all { it.isSelected }
        }
        val actualState = specifiedState ?: allSelected

        isUnGroupDeviceSelectedAll = actualState
        mBinding.tvUnGroupChooseAll.text = if (actualState) {
            getString(R.string.cancel_all_select)
        } else {
            getString(R.string.all_select)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.iconLottie.cancelAnimation()
    }

    override fun initLayoutParams(): WindowManager.LayoutParams? {
        // With no window yet there is nothing to configure, so null is returned.
        val window = dialog?.window ?: return null
        window.setWindowAnimations(style.ActionSheetDialogAnimation)
        val layoutParams = window.attributes
        layoutParams.dimAmount = 0.6f
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // Fills the app screen height minus 14dp, so the sheet leaves a small gap at the top.
        layoutParams.height =
            ScreenUtils.getAppScreenHeight() - PxConvert.dp2px(
                14f
            )
        return layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom-dialog theme in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, com.ralsadex.bmprojectbase.R.style.ProjectBaseBottomDialogTheme)
    }
    init {
        priority = -1
    }

    fun setChooseDeviceListener(listener: SelectionListener) {
        this.mListener = listener
    }

    /**
     * Only used when the next device results arrive, so it must be called before loading finishes
     * to preselect devices.
     */
    fun setSelectedDeviceIds(list: List<String>?) {
        this.mSelectedDeviceIds = list
    }

    interface SelectionListener {
        /**
         * 选中设备
         */
        fun onDevicesSelected(list: List<DeviceBean>)
    }
}
