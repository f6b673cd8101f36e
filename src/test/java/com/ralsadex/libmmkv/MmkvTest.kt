package com.ralsadex.libmmkv

import app.account.AccountStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MmkvTest {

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
        val root = MmkvDirectoryHolder.holder.path
        MMKV.mmkvWithID("config", "$root/unprotected").close()
        MMKV.mmkvWithID("p06-test", "$root/unprotected").close()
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
