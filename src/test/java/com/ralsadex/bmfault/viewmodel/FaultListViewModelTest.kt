/*
 * Checks FaultListViewModel's paging and filter parameters by reading the request bodies that the
 * local backend recorded for the fault-list endpoint. setUp initialises the view model for project
 * 20001 and records every Result it posts. request() counts those results before it acts, so it
 * returns only after a new answer has arrived, and then reads the request that produced it.
 */
package com.ralsadex.bmfault.viewmodel

import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralsadex.bmloginui.LoginScreens
import com.ralsadex.bmloginui.LoginScreens.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The fault list's paging and filters as they reach the cloud. */
@RunWith(RobolectricTestRunner::class)
class FaultListViewModelTest {
    private lateinit var backend: Backend
    private lateinit var vm: FaultListViewModel

    @Before
    fun setUp() {
        backend = LoginScreens.startApp()
        vm = FaultListViewModel(RuntimeEnvironment.getApplication())
        vm.initParams("20001")
        vm.resultListLiveData.observeForever { results += it }
    }

    /**
     * Initialised at construction, which is before setUp runs, so the observer always has a list
     * to add to.
     */
    private val results = mutableListOf<Result<*>>()

    /** What the action asks the cloud for, once its answer has reached the view model. */
    private fun request(action: () -> Unit): JsonObject {
        // Counting first matters: waiting for any result at all would return at once after an
        // earlier call.
        val answered = results.size
        action()
        idleUntil { results.size > answered }
        return JsonParser.parseString(backend.lastRequest("/ac-commerce/app/fault/list").body).asJsonObject
    }

    @Test
    fun loadMoreAsksForTheNextPageAndNewFiltersStartAgainAtTheFirst() {
        assertEquals("1", request { vm.requestFaultList() }["page"].asString)
        // A second call without new filters asks for page 2.
        assertEquals("2", request { vm.requestFaultList() }["page"].asString)

        val filtered = request { vm.resetFilterParams(mapOf("category" to "MCCIN", "alarmLevel" to "2")) }
        assertEquals("1", filtered["page"].asString)
        assertEquals("MCCIN", filtered["category"].asString)
        // Only f-5001 matches MCCIN with alarmLevel 2 in the backend's data.
        assertEquals(listOf("f-5001"), vm.resultListLiveData.value!!.getOrThrow()!!.deviceFaults!!.list!!.map { it.id })

        // the filters replace the earlier ones as a whole
        val next = request { vm.resetFilterParams(mapOf("faultType" to "3")) }
        assertEquals(false, next.has("alarmLevel"))
        assertEquals(false, next.has("category"))
    }

    @Test
    fun aFailedPageIsAskedForAgain() {
        // Two failures cover the request and its one retry, so the view model receives a failure;
        // the next call still asks for page 1, so a failed page does not advance the page.
        repeat(2) { backend.failNext("POST", "/ac-commerce/app/fault/list", 500) } // the client retries once
        request { vm.requestFaultList() }
        assertEquals(true, results.last().isFailure)
        assertEquals("1", request { vm.requestFaultList() }["page"].asString)
    }
}
