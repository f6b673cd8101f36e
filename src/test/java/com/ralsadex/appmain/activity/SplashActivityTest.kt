package com.ralsadex.appmain.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import accountapi.AccountUiListener
import backend.Backend
import backend.PactRoutes
import com.ralsadex.appinit.AppHost
import com.ralsadex.appmain.R
import com.ralsadex.appmain.ShellHost
import com.ralsadex.appmain.adapter.HomePageAdapter
import com.ralsadex.appmain.fragment.EmptyFragment
import com.ralsadex.appmain.fragment.HomeFragment
import com.ralsadex.bmloginui.ui.activity.LoginMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import service.ServiceRegistry

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private lateinit var backend: Backend
    private var keptPact: Any? = null
    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = ShellHost.consentStore

    @Before
    fun setUp() {
        ShellHost.freshInstall()
    }

    private fun start() {
        backend = ShellHost.start()
        keptPact = backend.state.saved[PactRoutes.PACT]
    }

    @After
    fun tearDown() {
        backend.state.saved[PactRoutes.PACT] = keptPact
        ShellHost.freshInstall()
    }

    private fun tap(view: View) {
        view.performClick()
        AppHost.idle()
    }

    private fun agreedVersion() = store.getInt("main_pact_local_versioncode", 0)

    private fun accountTasks() = ServiceRegistry.getCommonApiViewModel(app)?.getCommonApi(AccountUiListener::class.java)

    /**
     * J1: the first start asks for the consent and the account tasks wait for it; agreeing goes on
     * to the login and takes the policy version the cloud has; the next start goes straight on; a
     * policy the cloud publishes later is fetched at a start and asked for at the next one, with
     * the cloud's title and text.
     */
    @Test
    fun firstStartAsksForConsentAndALaterPolicyIsAskedForAgain() {
        start()
        val splash = ShellHost.launch()
        val consent = ShellHost.consent(splash)!!
        assertEquals("Please read and agree to the User Agreement and the Privacy Policy.", consent.mBinding.tvContent2.text.toString())
        assertNull(accountTasks())

        tap(consent.mBinding.btnComfirm)
        assertTrue(AppHost.follow(splash) is LoginMainActivity)
        assertNotNull(accountTasks())
        val first = (backend.state.saved[PactRoutes.PACT] as Map<*, *>)["id"] as Int
        AppHost.waitFor("the agreed policy version") { agreedVersion() == first }
        assertTrue(ShellHost.launch() is LoginMainActivity)

        val update = PactRoutes.publish(backend.state, "Privacy Policy update", "<p>Device logs are now kept for 30 days.</p>")
        assertTrue(ShellHost.launch() is LoginMainActivity)
        AppHost.waitFor("the update fetched") { store.getInt("main_pact_net_versioncode", 0) == update }
        val again = ShellHost.launch()
        val updated = ShellHost.consent(again)!!
        assertEquals("Privacy Policy update", updated.mBinding.tvTitle1.text.toString())
        assertTrue(updated.mBinding.tvContent1.text.toString().startsWith("Device logs are now kept for 30 days."))
        assertEquals(View.GONE, updated.mBinding.tvContent2.visibility)
        tap(updated.mBinding.btnComfirm)
        assertTrue(AppHost.follow(again) is LoginMainActivity)
        assertEquals(update, agreedVersion())
    }

    /** Declining ends the app: nothing opens, nothing is agreed, and the tasks waiting for the consent never run. */
    @Test
    fun decliningEndsTheAppWithoutStartingTheTasksThatWaitForTheConsent() {
        start()
        val splash = ShellHost.launch()
        tap(ShellHost.consent(splash)!!.mBinding.btnCancel)
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(store.getBool("hasAgreePrivacyPolicy", false))
        assertNull(accountTasks())
    }

    /**
     * Logged out, the splash opens the login (/login/enter); after the login, and at a start when
     * logged in already, the home screen opens with its three tabs made from TabHelper's class
     * names (a tab whose class is not in the build shows EmptyFragment), on the tab the launch
     * asks for.
     */
    @Test
    fun loggedOutTheSplashOpensTheLoginAndLoggedInTheHomeScreen() {
        ShellHost.agreed()
        start()
        val login = ShellHost.launch()
        assertTrue(login is LoginMainActivity)
        assertHome(ShellHost.logIn(login), 0)
        assertHome(ShellHost.launch { putExtra("pageIndex", 2) }, 2)
    }

    private fun assertHome(activity: android.app.Activity, selected: Int) {
        assertTrue(activity is HomeActivity)
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.main_fragment_host) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        AppHost.waitFor("tab $selected selected") { home.mBinding.vpHome.currentItem == selected }
        val tabs = home.mBinding.tlHome
        assertEquals(listOf("Home", "Devices", "Me"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_name).text.toString() })
        assertEquals(selected, tabs.selectedTabPosition)
        val adapter = home.mBinding.vpHome.adapter as HomePageAdapter
        val project = runCatching { Class.forName("com.ralsadex.bmproject.ui.fragment.ProjectFragment") }.getOrNull() ?: EmptyFragment::class.java
        assertEquals(listOf(project.name, "com.ralsadex.bmdevice.ui.fragment.DeviceFragment", "com.ralsadex.bmusercenter.ui.fragment.MineFragment"),
            (0 until 3).map { adapter.getFragmentByPosition(it)!!.javaClass.name })
    }
}
