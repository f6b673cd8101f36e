/*
 * Checks flowCountDown, whose arguments are the start count, the scope, the per-tick callback, the
 * finish callback and the step interval (1 ms here to keep the test fast). Callbacks run on
 * Dispatchers.Default, so results are gathered in thread-safe collections and read after join.
 */
package dallatec.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The count-down behind SMS resend buttons and device-overview retries. */
class FlowUtilsTest {

    @Test
    fun ticksDownThenFinishesOnceAndStops() = runBlocking {
        val ticks = CopyOnWriteArrayList<Int>()
        val finished = AtomicInteger()
        val job = flowCountDown(3, CoroutineScope(Dispatchers.Default), { ticks.add(it) }, { finished.incrementAndGet() }, 1L)
        // The timeout bounds the wait in case the count-down never ends its job.
        withTimeout(5000) { job.join() }
        assertEquals(listOf(3, 2, 1), ticks)
        assertEquals(1, finished.get())
        // The count-down ends by cancelling its own job, so join returns with the job cancelled
        // rather than completed.
        assertTrue(job.isCancelled)
    }

    @Test
    fun zeroFinishesAtOnceAndNegativeDoesNothing() = runBlocking {
        val finished = AtomicInteger()
        val ticks = AtomicInteger()
        flowCountDown(0, CoroutineScope(Dispatchers.Default), { ticks.incrementAndGet() }, { finished.incrementAndGet() }, 1L).join()
        flowCountDown(-1, CoroutineScope(Dispatchers.Default), { ticks.incrementAndGet() }, { finished.incrementAndGet() }, 1L).join()
        // Only the 0 count calls finish; -1 neither ticks nor finishes.
        assertEquals(1, finished.get())
        assertEquals(0, ticks.get())
    }
}
