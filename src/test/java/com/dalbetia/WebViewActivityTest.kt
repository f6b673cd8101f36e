package com.dalbetia

import android.webkit.WebView
import android.widget.TextView
import backend.Backend
import com.dalbetia.base.DWebView
import com.ralsadex.appinit.AppHost
import com.ralsadex.dalbetia.webview.WebViewJsDynamicTitleBar
import com.ralsadex.libregion.HostHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import route.nav.RouteNavigator
import java.net.HttpURLConnection
import java.net.URL

/** A web page of the H5 host in the web view, talking to the app through the JS bridge. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private lateinit var pageUrl: String

    @Before
    fun setUp() {
        Backend.start()
        AppHost.start()
        pageUrl = HostHelper.getIotH5Host()!!.removeSuffix("/") + "/h5/help/bridge.html"
    }

    /** The page as the H5 host serves it. */
    private fun fetchPage(): String {
        val connection = URL(pageUrl).openConnection() as HttpURLConnection
        assertEquals(200, connection.responseCode)
        return connection.inputStream.bufferedReader().readText()
    }

    /** A bridge argument the page's script keeps in `var name = '...';`. */
    private fun pageArgument(page: String, name: String): String =
        Regex("var $name = '([^']*)';").find(page)!!.groupValues[1]

    @Test
    fun helpPageLoadsAndItsBridgeCallsAreAnswered() {
        RouteNavigator.build("/webView/web").withString("url", pageUrl).navigation(RuntimeEnvironment.getApplication())
        val activity = AppHost.follow(null) as WebViewActivity
        val container = activity.findViewById<android.view.ViewGroup>(R.id.webview_container)
        val webView = container.getChildAt(0) as DWebView
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)

        val page = fetchPage()
        val bridge = shadowOf(webView).getJavascriptInterface(DWebView.BRIDGE_NAME) as DWebView.Bridge

        // the page sets the title bar: the dynamic title bar shows its title
        val appearance = JSONObject(bridge.call("jsSetNavigationBarAppearanceSync", pageArgument(page, "appearance")))
        assertEquals(0, appearance.getInt("code"))
        AppHost.idle()
        val title = activity.findViewById<TextView>(R.id.toolbar_title)
        assertEquals("Device help", title.text.toString())

        // a synchronous call returns the app's info to the page
        val info = JSONObject(bridge.call("jsGetAppInfoSync", pageArgument(page, "appInfo")))
        assertEquals("Android", info.getJSONObject("data").getJSONObject("data").getString("platform"))

        // an asynchronous call answers through the page's callback function
        val register = JSONObject(bridge.call("jsRegisterPlatformAsync", pageArgument(page, "register")))
        assertEquals(0, register.getInt("code"))
        AppHost.idle()
        val script = shadowOf(webView as WebView).lastEvaluatedJavascript
        assertNotNull(script)
        assertTrue(script, script.contains("window.onRegistered({\"msg\":\"success\",\"code\":\"0\""))
    }

    /** A page names a right-hand icon the app does not have: the item is shown without an image. */
    @Test
    fun aRightItemNamingAnUnknownIconShowsNoImage() {
        RouteNavigator.build("/webView/web").withString("url", pageUrl).navigation(RuntimeEnvironment.getApplication())
        val activity = AppHost.follow(null) as WebViewActivity
        val webView = activity.findViewById<android.view.ViewGroup>(R.id.webview_container).getChildAt(0) as DWebView
        val bridge = shadowOf(webView).getJavascriptInterface(DWebView.BRIDGE_NAME) as DWebView.Bridge

        val items = JSONObject(bridge.call("jsSetNavigationBarRightItemsSync", """{"data":{"navigationItems":[{"drawableName":"no_such_icon"}]}}"""))
        assertEquals(0, items.getInt("code"))
        AppHost.idle()
        val bar = activity.findViewById<WebViewJsDynamicTitleBar>(R.id.wb_title_bar)
        assertNull(bar.getRightImageViewByIndex(0)!!.drawable)
    }
}
