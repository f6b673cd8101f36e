/*
 * Robolectric tests of the page that moves devices from the older app into a project, run against
 * the backend fake held by `DeviceListRule`. Its seeded migratable devices are Bedroom AC and
 * Study AC, and its one project is Head Office. The first test goes through the help dialog, edit
 * mode, the project dialog and the move. It then checks `backend.state` and the page's list. The
 * second clears what can be moved and checks the empty state. `names` reads the adapter's data,
 * not its views.
 */
package com.ralsadex.bmdevicesetting.ui.activity

import android.view.View
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdevice.DeviceListHost
import com.ralsadex.bmdevice.DeviceListRule
import com.ralsadex.bmdevice.shownRowNamed
import com.ralsadex.bmdevicesetting.R
import com.ralsadex.bmdevicesetting.ui.adapter.MigrateDeviceAdapter
import com.ralsadex.bmdevicesetting.ui.adapter.MigrateProjectAdapter
import com.ralsadex.bmdevicesetting.ui.dialog.MigrateHelperDialog
import com.ralsadex.bmdevicesetting.ui.dialog.MigrateProjectDialog
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import route.nav.RouteNavigator

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class MigrateDeviceActivityTest {
    @get:Rule
    val host = DeviceListRule()
    private val backend: Backend get() = host.backend

    /**
     * Taken from the adapter's data, so rows not laid out count too.
     */
    private fun names(page: MigrateDeviceActivity) =
        (page.binding.rvDevice.adapter as MigrateDeviceAdapter).data.map { it.deviceName }

    @Test
    fun aDeviceOfTheOlderAppIsMovedIntoTheCurrentProject() {
        RouteNavigator.instance.build("/devicesetting/migrateDevice").navigate(RuntimeEnvironment.getApplication())
        val page = DeviceListHost.follow(MigrateDeviceActivity::class.java)
        // The list loads asynchronously, so it is awaited in full and in order.
        DeviceDataHost.await("the devices listed") { names(page) == listOf("Bedroom AC", "Study AC") }
        // the page's bar
        assertEquals(page.getString(com.ZalleNia.R.string.txt_migrate_device), AppHost.words(page.binding.title))

        // the help, with its steps, closed by its Cancel
        AppHost.tap(page.binding.ivHelper)
        val help = page.supportFragmentManager.fragments.filterIsInstance<MigrateHelperDialog>().single()
        assertEquals(page.getString(com.ZalleNia.R.string.txt_migrate_helper_overview), AppHost.words(help.mBinding.title))
        assertEquals(page.getString(com.ZalleNia.R.string.txt_migrate_step_1), AppHost.words(help.mBinding.tvMigrateStep1))
        assertEquals(page.getString(com.ZalleNia.R.string.txt_migrate_prompt_1), AppHost.words(help.mBinding.tvStep1))
        AppHost.tap(help.mBinding.tvCancel)
        assertTrue(page.supportFragmentManager.fragments.none { it is MigrateHelperDialog })

        // edit mode: the migrate button takes a ticked device
        AppHost.tap(page.binding.rightText)
        // Edit mode shows the migrate button.
        assertEquals(View.VISIBLE, page.binding.btnMigrate.visibility)
        AppHost.tap(shownRowNamed(page.binding.rvDevice, R.id.tv_device_name, "Study AC"))
        // The button becomes enabled only once a device is ticked.
        assertTrue(page.binding.btnMigrate.isEnabled)
        AppHost.tap(page.binding.btnMigrate)

        // the user's projects, the current one chosen
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<MigrateProjectDialog>().single()
        val projects = dialog.mBinding.rvProject.adapter as MigrateProjectAdapter
        DeviceDataHost.await("the projects listed") { projects.data.map { it.projectName } == listOf("Head Office") }
        // The current project is preselected by its id.
        assertEquals("20001", projects.selectProjectId)
        // Checks the project's row is laid out in the dialog; the lookup throws otherwise.
        shownRowNamed(dialog.mBinding.rvProject, R.id.tv_project_name, "Head Office")
        AppHost.tap(dialog.mBinding.btnMigrate)

        // The moved device shows up among the user's devices.
        DeviceDataHost.await("moved") { backend.state.devices.any { it.deviceId == "45002" } }
        assertEquals("20001", backend.state.devices.first { it.deviceId == "45002" }.projectId)
        // Only the other device is left to move.
        assertEquals(listOf("45001"), backend.state.migratable.map { it.deviceId })
        DeviceDataHost.await("the list without it") { names(page) == listOf("Bedroom AC") }
        // The success toast comes once the list no longer holds the moved device.
        assertEquals(page.getString(com.ZalleNia.R.string.txt_migrate_success), DeviceListHost.lastToast())
        // the page left edit mode
        assertEquals(View.GONE, page.binding.btnMigrate.visibility)
    }

    @Test
    fun withNothingLeftToMoveThePageShowsItsEmptyStateWithoutEdit() {
        // Cleared before the page opens, so its first load is empty.
        backend.state.migratable.clear()
        RouteNavigator.instance.build("/devicesetting/migrateDevice").navigate(RuntimeEnvironment.getApplication())
        val page = DeviceListHost.follow(MigrateDeviceActivity::class.java)
        DeviceDataHost.await("the empty state") {
            // The empty layout is shown and the content is hidden.
            page.binding.emptyLayout.root.visibility == View.VISIBLE && page.binding.clContent.visibility == View.GONE
        }
        assertEquals(View.GONE, page.binding.rightText.visibility)
        // The edit entry is both hidden and disabled, so edit mode cannot be entered.
        assertFalse(page.binding.rightText.isEnabled)
    }
}
