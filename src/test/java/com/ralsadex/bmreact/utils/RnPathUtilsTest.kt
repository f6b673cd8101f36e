/*
 * Checks how RnPathUtils finds a panel's bundle folder and module name, and when dealJump opens
 * DevControlRnActivity. Tests unpack a bundle into the cache folder named by the package and
 * version, with a manifest naming a package. They then call dealJump and read the outcome from the
 * started intent and from the callback's recorded outcomes.
 */
package com.ralsadex.bmreact.utils

import android.os.Bundle
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdb.table.AppInfo
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.DevControlRnActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RnPathUtilsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Outcomes are kept in call order: "entered" after onFinish, "fail" after onEnterActivityFail,
     * and an empty list when neither has run.
     */
    private val outcomes = mutableListOf<String>()
    private val callback = object : RnPathUtils.OnEnterActivityCallback {
        override fun onEnterActivityFail() { outcomes.add("fail") }
        override fun onFinish() { outcomes.add("entered") }
    }

    @Before
    fun start() {
        Backend.start()
        AppHost.start()
        // Sets ARouter's internal mContext field by reflection, so routing has the application as
        // its context.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
    }

    /**
     * The defaults are version 2.1.0, no newer app needed and appType "1"; each test changes one
     * of them.
     */
    private fun appInfo(version: String = "2.1.0", hasHighVersion: Int = 0, appType: String = "1") = AppInfo().apply {
        deviceId = "40001"
        productKey = "pk-vrf-indoor"
        packageName = "com.ralsadex.vrf"
        letAppVersion = version
        this.appType = appType
        this.hasHighVersion = hasHighVersion
    }

    /** An unpacked bundle of that version, whose manifest names the given package. */
    private fun unpacked(version: String, manifestPackage: String) {
        // The folder name is the package with the version appended directly, e.g.
        // com.ralsadex.vrf2.1.0, so each version has its own folder.
        val dir = File(RnPathUtils.getDownloadPath(app, "com.ralsadex.vrf$version"))
        dir.mkdirs()
        File(dir, "main.jsbundle").writeText("// bundle")
        // Only android.packageName is written to the manifest; the tests show that a mismatch with
        // the AppInfo's package stops the panel.
        File(dir, "manifest.json").writeText("""{"android":{"packageName":"$manifestPackage"}}""")
    }

    private fun open(info: AppInfo) {
        val device = Device().apply { deviceId = "40001"; productKey = "pk-vrf-indoor" }
        RnPathUtils.dealJump(arrayListOf(device), info, Bundle(), app, callback)
    }

    @Test
    fun eachVersionOfAPanelHasItsOwnFolderAndModuleName() {
        // The path is the cache dir, a slash, the name, and a trailing slash.
        assertEquals(app.cacheDir.toString() + "/com.ralsadex.vrf2.1.0/", RnPathUtils.getDownloadPath(app, "com.ralsadex.vrf2.1.0"))
        assertEquals("vrf", RnPathUtils.getModuleName(appInfo()))
        // A package name without dots is its own module name.
        assertEquals("panel", RnPathUtils.getModuleName(AppInfo().apply { packageName = "panel" }))
        // a message box needs the bundle's message-box params
        assertEquals("", RnPathUtils.getEventDownloadPath(app, appInfo()))
        assertEquals("", RnPathUtils.getEventModuleName(appInfo()))
        val withBox = appInfo().apply { eventAppParams = "{}" }
        assertEquals(app.cacheDir.toString() + "/com.ralsadex.vrf2.1.0/", RnPathUtils.getEventDownloadPath(app, withBox))
        assertEquals("vrf", RnPathUtils.getEventModuleName(withBox))
    }

    @Test
    fun theUnpackedBundleOfTheSameVersionOpensThePanel() {
        unpacked("2.1.0", "com.ralsadex.vrf")
        // A second version's folder also exists, but the intent carries 2.1.0: the version in
        // AppInfo picks the folder.
        unpacked("2.0.0", "com.ralsadex.vrf")
        open(appInfo("2.1.0"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(DevControlRnActivity::class.java.name, started.component!!.className)
        // The AppInfo travels as a parcelable extra under "key_appinfo".
        assertEquals("2.1.0", started.getParcelableExtra<AppInfo>("key_appinfo")!!.letAppVersion)
        assertEquals(listOf("entered"), outcomes)
    }

    @Test
    fun aBundleOfAnotherPackageIsNotOpened() {
        // The folder and the bundle match, but the manifest names another package, so no activity
        // starts and failure is reported.
        unpacked("2.1.0", "com.ralsadex.split")
        open(appInfo("2.1.0"))
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf("fail"), outcomes)
    }

    @Test
    fun aPanelThatNeedsANewerAppOrIsNoReactNativePageIsNotOpened() {
        unpacked("2.1.0", "com.ralsadex.vrf")
        open(appInfo("2.1.0", hasHighVersion = 1))
        // hasHighVersion = 1 neither opens the panel nor calls either callback method.
        assertEquals(emptyList<String>(), outcomes)
        open(appInfo("2.1.0", appType = "4"))
        // appType "4" reports failure, and no activity is started by either call.
        assertEquals(listOf("fail"), outcomes)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
