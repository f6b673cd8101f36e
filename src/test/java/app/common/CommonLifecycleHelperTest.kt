/*
 * Checks the two registries of CommonLifecycleHelper on the Robolectric application. Logout
 * callbacks accumulate, and each one receives every notification in registration order. The device
 * listener is a single slot: a new registration replaces the old one, and after unregister nothing
 * is called. notifyLogout with no arguments delivers false and null.
 */
package app.common

import account.LogoutCallback
import callback.DeviceRefreshListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonLifecycleHelperTest {

    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun logoutReachesEveryRegisteredCallbackWithTheSameArguments() {
        val calls = mutableListOf<String>()
        CommonLifecycleHelper.registerLogout(context, object : LogoutCallback {
            override fun onLogout(isInitiative: Boolean, reason: String?) {
                calls += "first $isInitiative $reason"
            }
        })
        CommonLifecycleHelper.registerLogout(context, object : LogoutCallback {
            override fun onLogout(isInitiative: Boolean, reason: String?) {
                calls += "second $isInitiative $reason"
            }
        })

        // The reason string is passed through unchanged.
        CommonLifecycleHelper.notifyLogout(true, "2024-01-01 10:00")
        CommonLifecycleHelper.notifyLogout()

        assertEquals(
            listOf(
                "first true 2024-01-01 10:00", "second true 2024-01-01 10:00",
                "first false null", "second false null"
            ),
            calls
        )
    }

    @Test
    fun deviceListenerIsOneServiceThatAFreshRegistrationReplacesAndUnregisterRemoves() {
        val calls = mutableListOf<String>()
        fun listener(name: String) = object : DeviceRefreshListener {
            override fun refreshDeviceList() {
                calls += "$name list"
            }

            override fun isInEditMode() = false
            override fun exitEditMode() {}
            override fun refreshGroups() {
                calls += "$name groups"
            }
        }
        CommonLifecycleHelper.registerDeviceFragment(context, listener("old"))
        // This replaces the first listener, so "old" never appears in calls.
        CommonLifecycleHelper.registerDeviceFragment(context, listener("new"))

        // a device was unbound or shared, then the group list changed
        CommonLifecycleHelper.notifyDeviceFragmentDestroyed()
        // Destroyed leads to refreshDeviceList and ready leads to refreshGroups, as the expected
        // list shows.
        CommonLifecycleHelper.notifyDeviceFragmentReady()
        CommonLifecycleHelper.unregisterDeviceFragment()
        // With no listener left this reaches nobody, so no third entry is recorded.
        CommonLifecycleHelper.notifyDeviceFragmentDestroyed()

        assertEquals(listOf("new list", "new groups"), calls)
    }
}
