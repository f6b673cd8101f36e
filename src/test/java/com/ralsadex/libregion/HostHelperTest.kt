/*
 * Robolectric tests of choosing a region and its hosts. Each test starts the test backend and runs
 * the process start so NetworkInitializer sets up networking. It also registers a probe route that
 * answers with the region a request reached. Choosing a country through HostHelper decides where
 * later requests go. HostConfigManager picks a host for each service and region, preferring the
 * region's own entry over an ALL entry. The country list and the account route region are checked
 * as well.
 */
package com.ralsadex.libregion

import backend.Backend
import com.ralsadex.appinit.AppHost
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.libregion.bean.CountryConfig
import com.ralsadex.libregion.bean.RegionType
import com.ralsadex.libregion.bean.ServiceType
import com.ralsadex.libregion.bean.WidgetType
import com.ralsadex.libregion.utils.HostConfigManager
import kotlinx.coroutines.runBlocking
import l8.IotApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class HostHelperTest {

    /**
     * A Retrofit interface used only to ask the backend which region served a call.
     */
    interface ProbeApi {
        @GET("probe/region")
        suspend fun probe(): IotBaseBean<Any>
    }

    private lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend.start()
        AppHost.start() // the process start: the manifest's providers run NetworkInitializer
        // Answers with call.region(), the region the backend saw for the request.
        backend.on("GET", "/probe/region") { call -> Backend.iotOk(call.region()) }
    }

    /**
     * first throws if the list has no country with that code.
     */
    private fun country(code: String): CountryConfig =
        HostHelper.getCountryList().first { it.countryCode == code }

    private fun probeRegion(): String? = runBlocking {
        // Built through IotApi, so the call goes to the host of the region chosen last; data holds
        // the region string.
        IotApi.createService(ProbeApi::class.java).probe().data as String?
    }

    @Test
    fun choosingACountrySendsTheNextRequestsToItsRegion() {
        // SG is not China, so requests go to the global region.
        HostHelper.loginCountry(country("SG"))
        assertFalse(HostHelper.isSelectedCn())
        assertEquals(Backend.REGION_GLOBAL, probeRegion())
        assertEquals(Backend.url(Backend.REGION_GLOBAL), HostHelper.getAccountHost())

        // Choosing China moves both the IoT requests and the account host to the CN region.
        HostHelper.loginCountry(country(RegionType.CN.iotCode))
        assertTrue(HostHelper.isSelectedCn())
        assertEquals(Backend.REGION_CN, probeRegion())
        assertEquals(Backend.url(Backend.REGION_CN), HostHelper.getAccountHost())

        // the user centre's region switch
        HostHelper.selectRegion(country("US"))
        // selectRegion also moves the next request, here back to global for US.
        assertEquals(Backend.REGION_GLOBAL, probeRegion())
    }

    @Test
    fun hostRulesPreferTheRegionsOwnEntryThenAll() {
        val hosts = HostConfigManager.getInstance()
        // CN has its own IOT entry.
        assertEquals(Backend.url(Backend.REGION_CN), hosts.getHostForService(ServiceType.IOT, "CN"))
        // FR has no entry of its own and falls back to the ALL entry, the global URL.
        assertEquals(Backend.url(Backend.REGION_GLOBAL), hosts.getHostForService(ServiceType.IOT, "FR"))
        // account_cn has no ALL entry, and the test environment has no list at all
        assertNull(hosts.getHostForService(ServiceType.ACCOUNT_CN, "FR"))
        assertNull(hosts.getHostForService(ServiceType.IOT, "CN", HostType.getTypeTest()))
        assertEquals("", HostHelper.getAccountCnTestHost())
        assertEquals(Backend.url(Backend.REGION_GLOBAL), HostHelper.getMultiTenancyConfigHost())

        // The multi-account email login is shown for SG but hidden for CN.
        assertTrue(hosts.isLoginVisible(WidgetType.LOGIN_EMAIL_MULTI, "SG"))
        assertFalse(hosts.isLoginVisible(WidgetType.LOGIN_EMAIL_MULTI, "CN"))
        assertTrue(hosts.isIotTabVisible(WidgetType.IOT_TAB_DASH_SYSTEM, "CN"))
    }

    @Test
    fun countryListPutsTheDefaultChinaFirstAndRouteRegionMatchesLoosely() {
        val countries = HostHelper.getCountryList()
        // China, area code +86, comes first and appears only once.
        assertEquals("+86", countries[0].areaCode)
        assertEquals(1, countries.count { it.countryCode == RegionType.CN.iotCode })
        assertEquals(listOf("CN", "SG", "FR", "US"), HostHelper.getRegionList())

        // Lowercase "sg" is stored as "SG".
        HostHelper.updateAccountRouteRegion("sg")
        assertEquals("SG", HostHelper.getRegisterRegionCode())
        assertEquals("SG", UserHelper.getAccountRouteRegion())
        // null clears the route region, while the register region keeps its last value.
        HostHelper.updateAccountRouteRegion(null)
        assertNull(UserHelper.getAccountRouteRegion())
        assertEquals("SG", HostHelper.getRegisterRegionCode())
    }
}
