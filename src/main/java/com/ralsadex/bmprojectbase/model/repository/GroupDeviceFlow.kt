/*
 * Turns the flow of wrapped responses into a flow of bare payloads: each collection collects the
 * source again through ServerResultCollector, which unwraps successful responses and throws on
 * failed ones.
 */
package com.ralsadex.bmprojectbase.model.repository

import com.dranelix.bean.GroupWithDeviceBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupDeviceFlow(
    private val source: Flow<IotBaseBean<GroupWithDeviceBean>>
) : Flow<GroupWithDeviceBean?> {
    override suspend fun collect(collector: FlowCollector<GroupWithDeviceBean?>) {
        source.collect(ServerResultCollector(collector))
    }

}
