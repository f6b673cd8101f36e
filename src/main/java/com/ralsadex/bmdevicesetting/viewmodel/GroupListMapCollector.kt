/*
 * Intercepts each group list emitted during collection: a non-null value is given the view model's
 * previous data through copySelectStatus before replacing it, and every value, null included, is
 * then forwarded downstream.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import app.common.CommonLifecycleHelper
import com.dranelix.bean.DeviceGroupBean
import kotlinx.coroutines.flow.FlowCollector

class GroupListMapCollector(
    private val collector: FlowCollector<DeviceGroupBean?>,
    private val model: GroupManagerViewModel
) : FlowCollector<DeviceGroupBean?> {
    override suspend fun emit(value: DeviceGroupBean?) {
        value?.let {
            it.copySelectStatus(model.data)
            model.data = it
            CommonLifecycleHelper.notifyDeviceFragmentReady()
        }
        collector.emit(value)
    }
}
