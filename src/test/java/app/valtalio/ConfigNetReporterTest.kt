package app.valtalio

import com.ralsadex.appinit.AppHost
import com.ralsadex.tsmart.confignet.ConfigNetHost
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigNetReporterTest {

    private val reporter = ConfigNetReporter.getInstance()

    @Before
    fun setUp() {
        // a set-up job pings the IoT host the app's region names
        AppHost.start()
    }

    @After
    fun tearDown() {
        reporter.stopReport("test")
        AppHost.forgetFileProviderRoots()
    }

    /** One set-up is one job: its reports carry the job's id; a stopped job can be resumed, a new one replaces it. */
    @Test
    fun reportsCarryTheJobOfTheirSetUp() {
        reporter.startReport()
        val job = reporter.jobId
        assertTrue(job.matches(Regex("\\d{5}_\\d+")))
        val select = mutableMapOf<String, Any?>("device" to "Split AC")
        reporter.report("device_select", select)
        assertEquals(job, select["jobId"])

        reporter.stopReport("left the page")
        assertFalse(reporter.hasJobId())
        val orphan = mutableMapOf<String, Any?>()
        reporter.report("device_select", orphan)
        assertFalse(orphan.containsKey("jobId"))

        reporter.resumeJob()
        assertEquals(job, reporter.jobId)
        reporter.startReport()
        assertNotEquals(job, reporter.jobId)
        reporter.startReportWithJobId("")
        assertTrue(reporter.jobId.isNotEmpty())
        reporter.startReportWithJobId("12345_1")
        assertEquals("12345_1", reporter.lastJobId)
    }

    /** Leaving a set-up reports how long since the last step. */
    @Test
    fun optOutReportsTimeSinceLastStep() {
        reporter.startReport()
        reporter.report("device_select", mutableMapOf())
        Thread.sleep(300)
        val out = mutableMapOf<String, Any?>()
        reporter.report("device_bind_opt_out", out)
        val seconds = out["duration"] as Float
        assertTrue("$seconds", seconds >= 0.3f && seconds < 30f)
    }
}
