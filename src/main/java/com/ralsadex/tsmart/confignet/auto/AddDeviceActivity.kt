/*
 * Drives the "add smart device" screen: it loads device categories, shows them in two linked
 * lists, and runs an automatic device search whose results appear in a horizontal strip. loadData
 * requests the device classes from ManualViewModel. Their observer in observerData shows success
 * or error. On success it starts the search once location permission and Bluetooth are granted,
 * and hands the classes to AddDeviceViewModel, which emits title covers, content covers and the
 * discovered-device list. Scrolling the content grid reselects the matching title, and tapping a
 * title scrolls the grid to its anchor. Tapping a discovered device goes through an upgrade check
 * and then a type-based dispatch in enterNextStep that picks the next setup screen. helpPageUrl is
 * filled only by the config request and gates the title-bar help button.
 */
package com.ralsadex.tsmart.confignet.auto

import android.content.Intent
import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.ralsadex.raltavel.BaseDataBindingActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.zensano.R
import com.ralsadex.zensano.databinding.AddDeviceListBinding
import com.ralsadex.bmiot_device_search.beans.DeviceClassBean
import com.ralsadex.bmiot_device_search.beans.SoftApDevice
import com.ralsadex.bmiot_device_search.beans.TvDeviceBean
import com.ralsadex.bmiot_object_model.beans.ConfigParamsInfo
import com.ralsadex.liblog.TLog
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libsoftap.ble.BleDelayManager
import com.ralsadex.libsoftap.util.TLogUtils
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import com.ralsadex.tsmart.confignet.adapter.AddDeviceContentCoverAdapter
import com.ralsadex.tsmart.confignet.adapter.AddDeviceTitleCoverAdapter
import com.ralsadex.tsmart.confignet.adapter.AutoSearchDeviceAdapter
import com.ralsadex.tsmart.confignet.bean.AddDeviceContentCover
import com.ralsadex.tsmart.confignet.bean.AddDeviceTitleCover
import com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity
import com.ralsadex.tsmart.confignet.help.HelpAndFeedbackActivity
import com.ralsadex.tsmart.confignet.helper.AddDeviceSearchManager
import com.ralsadex.tsmart.confignet.helper.LocationPermissionHelper
import com.ralsadex.tsmart.confignet.helper.UpgradeChecker
import com.ralsadex.tsmart.confignet.manual.DevSearchActivity
import com.ralsadex.tsmart.confignet.manual.ManualViewModel
import com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity
import com.ralsadex.tsmart.confignet.util.BluetoothDialogs
import com.ralsadex.tsmart.confignet.util.ConfigDialogs
import com.ralsadex.tsmart.confignet.util.ConfigNetHelper

import com.syroza.mibemex.callback.OnHorizontalButtonClickListener
import adddevice.AddDeviceActions
import app.confignet.DeviceSelectListener
import app.help.HelpUrlBuilder
import dallatec.utils.PxConvert
import route.nav.RouteNavigator
import app.valtalio.ConfigNetSensorUtil
import request.RequestCallback
import request.RequestLifecycle
import util.CollectionUtils
import kotlin.math.abs

/**
 * 自动扫描-入口类
 *
 */
@Route(path = "/config/configNet")
class AddDeviceActivity : BaseDataBindingActivity<AddDeviceListBinding>() {

    /**
     * Activity-scoped model that supplies the device-class LiveData, the config request and
     * DevSearchActivity's input.
     */
    private val mViewModelProvider: ManualViewModel by lazy {
        activityViewModelProvider.get(ManualViewModel::class.java)
    }

    /**
     * Turns device classes into title and content covers and the auto-search list, and also
     * carries the expand state and the finish event.
     */
    private val mDeviceViewModel: AddDeviceViewModel by lazy {
        activityViewModelProvider.get(AddDeviceViewModel::class.java)
    }
    /**
     * Stays null until getConfig returns a non-empty help URL; goHelp ignores clicks until then.
     */
    private var helpPageUrl: String? = null
    private val mTitleCoverAdapter: AddDeviceTitleCoverAdapter by lazy {
        AddDeviceTitleCoverAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                handleTitleItemClick(adapter, position)
            }
        }
    }
    /**
     * Its data order defines the grid positions that getAnchorPosition and selectTitleCover map
     * between covers and rows.
     */
    private val mContentCoverAdapter: AddDeviceContentCoverAdapter by lazy {
        AddDeviceContentCoverAdapter()
    }
    private val mAutoAdapter: AutoSearchDeviceAdapter by lazy {
        AutoSearchDeviceAdapter(mAutoDeviceClickCallback)
    }

    /**
     * Created on first access, so onDestroy or a device tap may be what constructs it.
     */
    private val searchManager: AddDeviceSearchManager by lazy {
        AddDeviceSearchManager(this, this.activityViewModelProvider)
    }

    /**
     * Loaded in initBinding; the ?. guards cover calls made before that.
     */
    private var mAnimation: Animation? = null
    /**
     * Holds the view inflated from viewStubAddDevBleTips; it stays null until showBleTipsView
     * first inflates it.
     */
    private var mBleTipsView: View? = null

    companion object {
        private const val TAG = "AddDeviceActivity"
        /**
         * Compared with RESULT_OK in onActivityResult to hide the Bluetooth tips view.
         */
        private const val BLE_REQUEST_CODE = 0xA
    }

    /**
     * Null selections are logged and dropped. A TvDeviceBean skips the upgrade check: it is
     * reported as a local selection, its deviceInfo goes to the search manager, and a local
     * connect start is reported. Every other SoftApDevice goes to checkUpgrade first.
     */
    private val mAutoDeviceClickCallback = DeviceSelectListener { bean ->
        if (bean == null) {
            TLog.d(TAG, "softap device is null,return")
            return@DeviceSelectListener
        }
        if (bean is TvDeviceBean) {
            startLocalAutoReport(bean)
            searchManager.onDeviceInfo(bean.deviceInfo)
            reportLocalConnectDevice()
        } else {
            checkUpgrade(bean)
        }
    }

    /**
     * Shows a loading dialog during the check. Only onLoadFailed and onNotUpgrade continue to
     * enterNextStep; onLoadSuc just dismisses the dialog and does not advance.
     */
    private fun checkUpgrade(bean: SoftApDevice) {
        showSubmitDialog("加载中..")
        UpgradeChecker.getInstance().checkUpgrade(this, TAG, bean.produckey,
            object : UpgradeChecker.UpgradeCallback() {
                override fun onLoadSuc() {
                    hiddenSubmitDialog()
                }

                // A failed upgrade lookup is treated the same as "no upgrade needed", so it cannot
                // block setup.
                override fun onLoadFailed(exception: ExceptionHandle.ResponeThrowable) {
                    hiddenSubmitDialog()
                    // 拉取数据失败 直接进入下一步
                    enterNextStep(bean)
                }

                override fun onNotUpgrade() {
                    // 无需升级 直接进入下一步
                    enterNextStep(bean)
                }
            })

    }

    /**
     * 检查结束后，直接进入这个方法
     */
    private fun enterNextStep(bean: SoftApDevice) {
        // Type 3 stops here with no report or navigation. Every other type is reported first and
        // then dispatched. The BLE-only check runs before the type == 1 check, so a type 1 device
        // that isBleOnlyDevice takes the BLE route.
        if (bean.type == 3) {
            TLog.w(TAG, "clickAutoSearchItem, distributed config net, return")
            return
        } else {
            startAutoReport(bean)
            if (ConfigNetHelper.isBleOnlyDevice(bean)) {
                // Passes MAC, SSID, product pattern, small class name and product key as extras to
                // the BLE-only setup route.
                val routeAction = RouteNavigator.build("/bm_config_net/only_device")
                    .putExtra("ble_mac", bean.mac)
                    .putExtra("ble_ssid", bean.softap_ssid)
                    .putExtra("ble_device_type", bean.autoConfigInfo.productPattern)
                    .putExtra("ble_device_name", bean.autoConfigInfo.smallClassName)
                    .putExtra("ble_product_key", bean.produckey)
                routeAction.navigate()
            } else if (bean.type == 1) {
                ConfigureDeviceNetWorkActivity.show(
                    this,
                    bean.tid,
                    bean.device_name
                )
            } else {
                // Putting the literal first means a null protocolParams compares false and falls
                // through to the Wi-Fi chooser. For example, a type 2 device with protocolParams
                // "router" opens AddRouterTipsActivity.
                if ("router" == bean.autoConfigInfo.protocolParams) {
                    AddRouterTipsActivity.show(this, bean.autoConfigInfo)
                } else {
                    ChoseDeviceWorkWifiActivity.enter(
                        this,
                        ConfigNetHelper.buildParamFromDevice(bean, bean.type),
                        bean.autoConfigInfo.productName,
                        "添加设备发现设备"
                    )
                }
            }
        }
    }

    /**
     * Bound to the layout as binding.callback in initViewModel, so the XML click handlers call
     * these methods.
     */
    private val mAddDeviceCallback: AddDeviceActions = object : AddDeviceActions {
        override fun goToHelp(view: View) {
            // The help URL is built from the IoT H5 host and passed to String.format as the format
            // string with no arguments.
            val url = String.format(
                HelpUrlBuilder.buildHelpUrl(
                    view.context,
                    HostHelper.getIotH5Host()
                )
            )
            TLogUtils.dTag(TAG, "goToHelp: url =$url")
            AddDeviceSearchHelpActivity.enter(
                view.context,
                url,
                getString(com.ZalleNia.R.string.config_str_net_search_help)
            )
        }

        // The search page opens only after device classes have loaded, but the click is reported
        // either way. Any exception, including one from the ArrayList cast, is logged and
        // swallowed.
        override fun goToSearchDev(view: View) {
            try {
                val classBean = mViewModelProvider.deviceClassBean
                if (classBean?.value != null) {
                    DevSearchActivity.start(
                        this@AddDeviceActivity, classBean.value as ArrayList<DeviceClassBean?>
                    )
                }
                ConfigNetSensorUtil.reportAddDeviceSearchClick()
            } catch (e: Exception) {
                TLog.e(TAG, "goToSearchDev ex : $e")
            }
        }

        override fun goToIotScan(view: View) {
            RouteNavigator.build("/qrcode/scan").navigate(this@AddDeviceActivity)
        }

        // Expands the app bar with animation and stops any ongoing fling of the content grid, so
        // the grid does not keep scrolling under the header.
        override fun expand() {
            binding.appBarLayout.setExpanded(true, true)
            pauseFiling()
        }

        fun openTipsDialog(view: View) {

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_device_list
    }

    /**
     * The left icon triggers back navigation and the right help icon goes through goHelp, which
     * needs helpPageUrl to be loaded.
     */
    override fun initTitle(): TitleBean {
        super.initTitle()
        val bean = TitleBean(TitleBean.Builder())
        bean.mainTitle = getString(com.ZalleNia.R.string.config_add_smart_device)
        bean.leftDrawableId = R.drawable.title_back_black
        bean.leftListener = View.OnClickListener { onBackPressed() }
        bean.rightImgVisibility = View.VISIBLE
        bean.viewLineVisibility = View.GONE
        bean.rightDrawableId = R.drawable.config_ic_add_dev_help
        bean.rightListener = View.OnClickListener { goHelp() }
        return bean
    }

    override fun initBinding() {
        mTitleCoverAdapter.setOnItemClickListener { adapter, _, position ->
            handleTitleItemClick(adapter, position)
        }
        binding.recyclerviewTitle.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerviewTitle.adapter = mTitleCoverAdapter
        // Content items of viewType 2 take one of the grid's 3 columns, and every other type spans
        // the full width. For example, a header row followed by three type-2 items lays out as one
        // full row and then one row of three.
        mContentCoverAdapter.setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            return@setGridSpanSizeLookup if (viewType == 2) {
                1
            } else {
                gridLayoutManager.spanCount
            }
        }
        binding.recyclerviewContent.let {
            it.layoutManager = GridLayoutManager(this@AddDeviceActivity, 3)
            it.adapter = mContentCoverAdapter
            // Any scroll, whether from a user drag or from moveToPosition, re-syncs the selected
            // title with the grid.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    selectTitleCover(recyclerView)
                }
            })
        }

        binding.rvDevices.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the first card gets a 6dp left inset. Every card gets 12dp on the
                    // right, which leaves a gap after the last one as well.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = PxConvert.dp2px(6F)
                        outRect.right = PxConvert.dp2px(12F)
                    } else {
                        outRect.right = PxConvert.dp2px(12F)
                    }
                }
            })
            it.adapter = mAutoAdapter
        }

        // verticalOffset is 0 when the app bar is fully expanded and grows negative as it
        // collapses. With rvDevices 300px tall and an offset of -290, |300-290| = 10 ≤ 30, so
        // shouldExpand is true and the view model gets false. A zero-height app bar always sends
        // true.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val shouldExpand =
                (appBarLayout.height != 0 && abs(binding.rvDevices.height + verticalOffset) <= 30)
            mDeviceViewModel.setExpand(!shouldExpand)
        })
        // This is the initial value; onNetworkStateChanged updates it later.
        binding.isNetAvailable = NetworkUtils.isConnected()
        // A linear interpolator keeps the rotation speed constant across each loop of the search
        // icon.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.config_anim_rotate)
        val linearInterpolator = LinearInterpolator()
        mAnimation?.interpolator = linearInterpolator
        BleDelayManager.getInstance().releaseNow(TAG)
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so the content grid passes this check. The
     * first visible row's parent cover becomes the selected title, but only when a title is
     * already chosen and differs by reference. A missing selection or an out-of-range position
     * such as -1 changes nothing.
     */
    private fun selectTitleCover(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val data = mContentCoverAdapter.data
            if (firstVisibleItemPosition in data.indices) {
                val tag = data[firstVisibleItemPosition].parent
                if (mTitleCoverAdapter.getChoosingCover() != null && mTitleCoverAdapter.getChoosingCover() !== tag) {
                    mTitleCoverAdapter.chose(tag)
                }
            }
        }
    }

    /**
     * 获取cover在adapter中的下标
     */
    private fun getAnchorPosition(anchor: AddDeviceContentCover): Int {
        // indexOf matches by equals and returns -1 when the anchor is absent, which moveToPosition
        // then ignores.
        val list: MutableList<AddDeviceContentCover> = mContentCoverAdapter.data
        return list.indexOf(anchor)
    }

    /**
     * An offset of 0 puts item n flush with the top of the list rather than just scrolling it into
     * view. Negative positions are ignored.
     */
    private fun moveToPosition(mRecyclerView: RecyclerView, n: Int) {
        if (n < 0) {
            return
        }
        val mLayoutManager = mRecyclerView.layoutManager
        if (mLayoutManager is LinearLayoutManager) {
            mLayoutManager.scrollToPositionWithOffset(n, 0)
        }
    }

    /**
     * Marks the title as chosen before reading its bean. A null bean returns with nothing else
     * changed. A null anchor throws at the !! below.
     */
    private fun handleTitleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        mTitleCoverAdapter.chose(position)
        val bean = adapter.data[position] as AddDeviceTitleCover? ?: return
        val anchor: AddDeviceContentCover = bean.anchor!!

        val anchorPosition = getAnchorPosition(anchor)
        val recyclerviewContent: RecyclerView = binding.recyclerviewContent
        moveToPosition(recyclerviewContent, anchorPosition)
        // Collapses the app bar so the content grid gets the space above the scrolled-to anchor.
        binding.appBarLayout.setExpanded(false, true)
    }

    /**
     * Both view models are initialised and all observers are registered here; the device-class
     * observer reacts once loadData's request delivers a value.
     */
    override fun initViewModel() {
        mViewModelProvider.init(this)
        mDeviceViewModel.init(this)
        binding.viewModel = mDeviceViewModel
        binding.`callback` = mAddDeviceCallback
        observerData()
    }

    /**
     * The loading state set here is replaced by showSuccess or showError in the device-class
     * observer.
     */
    override fun loadData() {
        showLoading()
        mViewModelProvider.requestDeviceClass()
    }

    /**
     * Stopping the animation here pairs with startSearchAnim in onResume. The view model's report
     * cache is cleared each time the activity stops.
     */
    override fun onStop() {
        super.onStop()
        TLog.d(TAG,"onStop")
        stopSearchAnim()
        mDeviceViewModel.clearReportCache()
    }

    override fun onResume() {
        super.onResume()
        startSearchAnim()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Releases requests registered for this activity and stops any running device search.
     */
    override fun onDestroy() {
        super.onDestroy()
        RequestLifecycle.release(this)
        searchManager?.stopSearch()
    }

    /**
     * Stopping the non-touch nested scroll ends a fling without affecting a finger-driven scroll.
     */
    private fun pauseFiling() {
        binding.recyclerviewContent.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    }

    override fun onNetworkStateChanged(netState: Boolean?) {
        binding.isNetAvailable = netState
    }

    /**
     * Exceptions thrown while starting the animation are printed and ignored, so a failed start
     * does not crash onResume.
     */
    private fun startSearchAnim() {
        TLog.d(TAG, "start anim")
        try {
            mAnimation?.let {
                binding.includeSearch.iotHomeSearchDeviceImage.startAnimation(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun stopSearchAnim() {
        TLog.d(TAG, "stop anim")
        binding.includeSearch.iotHomeSearchDeviceImage.clearAnimation()
    }

    /**
     * Only a non-null result with a non-empty tclPlusHelpPageUrl2 updates helpPageUrl. Failures
     * and null results are only logged, which leaves the help button inert.
     */
    private fun observerData() {
        mViewModelProvider.getConfig(
            "10331",
            null,
            object : RequestCallback<ConfigParamsInfo?> {
                override fun onSuccess(result: ConfigParamsInfo?) {
                    if (result == null) {
                        TLog.w(TAG, "getConfig result is null")
                        return
                    }
                    if (CollectionUtils.isNotEmpty(result.tclPlusHelpPageUrl2)) {
                        helpPageUrl = result.tclPlusHelpPageUrl2
                    }
                }

                override fun onFail(code: Int, msg: String) {
                    TLog.w(TAG, "getConfig failed: code=$code, msg=$msg")
                }
            })
        // A null class list shows the error state and stops searching. A non-null list shows
        // success, runs the permission and Bluetooth chain before a stop-then-start of the search,
        // and feeds the list to the view model and to ConfigNetSensorUtil.
        mViewModelProvider.deviceClassBean.observe(this) { deviceClassBeans ->
            if (deviceClassBeans == null) {
                showError()
                searchManager.stopSearch()
                return@observe
            }
            showSuccess()
            initPermissionAndSwitch{
                searchManager.stopSearch()
                searchManager.startSearch()
            }
            mDeviceViewModel.parseData(
                deviceClassBeans
            )
            ConfigNetSensorUtil.setDevices(
                deviceClassBeans
            )
        }
        // Each emission appends titles rather than replacing them, then selects the first title.
        mDeviceViewModel.getTitleCover().observe(this) { data ->
            mTitleCoverAdapter.addData(data)
            mTitleCoverAdapter.chose(0)
        }
        mDeviceViewModel.getContentCover().observe(this) { data ->
            mContentCoverAdapter.addData(data)
            mContentCoverAdapter.simulateEmpty()
        }

        // When the list has items the discovered-device strip replaces the search tips, and when
        // it is empty the tips come back.
        mDeviceViewModel.getAutoSearchDevices().observe(this) {
            this.mAutoAdapter.setDeviceList(it)
            if (CollectionUtils.hasItems(it)) {
                binding.includeSearchTips.includeBodySearchTips.visibility = View.GONE
                binding.rvDevices.visibility = View.VISIBLE
            } else {
                binding.includeSearchTips.includeBodySearchTips.visibility = View.VISIBLE
                binding.rvDevices.visibility = View.GONE
            }
        }

        // Only a true event closes the screen; false is ignored.
        mDeviceViewModel.getFinishEvent().observe(this) {
            if (it) {
                TLog.d(TAG, "finish event.")
                finish()
            }
        }
    }

    /**
     * 获取蓝牙、位置等权限
     * 顺序逻辑：
     * 先是判断定位权限
     * 定位权限没有关闭
     * 在进行判断蓝牙是否打开
     */
    private fun initPermissionAndSwitch(allow: () -> Unit) {
        // allow runs only after the location permission callback fires and the Bluetooth switch
        // callback reports true. A false report shows the Bluetooth tips view, and refusing
        // Bluetooth or Wi-Fi is only logged.
        checkAndRequestPermission {
            BluetoothDialogs.bindBluetoothSwitch(this, {
                if (it) {
                    TLog.i(
                        TAG,
                        "initPermissionAndSwitch: bluetoothSwitchCallback"
                    )
                    hideBleTipsView()
                    allow.invoke()
                } else {
                    showBleTipsView()
                }
            }, null, {
                TLog.i(TAG, "onRefuseBluetooth")
            }, {
                TLog.i(TAG, "onRefuseWifi")
            })
        }
    }

    /**
     * allow is passed straight to LocationPermissionHelper and may be null.
     */
    private fun checkAndRequestPermission(allow: (() -> Unit)? = null) {
        LocationPermissionHelper.requestPermissions(this, allow)
    }

    private fun startAutoReport(device: SoftApDevice) {
        ConfigNetSensorUtil.reportSelectSoftApDevice(device, AddDeviceActivity::class.java)
    }

    private fun startLocalAutoReport(device: SoftApDevice) {
        ConfigNetSensorUtil.reportLocalSelectDevice(device, AddDeviceActivity::class.java)
    }

    private fun reportLocalConnectDevice() {
        ConfigNetSensorUtil.reportLocalConnectStart(this, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (useOldBle().not()) {
            return
        }
        // Only a successful result for BLE_REQUEST_CODE hides the Bluetooth tips view.
        if (requestCode == BLE_REQUEST_CODE &&
            resultCode == RESULT_OK
        ) {
            hideBleTipsView()
        }
    }

    /**
     * 显示没有打开手机定位dialog
     */
    private fun showLocationDialog() {
        ConfigDialogs.showLocationPermissionDialog(
            this,
            object : OnHorizontalButtonClickListener {
                // Dismissing with the left button takes no action.
                override fun onClickLeft() {
                }

                // Location settings open only if some activity resolves the intent, and any
                // exception from starting it is printed.
                override fun onClickRight() {
                    try {
                        val intent = Intent()
                        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
    }


    private fun showOpenBleDialog() {
        BluetoothDialogs.showBluetoothDialog(this) {
        }
    }

    private fun useOldBle() = false

    private fun goHelp() {
        if (helpPageUrl.isNullOrEmpty()) {  // 帮助页面地址未获取时，忽略
            TLog.w(TAG, "goHelp: helpPageUrl is empty, ignore click")
            return
        }
        HelpAndFeedbackActivity.show(this, helpPageUrl!!, "")
        ConfigNetSensorUtil.reportHelpClick()
    }

    /**
     * The stub is inflated only while present and not yet inflated, or while no view is stored.
     * Later calls just make the stored view visible. Clicking the inflated view opens the
     * Bluetooth dialog.
     */
    private fun showBleTipsView() {
        if (binding.viewStubAddDevBleTips.viewStub != null
            && (!binding.viewStubAddDevBleTips.isInflated || mBleTipsView == null)
        ) {
            mBleTipsView = binding.viewStubAddDevBleTips.viewStub?.inflate()
            mBleTipsView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Clicks are disabled for 300 ms after each tap, so a quick double tap opens
                    // only one dialog.
                    v.isClickable = false
                    showOpenBleDialog()
                    v.postDelayed(
                        { v.isClickable = true },
                        300
                    )
                }
            })
        }
        if (mBleTipsView?.visibility != View.VISIBLE) {
            mBleTipsView?.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing before the tips view is inflated, because mBleTipsView is null and the
     * visibility check fails.
     */
    private fun hideBleTipsView() {
        if (mBleTipsView?.visibility == View.VISIBLE) {
            mBleTipsView?.visibility = View.GONE
        }
    }


}
