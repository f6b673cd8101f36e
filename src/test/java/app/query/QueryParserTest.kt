/*
 * Checks QueryParser.parseQuery on QR-style strings: which part of the text counts as the query,
 * how keys and values are split, and what null or empty input returns. Each test reads its own
 * returned map.
 */
package app.query

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** QR contents are read as URL queries (IotScanActivity). */
@RunWith(RobolectricTestRunner::class)
class QueryParserTest {

    @Test
    fun readsTheQueryAfterTheLastQuestionMark() {
        // Only the text after the last '?' counts, so "next" lies in the skipped part and is not a
        // key.
        val map = QueryParser.parseQuery("https://h/p?next=http://x?developer=true&env=2")!!
        // Copying into a HashMap compares only the contents, whatever map type is returned.
        assertEquals(mapOf("developer" to "true", "env" to "2"), HashMap(map))
    }

    @Test
    fun keyWithoutEqualsMapsToNullAndValuesStayEncoded() {
        val map = QueryParser.parseQuery("a&b=&c=1%202")!!
        assertTrue(map.containsKey("a"))
        assertNull(map["a"])
        assertEquals("", map["b"])
        assertEquals("1%202", map["c"])
    }

    @Test
    fun repeatedKeyKeepsTheLastValueAndTrailingAmpersandAddsEmptyKey() {
        // "k=2" overwrites "k=1", and the empty segment after the trailing '&' becomes the key "",
        // which gives 2 entries.
        val map = QueryParser.parseQuery("?k=1&k=2&")!!
        assertEquals("2", map["k"])
        assertTrue(map.containsKey(""))
        assertEquals(2, map.size)
    }

    @Test
    fun nullOrEmptyGivesNull() {
        assertNull(QueryParser.parseQuery(null))
        assertNull(QueryParser.parseQuery(""))
    }
}
