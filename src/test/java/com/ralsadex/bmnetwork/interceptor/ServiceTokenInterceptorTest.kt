/*
 * Checks how IotApi calls handle an expired service token. The Backend's probe route answers 200
 * only to the accessToken held in validToken and 10021 to anything else. register installs
 * AccountService and TokenService stubs in the ServiceRegistry, and each refresh through
 * getMultiTenantToken is counted. With CN selected, the expiry comes back untouched and nothing is
 * refreshed. Outside CN, the interceptor refreshes once, saves the new IoT token and the call then
 * succeeds. A second expiry soon after is returned as it came. Calls run off the main thread while
 * the test idles the main looper.
 */
package com.ralsadex.bmnetwork.interceptor

import account.AccountService
import accountapi.TokenService
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import l8.IotApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET
import service.ServiceRegistry

@RunWith(RobolectricTestRunner::class)
class ServiceTokenInterceptorTest {

    interface ProbeApi {
        @GET("probe/token")
        suspend fun probe(): IotBaseBean<Any>
    }

    /**
     * The token the probe route accepts; changed mid-test so that the refreshed token expires in
     * its turn.
     */
    private var validToken = "fresh-token"
    /**
     * Counts getMultiTenantToken calls, which is how a refresh is detected.
     */
    private var refreshes = 0

    private fun register() {
        val commonApi = ServiceRegistry.getCommonApiViewModel(ApplicationProvider.getApplicationContext())!!
        commonApi.registerCommonApi(AccountService::class.java, object : AccountService {
            override suspend fun refreshUserInfo() {}
            override fun isLoggedIn() = true
        })
        commonApi.registerCommonApi(TokenService::class.java, object : TokenService {
            override suspend fun syncUserInfo() {}
            // Only the refresh token that getRefreshToken hands out is accepted.
            override suspend fun refreshToken(str: String): Any? = if (str == "refresh-1") "ok" else null
            override suspend fun getMultiTenantToken(): String = "fresh-token".also { refreshes++ }
            override suspend fun getRefreshToken() = "refresh-1"
        })
    }

    /** The interceptor tells the main thread about a new token, so the main looper must run. */
    private fun probeCode(): String? {
        // The call runs on another thread, so this thread stays free to idle the main looper every
        // 10 ms until the call completes.
        val call = CompletableFuture.supplyAsync {
            runBlocking { IotApi.createService(ProbeApi::class.java).probe() }
        }
        while (!call.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // code is the body's code, "200" or "10021" here.
        return call.get().code
    }

    private fun select(code: String) =
        HostHelper.loginCountry(HostHelper.getCountryList().first { it.countryCode == code })

    @Test
    fun expiredServiceTokenIsRefreshedOnceOutsideChina() {
        Backend.start()
        AppHost.start() // the process start: the manifest's providers run NetworkInitializer
        Backend.get().on("GET", "/probe/token") { call ->
            if (call.request.header("accessToken") == validToken) Backend.iotOk("fine")
            else Backend.iotError("10021", "token expired")
        }
        register()
        // Both tokens start stale, so no region's first call is accepted as is.
        UserHelper.saveAccountAccessToken("stale-token")
        UserHelper.saveIotAccessToken("stale-token")

        // China uses the account token and no service token
        select("CN")
        assertEquals("10021", probeCode())
        assertEquals(0, refreshes)

        select("SG")
        // The refresh returns fresh-token, which equals validToken, so the call succeeds.
        assertEquals("200", probeCode())
        assertEquals(1, refreshes)
        assertEquals("fresh-token", UserHelper.getIotAccessToken())

        // a second expiry within three seconds is handed back as it came
        validToken = "newer-token"
        // newer-token is never handed out, and refreshes stays at 1, which shows that no second
        // refresh was tried.
        assertEquals("10021", probeCode())
        assertEquals(1, refreshes)
    }
}
