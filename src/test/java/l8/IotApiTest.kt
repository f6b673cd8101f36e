/*
 * Drives the app's shared IotApi through Retrofit against the local backend, using the ProbeApi
 * interface declared here. Setup starts the backend, then the app host, then registers the probe
 * route and saves both tokens. The order matters because requests go out only after
 * NetworkInitializer has run. The tests cover the headers the interceptors add for each selected
 * country, how applySchedulers turns failed results into ResponeThrowable, how IgnoreHttpCode lets
 * a 404 through as a body, and a single retry of an unsuccessful response.
 */
package l8

import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.ralsadex.networkapi.errorhandler.Error
import com.ralsadex.networkapi.errorhandler.ExceptionHandle
import com.ralsadex.networkapi.errorhandler.IgnoreHttpCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class IotApiTest {

    /**
     * Three call shapes: a suspend call returning the body, a Flow for applySchedulers, and a
     * suspend call marked to ignore 404. Nothing registers probe/missing, and the tests expect it
     * to answer 404.
     */
    interface ProbeApi {
        @GET("probe/headers")
        suspend fun probe(): IotBaseBean<Any>

        @GET("probe/missing")
        fun missing(): Flow<IotBaseBean<Any>>

        @IgnoreHttpCode(404)
        @GET("probe/missing")
        suspend fun missingIgnored(): IotBaseBean<Any>
    }

    private lateinit var backend: Backend
    /**
     * A getter, not a stored value, so each access calls createService again.
     */
    private val api get() = IotApi.shared.createService(ProbeApi::class.java)

    @Before
    fun startBackend() {
        backend = Backend.start()
        AppHost.start() // the process start: the manifest's providers run NetworkInitializer
        backend.on("GET", "/probe/headers") { Backend.iotOk("ok") }
        UserHelper.saveAccountAccessToken("account-token")
        UserHelper.saveIotAccessToken("iot-token")
    }

    /**
     * Logs into the country with the given code from HostHelper's country list; throws if the code
     * is absent.
     */
    private fun select(code: String) =
        HostHelper.loginCountry(HostHelper.getCountryList().first { it.countryCode == code })

    @Test
    fun requestReachesTheBackendWithTheInterceptorsHeadersAndToken() {
        select("SG")
        UserHelper.saveCountryConfig(HostHelper.getCountryList().first { it.countryCode == "SG" })
        assertEquals("ok", runBlocking { api.probe() }.data)

        val request = backend.lastRequest("/probe/headers")
        // A request for SG goes to the backend's global region.
        assertEquals(Backend.REGION_GLOBAL, request.region)
        assertEquals("iot-token", request.header("accessToken"))
        assertEquals("android", request.header("platform"))
        assertEquals("2", request.header("sourceType"))
        assertEquals("SG", request.header("countryCode"))
        assertEquals("en", request.header("accept-language"))
        assertNotNull(request.header("timeZone"))
        assertEquals("Android", request.header("t-platform-type"))
        assertEquals("IOC", request.header("t-store-uuid"))

        // in China the account token is the IoT token
        select("CN")
        runBlocking { api.probe() }
        // After switching to CN, the accessToken header carries the account token instead of the
        // IoT token.
        assertEquals("account-token", backend.lastRequest("/probe/headers").header("accessToken"))
    }

    @Test
    fun failedResultsBecomeErrorsWithCodesAndLocalMessages() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val serverError = runCatching {
            // A numeric result code becomes the error's int code, and its message is taken from
            // the app's local string, not from the response.
            runBlocking { IotApi.run { flowOf<Any?>(IotBaseBean<Any>(code = "10501")).applySchedulers() }.first() }
        }.exceptionOrNull() as ExceptionHandle.ResponeThrowable
        assertEquals(10501, serverError.code)
        assertEquals(context.getString(com.ZalleNia.R.string.device_already_unbound), serverError.message)

        val unknownCode = runCatching {
            runBlocking { IotApi.run { flowOf<Any?>(IotBaseBean<Any>(code = "E1", message = "busy")).applySchedulers() }.first() }
        }.exceptionOrNull() as ExceptionHandle.ResponeThrowable
        // A code that is not a number becomes -1, and the server's own message is kept.
        assertEquals(-1, unknownCode.code)
        assertEquals("busy", unknownCode.message)

        select("SG")
        val httpError = runCatching {
            runBlocking { IotApi.run { api.missing().applySchedulers() }.first() }
        }.exceptionOrNull() as ExceptionHandle.ResponeThrowable
        // An HTTP failure inside the Flow maps to Error.HTTP_ERROR, with Retrofit's HttpException
        // as the cause.
        assertEquals(Error.HTTP_ERROR, httpError.code)
        assertTrue(httpError.cause is HttpException)

        // the same 404 on a method that ignores it reaches the caller as a body
        assertEquals("404", runBlocking { api.missingIgnored() }.code)
    }

    @Test
    fun unsuccessfulResponseIsRetriedOnce() {
        select("SG")
        // Cleared so that the count below only sees this test's requests.
        backend.clearRequests()
        backend.failNext("GET", "/probe/headers", 503)
        assertEquals("ok", runBlocking { api.probe() }.data)
        // Two requests: the first fails with 503, and the retry succeeds.
        assertEquals(2, backend.requests().count { it.path == "/probe/headers" })

        backend.failNext("GET", "/probe/headers", 503)
        // Both failures are queued. The retry meets the 500, which reaches the suspend caller as a
        // raw HttpException because this path does not go through applySchedulers.
        backend.failNext("GET", "/probe/headers", 500)
        try {
            runBlocking { api.probe() }
            fail("a second failure is not retried again")
        } catch (e: HttpException) {
            assertEquals(500, e.code())
        }
    }
}
