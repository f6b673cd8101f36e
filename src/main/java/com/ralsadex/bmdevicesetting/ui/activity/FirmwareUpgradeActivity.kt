/*
 * Screen for upgrading the firmware of a project's gateways and their child devices. loadData asks
 * FirmwareUpgradeViewModel for the auto-upgrade setting and the gateway list. The observers in
 * initViewModel render the results into a checkbox, a tree view or an empty layout, and MQTT
 * OTA-finish messages reload the list. Tree row clicks open dialogs or start a single upgrade,
 * while the upgrade-all button delegates to AllUpgradeClickListener. Both paths report back
 * through the nested LoadCallback classes, which close the loading dialog and mark items "2" on
 * success.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ZalleNia.R
import com.alibaba.android.arouter.facade.annotation.Route
import app.tree.adapter.BaseTreeAdapter
import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.baozi.treerecyclerview.item.TreeItem
import com.velraria.viewmodel.AppProjectViewModel
import com.velraria.utils.DeviceTypeUtils
import com.sdk.mqtt.IotMqttManager
import com.sdk.mqtt.addUserTopicListener
import com.sdk.mqtt.listener.TopicListener
import com.sdk.mqtt.removeUserTopicListener
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.frame.LoadCallback
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bmdevicesetting.databinding.DevicesettingActivityFirmwareUpgradeBinding
import com.ralsadex.bmdevicesetting.model.bean.GatewayGroupItem
import com.ralsadex.bmdevicesetting.model.bean.GatewayOtaItem
import com.ralsadex.bmdevicesetting.ui.adapter.OtaTabAdapter
import com.ralsadex.bmdevicesetting.ui.dialog.FirmwareDetailDialog
import com.ralsadex.bmdevicesetting.ui.dialog.FirmwareUpgradeListDialog
import com.ralsadex.bmdevicesetting.ui.upgradgroup.OtaDeviceFirstLevelItem
import com.ralsadex.bmdevicesetting.viewmodel.FirmwareUpgradeViewModel
import com.ralsadex.bmmqtt.bean.DeviceOtaFinish
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.bmota.model.bean.DeviceOtaUpgradeParams
import com.syroza.mibemex.core.TclDialog
import dallatec.utils.PxConvert
import ui.ToastUtils
import utils.CategoryUtil

@Route(path = "/devicesetting/firmwareUpgrade")
class FirmwareUpgradeActivity : BaseActivity<DevicesettingActivityFirmwareUpgradeBinding>() {


    /**
     * Tabs are filled once from CategoryUtil.assembleCategory(), and picking a tab passes its
     * category to the view model. NONE skips locking, which holds only while this is touched from
     * the main thread.
     */
    private val otaTabAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OtaTabAdapter().apply {
            addDataListWithClear(CategoryUtil.assembleCategory())
            onItemSelectedListener = { category ->
                otaUpgradeViewModel.changeSelectCategory(category)
            }
        }
    }


    /**
     * Internal so AllUpgradeClickListener can read the gateway list and start upgrades.
     */
    internal val otaUpgradeViewModel by viewModels<FirmwareUpgradeViewModel>()
    /**
     * Comes from getAppViewModelProvider rather than this activity's store; the project id is read
     * fresh at each request, not cached.
     */
    internal val appProjectViewModel by lazy {
        getAppViewModelProvider().get(AppProjectViewModel::class.java)
    }

    override fun initBinding() {
        //recyclerView初始化
        binding.groupView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Rows holding an OtaDeviceFirstLevelItem get a 4dp gap above them; all other rows
                // get none.
                val data = (parent.adapter as? TreeRecyclerAdapter)?.getData(parent.getChildAdapterPosition(view))
                if(data is OtaDeviceFirstLevelItem){
                    outRect.top = PxConvert.dp2px(4f)
                }else {
                    outRect.top = 0
                }
            }
        })
        binding.rvTab.apply {
            layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
            adapter = otaTabAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every tab except position 0 gets a 24dp left gap, so spacing falls only
                    // between tabs: three tabs get 0, 24dp and 24dp.
                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    if(childAdapterPosition != 0) {
                        outRect.left = PxConvert.dp2px(24f)
                    }else {
                        outRect.left = 0
                    }
                }
            })
        }
        // 300 ms debounce for the upgrade-all button.
        binding.btnAllUpgrade.setOnClickListener(AllUpgradeClickListener(binding.btnAllUpgrade,300,this))
        binding.groupView.setElementViewClickListener(object : BaseTreeAdapter.ItemActionListener {
          override fun onItemAction(elementType: String, treeItem: TreeItem<*>) {
            // Rows whose data is not a GatewayOtaItem are ignored; the element type string picks
            // the action.
            val gatewayOtaItem = treeItem.data as? GatewayOtaItem ?: return
            if(TextUtils.equals(elementType,"ota_desc_click")){
                //弹出固件弹窗
                showDetailDialog(gatewayOtaItem.deviceId, gatewayOtaItem.deviceName, gatewayOtaItem.otaStatus)
            }else if(TextUtils.equals(elementType,"ota_update_click")){
                //单个更新回调
                val projectId = appProjectViewModel.selectedProjectLiveData.value?.id ?: ""
                //触发更新
                val category = DeviceTypeUtils.run {
                    // Same category mapping as in AllUpgradeClickListener.
                    when {
                        isGateway(gatewayOtaItem.category) -> {
                            "sub"
                        }

                        isModule(gatewayOtaItem.category) -> {
                            "topology"
                        }

                        else -> {
                            "common"
                        }
                    }
                }
                // A null deviceId is sent as an empty string here rather than being skipped as in
                // the upgrade-all path.
                TclDialog.showLoading(this@FirmwareUpgradeActivity)
                otaUpgradeViewModel.triggerOtaUpgrade(
                    arrayListOf(DeviceOtaUpgradeParams(gatewayOtaItem.deviceId ?: "", category)),
                    projectId,
                    SingleUpgradeLoadCallback(gatewayOtaItem, this@FirmwareUpgradeActivity)
                )
            }else if(TextUtils.equals(elementType,"ota_mcc_desc_click")){
                //弹出下级弹窗
                showDetailListDialog(gatewayOtaItem)
            }
          }
        })
    }



    /**
     * Any OTA-finish message reloads the whole gateway list for the selected project, and does
     * nothing when no project is selected. It is subscribed in initViewModel and unsubscribed in
     * onDestroy.
     */
    private val otaFinishListener = object  : TopicListener<DeviceOtaFinish> {
        override fun onMessage(t: DeviceOtaFinish) {
            //触发刷新数据
            val projectId = appProjectViewModel.selectedProjectLiveData.value?.id
            if(projectId != null){
                otaUpgradeViewModel.getUpgradeGatewayList(projectId)
            }
        }

    }
    override fun initViewModel() {
        otaUpgradeViewModel.autoUpgradeLiveData.observe(this) {
            // On failure the error state is shown and the checkbox is left untouched.
            if (it.isFailure) {
                showError()
                return@observe
            }
            showSuccess()
            val isAutoUpgrade = it.getOrNull()?.autoUpgrade ?: false
            // The listener is detached before isChecked is set, so syncing from the loaded value
            // does not echo back through setAutoUpgradeInfo. It is reattached afterwards for user
            // changes.
            binding.autoUpgradeLayout.iotDeviceOtaCheck.setOnCheckedChangeListener(null)
            binding.autoUpgradeLayout.iotDeviceOtaCheck.isChecked = isAutoUpgrade
            binding.autoUpgradeLayout.iotDeviceOtaCheck.setOnCheckedChangeListener { _, isChecked ->
                otaUpgradeViewModel.setAutoUpgradeInfo(isChecked)
            }
        }
        otaUpgradeViewModel.gatewayListLiveData.observe(this) {
            // Every result, success or failure, ends the loading animation started in loadData.
            lottieEnable(false)
            // A failed load and a null or empty list both show the empty layout; only a non-empty
            // list fills the tree.
            if (it.isFailure) {
                binding.clContent.visibility = View.VISIBLE
                showEmptyLayout()
            } else {
                val groupList = it.getOrNull()
                binding.clContent.visibility = View.VISIBLE
                if(groupList.isNullOrEmpty()){
                    showEmptyLayout()
                }else {
                    initGroupView(groupList)
                }
            }
        }
        otaUpgradeViewModel.otaProgressChangeLiveData.observe(this) {
            // The emitted value is not read; the tree is simply redrawn from its current items.
            binding.groupView.refresh()
        }
        otaUpgradeViewModel.initMqttListener()
        IotMqttManager.addUserTopicListener(otaFinishListener)
    }

    /**
     * Hides the tree and the upgrade-all button together; initGroupView does the reverse.
     */
    private fun showEmptyLayout() {
        binding.groupView.visibility = View.GONE
        binding.btnAllUpgrade.visibility = View.GONE
        binding.layoutEmpty.root.visibility = View.VISIBLE
    }

    private fun showDetailListDialog(gatewayOtaItem: GatewayOtaItem) {
        val firmwareDialog = FirmwareUpgradeListDialog()
        firmwareDialog.gatewayOtaItem = gatewayOtaItem
        // The tree is redrawn on dismiss so it shows the item's state after the dialog.
        firmwareDialog.setOnDismissListener {
            binding.groupView.refresh()
        }
        firmwareDialog.show(this.supportFragmentManager,"firmdialog")
    }

    private fun showDetailDialog(deviceId: String?, deviceName: String?, otaInfo: DeviceMultiOtaInfo?) {
        val firmwareDialog = FirmwareDetailDialog()
        firmwareDialog.deviceId = deviceId
        firmwareDialog.deviceName = deviceName
        firmwareDialog.deviceMultiOtaInfo = otaInfo
        firmwareDialog.show(this.supportFragmentManager,"detailDialog")
    }

    /**
     * Keeps the Lottie animation and its container in step: playing while visible, cancelled while
     * gone.
     */
    private fun lottieEnable(isEnable: Boolean) {
        if (isEnable) {
            binding.loadingView.playAnimation()
        } else {
            binding.loadingView.cancelAnimation()
        }
        binding.clLoadingOta.visibility = if (isEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun initGroupView(dataList: List<GatewayGroupItem>) {
        binding.groupView.visibility = View.VISIBLE
        binding.btnAllUpgrade.visibility = View.VISIBLE
        binding.layoutEmpty.root.visibility = View.GONE
        binding.groupView.setData(dataList)
    }

    /**
     * Enables the upgrade-all button when at least one item is not upgrading, and sets the
     * matching label. A null or empty list leaves the button as it is. For example, [upgrading,
     * idle] stops at the second item and shows txt_upgrade_all, while an all-upgrading list
     * disables the button with txt_upgrading_all.
     */
    private fun checkUpgradeBtnShow(gatewayOtaItemList: List<GatewayOtaItem>?) {
        if(gatewayOtaItemList.isNullOrEmpty()){
            return
        }
        //全部更新按钮控制
        var hasUnUpgrade = false
        for (gatewayOtaItem in gatewayOtaItemList){
            if (!gatewayOtaItem.isUpgrading()){
                hasUnUpgrade = true
                break
            }
        }
        binding.btnAllUpgrade.isEnabled = hasUnUpgrade
        if(hasUnUpgrade){
            binding.btnAllUpgrade.text = getString(R.string.txt_upgrade_all)
        }else {
            binding.btnAllUpgrade.text = getString(R.string.txt_upgrading_all)
        }
    }

    /**
     * The animation is switched off by the gatewayListLiveData observer, or right here when no
     * project is selected, since then no list request is made.
     */
    override fun loadData() {
        showLoading()
        //获取自动更新配置
        otaUpgradeViewModel.getAutoUpgradeInfo()
        //获取当前网关列表
        lottieEnable(true)
        val projectId = appProjectViewModel.selectedProjectLiveData.value?.id
        // Without a project the content is shown and the loading container hidden directly; the
        // tree and empty layout keep their layout visibility.
        if(projectId == null){
            lottieEnable(false)
            binding.clContent.visibility = View.VISIBLE
            binding.clLoadingOta.visibility = View.GONE
        }else {
            otaUpgradeViewModel.getUpgradeGatewayList(projectId)
        }
    }

    override fun initTitle(): TitleBean {
        return setCommTitle(getString(R.string.txt_upgrade_firmware))
    }

    override fun onDestroy() {
        super.onDestroy()
        IotMqttManager.removeUserTopicListener(otaFinishListener)
    }

    /**
     * Handles the result of an upgrade-all request; the result value itself is not read. On
     * success it sets upgradeStatus "2" on every child of every group it was given, including
     * children the click listener skipped. It then redraws the tree.
     */
    internal class AllUpgradeLoadCallback<T>(
        private val groupList: List<GatewayGroupItem>,
        private val activity: FirmwareUpgradeActivity
    ) :
        LoadCallback<T> {
        override fun onLoadSuccess(result: T) {
            //更新所有子类列表的状态
            TclDialog.dismissLoading()
            groupList.forEach { group ->
                val childList = group.childList
                if (childList.isEmpty()) return@forEach
                childList.forEach { subChild ->
                    subChild.upgradeStatus = "2"
                }
            }
            activity.binding.groupView.refresh()
        }

        /**
         * On failure only the loading dialog closes and the exception message, if any, is toasted;
         * item states stay unchanged.
         */
        override fun onLoadFailed(e: Throwable?) {
            TclDialog.dismissLoading()
            e?.let {
                it.message?.let { it1 -> ToastUtils.showToast(it1) }
            }
        }
    }

    /**
     * Handles the result of a single-device upgrade. item is typed Any but is cast to
     * GatewayOtaItem on success, so callers must pass one. Only that item is marked "2" before the
     * tree is redrawn.
     */
    private class SingleUpgradeLoadCallback<T>(
        private val item: Any,
        private val activity: FirmwareUpgradeActivity
    ) :
        LoadCallback<T> {
        override fun onLoadSuccess(result: T) {
            TclDialog.dismissLoading()
            //修改状态
            (item as GatewayOtaItem).upgradeStatus = "2"
            activity.binding.groupView.refresh()
        }

        override fun onLoadFailed(e: Throwable?) {
            TclDialog.dismissLoading()
            e?.let {
                it.message?.let { it1 -> ToastUtils.showToast(it1) }
            }
        }
    }

}
