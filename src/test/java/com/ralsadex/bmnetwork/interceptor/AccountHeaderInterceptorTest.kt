/*
 * Sends a GET for a relative path through ApiClient's UrlService and checks on the Backend where
 * the request arrived and which headers it carried. These are the account token as Authorization,
 * env, a deviceId with the android_ prefix, and an xtcl signature. The test recomputes that
 * signature from the nonce and timestamp the request sent. Selecting another login country then
 * sends the same call to a different region.
 */
package com.ralsadex.bmnetwork.interceptor

import app.security.RequestSigner
import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import kotlinx.coroutines.runBlocking
import l8.ApiClient
import l8.UrlService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountHeaderInterceptorTest {

    /**
     * Logs in to the country with the given code; first() throws if HostHelper's list has no such
     * code.
     */
    private fun select(code: String) =
        HostHelper.loginCountry(HostHelper.getCountryList().first { it.countryCode == code })

    @Test
    fun placeholderHostGoesToTheRegionsAccountHostSigned() {
        val backend = Backend.start()
        AppHost.start() // the process start: the manifest's providers run NetworkInitializer
        UserHelper.saveAccountAccessToken("account-token")
        select("CN")
        val service = ApiClient.shared.createService(UrlService::class.java)
        val response = runBlocking { service.fetchByUrl("identify/client/config") }
        assertTrue(response.isSuccess())

        val request = backend.lastRequest("/identify/client/config")
        assertEquals(Backend.REGION_CN, request.region)
        assertEquals("account-token", request.header("Authorization"))
        assertEquals("android", request.header("env"))
        assertTrue(request.header("deviceId")!!.startsWith("android_"))
        val nonce = request.header("xtcl-nonce")!!
        val timestamp = request.header("xtcl-timestamp")!!
        // Canonical request: method, path, empty query, the signed headers as name:value; pairs,
        // then the SHA-256 of the empty body.
        val canonical = "GET\n/identify/client/config\n\nxtcl-nonce:$nonce;xtcl-timestamp:$timestamp;\n" +
            RequestSigner.sha256("")
        // The string to sign is the algorithm name, the timestamp and the canonical request's
        // hash, signed with HMAC-SHA256 under the account key.
        val signature = RequestSigner.hmacSha256(
            HostHelper.getAccountKey(), "TCL1-HMAC-SHA256\n$timestamp\n" + RequestSigner.sha256(canonical)
        )
        assertEquals(
            "TCL1-HMAC-SHA256 Credential=YOUR_ACCOUNT_APP_ID,SignedHeaders=xtcl-nonce;xtcl-timestamp;,Signature=$signature",
            request.header("xtcl-authorization")
        )

        // With SG selected, the same path goes to the global region instead of CN.
        select("SG")
        runBlocking { service.fetchByUrl("identify/client/config") }
        assertEquals(Backend.REGION_GLOBAL, backend.lastRequest("/identify/client/config").region)
    }
}
