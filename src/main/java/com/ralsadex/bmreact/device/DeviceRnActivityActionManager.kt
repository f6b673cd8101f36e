/*
 * A process-wide singleton that passes loading-dialog and rename-dialog requests on to each
 * registered listener, in registration order. A listener registered twice is called twice, and it
 * keeps receiving calls until it unregisters.
 */
package com.ralsadex.bmreact.device

import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.interfaces.DeviceRnActionListener
import java.util.concurrent.CopyOnWriteArrayList

object DeviceRnActivityActionManager : DeviceRnActionListener{

    /**
     * Copy-on-write lets a listener register or unregister during a broadcast without breaking the
     * loop.
     */
    private val listeners = CopyOnWriteArrayList<DeviceRnActionListener>()

    override fun onLoadingDialog(showOrDismiss: Boolean, vararg args: String) {
        listeners.forEach {
            it.onLoadingDialog(showOrDismiss, *args)
        }
    }

    override fun onShowModifyDevNameDialog(device: Device) {
        listeners.forEach {
            it.onShowModifyDevNameDialog(device)
        }
    }

    fun registerListener(listener: DeviceRnActionListener) {
        listeners.add(listener)
    }

    fun unRegisterListener(listener: DeviceRnActionListener) {
        listeners.remove(listener)
    }
}
