package com.ralsadex.tsmart.confignet.router

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import backend.Backend
import backend.ConfigNetRoutes
import backend.HomeRouter
import app.valtalio.ConfigNetReporter
import com.ralsadex.appinit.AppHost
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.ralsadex.tsmart.confignet.auto.BindSuccessActivity
import com.ralsadex.tsmart.confignet.auto.CommonWebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class AddRouterTipsActivityTest {

    @get:Rule
    val host = ConfigNetRule()
    private val backend: Backend get() = host.backend

    @Before
    fun setUp() {
        ConfigNetHost.router.serve()
    }

    @After
    fun tearDown() {
        ConfigNetRoutes.get().product("pk-router").manageUrl = null
    }

    /**
     * The router found in hotspot mode is picked; the user joins its Wi-Fi in the phone's settings
     * and comes back; the app asks the router for its state.
     */
    private fun joinRouter(): AddRouterTipsActivity {
        val app = RuntimeEnvironment.getApplication()
        val add = ConfigNetHost.pickFound(
            ConfigNetHost.hotspot("TCL_ROUTER_5A7B", "aa:bb:cc:57:71:01"),
            ConfigNetHost.hotspot(ConfigNetHost.HOME_SSID, ConfigNetHost.HOME_BSSID)
        )
        ConfigNetHost.await("the router tips opened") { ConfigNetHost.started(AddRouterTipsActivity::class.java) }
        val tips = AppHost.follow(add) as AddRouterTipsActivity
        // the cloud's set-up guide names the router and gives its management address
        ConfigNetHost.await("the router's set-up guide") { AppHost.words(tips.binding.tvConnect) == "Reset the Home router" }
        // the guide's help opens the help page it names
        AppHost.tap(tips.binding.tvHelp)
        ConfigNetHost.await("the help page opened") { ConfigNetHost.started(CommonWebActivity::class.java) }
        val help = shadowOf(app).nextStartedActivity
        assertTrue(help.extras.toString(), help.extras.toString().contains("/h5/help/forget-wifi.html"))
        // the H5 host serves it
        assertEquals(200, (URL(help.getStringExtra("key_load_url")).openConnection() as HttpURLConnection).responseCode)
        // one tap: while the bind code is on its way, each tap fetches one more and opens the settings again
        AppHost.tap(tips.binding.tvConnect)
        ConfigNetHost.await("the Wi-Fi settings opened") {
            shadowOf(app).peekNextStartedActivity()?.action == WifiManager.ACTION_PICK_WIFI_NETWORK
        }
        val settings = shadowOf(app).nextStartedActivity
        ConfigNetHost.onNetwork("TCL_ROUTER_5A7B", "aa:bb:cc:57:71:01", gateway = "127.0.0.1")
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(tips).receiveResult(settings, Activity.RESULT_OK, null)
        return tips
    }

    /** A router not yet set up opens its own set-up page, handed the set-up's bind code. */
    @Test
    fun newRouterOpensItsSetupPage() {
        joinRouter()
        ConfigNetHost.await("the router's set-up page opened") { ConfigNetHost.started(ConfigureNetHyBirdActivity::class.java) }
        assertTrue(ConfigNetHost.router.requests.contains(HomeRouter.INFO_PATH))
        val page = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        val code = page.extras!!.keySet().map { page.extras!!.get(it) }.filterIsInstance<String>()
        assertTrue(code.toString(), code.contains(HomeRouter.url() + HomeRouter.SETUP_PATH))
        assertTrue(code.toString(), code.any { ConfigNetRoutes.get().bindCodes.containsKey(it) })
    }

    /** The set-up page, open still and started again for another router's set-up, loads the new set-up's page. */
    @Test
    fun setupPageStartedAgainLoadsTheNewSetup() {
        val app = RuntimeEnvironment.getApplication()
        ConfigureNetHyBirdActivity.enter(app, HomeRouter.url() + "/first", "BC1001")
        val page = Robolectric.buildActivity(ConfigureNetHyBirdActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        ConfigureNetHyBirdActivity.enter(app, HomeRouter.url() + HomeRouter.SETUP_PATH, "BC1002")
        page.newIntent(shadowOf(app).nextStartedActivity)
        assertEquals(HomeRouter.url() + HomeRouter.SETUP_PATH, shadowOf(page.get().binding.webview).lastLoadedUrl)
    }

    /** A router that another account holds is not bound: the result page says so and offers the network diagnosis. */
    @Test
    fun routerOfAnotherAccountIsRefused() {
        val id = ConfigNetHost.router.register()
        ConfigNetRoutes.get().byId.getValue(id).boundTo = "another-user"
        joinRouter()
        ConfigNetHost.await("the result page opened") { ConfigNetHost.started(BindHotSpotResultActivity::class.java) }
        val page = AppHost.follow(null) as BindHotSpotResultActivity
        assertEquals(page.getString(com.ZalleNia.R.string.device_already_bound), page.binding.tvBindState.text.toString())
        AppHost.tap(page.binding.btnDiagnosis)
    }

    /** A router that already has its id in the cloud is bound straight away. */
    @Test
    fun registeredRouterIsBound() {
        val id = ConfigNetHost.router.register()
        joinRouter()
        ConfigNetHost.await("the bind-success page opened") { ConfigNetHost.started(BindSuccessActivity::class.java) }
        assertEquals(backend.state.users[0].userId, ConfigNetRoutes.get().byId.getValue(id).boundTo)
        // The page's set-up job goes with its requests: the bind code's and the bind's
        val job = ConfigNetReporter.getInstance().jobId
        val codeBody = backend.lastRequest("/ac-commerce/app/network/get_bind_code").body
        assertTrue("$job: $codeBody", codeBody.contains(job))
        val bindBody = backend.lastRequest("/v1/thing/bind").body
        assertTrue("$job: $bindBody", bindBody.contains(job))
    }
}
