/*
 * Robolectric test of HostConstant.readMultiTenancyJson. With the config API that
 * NetworkInitializer registers, it fetches the country config from the backend's global region.
 * When the fetch fails twice, or the API is unregistered, it returns the text of the
 * multi_tenancy.json asset unchanged.
 */
package com.ralsadex.libregion.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.gson.Gson
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmnetwork.starup.ConfigFetcher
import com.ralsadex.libregion.bean.MultiTenancyConfig
import commonapi.IdentifyClientConfigApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceRegistry

@RunWith(RobolectricTestRunner::class)
class HostConstantTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Reread on each access, so every comparison gets the full asset text.
     */
    private val asset get() = context.assets.open("multi_tenancy.json").bufferedReader().use { it.readText() }

    @Test
    fun multiTenancyConfigComesFromTheBackendElseFromTheAsset() {
        val backend = Backend.start()
        AppHost.start() // the process start: the manifest's providers run NetworkInitializer
        // registered by NetworkInitializer at start
        assertTrue(ServiceRegistry.getService(context, IdentifyClientConfigApi::class.java) is ConfigFetcher)

        val remote = HostConstant.readMultiTenancyJson(context)
        // The config request went to the global region.
        assertEquals(Backend.REGION_GLOBAL, backend.lastRequest("/identify/client/config").region)
        val countries = Gson().fromJson(remote, MultiTenancyConfig::class.java).data!!.countryConfig!!
        // Every country in the backend's state comes back in the parsed config.
        assertEquals(backend.state.countries.size, countries.size)
        assertEquals(Backend.url(Backend.REGION_CN), countries.first { it.region == "CN" }.domain)

        // a failed fetch (after its one retry) falls back to the bundled config
        backend.failNext("GET", "/identify/client/config", 500)
        // Two failures are queued: one for the call and one for its retry.
        backend.failNext("GET", "/identify/client/config", 500)
        assertEquals(asset, HostConstant.readMultiTenancyJson(context))

        // With the API unregistered the asset text is returned.
        ServiceRegistry.getCommonApiViewModel(context)!!.unregisterCommonApi(IdentifyClientConfigApi::class.java)
        assertEquals(asset, HostConstant.readMultiTenancyJson(context))
    }
}
