/*
 * Tests the project view model against the local backend, which each test starts fresh before the
 * app host. In the first test, a query selects the cloud project in selectedProjectLiveData and
 * writes it to the "iot_project_info" MMKV store. After a forced 500 on the load route, loading
 * from that store still selects the same project. In the second test, backend flags make
 * checkUserRegister report a UserBanException and then a ProjectLoadException through
 * projectInfoFailLiveData.
 */
package com.velraria.viewmodel

import backend.Backend
import backend.DeviceRoutes
import com.ralsadex.appinit.AppHost
import com.ralsadex.libmmkv.MmkvCache
import com.ralsadex.raltavel.frame.BaseApplication
import com.velraria.bean.ProjectLoadException
import com.velraria.bean.UserBanException
import com.velraria.startup.DeviceDataHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppProjectViewModelTest {
    private lateinit var backend: Backend
    private lateinit var vm: AppProjectViewModel

    @Before
    fun start() {
        backend = Backend.start()
        AppHost.start()
        // The view model is taken from BaseApplication's appViewModelProvider rather than
        // constructed, so AppHost.start must already have run.
        vm = BaseApplication.instance.appViewModelProvider[AppProjectViewModel::class.java]
    }

    @Test
    fun theProjectComesFromTheCloudAndTheKeptOneStandsInWhenTheCloudFails() {
        vm.queryCurrentProjectInfo()
        // The query answers asynchronously, so the test waits on the LiveData instead of reading
        // it right after the call.
        DeviceDataHost.await("project selected") { vm.selectedProjectLiveData.value != null }
        assertEquals("Head Office", vm.selectedProjectLiveData.value!!.projectName)
        // The expected count is derived from the backend's own device list for project 20001
        // rather than fixed, so it follows whatever devices the backend holds.
        assertEquals(backend.state.devices.count { it.projectId == "20001" }, vm.selectedProjectLiveData.value!!.deviceCount)
        val kept = MmkvCache.getMmkv("iot_project_info")
        // The store is written independently of the LiveData post, so the test waits for a
        // non-empty string under PROJECT_KEY before forcing the failure.
        DeviceDataHost.await("project kept") { !kept.getString(AppProjectViewModel.PROJECT_KEY).isNullOrEmpty() }

        // next start: the cloud does not answer, the project kept on the phone is shown
        vm.selectedProjectLiveData.value = null
        // Only the next GET on the load route answers 500, so the cloud attempt inside
        // loadProjectInfoFromCatch fails once.
        backend.failNext("GET", "/ac-commerce/app/project/load", 500)
        vm.loadProjectInfoFromCatch()
        DeviceDataHost.await("kept project selected") { vm.selectedProjectLiveData.value != null }
        assertEquals("20001", vm.selectedProjectLiveData.value!!.id)
    }

    @Test
    fun aBannedUserAndAUserWithoutAProjectFailToLoad() {
        try {
            // Backend flags are keyed by a DeviceRoutes prefix plus the user id, here 10001.
            backend.state.saved[DeviceRoutes.BANNED + "10001"] = true
            vm.checkUserRegister()
            DeviceDataHost.await("failure reported") { vm.projectInfoFailLiveData.value != null }
            assertTrue(vm.projectInfoFailLiveData.value is UserBanException)

            backend.state.saved.remove(DeviceRoutes.BANNED + "10001")
            // An empty current project stands for a user without a project.
            backend.state.saved[DeviceRoutes.CURRENT_PROJECT + "10001"] = ""
            // Cleared so that the wait below sees the second report and not the ban left over from
            // the first.
            vm.projectInfoFailLiveData.value = null
            vm.checkUserRegister()
            DeviceDataHost.await("failure reported") { vm.projectInfoFailLiveData.value != null }
            assertTrue(vm.projectInfoFailLiveData.value is ProjectLoadException)
        } finally {
            backend.state.saved.remove(DeviceRoutes.BANNED + "10001")
            backend.state.saved.remove(DeviceRoutes.CURRENT_PROJECT + "10001")
        }
    }
}
