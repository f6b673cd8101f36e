/*
 * Routes to the fault main page for the selected project with faultPageType 2, keeping the target
 * unclickable until the posted reenable runnable runs after delayMs.
 */
package com.ralsadex.bmproject.ui.fragment

import android.view.View
import route.nav.RouteNavigator

// OnClickListener 类 — 故障主页点击跳转
internal class FaultMainClickListener(
    private val target: View,
    private val delayMs: Long,
    private val fragment: ProjectFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        target.isClickable = false
        // The id comes from the shared project view model's selected value, not currentProjectId,
        // and is null while no project is selected.
        val projectId = fragment.appProjectViewModel.selectedProjectLiveData.value?.id
        RouteNavigator
            .route("/fault/main")
            .withString("projectId", projectId)
            .withInt("faultPageType", 2)
            .navigate()
        target.postDelayed(FaultMainReenableRunnable(target), delayMs)
    }
}
