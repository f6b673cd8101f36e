/*
 * Callbacks for showing a device rename dialog and for showing or dismissing a loading dialog.
 */
package com.ralsadex.bmreact.interfaces

import com.ralsadex.bmdb.table.Device

interface DeviceRnActionListener{
    fun onShowModifyDevNameDialog(device: Device);
    fun onLoadingDialog(showOrDismiss: Boolean, vararg args: String);
}
