/*
 * Checks that an environment picked in the backdoor dialog becomes the region library's HOST_TYPE
 * once AppInitializer runs again. chooseEnvironmentAndRestart opens the dialog on a fresh
 * activity, clicks a list item by position and then creates the initializer. hostType reads the
 * static field by reflection. The finally block runs the choice again with the value read before
 * the test.
 */
package com.comm.utils

import android.app.Activity
import android.app.AlertDialog
import com.ralsadex.appinit.AppInitializer
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The environment picked in the developer backdoor becomes the host type when the app starts next
 * (AppInitializer), as the region library reads it.
 */
@RunWith(RobolectricTestRunner::class)
class BackdoorBridgeTest {

    /**
     * The field is null when the region library is absent, and assumeTrue then skips the test
     * instead of failing it.
     */
    private val buildConfig: Class<*>? =
        try {
            Class.forName("com.ralsadex.libregion.BuildConfig")
        } catch (e: ClassNotFoundException) {
            null
        }

    private fun hostType(): Int = buildConfig!!.getField("HOST_TYPE").getInt(null)

    private fun chooseEnvironmentAndRestart(which: Int) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        BackdoorBridge.openBackDoor(activity)
        // Takes the newest dialog to be the backdoor's AlertDialog and clicks its list item by
        // position.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(which)
        AppInitializer().create(RuntimeEnvironment.getApplication())
    }

    @Test
    fun chosenEnvironmentIsTheHostTypeAfterTheNextStart() {
        assumeTrue("the region library is not in this build", buildConfig != null)
        val built = hostType()
        try {
            // the second choice, Overseas
            chooseEnvironmentAndRestart(1)
            // Picking list position 1 yields host type 2.
            assertEquals(2, hostType())
        } finally {
            // Runs even when the assertion above fails, so the second choice does not stay in
            // effect for later tests.
            chooseEnvironmentAndRestart(built)
        }
        assertEquals(built, hostType())
    }
}
