/*
 * Serves as the fault list's item callback: invoking it routes to the fault main page with the
 * clicked fault's id, the fragment's current project id and faultPageType 1.
 */
package com.ralsadex.bmproject.ui.fragment

import com.ralsadex.bmproject.model.bean.HomeFaultInfo
import route.nav.RouteNavigator

/**
 * 故障列表项点击回调
 */
internal class FaultItemClickHandler(
    private val fragment: ProjectFragment,
): (HomeFaultInfo) -> Unit {
    override fun invoke(faultInfo: HomeFaultInfo) {
        onFaultSelected(faultInfo)
    }

    fun onFaultSelected(faultInfo: HomeFaultInfo) {
        RouteNavigator
            .route("/fault/main")
            .withString("faultId", faultInfo.id)
            .withString("projectId", fragment.currentProjectId)
            .withInt("faultPageType", 1)
            .navigate()
    }
}
