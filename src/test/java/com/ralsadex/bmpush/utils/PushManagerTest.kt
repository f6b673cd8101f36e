/*
 * Drives push registration through one login and one logout under Robolectric, with the device
 * manufacturer faked, and checks what the backend stores under the "pushRegistration" key. setUp
 * starts the app and keeps the Backend whose saved map the test reads. tearDown removes that key
 * so a later test does not start with a registration. After the login, followStartedService builds
 * and starts the service that the login's intent resolves to, because Robolectric only records
 * started services and does not run them.
 */
package com.ralsadex.bmpush.utils

import android.app.Service
import app.common.CommonLifecycleHelper
import backend.Backend
import com.google.gson.JsonParser
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import pushsdk.PushSdk

@RunWith(RobolectricTestRunner::class)
class PushManagerTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginScreens.startApp()
    }

    @After
    fun tearDown() {
        backend.state.saved.remove("pushRegistration")
    }

    /** Android starts the service a started intent resolves to (from the manifest) and runs it. */
    private fun followStartedService() {
        val app = RuntimeEnvironment.getApplication()
        // Peeks first so the wait does not consume the intent; nextStartedService on the next line
        // removes it from the queue.
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        val intent = shadowOf(app).nextStartedService
        // resolveService gives null when no manifest service matches the intent, and the !! turns
        // that into an immediate failure.
        val name = app.packageManager.resolveService(intent, 0)!!.serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create().startCommand(0, 1)
    }

    /**
     * On a Huawei phone the login registers with HMS push; the token HMS hands to the app's
     * messaging service reaches the cloud with its supplier, and the logout takes it back.
     */
    @Test
    fun theMakersPushTokenIsRegisteredAtLoginAndDroppedAtLogout() {
        ShadowBuild.setManufacturer("HUAWEI")
        val app = RuntimeEnvironment.getApplication()
        CommonLifecycleHelper.notifyLogin()
        followStartedService()

        // The registration is written asynchronously, so the test waits for the key before parsing
        // its value as a JSON object.
        idleUntil { backend.state.saved["pushRegistration"] != null }
        val registration = JsonParser.parseString(backend.state.saved["pushRegistration"] as String).asJsonObject
        assertEquals(PushSdk.SUPPLIER_HUAWEI, registration["supplier"].asString)
        assertEquals(true, registration["thirdToken"].asString.startsWith("hms-"))

        CommonLifecycleHelper.notifyLogout()
        idleUntil { backend.lastRequest("/v1/auth/user_logout") != null }
        // Waits for the logout request first, so the null check cannot pass before the logout has
        // even been sent.
        idleUntil { backend.state.saved["pushRegistration"] == null }
        assertNull(backend.state.saved["pushRegistration"])
        assertEquals("", PushSdk.get().getSupplier())
    }
}
