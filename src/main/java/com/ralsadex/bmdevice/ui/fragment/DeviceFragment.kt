/*
 * Shows the selected project's devices in a two-column grid with pull-to-refresh, load-more,
 * empty-state panels and a multi-select edit mode. Refresh and load-more gestures call
 * DeviceListViewModel.loadDeviceList, and the pages come back through onePageDisplayDevice into
 * the adapter. loadData first requests the cached list and then auto-refreshes when a project id
 * is known. The app-scoped AppProjectViewModel supplies the selected project and device overview,
 * and both feed setEmptyVisibleForType. Edit-mode and select-all state live in the activity-shared
 * ViewModel, and their observers drive the title bar, the bottom edit bar and the adapter.
 */
package com.ralsadex.bmdevice.ui.fragment

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.common.CommonLifecycleHelper
import com.ZalleNia.R
import com.comm.utils.BackgroundExecutor
import com.velraria.bean.DeviceOverViewInfo
import com.velraria.viewmodel.AppProjectViewModel
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.sdk.mqtt.IotMqttManager
import com.ralsadex.raltavel.BaseFragment
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.viewmodel.HomeShareViewModel
import com.ralsadex.bmdevice.model.bean.DeviceEntity
import com.ralsadex.bmdevice.ui.adapter.DeviceAdapter
import com.ralsadex.bmdevice.ui.dialog.DialogCallback
import com.ralsadex.bmdevice.ui.dialog.RnDeviceGroupDialog
import com.ralsadex.bmdevice.ui.view.DeviceBottomEditView
import com.ralsadex.bmdevice.ui.view.DeviceListGridSpacingItemDecoration
import com.ralsadex.bmdevice.utils.DeviceOtaHelper
import com.ralsadex.bmdevice.viewmodel.DeviceListViewModel
import com.ralsadex.bmdevice.viewmodel.GroupDialogViewModel
import com.ralsadex.bmdeviceui.databinding.FragmentDeviceBinding
import com.ralsadex.bmmqtt.utils.TopicsNameUtil
import com.ralsadex.liblog.TLog
import callback.DeviceRefreshListener
import callback.GroupDialogOpener
import com.scwang.smart.refresh.layout.api.RefreshFooter
import dallatec.utils.StatusBarUtil
import route.nav.RouteNavigator
import java.lang.ref.WeakReference

/**
 * 设备列表Fragment
 *
 * 功能：
 * - 显示设备列表，支持下拉刷新和上拉加载更多
 * - 项目切换时自动刷新设备列表
 * - 提供搜索功能
 * - 空状态处理：根据项目状态和设备数量显示不同的空状态UI
 *
 * 本模块负责：
 * 1. 设备列表展示（RecyclerView）
 * 2. 设备状态显示和操作
 * 3. 下拉刷新和加载更多
 * 4. 空状态UI管理
 * 5. 项目切换时设备列表刷新
 */
class DeviceFragment : BaseFragment<FragmentDeviceBinding>() {
    /**
     * The EMPTY_TYPE values are passed as requestType to calculateEmptyType. Project state can
     * replace them there, so only NONE and TAB_NO_DEVICE get through unchanged, and only when the
     * project has devices.
     */
    companion object {
        const val TAG = "DeviceFragment"

        // 空状态类型：用于控制 deviceProjectStop/deviceAllNo/llEmpty 和列表 的显示/隐藏
        const val EMPTY_TYPE_NONE = -1            // 不处理空态，直接显示列表
        const val EMPTY_TYPE_TAB_NO_DEVICE = 0    // TAB 无设备（点击 Tab 后没有设备）
        const val EMPTY_TYPE_PROJECT_NO_DEVICE = 1 // 项目内无设备（设备列表为0）
        const val EMPTY_TYPE_PROJECT_STOP = 2     // 项目停用
        const val EMPTY_TYPE_NO_PROJECT = 3       // 无项目
        /**
         * Tag used to find the bottom edit view inside the activity's content root, so that it can
         * be removed or replaced.
         */
        const val DEVICE_BOTTOM_EDITVIEW_TAG = "DeviceBottomEditView"
    }

    /**
    * 上一次刷新的项目id
    * */
    protected var distinctProjectId:String? = null

    /**
     * 适配器
     */
    private val adapter: DeviceAdapter by lazy {
        // Built lazily because requireContext needs the fragment to be attached; the first access
        // is in initBinding.
        DeviceAdapter(
            requireContext(),
            object : DeviceAdapter.DeviceSelectionListener {
                override fun onItemSelected(
                    deviceEntity: DeviceEntity,
                    position: Int
                ) {
                    val deviceId = deviceEntity.deviceId
                    val productKey = deviceEntity.productKey
                    // Subscription needs a non-empty deviceId and a non-null, non-empty
                    // productKey; the topic list is built and subscribed on the background
                    // executor, off the main thread.
                    if (deviceId.isNotEmpty() && productKey.isNullOrEmpty().not()) {
                        BackgroundExecutor.execute {
                            val topics = arrayListOf<String>()
                            topics.add(TopicsNameUtil.deviceProperty(productKey, deviceId))     // 主动上报
                            topics.add(TopicsNameUtil.deviceEvent(productKey, deviceId))        // 事件上报
                            topics.add(TopicsNameUtil.devicePropertyReply(productKey, deviceId))// 属性回复
                            TLog.d(
                                TAG,
                                "onItemClick subscribeTopic position = $position ,deviceId = $deviceId, topics = $topics"
                            )
                            // All three device topics (property report, event report, property
                            // reply) are subscribed in one call.
                            IotMqttManager.subscribeTopic(topics)
                        }
                    }

                    // The OTA check runs for every selection, whether or not the MQTT subscription
                    // above was attempted.
                    mDeviceOtaHelper.checkDeviceOta(deviceEntity.deviceId)
                }

                // Both helpers return at once when not in edit mode, so clearing a selection
                // outside edit mode changes nothing on screen.
                override fun onSelectionCleared() {
                    updateSelectTitle()
                    updateAllSelectButtonState()
                }
            }
        )
    }

    /**
     * The lambda is evaluated each time the view calls it, so it always reads the adapter's
     * current selection rather than a copy taken at construction.
     */
    private val deviceBottomEditView: DeviceBottomEditView by lazy {
        DeviceBottomEditView(requireContext(), {
            adapter.getAllSelected()
        })
    }

    /**
     * 设备列表ViewModel，与宿主 Activity 共享
     */
    internal val mDeviceListViewModel: DeviceListViewModel by activityViewModels()
    /**
     * Shared with the host activity; its pageRefreshLiveData and pageSelectLiveData let the
     * activity trigger a refresh or edit mode here.
     */
    private val mHomeShareViewModel: HomeShareViewModel by activityViewModels()
    
    /**
     * 分组弹窗ViewModel
     */
    private val groupDialogViewModel: GroupDialogViewModel by viewModels()

    /**
     * 设备OTA处理辅助类
     */
    val mDeviceOtaHelper: DeviceOtaHelper by lazy {
        // Registered as a lifecycle observer of this fragment in initBinding.
        DeviceOtaHelper(requireContext(), this, null)
    }
    
    /**
     * Obtained from the application-level provider, so the selected project and the device
     * overview are shared app-wide, not only with this activity.
     */
    private val appProjectViewModel: AppProjectViewModel by lazy {
        BaseApplication.getInstance()
            .appViewModelProvider
            .get(AppProjectViewModel::class.java)
    }

    /**
     * RN自定义分组弹窗显示
     */
    private val rnDeviceGroupDialogShow = GroupDialogLauncher()

    /**
     * Handed to CommonLifecycleHelper so outside callers can reload the list, query or leave edit
     * mode, or reload groups for the last refreshed project.
     */
    private val iRefreshDeviceList = object : DeviceRefreshListener{
        override fun refreshDeviceList() {
            TLog.i(TAG, "onDeviceListRefresh: ")
            mDeviceListViewModel.loadDeviceList(true)
        }

        override fun isInEditMode(): Boolean {
           return mDeviceListViewModel.inEditMode.value == true
        }

        override fun exitEditMode() {
            mDeviceListViewModel.inEditMode.value = false
        }

        override fun refreshGroups() {
            // Falls back to an empty project id when no project has been recorded yet.
            groupDialogViewModel.getGroupList(distinctProjectId?:"")
        }
    }
    override fun initBinding() {

        // Lets the OTA helper follow this fragment's lifecycle events.
        lifecycle.addObserver(mDeviceOtaHelper)

        // Top padding equals the status bar height, which keeps the content below the status bar.
        mBinding.root.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)

        mBinding.smartRefreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onFooterMoving(
                footer: RefreshFooter,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                extendHeight: Int
            ) {
                // The footer's drag offset is passed on as the sticky offset, so sticky content
                // moves along while load-more is pulled.
                mBinding.scrollerLayout.setStickyOffset(offset)
            }
        })

        // Only flips inEditMode; the inEditMode observer then calls switchEditMode. The button
        // stays unclickable for 100 ms to swallow repeated taps.
        mBinding.layoutTitleBar.tvSelect.setOnClickListener { v ->
            v.isClickable = false
            val newEditMode = mDeviceListViewModel.inEditMode.value != true
            mDeviceListViewModel.inEditMode.value = newEditMode
            mBinding.layoutTitleBar.tvSelect.postDelayed({
                v.isClickable = true// 延迟 100 毫秒后重新设置为可点击
            }, 100)
        }
        mBinding.layoutTitleBar.tvAllSelect.setOnClickListener { v ->
            v.isClickable = false
            // The button text changes here right away, while the actual selecting or clearing
            // happens in the allSelected observer.
            val allSelect = mDeviceListViewModel.allSelected.value != true
            mBinding.layoutTitleBar.tvAllSelect.text = if (allSelect) {
                requireContext().getString(R.string.cancel_all_select)
            } else {
                requireContext().getString(R.string.all_select)
            }
            mDeviceListViewModel.allSelected.value = allSelect
            mBinding.layoutTitleBar.tvAllSelect.postDelayed({
                v.isClickable = true// 延迟 100 毫秒后重新设置为可点击
            }, 100)
        }
        // 点击"添加设备"按钮，跳转到配网页面
        mBinding.deviceAllNo.btnAddDevice.setOnClickListener { v ->
            v.isClickable = false
            // Opens the network configuration page so a device can be added.
            RouteNavigator.instance.build("/config/configNet").navigate(requireContext())
            mBinding.deviceAllNo.btnAddDevice.postDelayed({
                v.isClickable = true// 延迟 300 毫秒后重新设置为可点击
            }, 300)
        }

        // 设置下拉刷新监听器
        mBinding.smartRefreshLayout.setOnRefreshListener {
            // true reloads from the first page, while load-more below passes false for the next
            // page; both results arrive through onePageDisplayDevice.
            mDeviceListViewModel.loadDeviceList(true)
        }
        mBinding.smartRefreshLayout.setOnLoadMoreListener {
            mDeviceListViewModel.loadDeviceList(false)
        }
        

        // 设置搜索框点击跳转
        mBinding.searchView.setOnClickListener { v ->
            v.isClickable = false
            RouteNavigator.instance.build("/devicelist/search").navigate(requireContext())
            mBinding.searchView.postDelayed({
                v.isClickable = true// 延迟 300 毫秒后重新设置为可点击
            }, 300)
        }

        // 设置RecyclerView（2列网格布局）
        mBinding.recyclerView.adapter = adapter
        // The span count of 2 matches the spacing decoration's column count.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.recyclerView.addItemDecoration(
            DeviceListGridSpacingItemDecoration(2, 0, false)
        )
    }

    override fun initViewModel() {
        // Initialises the ViewModel before any of its LiveData is observed.
        mDeviceListViewModel.init()

        // Notifies only positions inside the current data, so position 5 with 3 items is skipped.
        // The list is then cleared, so the same positions are not notified again.
        mDeviceListViewModel.itemChangeNotify.observe(this) { integers ->
            TLog.i(TAG, "itemChangeNotify $integers")
            for (pos in integers) {
                val positionSafe = pos.toInt()
                if (positionSafe >= 0 && positionSafe < adapter.data.size) {
                    TLog.i(TAG, "itemChangeNotify $positionSafe")
                    adapter.notifyItemChanged(positionSafe)
                }
            }
            integers.clear()
        }

        mDeviceListViewModel.refreshEnable.observe(this) {
            // A null value counts as disabled.
            mBinding.smartRefreshLayout.setEnableRefresh(it == true)
        }

        mDeviceListViewModel.refreshDeviceList.observe(this) {
            // true schedules a real refresh after 100 ms, which fires the refresh listener and so
            // loadDeviceList(true); false only plays the animation.
            if (it == true) {
                // 延迟 100ms 后自动触发刷新
                mBinding.smartRefreshLayout.autoRefresh(100)
            } else {
                // 仅执行刷新动画，不自动触发刷新回调
                mBinding.smartRefreshLayout.autoRefreshAnimationOnly()
            }
        }

        mDeviceListViewModel.inEditMode.observe(this) { inEditMode: Boolean ->
            switchEditMode(inEditMode == true)
        }

        // Compares the requested state with the real one. If 3 of 6 are selected and true is
        // requested, all 6 get selected. If 3 of 3 are selected and true is requested, only the
        // title is refreshed.
        mDeviceListViewModel.allSelected.observe(this) { allSelected: Boolean ->
            val now = adapter.getAllSelected().size
            val total = adapter.data.size
            // 判断列表当前是否已全选
            val isAllSelected = total > 0 && now == total
            // 全选状态与列表不一致时，全选或清空
            if(allSelected != isAllSelected ){
                adapter.clearOrSelectedAll(allSelected, true)
                updateSelectTitle()
            }else{
                updateSelectTitle()
            }
        }

        // A count above zero requests the list, otherwise the no-device panel. calculateEmptyType
        // can still override this, for example with the no-project panel when no project is
        // selected.
        appProjectViewModel.deviceOverViewLiveData.observe(this) { overview: DeviceOverViewInfo? ->
            if (
                (overview?.allDeviceCount ?: 0) > 0                ) {
                setEmptyVisibleForType(EMPTY_TYPE_NONE)
            } else {
                setEmptyVisibleForType(
                    EMPTY_TYPE_PROJECT_NO_DEVICE
                )
            }
        }

        // With a null payload, both refresh animations stop and the adapter data stays untouched.
        mDeviceListViewModel.onePageDisplayDevice.observe(this) {
            val wrapper = it.data
            if (wrapper == null) {
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.smartRefreshLayout.finishLoadMore()
                switchTabEmptyVisible(it.isRefresh)
            } else {
                val dataList = wrapper.beans
                val isRefresh = wrapper.isRefresh
                // A refresh replaces the whole list, and a null list clears the adapter.
                if (isRefresh) {
                    mBinding.smartRefreshLayout.finishRefresh()
                    switchTabEmptyVisible(dataList == null || dataList.isEmpty())
                    if (dataList == null) {
                        adapter.addDataListWithClear(emptyList())
                    } else {
                        adapter.addDataListWithClear(dataList)
                    }
                    // Re-marks remembered selections on the new items; this only has an effect in
                    // edit mode.
                    restoreSelectionFromViewModel()
                } else {
                    mBinding.smartRefreshLayout.finishLoadMore()
                    // After load-more, the tab empty panel shows only when both the new page and
                    // the existing data are empty.
                    switchTabEmptyVisible((dataList == null || dataList.isEmpty()) && adapter.data.isEmpty())
                    if (dataList != null && dataList.isNotEmpty()) {
                        adapter.addDataList(dataList)
                        // 加载更多为增量添加，添加后恢复已选状态
                        restoreSelectionFromViewModel()
                        // 编辑态下新页数据也需按全选状态同步
                        if (mDeviceListViewModel.inEditMode.value == true) {
                            // 重新提交当前全选状态触发整体状态同步
                            mDeviceListViewModel.allSelected.value = mDeviceListViewModel.allSelected.value
                        }
                    }
                }
                // Load-more stays enabled until the result reports there is nothing more.
                mBinding.smartRefreshLayout.setEnableLoadMore(!wrapper.isNoMore)
            }
            // Signalled after every page result, including ones without data.
            mDeviceListViewModel.refreshFinished.value = true
        }

        mDeviceListViewModel.cacheDisplayDevice.observe(this) {
            // The cached list is not paged here, so load-more is disabled until a server page
            // re-enables it.
            mBinding.smartRefreshLayout.setEnableLoadMore(false)
            val dataList = it.getOrNull()?.beans
            if (dataList == null || dataList.isEmpty()) {
                switchTabEmptyVisible(true)
            } else {
                switchTabEmptyVisible(false)
                adapter.addDataListWithClear(dataList)
                restoreSelectionFromViewModel()
            }
            // 有项目的情况下手动刷新
            if (distinctProjectId.isNullOrEmpty().not()) {
                // A known project id turns the cached list into a placeholder that a real refresh
                // then replaces.
                mBinding.smartRefreshLayout.autoRefresh()
            }
        }

        // Priority is: no project gives the no-project panel, a disabled project gives the stopped
        // panel, otherwise the list is shown. A refresh happens only when the project id differs
        // from distinctProjectId, which loadData also seeds.
        appProjectViewModel.selectedProjectLiveData.observe(this) { selectedProject: ProjectInfo? ->
            if (selectedProject == null) {
                setEmptyVisibleForType(
                    EMPTY_TYPE_NO_PROJECT
                )
                return@observe
            }
            if (selectedProject.isProjectEnable().not()) {
                setEmptyVisibleForType(
                    EMPTY_TYPE_PROJECT_STOP
                )
                return@observe
            }
            setEmptyVisibleForType(EMPTY_TYPE_NONE)
            // 重复的projectId 不走刷新
            if (selectedProject.id == distinctProjectId) {
                return@observe
            }
            distinctProjectId = selectedProject.id
            // start,auto refresh
            mBinding.smartRefreshLayout.autoRefresh()
        }

        mHomeShareViewModel.pageRefreshLiveData.observe(this){
            when(it){
                // Only the value 1 triggers a refresh; any other value is ignored.
                1-> mBinding.smartRefreshLayout.autoRefresh()
                else-> { }
            }
        }

        mHomeShareViewModel.pageSelectLiveData.observe(this){
            if(it){
                // Edit mode is entered only when there is at least one device to select.
                if (adapter.data.isNotEmpty()) {
                    mDeviceListViewModel.inEditMode.value = true
                }
            }
        }

        // register h5 show group dialog
        CommonLifecycleHelper.registerRnGroupDialogShow(requireContext(), rnDeviceGroupDialogShow)
        // register refresh hide device list
        CommonLifecycleHelper.registerDeviceFragment(requireContext(),iRefreshDeviceList)
    }

    override fun loadData() {
        // Reports the page as loaded, records the current project id, and asks for the cached
        // list, which is answered through cacheDisplayDevice.
        showSuccess()
        TLog.d(TAG, "devicelist loadData")
        val selectProject = appProjectViewModel.selectedProjectLiveData.value
        distinctProjectId = selectProject?.id
        mDeviceListViewModel.getCacheDeviceList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the two registrations made at the end of initViewModel.
        CommonLifecycleHelper.unregisterRnGroupDialogShow(rnDeviceGroupDialogShow)
        CommonLifecycleHelper.unregisterDeviceFragment()
    }

    /**
     * 根据项目状态和当前页面计算空态类型
     * @param requestType 当前Tab 页面请求状态
     */
    private fun calculateEmptyType(requestType: Int): Int {
        // Checks in order: no project, then a disabled project, then a missing overview or an
        // overview without devices, and only after that returns requestType. Example: requestType
        // NONE with an enabled project whose overview has devices gives NONE; a null overview
        // gives PROJECT_NO_DEVICE.
        val selectedProject = appProjectViewModel.selectedProjectLiveData.value
        TLog.i(TAG, "calculateEmptyType projectName: ${selectedProject?.projectName}")
        if (selectedProject == null) {
            return EMPTY_TYPE_NO_PROJECT
        }
        if (selectedProject.isProjectEnable().not()) {
            return EMPTY_TYPE_PROJECT_STOP
        }
        val overview = appProjectViewModel.deviceOverViewLiveData.value ?: return EMPTY_TYPE_PROJECT_NO_DEVICE
        if (overview.hasDevice()) {
            return requestType
        }
        return EMPTY_TYPE_PROJECT_NO_DEVICE
    }
    /**
     * 编辑态切换：更新标题栏、底部编辑栏和列表的编辑状态
     */
    private fun switchEditMode(isInit: Boolean) {
        if (isInit) {

            // Entering edit mode closes the filter view's group dialog, attaches the bottom bar
            // and sets the title count to 0.
            mBinding.fliterView.dissmissGroupDialog(false)
            showBottomEditView()
            mBinding.layoutTitleBar.tvHomeName.text =
                String.format(requireContext().getString(R.string.home_device_select), 0)
            mBinding.layoutTitleBar.tvSelect.text = requireContext().getString(R.string.comm_cancel)
        } else {
            hideBottomEditView()
            mBinding.layoutTitleBar.tvHomeName.text = requireContext().getString(R.string.txt_device)
            mBinding.layoutTitleBar.tvSelect.text = requireContext().getString(R.string.device_select)
        }
        mBinding.layoutTitleBar.tvAllSelect.visibility = if (isInit) View.VISIBLE else View.GONE
        // The select-all text is reset in both branches, so a new edit session always starts with
        // "select all".
        mBinding.layoutTitleBar.tvAllSelect.text = requireContext().getString(R.string.all_select)
        adapter.inEditMode = isInit
        // Rebinds every item so each one shows or hides its selection state.
        adapter.notifyDataSetChanged()
        // Pull-to-refresh is disabled while editing, and the tab bar is hidden.
        mBinding.smartRefreshLayout.setEnableRefresh(!isInit)
        // 显示/隐藏顶部编辑布局
        setLlytDeviceTopVisible(!isInit)
    }

    /**
     * 根据传入的类型控制 deviceProjectStop/deviceAllNo/llEmpty 和列表的显示
     */
    private fun setEmptyVisibleForType(requestType: Int) {

        // The requested type is only a hint; the resolved type decides which panel is shown.
        val emptyType = calculateEmptyType(requestType)

        when (emptyType) {
            EMPTY_TYPE_PROJECT_NO_DEVICE -> {
                mBinding.deviceProjectStop.root.visibility = View.GONE
                mBinding.deviceAllNo.root.visibility = View.VISIBLE
                setLlytDeviceTopVisible(false)
                mBinding.recyclerView.visibility = View.GONE
                mBinding.llEmpty.visibility = View.GONE
                mBinding.layoutTitleBar.tvSelect.visibility = View.GONE
                // Leaves edit mode, which through the inEditMode observer also removes the bottom
                // bar.
                switchEditModeWhenNoDevice()
            }

            EMPTY_TYPE_PROJECT_STOP -> {
                mBinding.deviceProjectStop.root.visibility = View.VISIBLE
                mBinding.deviceAllNo.root.visibility = View.GONE
                setLlytDeviceTopVisible(false)
                mBinding.recyclerView.visibility = View.GONE
                mBinding.llEmpty.visibility = View.GONE
                mBinding.layoutTitleBar.tvSelect.visibility = View.GONE
                switchEditModeWhenNoDevice()
            }

            // Unlike the two project-level panels, these cases keep the tab bar visible and show
            // llEmpty in place of the list.
            EMPTY_TYPE_NO_PROJECT, EMPTY_TYPE_TAB_NO_DEVICE -> {
                mBinding.deviceProjectStop.root.visibility = View.GONE
                mBinding.deviceAllNo.root.visibility = View.GONE
                setLlytDeviceTopVisible(true)
                mBinding.recyclerView.visibility = View.GONE
                mBinding.llEmpty.visibility = View.VISIBLE
                mBinding.layoutTitleBar.tvSelect.visibility = View.GONE
                switchEditModeWhenNoDevice()
            }

            else -> {
                mBinding.deviceProjectStop.root.visibility = View.GONE
                mBinding.deviceAllNo.root.visibility = View.GONE
                // 编辑态时隐藏顶部布局
                setLlytDeviceTopVisible(mDeviceListViewModel.inEditMode.value != true)
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.llEmpty.visibility = View.GONE
                mBinding.layoutTitleBar.tvSelect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 隐藏或显示TAB 编辑栏和切换栏
     */
    private fun setLlytDeviceTopVisible(isVisible: Boolean) {
        mBinding.llytDeviceTop.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 编辑态下，把 ViewModel 中记住的已选设备id 恢复为列表的选中状态
     */
    private fun restoreSelectionFromViewModel() {
        // 非编辑态不恢复
        if (mDeviceListViewModel.inEditMode.value != true) return

        // Only adds selections: items whose ids are not remembered keep whatever state they
        // already have.
        val selectedIds = mDeviceListViewModel.rememberedSelectedDeviceIds
        if (selectedIds.isEmpty()) return
        
        var selectionChanged = false

        // 遍历全部列表数据
        adapter.data.forEach { entity ->
            val devId = entity.deviceId
            // Entities without a deviceId can never be restored as selected.
            if (devId != null && selectedIds.contains(devId)) {
                if (!entity.isSelected) {
                    entity.isSelected = true
                    selectionChanged = true
                }
            }
        }
        
        if (selectionChanged) {
            // Rebinds the whole list only when at least one item was newly marked.
            adapter.notifyDataSetChanged()
            // 更新标题显示
            updateSelectTitle()
        }
    }

    /**
     * 控制Tab 页面内的空视图切换
     */
    private fun switchTabEmptyVisible(isEmpty: Boolean) {
        // Maps the emptiness flag to the tab-empty or list state; both still pass through
        // calculateEmptyType.
        if (isEmpty.not()) {
            setEmptyVisibleForType(EMPTY_TYPE_NONE)
            return
        }
        setEmptyVisibleForType(EMPTY_TYPE_TAB_NO_DEVICE)
    }

    /**
     * 无设备时，强制退出编辑态。
     */
    private fun switchEditModeWhenNoDevice() {
        // Writes only when edit mode is on, so the inEditMode observer and switchEditMode do not
        // run again needlessly.
        if (mDeviceListViewModel.inEditMode.value == true) {
            mDeviceListViewModel.inEditMode.value = (false)
        }
    }

    /**
     * 更新全选状态
     */
    private fun updateAllSelectButtonState() {
        // Derives select-all from the adapter rather than trusting the flag; an empty list never
        // counts as all selected.
        if (mDeviceListViewModel.inEditMode.value != true) return
        // 获取视觉选中的数据数量与列表总数
        val selectedSize = adapter.getAllSelected().size
        val totalSize = adapter.data.size

        // 只有在非空且视觉选中数等于总数时才认为全选
        val isActuallyAllSelected = totalSize > 0 && selectedSize == totalSize

        // 同步 ViewModel 的全选状态
        if (mDeviceListViewModel.allSelected.value != isActuallyAllSelected) {
            // This write triggers the allSelected observer, which finds the list already
            // consistent and only refreshes the title.
            mDeviceListViewModel.allSelected.value = isActuallyAllSelected
        }
        
        // 更新按钮文本
        mBinding.layoutTitleBar.tvAllSelect.text = if (isActuallyAllSelected) {
            requireContext().getString(R.string.cancel_all_select)
        } else {
            requireContext().getString(R.string.all_select)
        }
    }

    /**
     * 更新选择计数标题
     */
    private fun updateSelectTitle() {
        // The count comes from the adapter's current selection and is formatted into the
        // select-title string.
        if (mDeviceListViewModel.inEditMode.value != true) return
        mBinding.layoutTitleBar.tvHomeName.text =
            String.format(requireContext().getString(R.string.home_device_select), adapter.getAllSelected().size)
    }

    fun showBottomEditView() {
        // The bar is attached to the activity's content root, not to the fragment's view, and
        // pinned to the bottom centre.
        val root = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        // 先移除已存在的 DeviceBottomEditView（防止多次添加）
        val existingView = root.findViewWithTag<ViewGroup>(DEVICE_BOTTOM_EDITVIEW_TAG)
        // Removes any earlier instance first, so repeated calls leave exactly one bar attached.
        if (existingView != null) {
            root.removeView(existingView)
        }
        deviceBottomEditView.tag = DEVICE_BOTTOM_EDITVIEW_TAG
        root.addView(deviceBottomEditView, lp)
    }

    fun hideBottomEditView() {
        val root = requireActivity().findViewById<ViewGroup>(android.R.id.content)
        // Removes whatever view currently carries the bottom-bar tag from the content root.
        root.removeView(root.findViewWithTag<ViewGroup>(DEVICE_BOTTOM_EDITVIEW_TAG))
    }

    /**
     * Resolves the weak activity reference when asked to open the group dialog. If the activity is
     * gone, no dialog is shown and the callback never runs. The referent must be an
     * AppCompatActivity or null for the cast to succeed.
     */
    private class GroupDialogLauncher : GroupDialogOpener {

        override fun showGroupDialog(
            activity: WeakReference<*>,
            projectId: String,
            devices: List<*>,
            groups: List<*>,
            callback: (dataJson: String) -> Unit
        ) {
            val activityRef = activity.get() as AppCompatActivity?
            activityRef?.let {
                // The device and group lists are cast to String and Long element types without
                // checking the elements.
                RnDeviceGroupDialog(projectId,devices as List<String>,groups as List<Long>, object :DialogCallback{
                    override fun onResult(value: String) {
                        // Passes the dialog's result string unchanged to the caller's callback.
                        callback(value)
                    }
                }).show(it.supportFragmentManager.beginTransaction(), "showRnGroupDialog")
            }

        }
    }
}
