package com.ralsadex.appmain.activity

import android.text.Spanned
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
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.appmain.adapter.HomePageAdapter
import com.ralsadex.appmain.fragment.HomeFragment
import com.dalbetia.base.UIDWebView
import com.ralsadex.appmain.fragment.PrivacyUpdateFragment
import com.ralsadex.bmloginui.ui.activity.AgreementActivity
import com.ralsadex.bmloginui.ui.activity.LoginMainActivity
import com.ralsadex.libregion.HostHelper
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
        LoginScreens.freshInstall()
    }

    private fun start() {
        backend = ShellHost.start()
        keptPact = backend.state.saved[PactRoutes.PACT]
    }

    @After
    fun tearDown() {
        backend.state.saved[PactRoutes.PACT] = keptPact
        LoginScreens.freshInstall()
    }

    private fun tap(view: View) {
        view.performClick()
        AppHost.idle()
    }

    private fun agreedVersion() = store.getInt("main_pact_local_versioncode", 0)

    private fun accountTasks() = ServiceRegistry.getCommonApiViewModel(app)?.getCommonApi(AccountUiListener::class.java)

    /**
     * The first start asks for the consent and the tasks that wait for it do not run; declining
     * ends the app with nothing agreed; agreeing goes on to the login, starts those tasks and takes
     * the policy version the cloud has, so the next start goes straight on; a policy the cloud
     * publishes later is fetched at a start and asked for at the next one, with its title and text.
     */
    @Test
    fun theConsentIsAskedUntilAgreedAndAgainForALaterPolicy() {
        start()
        tap(ShellHost.consent(ShellHost.launch())!!.mBinding.btnCancel)
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(store.getBool("hasAgreePrivacyPolicy", false))
        assertNull(accountTasks())

        val splash = ShellHost.launch()
        val consent = ShellHost.consent(splash)!!
        val text = consent.mBinding.tvContent2.text as Spanned
        assertEquals("Please read and agree to the User Agreement and the Privacy Policy.", text.toString())
        // its Privacy Policy link opens the policy's page on the cloud's H5 host
        text.getSpans(0, text.length, PrivacyUpdateFragment.PrivacyPolicySpan::class.java).single().onClick(consent.mBinding.tvContent2)
        val page = AppHost.follow(splash) as AgreementActivity
        val web = page.findViewById<UIDWebView>(com.ralsadex.bmloginui.R.id.webview).webView
        assertEquals(HostHelper.getPrivacyPolicyUrl(), shadowOf(web).lastLoadedUrl)
        assertTrue(HostHelper.getPrivacyPolicyUrl().startsWith("http://127.0.0.1:"))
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

    /**
     * Logged out, the splash opens the login (/login/enter); after the login, and at a start when
     * logged in already, the home screen opens with its three tabs made from TabHelper's class
     * names, on the tab the launch asks for.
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
        assertEquals(listOf("com.ralsadex.bmproject.ui.fragment.ProjectFragment", "com.ralsadex.bmdevice.ui.fragment.DeviceFragment",
            "com.ralsadex.bmusercenter.ui.fragment.MineFragment"),
            (0 until 3).map { adapter.getFragmentByPosition(it)!!.javaClass.name })
    }
}
