/*
 * Drives the home screen for the currently selected project: a title bar, weather, device status
 * counters, energy statistics, fault warnings, schedules, quick controls and the latest bill. The
 * selected project comes from the app-scoped appProjectViewModel; its observer calls
 * setProjectDataToUI, which starts one load per section on homeProjectViewModel and
 * invoiceViewModel, and each section's LiveData observer then redraws its own layout.
 * Pull-to-refresh, project switching, region changes and incoming MQTT messages all lead back into
 * this reload path. While the fragment is resumed, a coroutine job repeats the overview and fault
 * loads every minute; onPause cancels it.
 */
package com.ralsadex.bmproject.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ZalleNia.R
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.velraria.bean.DeviceOverViewInfo
import com.velraria.bean.ProjectLoadException
import com.velraria.bean.UserBanException
import com.velraria.viewmodel.AppProjectViewModel
import com.dallatec.R as BaseUiR
import com.ralsadex.raltavel.BaseFragment
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.raltavel.utils.NetworkUtils
import com.ralsadex.bminvoice.model.LatestBillingData
import com.ralsadex.bminvoice.viewmodel.InvoiceViewModel
import com.ralsadex.bmproject2.R as ProjectR
import com.ralsadex.bmproject.databinding.BmprojectFragmentProjectBinding
import com.ralsadex.bmproject.model.bean.DashSystemData
import com.ralsadex.bmproject.model.bean.HomeFaultInfo
import com.ralsadex.bmproject.model.bean.IotPopupItemBean
import com.ralsadex.bmproject.model.bean.WeatherData
import com.ralsadex.bmproject.ui.adapter.FaultAdapter
import com.ralsadex.bmproject.ui.adapter.ProjectItemDecoration
import com.ralsadex.bmproject.ui.adapter.QuickControlListAdapter
import com.ralsadex.bmproject.ui.adapter.ScheduleAdapter
import com.ralsadex.bmproject.ui.dialog.IotPopupAdapter
import com.ralsadex.bmproject.ui.dialog.IotPopupDialog
import com.ralsadex.bmproject.ui.dialog.ProjectListDialog
import com.ralsadex.bmproject.viewmodel.HomeProjectViewModel
import com.ralsadex.bmpush.model.bean.LatestMessageBean
import com.ralsadex.bmpush.viewmodel.MsgViewModel
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import com.ralsadex.liblog.TLog
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import com.ralsadex.libregion.HostHelper
import app.common.CommonLifecycleHelper
import invoice.BillingStatusHelper
import route.nav.RouteNavigator
import quickcontrol.QuickControlRefreshCallback
import callback.RegionChangedCallback
import route.nav.RouteNavigator as Router
import service.ServiceRegistry
import dallatec.utils.StatusBarUtil
import dallatec.view.itemdecoration.ShadowItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.ArrayList

/**
 *  首页
 */
class ProjectFragment : BaseFragment<BmprojectFragmentProjectBinding>() {

    companion object {
        /**
         * Minimum gap, in elapsedRealtime milliseconds, between overview reloads triggered by
         * onResume. A last successful load at 100_000 and a resume at 150_000 gives 50_000, so no
         * immediate reload happens.
         */
        private const val TIME_STAMP = 60_000L //ms
    }

    private val TAG = "ProjectFragment"

    /**
     * Scoped to this fragment by viewModels(), so its LiveData is rebuilt with the fragment,
     * unlike the two view models taken from appViewModelProvider below.
     */
    private val homeProjectViewModel by viewModels<HomeProjectViewModel>()

    private val invoiceViewModel by viewModels<InvoiceViewModel>()

    /**
     * Taken from appViewModelProvider rather than viewModels(), so the selected project is read
     * from the view model this provider hands out, not from a fragment-owned one.
     * LazyThreadSafetyMode.NONE does no locking, so this must only be first touched from one
     * thread; here that is the main thread, through lifecycle and observer callbacks.
     */
    internal val appProjectViewModel by lazy(LazyThreadSafetyMode.NONE) { this.appViewModelProvider.get(AppProjectViewModel::class.java) }

    private val msgViewModel by lazy(LazyThreadSafetyMode.NONE) { this.appViewModelProvider.get(MsgViewModel::class.java) }

    /**
     * Last successful non-null billing result, kept so navigateToInvoiceList can pass its tenant
     * type and selectable years. It is reset to null on failure or when no bill comes back.
     */
    private var latestBillingData: LatestBillingData? = null

    /**
     * Registered in initViewModel and unregistered in onDestroy. When it fires, it reloads only
     * the quick control list, and only when a project is selected.
     */
    private val quickControlRefresh = object : QuickControlRefreshCallback {
        override fun onRefresh() {
            currentProjectId?.let {
                homeProjectViewModel.getQuickControlList(it)
            }
        }
    }

    /**
     * Registered in initViewModel. On a region change it re-queries the current project, which
     * ends up in the selectedProjectLiveData observer and reloads every section.
     */
    private val regionChanged = object : RegionChangedCallback {
        override fun onChanged() {
            appProjectViewModel.queryCurrentProjectInfo()
        }

    }

    /**
     * Null when no project is selected or the selected project has no id. Callers use ?.let or an
     * early return, so their loads are skipped in that case.
     */
    internal val currentProjectId: String?
        get() = appProjectViewModel.selectedProjectLiveData.value?.id

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment reaches STARTED. An OK result reloads only the schedule list for the
     * current project; any other result code changes nothing.
     */
    internal val mScheduleLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            currentProjectId?.let { homeProjectViewModel.getScheduleList(it) }
        }
    }
    /**
     * Created on first use in initScheduleLayout. The edit and select callbacks are routed through
     * ScheduleEditSelectListener, which receives this fragment.
     */
    private val scheduleAdapter by lazy(LazyThreadSafetyMode.NONE) {
        ScheduleAdapter(ScheduleEditSelectListener(this))
    }
    private val faultAdapter: FaultAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FaultAdapter().apply {
            val faultItemClickHandler = FaultItemClickHandler(this@ProjectFragment)
            // Only items that are HomeFaultInfo reach the click handler; any other item type is
            // ignored by the safe cast.
            itemClickListener = { (it as? HomeFaultInfo)?.let(faultItemClickHandler) }
        }
    }
    /**
     * A single adapter instance is attached to both quick control RecyclerViews, so
     * dealQuickControlData only has to fill it once and switch which list is visible.
     */
    private val quickControlAdapter2 by lazy(LazyThreadSafetyMode.NONE) {
        QuickControlListAdapter().apply {
            onItemClickListener = QuickControlSelectListener(this@ProjectFragment)
        }
    }

    /**
     * Held as fields so the same decoration instances are added to the large and the small quick
     * control list in initQuickControlLayout.
     */
    private val smallItemDecoration = SmallItemDecoration()
    private val normalItemDecoration = NormalItemDecoration()


    /**
     * The minute-by-minute overview polling job. startLoadOverviewJob always cancels the previous
     * one before assigning, so at most one job from this field runs; onPause cancels it.
     */
    private var getProjectOverViewJob: Job? = null

    /**
     * The title "more" popup, kept so a second tap can dismiss the old one before building a new
     * one.
     */
    private var titlePop: IotPopupDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViewModel, so the callback no longer reaches this
        // fragment after destruction.
        CommonLifecycleHelper.unregisterQuickControlRefresh(quickControlRefresh)
    }

    override fun onResume() {
        super.onResume()

        // elapsedRealtime is compared with the view model's last success time, so wall-clock
        // changes do not affect the 60-second check.
        val now = SystemClock.elapsedRealtime()
        val project = appProjectViewModel.selectedProjectLiveData.value

        val lastLoadTime = appProjectViewModel.loadDeviceOverViewSuccessTime
        if (project != null && !TextUtils.isEmpty(project.id)) {
            // The immediate reload only runs when at least TIME_STAMP has passed. The polling job
            // is restarted on every resume regardless, and its first tick only fires 60 seconds
            // later because of the initial delay.
            if (now - lastLoadTime >= TIME_STAMP) {
                appProjectViewModel.loadDeviceOverView(project.id ?: "")
                homeProjectViewModel.getHomeFaultList(project.id ?: "")
            }
            startLoadOverviewJob(
                project.id ?: ""
            )
        }
        val projectId = project?.id
        // Schedules are reloaded on every resume, with no time check, as long as the project has a
        // non-empty id.
        if (!projectId.isNullOrEmpty()) homeProjectViewModel.getScheduleList(projectId)
    }

    override fun onPause() {
        super.onPause()
        // Stops polling while the screen is not in the foreground. onResume starts a fresh job.
        getProjectOverViewJob?.cancel()
    }


    override fun initBinding() {
        // 设置顶部安全距离
        mBinding.root.setPadding(
            0, StatusBarUtil.getStatusBarHeight(context), 0, 0
        )

        // With no network the refresh spinner is closed at once and nothing is requested. A null
        // context skips the network check and still issues the requests. Otherwise it re-queries
        // the project and the latest message, and the overview observer closes the spinner.
        mBinding.smartRefreshLayout.setOnRefreshListener { _ ->
            val ctx = context
            if (ctx != null && !NetworkUtils.isNetworkAvailable(ctx)) {
                mBinding.smartRefreshLayout.finishRefresh()
                return@setOnRefreshListener
            }
            appProjectViewModel.queryCurrentProjectInfo()
            msgViewModel.getLatestMessage()
        }
        // 初始化标题布局
        initTitleLayout()
        // 初始化电力耗能布局
        initDashSystemLayout()

        // 初始化故障预警
        initFaultLayout()
        // 初始化定时列表
        initScheduleLayout()

        // 初始化快捷控制
        initQuickControlLayout()
        // 初始化账单布局
        initInvoiceLayout()
        // 初始化空布局
        initEmptyLayout()
        // 初始化天气布局：无网络时显示无数据状态
        val ctx = context
        // Before any data arrives, the weather card is forced into its no-data state when offline.
        // onNetworkStateChanged later switches it back to loading when the network returns.
        if (ctx != null && !NetworkUtils.isNetworkAvailable(ctx)) {
            mBinding.layoutWeather.clWeatherInfo.visibility = View.GONE
            mBinding.layoutWeather.llWeatherLoading.visibility = View.GONE
            mBinding.layoutWeather.tvWeatherNoData.visibility = View.VISIBLE
            mBinding.layoutWeather.clWeatherNetError.visibility = View.GONE
        }
    }

    override fun initViewModel() {
        initAppViewModel()
        // The region callback registered here has no unregistration inside this class.
        CommonLifecycleHelper.registerQuickControlRefresh(context, quickControlRefresh)
        CommonLifecycleHelper.registerRegionChanged(context, regionChanged)

        // Observe weather data
        homeProjectViewModel.weatherLivaData.observe(this) { weatherData ->
            setWeatherInfo(weatherData)
        }

        // Observe schedule list
        homeProjectViewModel.scheduleListLiveData.observe(this) { result ->
            result.fold(
                onSuccess = { scheduleList ->
                    if (scheduleList.isNullOrEmpty()) {
                        // An empty or null schedule list clears the adapter, so the previous
                        // project's schedules do not stay on screen. A failure leaves the current
                        // list unchanged.
                        scheduleAdapter.addDataListWithClear(emptyList())
                    } else {
                        scheduleAdapter.addDataListWithClear(scheduleList)
                    }
                },
                onFailure = {
                }
            )
        }

        // Observe fault list
        homeProjectViewModel.faultListLiveData.observe(this) { result ->
            result.fold(
                onSuccess = { faults ->
                    if (faults.isNullOrEmpty()) {
                        faultAdapter.addDataListWithClear(emptyList())
                    } else {
                        faultAdapter.addDataListWithClear(faults)
                    }
                },
                onFailure = {
                }
            )
        }

        // Closes the loading dialog opened by showControlConfirmDialog and shows the animated
        // dialog: type 1 with the success text when the batch command returned true, type 2 with
        // the failure text otherwise.
        homeProjectViewModel.oneKeyControlResult.observe(this) { result ->
            TclDialog.dismissLoading()
            if (result) {
                TclDialog.showAnimDialog(context, 1, getString(R.string.do_success))
            } else {
                TclDialog.showAnimDialog(context, 2, getString(R.string.do_fail))
            }
        }
        // A project picked in ProjectListDialog is loaded by homeProjectViewModel, and the result
        // is pushed here into the app-scoped selection, whose observer then redraws the whole
        // screen.
        homeProjectViewModel.changeProjectLiveData.observe(this) {
            appProjectViewModel.setCurSelectedProjectLiveData(it)
        }
        homeProjectViewModel.quickControlListLiveData.observe(this) { result ->
            dealQuickControlData(result)
        }
        homeProjectViewModel.dashSystemListLiveData.observe(this) {
            dealDashSystem(it)
        }
        // Any MQTT message, whatever its content, reloads all six data sections for the current
        // project. It is ignored when no project is selected.
        homeProjectViewModel.mqttMessageLiveData.observe(this) {
            val projectId = currentProjectId ?: return@observe
            TLog.i(TAG, "mqttMessageLiveData $projectId")
            appProjectViewModel.loadDeviceOverView(projectId)
            homeProjectViewModel.getScheduleList(projectId)
            homeProjectViewModel.getHomeFaultList(projectId)
            homeProjectViewModel.getQuickControlList(projectId)
            invoiceViewModel.getLatestBilling(projectId)
            homeProjectViewModel.getDashSystem(projectId)
        }
    }

    override fun loadData() {
        // Before the network answers, the cached selected project, if any, fills the title and
        // decides the device or empty layout, so the screen is not blank.
        showSuccess()
        val curProject: ProjectInfo? = appProjectViewModel.selectedProjectLiveData.value
        if (curProject != null) {
            mBinding.layoutTitleBar.tvProjectName.text = curProject.projectName
            changeEmptyUI(curProject.hasDevice())
        }
        // Shows only the refresh animation without firing the refresh listener, so the two
        // requests below run once and not twice.
        mBinding.smartRefreshLayout.autoRefreshAnimationOnly()
        appProjectViewModel.queryCurrentProjectInfo()
        msgViewModel.getLatestMessage()
    }

    /**
     * 初始化Title布局
     */
    private fun initTitleLayout() {
        // Each click listener receives its view and the 300L value, and some also receive this
        // fragment, so they can call back into its internal methods such as showProjectLisDialog.
        mBinding.layoutTitleBar.tvProjectName.setOnClickListener(
            ProjectListClickListener(mBinding.layoutTitleBar.tvProjectName, 300L, this)
        )

        mBinding.layoutTitleBar.ivMoreProject.setOnClickListener(
            ProjectListDialogClickListener(mBinding.layoutTitleBar.ivMoreProject, 300L, this)
        )

        mBinding.layoutTitleBar.ivMessage.setOnClickListener(
            MessageClickListener(mBinding.layoutTitleBar.ivMessage, 300L)
        )
        // init title more button
        mBinding.layoutTitleBar.ivButtonAddDevice.setOnClickListener(
            TitleMoreClickListener(mBinding.layoutTitleBar.ivButtonAddDevice, 300L, this)
        )
        // The message icon and its red dot are only shown when HostHelper.isSelectedCn() returns
        // true. The message observer later sets the dot from hasNewMessage.
        mBinding.layoutTitleBar.ivMessage.isVisible = HostHelper.isSelectedCn()
        mBinding.layoutTitleBar.icRedDot.isVisible = HostHelper.isSelectedCn()

    }

    /**
     * 初始化Dash System布局
     */
    private fun initDashSystemLayout() {
        mBinding.layoutEnergy.tvMore.setOnClickListener(
            DashSystemClickListener(mBinding.layoutEnergy.tvMore, 300L, this)
        )
        mBinding.layoutEnergy.clDashSystem.setOnClickListener(
            DashSystemAltClickListener(mBinding.layoutEnergy.clDashSystem, 300L, this)
        )
    }

    /**
     * Looks up a RouteNavigator through ServiceRegistry. If none is found, the safe call makes the
     * click do nothing.
     */
    internal fun jumpDashSystem() {
        (ServiceRegistry.find(context, RouteNavigator::class.java))?.navigateToNonDeviceRn("GfKbfX1ta7InrvVU", context, null)
    }

    /**
     * 初始化空布局
     */
    private fun initEmptyLayout() {

        mBinding.layoutProjectDeviceEmpty.btnAddDevice.setOnClickListener(
            ConfigNetClickListener(mBinding.layoutProjectDeviceEmpty.btnAddDevice, 300L, this)
        )
    }

    /**
     * 初始化故障预警
     */
    private fun initFaultLayout() {
        mBinding.layoutFault.rvFault.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = faultAdapter
            addItemDecoration(ProjectItemDecoration())
        }
        // Starts with an empty list so the adapter is set up before the first fault result
        // arrives.
        faultAdapter.addDataListWithClear(emptyList())
        mBinding.layoutFault.tvMore.setOnClickListener(
            FaultMainClickListener(mBinding.layoutFault.tvMore, 300L, this)
        )

    }

    /**
     * 初始化定时列表布局
     */
    private fun initScheduleLayout() {
        mBinding.layoutExeSchedule.rvSchedule.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = scheduleAdapter
            addItemDecoration(ProjectItemDecoration())
        }
        scheduleAdapter.addDataListWithClear(emptyList())
        mBinding.layoutExeSchedule.tvMore.setOnClickListener(
            ScheduleClickListener(mBinding.layoutExeSchedule.tvMore, 300L, this)
        )
    }

    /**
     * 初始化快捷控制布局
     */
    private fun initQuickControlLayout() {
        mBinding.layoutQuickControl.rvControl.apply {
            adapter = quickControlAdapter2
            // Two columns, scrolling vertically. This is used for lists of at most four quick
            // controls.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(ShadowItemDecoration())
            addItemDecoration(normalItemDecoration)
        }
        mBinding.layoutQuickControl.rvControlSmall.apply {
            adapter = quickControlAdapter2
            // Two spans in HORIZONTAL orientation give two rows that scroll sideways. This is used
            // when there are more than four quick controls.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
            addItemDecoration(ShadowItemDecoration())
            addItemDecoration(smallItemDecoration)
        }
        mBinding.layoutQuickControl.btnBatchControl.setOnClickListener(
            HomePageClickListener(mBinding.layoutQuickControl.btnBatchControl, 300L)
        )
        mBinding.layoutQuickControl.btnCreateSchedule.setOnClickListener(
            AddScheduleClickListener(mBinding.layoutQuickControl.btnCreateSchedule, 300L, this)
        )
        mBinding.layoutQuickControl.tvMore.setOnClickListener(
            QuickControlClickListener(mBinding.layoutQuickControl.tvMore, 300L)
        )
        mBinding.layoutQuickControl.ivMore.setOnClickListener(
            QuickControlClickListener(mBinding.layoutQuickControl.ivMore, 300L)
        )
    }

    private fun initInvoiceLayout() {
        // init empty layout
        mBinding.layoutInvoice.layoutEmpty.tvContent.text = getString(R.string.txt_no_invoice)
        mBinding.layoutInvoice.tvMore.setOnClickListener(
            InvoiceListClickListener(mBinding.layoutInvoice.tvMore, 300L, this)
        )
    }

    internal fun navigateToInvoiceList() {
        val projectId = currentProjectId ?: return
        // Without a loaded bill, the invoice list opens with tenant type 2 and an empty year list.
        // Without a project id, nothing is opened.
        val userType = latestBillingData?.tenantType ?: 2
        val optionalYears = latestBillingData?.billingOptionalYear ?: arrayListOf()

        Router.build("/invoice/list")
            .withString("projectId", projectId)
            .withInt("userType", userType)
            .putIntegerArrayList("optionalYears", optionalYears)
            .navigate(requireContext())
    }

    private fun setProjectDataToUI(projectInfo: ProjectInfo) {
        mBinding.layoutTitleBar.tvProjectName.text = projectInfo.projectName
        // Shows the enabled or stopped layout first. The branches below then decide which loads
        // run and who closes the refresh spinner.
        showProjectLayout(projectInfo.isProjectEnable())
        if (projectInfo.isProjectEnable()) {
            // An enabled project with no devices gets the empty-device layout, and the spinner is
            // closed here because no overview request is sent now. Only the polling job starts,
            // and it loads the overview after a minute.
            if (!projectInfo.hasDevice()) {
                changeEmptyUI(false)
                mBinding.smartRefreshLayout.finishRefresh()
                projectInfo.id?.let { projectId ->
                    startLoadOverviewJob(projectId)
                }
                return
            }
            // An enabled project with devices fires all six section loads. The spinner is closed
            // later by the overview success or failure observers.
            projectInfo.id?.let { projectId ->
                appProjectViewModel.loadDeviceOverView(projectId)
                homeProjectViewModel.getScheduleList(projectId)
                homeProjectViewModel.getHomeFaultList(projectId)
                homeProjectViewModel.getQuickControlList(projectId)
                invoiceViewModel.getLatestBilling(projectId)
                homeProjectViewModel.getDashSystem(projectId)
                startLoadOverviewJob(projectId)
            }
        } else {
            // A stopped project loads nothing, so the spinner must be closed here or it would keep
            // spinning.
            mBinding.smartRefreshLayout.finishRefresh()
        }
    }

    /**
     * 开启定时任务获取project的在线率
     */
    @SuppressLint("SuspiciousIndentation")
    private fun startLoadOverviewJob(projectId: String) {
        // Cancelling before reassigning keeps a single polling loop even when onResume,
        // setProjectDataToUI and the restart callback all call this method.
        getProjectOverViewJob?.cancel()
        // 60 ticks spaced 60_000 ms apart: overview and faults are reloaded once a minute. After
        // the 60th tick, about an hour in, onFinish starts a new 60-tick job, so polling continues
        // while the fragment stays resumed.
        getProjectOverViewJob = flowCountDownWithFirstDelay(
            60, lifecycleScope, {
                Log.i(TAG, "startLoadOverviewJob: job time  $it")
                appProjectViewModel.loadDeviceOverView(projectId)
                homeProjectViewModel.getHomeFaultList(projectId)
            }, {
                // Called from inside the finishing job's last tick. The job it cancels has already
                // emitted its final value, and the new job replaces it in getProjectOverViewJob.
                startLoadOverviewJob(projectId)
            }, 60_000L
        )
    }

    /**
     * 倒计时：每次发射前先等待 delayTime，依次发射 time..1，最后一次回调 onFinish
     */
    private fun flowCountDownWithFirstDelay(
        time: Int = 1,
        scope: CoroutineScope,
        onTick: ((Int) -> Unit)? = null,
        onFinish: () -> Unit,
        delayTime: Long = 1000L
    ): Job {
        // Emits time, time-1 … 1, each after waiting delayTime, so the first value also waits.
        // With time = 3 and delayTime = 1000 it emits 3 at 1 s, 2 at 2 s and 1 at 3 s, then calls
        // onFinish. A time below 1 emits nothing and onFinish never runs.
        return flow {
            for (i in time downTo 1) {
                delay(delayTime)
                emit(i)
            }
        }.flowOn(Dispatchers.IO)
            .onEach {
                onTick?.invoke(it)
                // onFinish is tied to the value 1 rather than to flow completion, so it runs after
                // the last onTick in the same callback.
                if (it == 1) {
                    onFinish.invoke()
                }
            }
            .launchIn(scope)
    }

    /**
     * 设置天气信息
     * @param weatherData 天气数据
     */
    private fun setWeatherInfo(weatherData: WeatherData?) {
        TLog.i(TAG, "setWeatherInfo: weatherData=$weatherData, temp=${weatherData?.temp}")
        // 隐藏网络错误状态
        mBinding.layoutWeather.clWeatherNetError.visibility = View.GONE

        // A null result or an empty temperature counts as no weather. The card is made visible
        // again only for an enabled project, because a stopped project hides it in
        // showProjectLayout.
        if (weatherData == null || weatherData.temp.isNullOrEmpty()) {
            val projectInfo = appProjectViewModel.selectedProjectLiveData.value
            if (projectInfo != null && projectInfo.isProjectEnable()) {
                mBinding.layoutWeather.root.visibility = View.VISIBLE
            }
            // 隐藏天气信息和加载状态，显示无数据状态
            mBinding.layoutWeather.llWeatherLoading.visibility = View.GONE
            mBinding.layoutWeather.tvWeatherNoData.visibility = View.VISIBLE
            mBinding.layoutWeather.clWeatherInfo.visibility = View.GONE
            return
        }

        // 隐藏加载状态和无数据状态，显示天气信息
        mBinding.layoutWeather.llWeatherLoading.visibility = View.GONE
        mBinding.layoutWeather.tvWeatherNoData.visibility = View.GONE
        mBinding.layoutWeather.clWeatherInfo.visibility = View.VISIBLE

        mBinding.layoutWeather.tvTemperature.text = "${weatherData.temp}℃"

        mBinding.layoutWeather.ivWeather.apply {
            // 图标为纯数字编号时，加载本地weather_icons中的图标，网络图标作为缩略图
            val url = weatherData.icon?.trim()
            // A digits-only icon code selects a bundled asset after removing leading zeros: "007"
            // becomes S7.webp, and "000" would become an empty name, so it falls back to S0.webp.
            // Any other value is loaded directly as the image source.
            if (!url.isNullOrEmpty() && TextUtils.isDigitsOnly(url)) {
                val newStr = url.trimStart('0')
                val imgName = if (newStr.isEmpty()) {
                    "0"
                } else {
                    newStr
                }
                val imgUrl = "file:///android_asset/weather_icons/S$imgName.webp"
                // The raw icon value is passed as the thumbnail request, so it is what shows until
                // the local asset loads.
                Glide.with(this).load(imgUrl).thumbnail(Glide.with(this).load(weatherData.icon)).into(this)
            } else {
                Glide.with(this).load(weatherData.icon).into(this)
            }
        }
    }

    /**
     * init app view model
     */
    private fun initAppViewModel() {
        // Central redraw point. Every non-null project change rebuilds the layout, starts the
        // loads, and resets the weather card to loading before requesting the project's city
        // weather. A null value closes the spinner and shows the no-project layout.
        appProjectViewModel.selectedProjectLiveData.observe(this) { selectedProject ->
            Log.i(TAG, "initAppViewModel: selectedProjectLiveData $selectedProject")

            if (selectedProject != null) {
                // 更新项目布局
                setProjectDataToUI(selectedProject)
                // 重置天气为默认状态
                mBinding.layoutWeather.clWeatherInfo.visibility = View.GONE
                mBinding.layoutWeather.tvWeatherNoData.visibility = View.GONE
                mBinding.layoutWeather.clWeatherNetError.visibility = View.GONE
                // Loading stays visible until setWeatherInfo handles the weather response and
                // picks either the info or the no-data view.
                mBinding.layoutWeather.llWeatherLoading.visibility = View.VISIBLE

                // 重新获取天气
                homeProjectViewModel.getWeatherData(selectedProject.getRealCityName(), selectedProject.id ?: "")
                mBinding.layoutWeather.tvCity.text = selectedProject.getRealCityName()
            } else {
                // 没有项目，显示无项目布局
                mBinding.smartRefreshLayout.finishRefresh()
                showNoProjectLayout()
            }
        }
        // A ProjectLoadException clears the selection, closes the spinner and sets the no-project
        // text to "no project". Both handled exception types return early.
        appProjectViewModel.projectInfoFailLiveData.observe(this) {
            if (it is ProjectLoadException) {
                appProjectViewModel.setCurSelectedProjectLiveData(null)
                mBinding.smartRefreshLayout.finishRefresh()
                mBinding.layoutNoProject.tvNpDevice.text = getString(R.string.txt_no_project)
                return@observe
            }
            // A banned account is handled like a missing project, but the no-project view shows
            // the ban text.
            if (it is UserBanException) {
                mBinding.layoutNoProject.tvNpDevice.text = getString(R.string.txt_account_is_ban)
                appProjectViewModel.setCurSelectedProjectLiveData(null)
                mBinding.smartRefreshLayout.finishRefresh()
                return@observe
            }
            Log.i(TAG, "initAppViewModel: $it")
            // Any other failure is only logged, then loadProjectInfoFromCatch is called on the
            // view model.
            appProjectViewModel.loadProjectInfoFromCatch()
        }

        // Failure closes the spinner but keeps the last counters on screen.
        appProjectViewModel.overViewInfoFailLiveData.observe(this) { _ ->
            mBinding.smartRefreshLayout.finishRefresh()
        }

        // The spinner is closed on every emission, even null. A non-null overview updates the
        // counters only for an enabled project; a stopped project keeps its stop layout.
        appProjectViewModel.deviceOverViewLiveData.observe(this) {
            mBinding.smartRefreshLayout.finishRefresh()
            if (it != null) {
                val project = appProjectViewModel.selectedProjectLiveData.value
                if (project == null) {
                    showNoProjectLayout()
                    return@observe
                }
                if (project.isProjectEnable()) {
                    updateProjectStateUI(it)
                } else {
                    showProjectLayout(false)
                }
            }
        }
        // The red dot follows only the most recent message, as judged by hasNewMessage.
        msgViewModel.lastMsgLiveData.observe(this) {
            mBinding.layoutTitleBar.icRedDot.isVisible = hasNewMessage(it)
        }

        // 添加账单数据观察者
        invoiceViewModel.latestBillingLiveData.observe(this) { result ->
            result.fold(onSuccess = { billingData ->
                if (billingData != null) {
                    // Stored before the views are filled, so the invoice list link uses the same
                    // bill that is shown.
                    latestBillingData = billingData
                    mBinding.layoutInvoice.layoutItem.root.visibility = View.VISIBLE
                    mBinding.layoutInvoice.layoutEmpty.root.visibility = View.GONE
                    mBinding.layoutInvoice.layoutItem.apply {
                        tvTitle.text = billingData.billingPeriod
                        tvSubtitle.text = StringUtils.getString(R.string.txt_invoice_total_money_with_text, billingData.thousandthBillingAmount)
                        tvValue.text = BillingStatusHelper.getStatusText(billingData.billingStatus)
                        // The click listener is rebuilt on each result so it always carries the
                        // bill currently shown.
                        root.setOnClickListener(InvoiceDetailClickListener(root, 300L, this@ProjectFragment, billingData))
                    }
                } else {
                    latestBillingData = null
                    mBinding.layoutInvoice.layoutItem.root.visibility = View.GONE
                    mBinding.layoutInvoice.layoutEmpty.root.visibility = View.VISIBLE
                }
            }, onFailure = {
                latestBillingData = null
                mBinding.layoutInvoice.layoutItem.root.visibility = View.GONE
                mBinding.layoutInvoice.layoutEmpty.root.visibility = View.VISIBLE
            })
        }
    }

    /**
     * check has message
     * @param messageBean msg bean
     */
    private fun hasNewMessage(messageBean: LatestMessageBean): Boolean {
        // Returns true only when the message has extra attributes and a non-empty id, its terminal
        // is not "2", isClickGlobal is not "1", and iconType is exactly "1". Missing or any other
        // values give false.
        if (messageBean.extraAttribute != null && !TextUtils.isEmpty(messageBean.msgId)) {
            if ("2" != messageBean.extraAttribute?.terminal && "1" != messageBean.isClickGlobal && "1" == messageBean.iconType) {
                return true
            }
        }
        return false

    }

    /**
     * 显示无项目布局
     */
    private fun showNoProjectLayout() {
        // Hides every section, the title bar included, so only the no-project view remains.
        mBinding.layoutState.root.visibility = View.GONE
        mBinding.layoutWeather.root.visibility = View.GONE
        mBinding.layoutQuickControl.root.visibility = View.GONE
        mBinding.layoutEnergy.root.visibility = View.GONE
        mBinding.layoutFault.root.visibility = View.GONE
        mBinding.layoutInvoice.root.visibility = View.GONE
        mBinding.layoutExeSchedule.root.visibility = View.GONE
        mBinding.layoutProjectDeviceEmpty.root.visibility = View.GONE
        mBinding.layoutProjectStop.root.visibility = View.GONE
        mBinding.layoutTitleBar.root.visibility = View.GONE

        mBinding.layoutNoProject.root.visibility = View.VISIBLE
    }

    /**
     * 显示项目启停状态
     * @param isProjectEnable 项目是否启用
     */
    private fun showProjectLayout(isProjectEnable: Boolean) {
        // The energy card is only hidden here, never shown. Whether it appears for an enabled
        // project is left to dealDashSystem and its energy statistics support flag.
        mBinding.layoutNoProject.root.visibility = View.GONE
        mBinding.layoutState.root.visibility = if (isProjectEnable) View.VISIBLE else View.GONE
        mBinding.layoutWeather.root.visibility = if (isProjectEnable) View.VISIBLE else View.GONE
        mBinding.layoutQuickControl.root.visibility = if (isProjectEnable) View.VISIBLE else View.GONE
        mBinding.layoutFault.root.visibility = if (isProjectEnable) View.VISIBLE else View.GONE
        mBinding.layoutInvoice.root.visibility = if (isProjectEnable) View.VISIBLE else View.GONE
        mBinding.layoutExeSchedule.root.visibility = if (isProjectEnable) View.VISIBLE else View.GONE
        mBinding.layoutProjectDeviceEmpty.root.visibility = View.GONE
        mBinding.layoutTitleBar.root.visibility = View.VISIBLE
        mBinding.layoutProjectStop.root.visibility = if (isProjectEnable) View.GONE else View.VISIBLE
        // A stopped project hides energy as well, since the stop view replaces all data sections.
        if (!isProjectEnable) {
            mBinding.layoutEnergy.root.visibility = View.GONE
        }
    }


    /**
     * 根据项目是否包含设备更新UI
     */
    private fun changeEmptyUI(hasProject: Boolean) {
        // Unlike showProjectLayout, the weather card stays visible even without devices, and the
        // stop view is always hidden because this is only reached for enabled projects.
        mBinding.layoutNoProject.root.visibility = View.GONE
        mBinding.layoutState.root.visibility = if (hasProject) View.VISIBLE else View.GONE
        mBinding.layoutWeather.root.visibility = View.VISIBLE
        mBinding.layoutQuickControl.root.visibility = if (hasProject) View.VISIBLE else View.GONE
        mBinding.layoutFault.root.visibility = if (hasProject) View.VISIBLE else View.GONE
        mBinding.layoutExeSchedule.root.visibility = if (hasProject) View.VISIBLE else View.GONE
        mBinding.layoutInvoice.root.visibility = if (hasProject) View.VISIBLE else View.GONE
        mBinding.layoutProjectStop.root.visibility = View.GONE
        mBinding.layoutTitleBar.root.visibility = View.VISIBLE
        // The empty-device view, with its add-device button, shows exactly when the project has no
        // devices.
        mBinding.layoutProjectDeviceEmpty.root.visibility = if (hasProject) View.GONE else View.VISIBLE
        if (!hasProject) {
            mBinding.layoutEnergy.root.visibility = View.GONE
        }
    }

    /**
     * 更新项目状态
     */
    private fun updateProjectStateUI(overViewInfo: DeviceOverViewInfo) {
        // Fills the four status counters and the online rate, then re-checks hasDevice, so a
        // project that gains or loses all its devices switches layout on the next overview.
        mBinding.layoutState.svNormal.setDataString(overViewInfo.getNormalCount().toString())
        mBinding.layoutState.svOffline.setDataString(overViewInfo.getOfflineCount().toString())
        mBinding.layoutState.svClose.setDataString(overViewInfo.getPowerOffCount().toString())
        mBinding.layoutState.svFault.setDataString(overViewInfo.getFaultCount().toString())
        mBinding.layoutState.tvOnlineRate.text = overViewInfo.onlineRate.toString()
        changeEmptyUI(overViewInfo.hasDevice())
    }

    /**
     * 显示选择项目弹框
     */
    internal fun showProjectLisDialog() {
        // Selecting a project starts only the refresh animation. The load goes through
        // homeProjectViewModel.getProjectInfo and returns via changeProjectLiveData.
        val dialog = ProjectListDialog()
        dialog.projectItemSelectListener = object : ProjectListDialog.ProjectItemSelectListener {
            override fun onProjectSelected(project: ProjectInfo) {
                mBinding.smartRefreshLayout.autoRefreshAnimationOnly()
                // The spinner started here is closed by the overview observers, or in
                // setProjectDataToUI when no overview is requested.
                homeProjectViewModel.getProjectInfo(project)
            }
        }
        dialog.show(childFragmentManager, "ProjectDialog")
    }

    /**
     * 更多弹窗
     */
    internal fun showTitleMoreDialog(anchorView: View) {
        // Dismissing the previous popup first prevents two popups being shown at once after
        // repeated taps.
        titlePop?.dismiss()
        titlePop = IotPopupDialog(requireContext()).apply {
            val list = ArrayList<IotPopupItemBean<*>>()
            list.add(
                IotPopupItemBean<Any>(
                    "",
                    ProjectR.drawable.iot_title_icon_add_device,
                    getString(R.string.project_add_device),
                    null
                )
            )
            list.add(
                IotPopupItemBean<Any>(
                    "", ProjectR.drawable.iot_title_icon_scan_qr, getString(R.string.project_scan_qr), null
                )
            )
            this.setItems(list)
        }
        titlePop?.setItemClickListener(object : IotPopupAdapter.ItemClickListener<IotPopupItemBean<*>> {
            override fun onItemClick(view: View, data: IotPopupItemBean<*>, position: Int) {
                // The click is resolved by position, so the order of the list above must match:
                // index 0 opens network setup, and any other index opens the QR scanner.
                if (position == 0) {
                    Router.build("/config/configNet").navigate(requireContext())
                } else {
                    Router.build("/qrcode/scan").navigate(requireContext())
                }
            }
        })
        titlePop?.showAtAnchor(anchorView)
    }

    /**
     * 显示快捷控制
     * @param quickControlResult result of data
     */
    private fun dealQuickControlData(quickControlResult: Result<List<QuickControlBean>?>) {
        // Failure and an empty result are handled the same way: a single-column large list with no
        // items, and the small list hidden.
        if (quickControlResult.isFailure) {
            changeQuickControlEmpty()
            mBinding.layoutQuickControl.rvControl.visibility = View.VISIBLE
            mBinding.layoutQuickControl.rvControlSmall.visibility = View.GONE
            quickControlAdapter2.addDataListWithClear(emptyList())
            return
        }
        val list = quickControlResult.getOrNull()
        if (list.isNullOrEmpty()) {
            changeQuickControlEmpty()
            mBinding.layoutQuickControl.rvControl.visibility = View.VISIBLE
            mBinding.layoutQuickControl.rvControlSmall.visibility = View.GONE
            quickControlAdapter2.addDataListWithClear(emptyList())
            return
        }
        // More than four controls switches to the two-row sideways list: 5 items use
        // rvControlSmall, 4 items use the vertical two-column grid.
        changeQuickControlNormal(list.size > 4)
        quickControlAdapter2.addDataListWithClear(list)
    }

    /**
     * change rv empty ui
     */
    private fun changeQuickControlEmpty() {
        // Changes only the layout manager. changeQuickControlNormal restores the grid when items
        // come back.
        mBinding.layoutQuickControl.rvControl.apply {
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * change rv normal ui
     * @param smallIsVisible 是否需要小列表RV
     */
    private fun changeQuickControlNormal(smallIsVisible: Boolean) {
        // Exactly one of the two lists is visible. The grid is reapplied to the large list because
        // the empty state may have replaced it with a linear layout.
        mBinding.layoutQuickControl.rvControl.visibility = if (smallIsVisible) View.GONE else View.VISIBLE
        mBinding.layoutQuickControl.rvControlSmall.visibility = if (smallIsVisible) View.VISIBLE else View.GONE
        if (!smallIsVisible) {
            mBinding.layoutQuickControl.rvControl.apply {
                layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            }
        }
    }

    /**
     * 显示快捷控制确认弹框
     * @param controlInfo quickControl info bean
     * @param projectId project id
     */
    internal fun showControlConfirmDialog(controlInfo: QuickControlBean, projectId: String) {
        // The command is only sent after the second button confirms. The loading dialog it opens
        // is closed by the oneKeyControlResult observer.
        TclDialog.newCommonBuilder().setContext(context).setBtnType(2).setContentType(5).setDataTogether(
            CommonDialogDataDefault().setContent(getString(R.string.txt_confirm_send_instruct))
                .setBtnText1(getString(R.string.txt_cancel)).setBtnText2(getString(R.string.txt_confirm))
                .setBtnClickListener2 { _, _ ->
                    homeProjectViewModel.batchSetProperty(controlInfo, projectId)
                    // Loading is shown right after the request is handed to the view model, and it
                    // stays up until that result arrives.
                    TclDialog.showDefaultLoading(context)
                }
        ).show()
    }

    override fun onNetworkStateChanged(isNetworkAvailable: Boolean?) {
        Log.i(TAG, "onNetworkStateChanged: $isNetworkAvailable")
        // When the network returns with a selected project, weather goes back to loading and both
        // the weather and the project info are requested again. A null value is treated like a
        // lost network.
        if (isNetworkAvailable == true) {
            val selectedProject = appProjectViewModel.selectedProjectLiveData.value
            if (selectedProject != null) {
                mBinding.layoutWeather.clWeatherInfo.visibility = View.GONE
                mBinding.layoutWeather.tvWeatherNoData.visibility = View.GONE
                mBinding.layoutWeather.clWeatherNetError.visibility = View.GONE
                mBinding.layoutWeather.llWeatherLoading.visibility = View.VISIBLE
                homeProjectViewModel.getWeatherData(selectedProject.getRealCityName(), selectedProject.id ?: "")
                appProjectViewModel.refreshProjectInfoById(selectedProject.id ?: "")
                mBinding.layoutWeather.tvCity.text = selectedProject.getRealCityName()
            } else {
                // 隐藏天气信息和加载状态，显示无数据状态
                mBinding.layoutWeather.clWeatherInfo.visibility = View.GONE
                mBinding.layoutWeather.llWeatherLoading.visibility = View.GONE
                mBinding.layoutWeather.tvWeatherNoData.visibility = View.VISIBLE
                mBinding.layoutWeather.clWeatherNetError.visibility = View.GONE
            }
        } else {
            // 隐藏天气信息和加载状态，显示无数据状态
            mBinding.layoutWeather.clWeatherInfo.visibility = View.GONE
            mBinding.layoutWeather.llWeatherLoading.visibility = View.GONE
            mBinding.layoutWeather.tvWeatherNoData.visibility = View.VISIBLE
            mBinding.layoutWeather.clWeatherNetError.visibility = View.GONE
        }
    }


    private fun dealDashSystem(result: Result<DashSystemData?>) {
        // The energy card is hidden for a null result, for projects without energy statistics
        // support, and on failure. It is only shown when supportEnergyStat is exactly true.
        result.onSuccess { data ->
            if (data == null) {
                mBinding.layoutEnergy.root.visibility = View.GONE
                return@onSuccess
            }

            if (data.supportEnergyStat == true) {

                mBinding.layoutEnergy.root.visibility = View.VISIBLE

                data.todayElectric?.let {
                    mBinding.layoutEnergy.tvTodayValue.text = it
                }
                data.monthElectric?.let {
                    mBinding.layoutEnergy.tvMonthValue.text = it
                }
                //compare yesterday
                if (data.havingLastDateData == true) {
                    // Comparison rows only appear when previous-period data exists. Without it,
                    // the row is hidden and the label switches to its empty-text variant. A null
                    // rate leaves the row visible with whatever it showed before.
                    mBinding.layoutEnergy.llTodayCompare.visibility = View.VISIBLE
                    mBinding.layoutEnergy.tvCompareYesterdayText.text = getString(R.string.txt_compare_yesterday)
                    data.yestodayRate?.let {
                        updateDashSystemCompareLabel(
                            it,
                            mBinding.layoutEnergy.llTodayCompare,
                            mBinding.layoutEnergy.ivTodayCompareIc,
                            mBinding.layoutEnergy.ivTodayCompareValue
                        )
                    }
                } else {
                    mBinding.layoutEnergy.llTodayCompare.visibility = View.GONE
                    mBinding.layoutEnergy.tvCompareYesterdayText.text = getString(R.string.txt_compare_yesterday_empty)
                }

                //比较上月能耗
                if (data.havingLastMonthData == true) {
                    mBinding.layoutEnergy.llMonthCompare.visibility = View.VISIBLE
                    mBinding.layoutEnergy.tvCompareMonthText.text = getString(R.string.txt_compare_month)
                    data.lastMonthRate?.let {
                        updateDashSystemCompareLabel(
                            it, mBinding.layoutEnergy.llMonthCompare,
                            mBinding.layoutEnergy.ivMoneyCompareIc,
                            mBinding.layoutEnergy.ivMoneyCompareValue
                        )
                    }
                } else {
                    mBinding.layoutEnergy.llMonthCompare.visibility = View.GONE
                    mBinding.layoutEnergy.tvCompareMonthText.text = getString(R.string.txt_compare_month_empty)
                }
            } else {
                mBinding.layoutEnergy.root.visibility = View.GONE
            }

        }.onFailure {
            mBinding.layoutEnergy.root.visibility = View.GONE
            TLog.e(TAG, "dealDashSystem: $it")
        }
    }


    /**
     * 更新dash system比较标签
     */
    private fun updateDashSystemCompareLabel(str: String, layout: View, icon: ImageView, textView: TextView) {

        // 提取新文本，处理可能的符号
        val newText = str.trim().removePrefix("+").removePrefix("-")
        // Any rate containing "-" or exactly "0" gets the decrease style, and every other string
        // gets the increase style. "-12.5%" shows "12.5%" as a decrease, "+3%" shows "3%" as an
        // increase, and "0.0" also takes the increase style because only the exact string "0"
        // matches.
        if (str.contains("-") || "0" == str) {
            layout.setBackgroundResource(ProjectR.drawable.bmproject_bg_project_decrease)
            icon.setImageResource(ProjectR.drawable.ic_decrease)
            textView.setTextColor(resources.getColor(BaseUiR.color.color_66CC66))
            textView.text = newText
        } else {
            layout.setBackgroundResource(ProjectR.drawable.bmproject_bg_project_increase)
            icon.setImageResource(ProjectR.drawable.ic_increase)
            textView.setTextColor(resources.getColor(BaseUiR.color.color_FC2727))
            textView.text = newText
        }
    }

}
