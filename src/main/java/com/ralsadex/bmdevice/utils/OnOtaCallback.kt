package com.ralsadex.bmdevice.utils

import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmota.model.bean.OtaUpgradeInfo

/**
 * Receives the outcome of a firmware upgrade check for one device; appInfo may be null, as may
 * the content of forbidOperate.
 */
interface OnOtaCallback {
    fun forceUpgrade(isUpdating: Boolean, device: Device, otaUpgradeInfo: OtaUpgradeInfo, appInfo: AppInfo?)
    fun notUpgradeWithNweVersion(device: Device, appInfo: AppInfo?)
    fun notUpgrade(device: Device, appInfo: AppInfo?)
    fun dismissOtaLoadingDialog()
    fun showOtaLoadingDialog()
    fun optionalUpgrade(isUpdating: Boolean, device: Device, otaUpgradeInfo: OtaUpgradeInfo, appInfo: AppInfo?)
    fun forbidOperateMaster(deviceId:String)
    fun forbidOperate(content:String?)
}
