/*
 * Checks the app's Room database through its two DAOs, device search history and devices, on the
 * instance the app's start-up prepares. Before each test the app starts and both tables are
 * emptied, so no test sees another's rows. Every DAO call runs inside io, which hands the block to
 * a single-thread executor and waits for it to finish.
 */
package com.ralsadex.bmdb.db

import com.ralsadex.appinit.AppHost
import com.ralsadex.bmdb.table.Device
import com.ralsadex.bmdb.table.DeviceSearchHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppDbTest {

    @Before
    fun start() {
        // DatabaseInitializer, a start-up task of the manifest, gives the database its context
        AppHost.start()
        // Emptying both tables here lets each test count rows from zero.
        io {
            AppDb.getInstance().DeviceSearchHistoryDao().deleteAll()
            AppDb.getInstance().DeviceDao().deleteAll()
        }
    }

    /** Room refuses the main thread: the app queries from background threads. */
    private fun io(block: () -> Unit) {
        // get() blocks until the block ends and rethrows any failure wrapped in an
        // ExecutionException, so a failed assertion still fails the test.
        Executors.newSingleThreadExecutor().submit(block).get()
    }

    @Test
    fun searchHistoryIsStoredInSearchOrderAndCleared() = io {
        val history = AppDb.getInstance().DeviceSearchHistoryDao()
        history.insert(DeviceSearchHistory("lobby"))
        history.insertAll(listOf(DeviceSearchHistory("floor 2"), DeviceSearchHistory("meeting")))
        // searching for a text again makes it the newest
        history.insert(DeviceSearchHistory("lobby"))
        // The second "lobby" insert moves it to the end, so queryAll lists the oldest search
        // first.
        assertEquals(listOf("floor 2", "meeting", "lobby"), history.queryAll().map { it.historyContent })

        history.delete(DeviceSearchHistory("meeting"))
        assertEquals(listOf("floor 2", "lobby"), history.queryAll().map { it.historyContent })

        history.deleteAll()
        assertEquals(emptyList<DeviceSearchHistory>(), history.queryAll())
    }

    @Test
    fun devicesAreStoredWithTheirPropertiesAndRemovedById() = io {
        val dao = AppDb.getInstance().DeviceDao()
        dao.insertAll((1..3).map { n ->
            Device().apply {
                deviceId = "d$n"
                productKey = "pk"
                gatewayOnline = 1
                // n % 2 gives value 1 for d1 and d3 and 0 for d2, and d1's value reads back as the
                // Double 1.0.
                identifiers = listOf(Device.Identifiers("powerSwitch", 1700000000000L, n % 2))
                groupInfo = Device.GroupInfo("g1", "Floor 1", arrayOf<String?>("move"))
            }
        })

        val stored = dao.getDeviceById("d1")!!
        assertEquals(1.0, stored.identifiers!!.single().value)
        assertEquals(1700000000000L, stored.identifiers!!.single().time)
        assertEquals("Floor 1", stored.groupInfo!!.groupName)
        assertEquals(1, stored.gatewayOnline)

        // Removes d1 and d3 by id, leaving only d2.
        dao.deleteDevices(listOf("d1", "d3"))
        assertEquals(listOf("d2"), dao.queryAll().map { it.deviceId })
        assertNull(dao.getDeviceById("d1"))
    }
}
