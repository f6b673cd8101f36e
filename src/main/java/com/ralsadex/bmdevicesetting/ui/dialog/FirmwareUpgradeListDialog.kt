/*
 * A bottom-sheet dialog that shows firmware (OTA) status for one gateway and its grouped
 * sub-devices, and lets the user start upgrades. The caller must set gatewayOtaItem first; while
 * it or the selected project id is missing, no query is sent. loadData asks
 * MultiDeviceUpgradeViewModel for the sub-device list. The observers registered in initViewModel
 * then draw the result into the gateway row, the aggregate upgrade button and the vGroup tree.
 * Upgrade actions go through the activity-scoped FirmwareUpgradeViewModel with LoadCallback
 * results, then patch local data and redraw. After the first onStop, every onResume reloads the
 * list without a spinner.
 */
package com.ralsadex.bmdevicesetting.ui.dialog

import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.tree.adapter.BaseTreeAdapter
import com.ZalleNia.R
import com.baozi.treerecyclerview.item.TreeItem
import com.blankj.utilcode.util.ScreenUtils
import com.alvirio.R.drawable
import com.velraria.viewmodel.AppProjectViewModel
import com.dallatec.R.color
import com.dallatec.R.drawable as dallaTecDrawable
import com.ralsadex.raltavel.frame.LoadCallback
import com.ralsadex.raltavel.utils.ResourceUtil
import com.ralsadex.bmdevicesetting.databinding.DevicesettingDialogUpgradeSubListBinding
import com.ralsadex.bmdevicesetting.model.bean.DeviceParentOtaTotalData
import com.ralsadex.bmdevicesetting.model.bean.GatewayOtaItem
import com.ralsadex.bmdevicesetting.ui.otagroup.MCCSecondOtaLevelGroup
import com.ralsadex.bmdevicesetting.ui.otagroup.MccFirstOtaLevelGroup
import com.ralsadex.bmdevicesetting.viewmodel.FirmwareUpgradeViewModel
import com.ralsadex.bmdevicesetting.viewmodel.MultiDeviceUpgradeViewModel
import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import com.ralsadex.bmota.model.bean.DeviceOtaUpgradeParams
import com.ralsadex.bmota.model.bean.OtaStatus
import com.syroza.mibemex.base.BaseDialogFragment
import com.syroza.mibemex.core.TclDialog
import app.ota.OtaStatusResolver
import ui.ToastUtils

class FirmwareUpgradeListDialog : BaseDialogFragment<DevicesettingDialogUpgradeSubListBinding>() {

    /**
     * Obtained with activityViewModels, so this instance is shared with the hosting activity and
     * any other fragments that request the same type.
     */
    private val upgradeViewModel: FirmwareUpgradeViewModel by activityViewModels()
    /**
     * Scoped to this dialog, so its query results, refresh signals and MQTT setup are dropped when
     * the dialog is destroyed.
     */
    private val multiDeviceUpgradeViewModel: MultiDeviceUpgradeViewModel by viewModels()
    /**
     * Created on first access from appViewModelProvider. LazyThreadSafetyMode.NONE does no
     * locking, so first access must come from a single thread.
     */
    private val appProjectViewmodel: AppProjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        appViewModelProvider.get(AppProjectViewModel::class.java)
    }


    /**
     * Read by loadData, reloadData, initViewModel and initUi. Success callbacks overwrite its
     * upgradeStatus with "2" and then call initUi, so the header and fallback button reflect the
     * change.
     */
    var gatewayOtaItem: GatewayOtaItem? = null
    private val TAG = "FirmwareUpgradeListDialog"

    /**
     * Only ever set to true, in onStop, so once the dialog has been stopped every later onResume
     * triggers reloadData.
     */
    private var hasStop = false

    /**
     * Both ids are required; if either is empty, nothing is queried and no spinner appears. When a
     * spinner is shown here, the otaTotalLiveData observer dismisses it on the next emission,
     * whether null or not.
     */
    override fun loadData() {
        super.loadData()
        val projectId = appProjectViewmodel.selectedProjectLiveData.value?.id.orEmpty()
        val gatewayId = gatewayOtaItem?.deviceId.orEmpty()
        if (gatewayId.isEmpty() || projectId.isEmpty()) return
        TclDialog.showLoading(context)
        multiDeviceUpgradeViewModel.querySubOtaList(gatewayId, projectId)
    }

    /**
     * Uses the same id checks as loadData but calls reloadSubOtaList and shows no spinner. It is
     * triggered by onResume after a stop and by reloadDataLiveData.
     */
    private fun reloadData() {
        val projectId = appProjectViewmodel.selectedProjectLiveData.value?.id.orEmpty()
        val gatewayId = gatewayOtaItem?.deviceId.orEmpty()
        if (gatewayId.isEmpty() || projectId.isEmpty()) return
        multiDeviceUpgradeViewModel.reloadSubOtaList(gatewayId, projectId)
    }

    override fun initViewModel() {
        super.initViewModel()
        // Passed gatewayOtaItem as it stands at this point, possibly null, before any observer is
        // attached.
        multiDeviceUpgradeViewModel.initMqttTopic(gatewayOtaItem)

        multiDeviceUpgradeViewModel.otaTotalLiveData.observe(this) { parentOtaDetailBean ->
            TclDialog.dismissLoading()
            // A null result swaps in errorLayout, whose btnRefresh runs loadData again.
            if (parentOtaDetailBean == null) {
                mBinding.errorLayout.isVisible = true
                mBinding.contentLayout.isVisible = false
                return@observe
            }
            mBinding.errorLayout.isVisible = false
            mBinding.contentLayout.isVisible = true
            updateGroupUI(parentOtaDetailBean)
        }

        // Redraws the tree from the items it already holds and recomputes the aggregate button
        // from the last total data, without a new query.
        multiDeviceUpgradeViewModel.refreshUILiveData.observe(this) {
            mBinding.vGroup.refresh()
            multiDeviceUpgradeViewModel.otaTotalLiveData.value?.let { upgradeTotalBtnUI(it) }
        }

        // pair.first is the status code and pair.second the progress passed to
        // upgradeGatewayOtaUI. The aggregate button is recomputed because the gateway state may
        // have changed it.
        multiDeviceUpgradeViewModel.gatewayOtaParamsLiveData.observe(this) { pair ->
            if (pair == null) return@observe
            upgradeGatewayOtaUI(pair.first, pair.second)
            multiDeviceUpgradeViewModel.otaTotalLiveData.value?.let { upgradeTotalBtnUI(it) }
        }

        // Null or empty messages are ignored, so only non-empty text produces a toast.
        multiDeviceUpgradeViewModel.mUpdateFailTip.observe(this) { msg: String? ->
            msg?.let { it1 ->
                if (it1.isNotEmpty()) ToastUtils.showToast(it1)
            }
        }
        multiDeviceUpgradeViewModel.reloadDataLiveData.observe(this) { reloadData() }
    }

    /**
     * Returns null when the dialog has no window yet. Otherwise it anchors the dialog to the
     * bottom at full width with a 0.6 dim behind it.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        val window = dialog?.window
        var layoutParams: WindowManager.LayoutParams? = null
        if (window != null) {
            window.setWindowAnimations(com.mibemex.R.style.ActionSheetDialogAnimation)
            layoutParams = window.attributes
            layoutParams.dimAmount = 0.6f
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // The height is 0.9 times ScreenUtils.getScreenHeight(), truncated toward zero by toInt.
            layoutParams.height = (ScreenUtils.getScreenHeight() * 0.9f).toInt()

        }
        return layoutParams
    }

    override fun initBinding() {
        // Assigning flags replaces every existing paint flag with the underline flag, which is why
        // anti-aliasing is turned back on in the next line.
        mBinding.tvDesc.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        mBinding.tvDesc.paint.isAntiAlias = true
        initUi(gatewayOtaItem)
        mBinding.tvDesc.setOnClickListener {
            // Each click handler here disables its view, then re-enables it 300 ms later via
            // postDelayed, so a second tap inside that window is ignored.
            it.isClickable = false
            showDetailDialog(
                gatewayOtaItem?.deviceId,
                gatewayOtaItem?.deviceName,
                multiDeviceUpgradeViewModel.otaTotalLiveData.value?.otaStatus
            )
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }
        mBinding.tvClose.setOnClickListener {
            it.isClickable = false
            dismissAllowingStateLoss()
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }

        mBinding.tvGatewayUpgradeBtn.setOnClickListener {
            it.isClickable = false
            // Confirms only the gateway itself. On success it forces the gateway row into status 4
            // with 0 progress. When deviceId is null, no request is sent but the button is still
            // re-enabled.
            gatewayOtaItem?.deviceId?.let { deviceId ->
                upgradeViewModel.confirmOtaUpgrade(
                    arrayListOf(deviceId),
                    object : LoadCallback<Boolean> {
                        override fun onLoadSuccess(isSucceed: Boolean) {
                            TclDialog.dismissLoading()
                            gatewayOtaItem?.upgradeStatus = "2"
                            initUi(gatewayOtaItem)
                            upgradeGatewayOtaUI(4, 0f)
                        }

                        override fun onLoadFailed(error: Throwable?) {
                            TclDialog.dismissLoading()
                            error?.message?.let { it1 -> ui.ToastUtils.showToast(it1) }
                        }
                    })
            }
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }

        // Sends one DeviceOtaUpgradeParams entry keyed by the gateway id with the tag "sub". On
        // success it hands the whole current group list to the view model's dealGroupAllUpgrade.
        mBinding.tvUpgradeBtn.setOnClickListener {
            it.isClickable = false
            val projectId = appProjectViewmodel.selectedProjectLiveData.value?.id.orEmpty()
            TclDialog.showLoading(context)
            upgradeViewModel.triggerOtaUpgrade(
                arrayListOf(DeviceOtaUpgradeParams(gatewayOtaItem?.deviceId.orEmpty(), "sub")),
                projectId,
                object : LoadCallback<Boolean> {
                    override fun onLoadSuccess(isSucceed: Boolean) {
                        TclDialog.dismissLoading()
                        gatewayOtaItem?.upgradeStatus = "2"//网关更新状态
                        initUi(gatewayOtaItem)
                        multiDeviceUpgradeViewModel.dealGroupAllUpgrade(multiDeviceUpgradeViewModel.otaTotalLiveData.value?.groupData)
                    }

                    override fun onLoadFailed(error: Throwable?) {
                        TclDialog.dismissLoading()
                        error?.message?.let { it1 -> ui.ToastUtils.showToast(it1) }
                    }
                })
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }

        // Runs the full loadData, so the spinner and both id checks apply again.
        mBinding.btnRefresh.setOnClickListener {
            it.isClickable = false
            loadData()
            it.postDelayed({
                it.isClickable = true
            }, 300)
        }
    }

    /**
     * Fills the header texts from the item. If total data has already loaded, the aggregate button
     * follows upgradeTotalBtnUI and the early return skips the fallback. Otherwise only
     * gatewayOtaItem.isUpgrading() picks between the two button styles.
     */
    private fun initUi(gatewayOtaItem: GatewayOtaItem?) {
        Log.i(TAG, "initUi: gatewayOtaItem ")
        if (gatewayOtaItem == null) return
        mBinding.tvDeviceName.text = gatewayOtaItem.deviceName
        mBinding.tvSubDeviceCount.text =
            getString(R.string.txt_ota_format_device_count, gatewayOtaItem.subDeviceCount)
        mBinding.tvGatewayName.text = gatewayOtaItem.deviceName
        mBinding.tvGatewayId.text = gatewayOtaItem.deviceId
        Log.i(TAG, "initUi: gatewayOtaItem isUpgrading  ${gatewayOtaItem.upgradeStatus}")
        Log.i(TAG, "initUi: gatewayOtaItem isUpgrading  ${gatewayOtaItem.isUpgrading()}")

        multiDeviceUpgradeViewModel.otaTotalLiveData.value?.let {
            upgradeTotalBtnUI(it)
            return
        }

        //没有触发升级先显示
        if (gatewayOtaItem.isUpgrading()) {
            mBinding.tvUpgradeBtn.text = getString(R.string.txt_upgrading)
            mBinding.tvUpgradeBtn.setBackgroundResource(drawable.bg_ffecec_14dp)
            mBinding.tvUpgradeBtn.setTextColor(ResourceUtil.getColor(color.color_FF4040))
        } else {
            mBinding.tvUpgradeBtn.text = getString(R.string.txt_upgrade_all)
            mBinding.tvUpgradeBtn.setBackgroundResource(dallaTecDrawable.comm_button_selector)
            mBinding.tvUpgradeBtn.setTextColor(
                ResourceUtil.getColor(color.color_white)
            )
        }
    }

    override fun onResume() {
        super.onResume()

        if (hasStop)
            reloadData()

    }

    override fun onStop() {
        super.onStop()
        hasStop = true
    }

    /**
     * Confirms one sub-device and aborts silently if its id or the project id is empty. On success
     * it patches the item's status in place rather than re-querying.
     */
    private fun dealSubItemUpgrade(itemData: MCCSecondOtaLevelGroup) {
        val deviceId = itemData.deviceId.orEmpty()
        val projectId = appProjectViewmodel.selectedProjectLiveData.value?.id.orEmpty()
        if (deviceId.isEmpty() || projectId.isEmpty()) return
        TclDialog.showLoading(context)
        upgradeViewModel.confirmOtaUpgrade(
            arrayListOf(deviceId),
            object : LoadCallback<Boolean> {
                override fun onLoadSuccess(isSucceed: Boolean) {
                    TclDialog.dismissLoading()
                    // 直接更新数据源并刷新 UI
                    val otaStatus = itemData.otaStatus ?: DeviceMultiOtaInfo().also {
                        itemData.otaStatus = it
                    }
                    val upgrading = otaStatus.upgrading ?: DeviceMultiOtaInfo.UpgradingInfo().also {
                        otaStatus.upgrading = it
                    }
                    upgrading.otaStatus = OtaStatus.CONFIRMED // 明确设置确认升级状态
                    mBinding.vGroup.refresh() // 确保组件内部数据与 UI 同步
                }

                override fun onLoadFailed(error: Throwable?) {
                    TclDialog.dismissLoading()
                    error?.message?.let { ui.ToastUtils.showToast(it) }
                }
            })
    }

    private fun updateGroupUI(parentOtaDetailBean: DeviceParentOtaTotalData?) {
        if (parentOtaDetailBean == null) return
        // 网关状态更新
        parentOtaDetailBean.otaStatus?.let {
            val otaStatus = OtaStatusResolver.getUpgradeStatus(it)
            // Converts the percentage to a float. null becomes "" and then "0", giving 0f; "37.5"
            // gives 37.5f; non-numeric text fails toFloatOrNull and also falls back to 0f.
            val progress = it.upgrading?.percentage.orEmpty().ifEmpty { "0" }.toFloatOrNull() ?: 0f
            upgradeGatewayOtaUI(otaStatus, progress)
        }

        //设置分组按钮状态
        upgradeTotalBtnUI(parentOtaDetailBean)

        // 设置分组数据
        mBinding.vGroup.setItems(parentOtaDetailBean.groupData)
        // The listener is replaced on each data update and dispatches on the action string. If the
        // item's data is not the expected group type, the cast yields null and the action is
        // ignored.
        mBinding.vGroup.setElementViewClickListener(object : BaseTreeAdapter.ItemActionListener {
            override fun onItemAction(itemType: String, treeItem: TreeItem<*>) {
                if (TextUtils.equals(itemType, "sub_item_detail")) {
                    val itemData = treeItem.data as? MCCSecondOtaLevelGroup ?: return
                    showDetailDialog(itemData.deviceId, itemData.deviceName, itemData.otaStatus)
                } else if (TextUtils.equals(itemType, "sub_item_upgrade")) {
                    val itemData = treeItem.data as? MCCSecondOtaLevelGroup ?: return
                    dealSubItemUpgrade(itemData)
                } else if (TextUtils.equals(
                        itemType,
                        "first_item_upgrade_all"
                    )
                ) {
                    val itemData = treeItem.data as? MccFirstOtaLevelGroup ?: return
                    dealGroupAllUpgrade(itemData)
                }
            }
        })
    }

    /**
     * Confirms every child of one first-level group that is awaiting confirmation. Null children,
     * an empty list or an empty project id end it before any request.
     */
    private fun dealGroupAllUpgrade(b: MccFirstOtaLevelGroup) {
        val children = b.children ?: return
        val projectId = appProjectViewmodel.selectedProjectLiveData.value?.id.orEmpty()
        if (children.isEmpty() || projectId.isEmpty()) return

        //过滤有升级任务的子设备
        val deviceIdList =
            children.mapNotNull { it.deviceId.takeIf { id -> OtaStatusResolver.getUpgradeStatus(it.otaStatus) == 3 } }
        // If no child qualifies, nothing is sent and no spinner is shown.
        if (deviceIdList.isEmpty()) {
            return
        }
        TclDialog.showLoading(context)
        upgradeViewModel.confirmOtaUpgrade(
            deviceIdList,
            object : LoadCallback<Boolean> {
                override fun onLoadSuccess(isSucceed: Boolean) {
                    TclDialog.dismissLoading()
                    gatewayOtaItem?.upgradeStatus = "2"//网关更新状态
                    initUi(gatewayOtaItem)
                    // Only group b is passed on, unlike tvUpgradeBtn, which passes every group.
                    multiDeviceUpgradeViewModel.dealGroupAllUpgrade(arrayListOf(b))

                }

                override fun onLoadFailed(error: Throwable?) {
                    TclDialog.dismissLoading()
                    error?.message?.let { it1 -> ui.ToastUtils.showToast(it1) }
                }
            })
    }

    private fun upgradeTotalBtnUI(parentOtaDetailBean: DeviceParentOtaTotalData?) {
        Log.i(TAG, "upgradeTotalBtnUI: ")
        if (parentOtaDetailBean == null)
            return
        // Checked in order, so isAllNewest wins over hasUpgrading. When both are true, the
        // newest-version label shows and the button is hidden.
        if (parentOtaDetailBean.isAllNewest()) {
            Log.i(TAG, "upgradeTotalBtnUI: isAllNewest")
            mBinding.tvUpgradeBtn.isVisible = false
            mBinding.tvTotalNewestVersion.isVisible = true
        } else if (parentOtaDetailBean.hasUpgrading()) {
            Log.i(TAG, "upgradeTotalBtnUI: hasUpgrading")
            mBinding.tvUpgradeBtn.isVisible = true
            mBinding.tvTotalNewestVersion.isVisible = false
            mBinding.tvUpgradeBtn.text = getString(R.string.txt_upgrading)
            mBinding.tvUpgradeBtn.setBackgroundResource(drawable.bg_ffecec_14dp)
            mBinding.tvUpgradeBtn.setTextColor(ResourceUtil.getColor(color.color_FF4040))
        } else {
            Log.i(TAG, "upgradeTotalBtnUI: txt_upgrade_all")
            mBinding.tvUpgradeBtn.isVisible = true
            mBinding.tvTotalNewestVersion.isVisible = false
            mBinding.tvUpgradeBtn.text = getString(R.string.txt_upgrade_all)
            mBinding.tvUpgradeBtn.setBackgroundResource(dallaTecDrawable.comm_button_selector)
            mBinding.tvUpgradeBtn.setTextColor(ResourceUtil.getColor(color.color_white))
        }
    }

    private fun showDetailDialog(
        deviceId: String?,
        deviceName: String?,
        otaInfo: DeviceMultiOtaInfo?
    ) {
        // Any of the three values may be null. The detail dialog is shown on the parent fragment
        // manager under the tag "detailDialog".
        FirmwareDetailDialog().apply {
            this.deviceId = deviceId
            this.deviceName = deviceName
            this.deviceMultiOtaInfo = otaInfo
            show(this@FirmwareUpgradeListDialog.parentFragmentManager, "detailDialog")
        }
    }

    // 网关OTA状态更新
    private fun upgradeGatewayOtaUI(upgradeStatus: Int, progress: Float) {
        // Example: (4, 45f) shows the progress view at 45. Status 6 shows only the newest-version
        // label. Every other code, including 3, brings back the gateway upgrade button.
        when (upgradeStatus) {
            4 -> {
                mBinding.tvGatewayUpgradeBtn.visibility = View.GONE
                mBinding.otaProgressView.visibility = View.VISIBLE
                mBinding.tvGatewayNewestVersion.visibility = View.GONE
                mBinding.otaProgressView.setProgress(progress)
            }

            6 -> {
                mBinding.tvGatewayUpgradeBtn.visibility = View.GONE
                mBinding.otaProgressView.visibility = View.GONE
                mBinding.tvGatewayNewestVersion.visibility = View.VISIBLE
            }

            else -> {
                mBinding.tvGatewayUpgradeBtn.visibility = View.VISIBLE
                mBinding.otaProgressView.visibility = View.GONE
                mBinding.tvGatewayNewestVersion.visibility = View.GONE
            }
        }
    }
}
