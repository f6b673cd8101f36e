package com.ralsadex.appmain.fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.ralsadex.appinit.AppHost
import com.ralsadex.appmain.R
import com.ralsadex.appmain.ShellHost
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.appmain.activity.HomeActivity
import com.ralsadex.bmdevice.viewmodel.DeviceListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private lateinit var activity: HomeActivity
    private lateinit var tabs: TabLayout

    @Before
    fun setUp() {
        LoginScreens.freshInstall()
        ShellHost.agreed()
        ShellHost.start()
        activity = AppHost.launch(Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)) as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_host) as NavHostFragment
        tabs = (host.childFragmentManager.primaryNavigationFragment as HomeFragment).mBinding.tlHome
    }

    @After
    fun tearDown() {
        LoginScreens.freshInstall()
    }

    private fun tap(tab: Int) {
        tabs.getTabAt(tab)!!.view.performClick()
        AppHost.idle()
    }

    /** Five taps on the home tab open the developer back door's environment switch; four do not. */
    @Test
    fun fiveTapsOnTheHomeTabOpenTheBackDoor() {
        repeat(4) { tap(0) }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        tap(0)
        assertEquals("Switch environment", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    /** A tap on another selected tab starts the back door's count again. */
    @Test
    fun aTapOnAnotherTabStartsTheCountAgain() {
        repeat(4) { tap(0) }
        tap(1)
        tap(1)
        tap(0)
        repeat(4) { tap(0) }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    /** Back leaves the devices' edit mode first; otherwise the first press only says how to leave. */
    @Test
    fun backLeavesTheEditModeFirstThenAsksForASecondPress() {
        val devices = ViewModelProvider(activity)[DeviceListViewModel::class.java]
        devices.inEditMode.value = true
        activity.onBackPressed()
        AppHost.idle()
        assertEquals(false, devices.inEditMode.value)
        assertFalse(ShadowToast.showedToast("Press back again to exit"))

        activity.onBackPressed()
        AppHost.idle()
        assertTrue(ShadowToast.showedToast("Press back again to exit"))
        assertFalse(activity.isFinishing)
    }

    /** What Android does for a single-task activity that is started again. */
    private fun newIntent(intent: Intent) =
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, intent))

    /** A home screen already open shows the tab a new intent asks for, by number or as text. */
    @Test
    fun aNewIntentSelectsTheTabItNames() {
        newIntent(Intent().putExtra("pageIndex", 2))
        AppHost.idle()
        assertEquals(2, tabs.selectedTabPosition)
        newIntent(Intent().putExtra("index", "1"))
        AppHost.idle()
        assertEquals(1, tabs.selectedTabPosition)
    }
}
