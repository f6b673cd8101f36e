/*
 * Drives the device-control native module of a React Native panel against ScriptContext, whose
 * recorded events are what the page's script would receive. Each test builds the module through
 * IDevControlPackage for a list of devices. It then pushes MQTT messages through
 * CommonLifecycleHelper and idles the main looper, so that posted deliveries are recorded before
 * the assertions run. Promises are ScriptPromise objects, whose fields show whether and how the
 * module answered. The last test checks SubDeviceTopicManager on its own, against devices
 * registered in DeviceViewModel.
 */
package com.ralsadex.bmreact.device.rnpackage.devcontrolpackage

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.common.CommonLifecycleHelper
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.facebook.react.bridge.JavaOnlyMap
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmreact.ScriptContext
import com.ralsadex.bmreact.ScriptPromise
import com.ralsadex.bmreact.ShadowSoLoader
import com.ralsadex.bmreact.ShadowWritableNativeMap
import com.ralsadex.bmreact.device.rnpackage.multivariable.SubDeviceTopicManager
import com.ralsadex.raltavel.frame.BaseApplication
import com.velraria.viewmodel.DeviceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The two shadows let React Native's native libraries and maps work on the JVM; listing the
 * soloader and bridge packages as instrumented is what makes the shadows reach those classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowSoLoader::class, ShadowWritableNativeMap::class],
    instrumentedPackages = ["com.facebook.soloader", "com.facebook.react.bridge"]
)
class IDevControlModuleTest {
    private lateinit var script: ScriptContext

    @Before
    fun start() {
        Backend.start()
        AppHost.start()
        // A fresh context in each test keeps events from one test out of the next; setup()
        // creates, starts and resumes the activity.
        script = ScriptContext(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
    }

    /**
     * Every device shares product key "pk", so its topics read /sys/pk/<deviceId>/...; parent
     * names the device a sub-device hangs on.
     */
    private fun device(id: String, parent: String? = null) = Device().apply {
        deviceId = id
        productKey = "pk"
        parentDeviceId = parent
    }

    /**
     * single() fails unless the package yields exactly one native module, and the cast fails
     * unless that module is an IDevControlModule.
     */
    private fun module(vararg devices: Device): IDevControlModule =
        IDevControlPackage(devices.toList(), null).createNativeModules(script).single() as IDevControlModule

    /**
     * Delivery goes through the main looper, and idling it runs the module's handler before the
     * caller asserts.
     */
    private fun push(topic: String, payload: String) {
        CommonLifecycleHelper.notifyRnMqttMsg(topic, payload)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun messagesOfThePageDevicesReachTheScriptUnderTheirTopicOrAsAStateChange() {
        module(device("40001"))
        // Idling lets any work that the module posted while it was being built run before the
        // first push.
        shadowOf(Looper.getMainLooper()).idle()

        push("/sys/pk/40001/thing/event/property/post", """{"params":{}}""")
        push("/sys/pk/40001/thing/service/property/set_reply", """{"code":200}""")
        // This notice arrives on the 10001 topic, not on the device's topic; it still reaches the
        // script, under "stateInfoChange", because its notice names 40001.
        push("/sys/10001/thing/event/pushnotice", """{"notice":{"deviceId":"40001"}}""")
        assertEquals(
            listOf("/sys/pk/40001/thing/event/property/post", "/sys/pk/40001/thing/service/property/set_reply", "stateInfoChange"),
            script.events.map { it.second["topic"] }
        )
        assertTrue(script.events.all { it.first == "onRemoteMessage" })
        // The payload is handed on unchanged as a string in msgBody.
        assertEquals("""{"code":200}""", script.events[1].second["msgBody"])

        // another device's messages, and topics the page does not take, stay out
        push("/sys/pk/40002/thing/event/property/post", """{"params":{}}""")
        push("/sys/pk/40001/thing/push/notify", """{"msgId":"1"}""")
        push("/sys/10001/thing/event/pushnotice", """{"notice":{"deviceId":"40002"}}""")
        // The count stays at three, so all three pushes were dropped: 40002's property post,
        // 40001's push/notify topic and the notice naming 40002.
        assertEquals(3, script.events.size)
    }

    @Test
    fun anEventOfAPageDeviceReachesTheScriptUnderItsTopic() {
        module(device("40001"))
        shadowOf(Looper.getMainLooper()).idle()
        // An alarm post, and not only a property post, is passed on under its own topic.
        push("/sys/pk/40001/thing/event/alarm/post", """{"params":{}}""")
        assertEquals(listOf("/sys/pk/40001/thing/event/alarm/post"), script.events.map { it.second["topic"] })
    }

    @Test
    fun aScreenOrientationChangeAnswersTheScript() {
        val turned = ScriptPromise()
        // The argument is a JavaOnlyMap, a bridge map that works on the JVM; the promise only
        // settles after the looper is idled, so the module posts its work there.
        module(device("40001")).changeScreenOrientation(JavaOnlyMap.of("isLandscape", true), turned.promise)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(turned.settled)
        assertFalse(turned.rejected)
    }

    @Test
    fun devicePropertiesAreAnsweredOnlyWhenThePageHasADevice() {
        val withDevice = module(device("40001"))
        val answer = ScriptPromise()
        withDevice.getStateInfo("deviceId", null, answer.promise)
        // The promise is answered at once, without idling, with the id of the page's only device.
        assertEquals("40001", answer.value)

        val none = ScriptPromise()
        // With no device, the promise is neither resolved nor rejected, so settled stays false.
        module().getStateInfo("deviceId", null, none.promise)
        assertFalse(none.settled)
        val platform = ScriptPromise()
        // "currentPlatform" needs no device and answers "1".
        module().getStateInfo("currentPlatform", null, platform.promise)
        assertEquals("1", platform.value)
    }

    @Test
    fun aTopicIsASubDeviceTopicWhenItsDeviceHangsOnAPageDevice() {
        // clear = true drops the devices left over from earlier tests; 50001 hangs on page device
        // 40004, while 50002 hangs on 40009, which is not on the page.
        BaseApplication.instance.appViewModelProvider[DeviceViewModel::class.java].addAllDevices(
            listOf(device("40004"), device("50001", parent = "40004"), device("50002", parent = "40009")), clear = true
        )
        val topics = SubDeviceTopicManager(listOf(device("40004")))
        assertTrue(topics.isDeviceSubDeviceTopic("/sys/pk/50001/thing/event/property/post"))
        assertFalse(topics.isDeviceSubDeviceTopic("/sys/pk/50002/thing/event/property/post"))
        // The page device's own topic does not count, and a topic too short to name a device gives
        // false instead of failing.
        assertFalse(topics.isDeviceSubDeviceTopic("/sys/pk/40004/thing/event/property/post"))
        assertFalse(topics.isDeviceSubDeviceTopic("/sys/pk"))
    }
}
