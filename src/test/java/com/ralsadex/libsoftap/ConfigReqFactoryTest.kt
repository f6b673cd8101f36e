/*
 * Checks the JSON request that ConfigReqFactory.buildUdpConfigReq builds for a device in hotspot
 * mode, parsed back with Gson. Each test points the SDK at a server URL through the params helper,
 * which also checks the fixed envelope, then asserts on the params object inside. The SDK settings
 * and the default time zone are shared by the whole process, so the fields copy them and restore
 * puts them back after every test.
 */
package com.ralsadex.libsoftap

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralsadex.libsoftap.api.SoftApSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

/** The request the phone sends a device in hotspot mode (what stubs/backend/HotspotDevice reads). */
@RunWith(RobolectricTestRunner::class)
class ConfigReqFactoryTest {
    /**
     * Read when JUnit builds the instance for a test, so these hold the settings as they were
     * before the test changed them.
     */
    private val url = SoftApSdk.getServerUrl()
    private val aws = SoftApSdk.isAws()
    private val external = SoftApSdk.getsUseExternalParam()
    private val host = SoftApSdk.getServerHost()
    private val caType = SoftApSdk.getCaType()
    private val zone = TimeZone.getDefault()

    @After
    fun restore() {
        SoftApSdk.init(SoftApSdk.getApplication(), url, aws)
        SoftApSdk.setsUseExternalParam(external)
        SoftApSdk.setServerHost(host)
        SoftApSdk.setCaType(caType)
        TimeZone.setDefault(zone)
    }

    /**
     * Re-initialises the SDK with serverUrl before every build, since the cloud fields depend on
     * it. The password holds a quote, a space and a backslash, so its escaping must survive the
     * round trip.
     */
    private fun params(serverUrl: String, aws: Boolean = false, pk: String? = null, parentId: String? = null, parentPk: String? = null): JsonObject {
        SoftApSdk.init(RuntimeEnvironment.getApplication(), serverUrl, aws)
        val json = JsonParser.parseString(ConfigReqFactory.buildUdpConfigReq("Home 2.4", "p\"w d\\", "bind-1", pk, parentId, parentPk)).asJsonObject
        assertEquals("setReq", json["method"].asString)
        assertEquals("123", json["msgId"].asString)
        assertEquals("1", json["version"].asString)
        return json.getAsJsonObject("params")
    }

    /** The home Wi-Fi and bind code arrive intact; time is epoch seconds and whole hours of offset; empty extras are left out. */
    @Test
    fun carriesTheWifiBindCodeAndTimeAndOnlyTheExtrasGiven() {
        // Kolkata is five and a half hours ahead, and the request must carry 5, with the half hour
        // dropped.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        val before = System.currentTimeMillis() / 1000
        // An empty product key and a null parent must both leave their keys out, as the loop below
        // checks.
        val p = params("https://api.example.com", pk = "", parentId = null)
        assertEquals("Home 2.4", p["ssid"].asString)
        assertEquals("p\"w d\\", p["password"].asString)
        assertEquals("bind-1", p["bindCode"].asString)
        assertTrue(p["timestamp"].asLong in before..System.currentTimeMillis() / 1000)
        assertEquals(5, p["timezone"].asInt)
        assertEquals("Asia/Kolkata", p["timearea"].asString)
        for (key in listOf("newProductKey", "parentId", "parentPk")) assertFalse(key, p.has(key))

        val sub = params("https://api.example.com", pk = "pk-new", parentId = "gw-1", parentPk = "pk-gw")
        assertEquals("pk-new", sub["newProductKey"].asString)
        assertEquals("gw-1", sub["parentId"].asString)
        assertEquals("pk-gw", sub["parentPk"].asString)
    }

    /** The cloud the device is sent to: environment from the app's server URL, host rewritten, port and cloud by channel. */
    @Test
    fun pointsTheDeviceAtTheCloudOfTheAppsEnvironment() {
        fun cloud(p: JsonObject) = listOf(p["cloudType"].asString, p["serverPort"].asInt, p["caType"].asString, p["serverHost"].asString)
        // the app's start may have handed the SDK its own host (external params): off for the URL rules
        SoftApSdk.setsUseExternalParam(false)
        // The URL's port is not carried over here: 443 goes in and serverPort 1884 comes out, with
        // the host rewritten to device.example and caType release.
        assertEquals(listOf("EMQ", 1884, "release", "device.example"), cloud(params("https://api.example.com:443")))
        assertEquals(listOf("EMQ", 1884, "test", "device.test.example.com"), cloud(params("https://io.test.example.com:443")))
        // Here the URL's port 8443 stays on the rewritten host, while serverPort is still 1884.
        assertEquals(listOf("EMQ", 1884, "pre", "device.pre.example:8443"), cloud(params("https://io.zx.pre.example:8443")))
        // With aws set, the host is used as given, and the cloud and port change to AWS and 443.
        assertEquals(listOf("AWS", 443, "release", "aws.example.com"), cloud(params("https://aws.example.com", aws = true)))

        // With external params on, the host and caType come from the setters whatever the URL
        // says, while the cloud and port stay EMQ and 1884.
        SoftApSdk.setsUseExternalParam(true)
        SoftApSdk.setServerHost("mqtt.example")
        SoftApSdk.setCaType("custom")
        assertEquals(listOf("EMQ", 1884, "custom", "mqtt.example"), cloud(params("https://io.test.example.com")))
    }
}
