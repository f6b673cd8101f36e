/*
 * Handles the upgrade-all button. It collects eligible child devices from the gateway groups the
 * view model currently holds, then starts one OTA upgrade for the selected project. The result
 * goes to FirmwareUpgradeActivity.AllUpgradeLoadCallback. The button stays unclickable until
 * EnableClickRunnable runs delayMillis later.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.util.Log
import android.view.View
import com.velraria.utils.DeviceTypeUtils
import com.ralsadex.bmota.model.bean.DeviceOtaUpgradeParams
import com.syroza.mibemex.core.TclDialog

internal class AllUpgradeClickListener(
    private val button: View,
    private val delayMillis: Long,
    private val activity: FirmwareUpgradeActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Disabled first so repeated taps within the delay cannot start a second batch.
        button.setClickable(false)
        Log.i("btnAllUpgrade", "initBinding: btnAllUpgrade click ")
        val projectId = activity.appProjectViewModel.selectedProjectLiveData.value?.id ?: ""
        TclDialog.showLoading(activity)
        //获取
        val gatewayList = activity.otaUpgradeViewModel.gatewayListLiveData.value?.getOrNull()
        // apply returns the non-null list, so the elvis branch closes the loading dialog only when
        // no list is loaded; an empty list still triggers an upgrade call with no devices.
        gatewayList?.apply {
            val allList = arrayListOf<DeviceOtaUpgradeParams>()
            //下级也加入至列表中
            forEach { group ->
                val childList = group.childList
                if (childList.isEmpty()) return@forEach
                childList.forEach { subChild ->
                    val deviceId = subChild.deviceId
                    if (deviceId == null || subChild.isUpgrading()) {
                        // This label returns from the inner lambda, so only this child is skipped:
                        // children without an id or already upgrading are left out.
                        return@forEach
                    }
                    // Gateways map to "sub", modules to "topology", everything else to "common".
                    val category = DeviceTypeUtils.run {
                        when {
                            isGateway(subChild.category) -> {
                                "sub"
                            }

                            isModule(subChild.category) -> {
                                "topology"
                            }

                            else -> {
                                "common"
                            }
                        }
                    }
                    val gatewayParams = DeviceOtaUpgradeParams(deviceId, category)
                    allList.add(gatewayParams)
                }
            }
            activity.otaUpgradeViewModel.triggerOtaUpgrade(
                allList,
                projectId,
                FirmwareUpgradeActivity.AllUpgradeLoadCallback(gatewayList, activity)
            )
        } ?: TclDialog.dismissLoading()
        //按钮防抖
        button.postDelayed(EnableClickRunnable(button),delayMillis)
    }
}
