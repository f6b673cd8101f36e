/*
 * Checks how OtaStatusResolver turns a DeviceMultiOtaInfo into a status code and upgrade mode, and
 * how OtaInfoReader reads the offered version and judges a string's length. The info helper builds
 * each case: a new version with an upgrade mode and one partition holding that version, plus an
 * optional upgrading marker. Both tests pass its results straight to static calls, so no state is
 * shared between them.
 */
package app.ota

import com.ralsadex.bmota.model.bean.DeviceMultiOtaInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OtaStatusResolverTest {

    /**
     * Each default leaves its part unset, so info() with no arguments has neither a new version
     * nor an upgrading marker.
     */
    private fun info(newVersion: String? = null, mode: String? = null, upgrading: Boolean = false) =
        DeviceMultiOtaInfo().apply {
            if (newVersion != null) {
                this.newVersion = DeviceMultiOtaInfo.NewVersionInfo().apply {
                    upgradeMode = mode
                    partitions = listOf(DeviceMultiOtaInfo.Partition().apply { version = newVersion })
                }
            }
            if (upgrading) this.upgrading = DeviceMultiOtaInfo.UpgradingInfo()
        }

    @Test
    fun anUpgradeUnderWayWinsOverANewVersionExceptInLocalMode() {
        // nothing known, nothing newer: up to date
        assertEquals(6, OtaStatusResolver.getUpgradeStatus(null))
        // A non-null info with nothing set gives the same code, 6, as null.
        assertEquals(6, OtaStatusResolver.getUpgradeStatus(info()))
        // a new version: upgradable
        assertEquals(3, OtaStatusResolver.getUpgradeStatus(info("2.0.0", "cloud")))
        // upgrading, with or without a new version offered
        assertEquals(4, OtaStatusResolver.getUpgradeStatus(info("2.0.0", "cloud", upgrading = true)))
        assertEquals(4, OtaStatusResolver.getUpgradeStatus(info(upgrading = true)))
        // a local upgrade is started on the device, so the app offers it again
        assertEquals(3, OtaStatusResolver.getUpgradeStatus(info("2.0.0", "local", upgrading = true)))
        // With no new version the mode reads as an empty string, not null.
        assertEquals("", OtaStatusResolver.getUpgradeMode(info()))
    }

    @Test
    fun theOfferedVersionIsTheFirstPartitionsAndLongVersionsAreTold() {
        assertEquals("2.0.0", OtaInfoReader.getVersion2(info("2.0.0")))
        assertEquals("", OtaInfoReader.getVersion2(info()))
        // 28 characters is the longest length not over the limit, and 29 is the first that is.
        assertEquals(false, OtaInfoReader.isOverLength("x".repeat(28)))
        assertEquals(true, OtaInfoReader.isOverLength("x".repeat(29)))
    }
}
