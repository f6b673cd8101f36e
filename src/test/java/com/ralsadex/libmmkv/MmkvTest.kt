package com.ralsadex.libmmkv

import app.account.AccountStorage
import com.ralsadex.bmloginui.LoginScreens
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MmkvTest {
    private val root get() = MmkvDirectoryHolder.holder.path + "/unprotected"
    private val closed = mutableMapOf<String, MMKV>()

    /**
     * The app's cached stores (MmkvCache's, AccountStorage's) keep the handles this test closed,
     * which the app never does: were they left closed, what later tests write through them (a
     * login) would stay out of reach of LoginScreens.freshInstall. They become the open ones again,
     * and what this test wrote goes.
     */
    @After
    fun reopenTheAppsStores() {
        @Suppress("UNCHECKED_CAST")
        val instances = MMKV::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .get(null) as MutableMap<String, MMKV>
        synchronized(MMKV::class.java) {
            closed.forEach { (id, handle) -> instances[java.io.File(root, id).absolutePath] = handle }
        }
        LoginScreens.freshInstall()
    }

    @Test
    fun valuesSurviveReopeningTheStore() {
        AccountStorage.setToken("token-1")
        AccountStorage.setAccountId(42L)
        AccountStorage.setLogin(true)
        AccountStorage.setAccountRouteRegion("FR")
        val kv = MmkvCache.getMmkv("p06-test")
        kv.setStringSet("tags", setOf("a", "b"))
        kv.setDouble("ratio", 0.5)

        // drop the open stores, as a restart of the app does, and read them again from their files
        for (id in listOf("config", "p06-test")) {
            closed[id] = MMKV.mmkvWithID(id, root).apply { close() }
        }
        val config = Mmkv("config", false)
        assertEquals("token-1", config.getString("token"))
        assertEquals(42L, config.getLong("accountId"))
        assertTrue(config.getBool("login"))
        assertEquals("FR", config.getString("AccountRouteRegion"))
        val reopened = Mmkv("p06-test", false)
        assertEquals(setOf("a", "b"), reopened.getStringSet("tags"))
        assertEquals(0.5, reopened.getDouble("ratio"), 0.0)

        reopened.remove("tags")
        assertNull(Mmkv("p06-test", false).getStringSet("tags"))
        assertEquals(7, reopened.getInt("missing", 7))
    }
}
