/*
 * Robolectric test of BodyFatScaleConfigNetModel, driven without its own page. The model gets a
 * bare FragmentActivity as owner and a listener whose callbacks record the bound result or a
 * failure in fields that the test polls. Bluetooth advertisements are fed through
 * ConfigNetHost.bleAround after startConfigNet, and tearDown stops the run after each test.
 */
package com.ralsadex.tsmart.confignet.model

import androidx.fragment.app.FragmentActivity
import backend.Backend
import com.ralsadex.tsmart.confignet.ConfigNetHost
import com.ralsadex.tsmart.confignet.ConfigNetRule
import com.ralsadex.tsmart.confignet.model.bodyfatscale.BodyFatScaleConfigNetModelListener
import com.ralsadex.bmiot_device_search.beans.CombineResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BodyFatScaleConfigNetModelTest {

    @get:Rule
    val host = ConfigNetRule()
    private val backend: Backend get() = host.backend
    /**
     * Null until bindBodyFatScaleSuccess is called. The test waits on this field.
     */
    private var bound: CombineResult? = null
    private var failed = false
    private lateinit var model: BodyFatScaleConfigNetModel

    @Before
    fun setUp() {
        val owner = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        model = BodyFatScaleConfigNetModel(owner, object : BodyFatScaleConfigNetModelListener {
            override fun bindBodyFatScaleSuccess(result: CombineResult) {
                bound = result
            }

            override fun bindBodyFatScaleFail() {
                failed = true
            }
        })
    }

    @After
    fun tearDown() {
        // Stops the set-up run after each test, whether the test passed or failed.
        model.stopConfigNet(null)
    }

    /** A scale stepped on shows up over Bluetooth and is combined with the account. */
    @Test
    fun scaleSeenOverBluetoothIsBound() {
        model.startConfigNet("Scale", "SCALE")
        // Another device advertises first. The product key checked below shows that the scale, not
        // this one, was bound.
        ConfigNetHost.bleAround("TCL_BLE_VRF_0001", "11:22:33:00:00:01")
        ConfigNetHost.bleAround("Scale_7F21", "11:22:33:44:7F:21")
        ConfigNetHost.await("the scale bound") { bound != null }
        val device = backend.state.devices.single { it.deviceId == bound!!.deviceId }
        assertEquals("pk-scale", device.productKey)
        // The bound scale is placed in project "20001".
        assertEquals("20001", device.projectId)
        assertTrue(!failed)
    }
}
