/*
 * Wraps an upstream group-list flow so every collection goes through GroupListMapCollector, which
 * updates the view model before values reach the downstream collector.
 */
package com.ralsadex.bmdevicesetting.viewmodel

import com.dranelix.bean.DeviceGroupBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupListFlow(
    private val upstream: Flow<DeviceGroupBean?>,
    private val model: GroupManagerViewModel
) : Flow<DeviceGroupBean?> by upstream {

    override suspend fun collect(collector: FlowCollector<DeviceGroupBean?>) {
        upstream.collect(GroupListMapCollector(collector, model))
    }
}
