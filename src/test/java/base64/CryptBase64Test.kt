/*
 * Checks that CryptBase64 round-trips every input of 0 to 7 bytes and that a few encodings in its
 * own alphabet are fixed.
 */
package base64

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class CryptBase64Test {

    @Test
    fun everyTailLengthRoundTrips() {
        for (n in 0..7) {
            val bytes = ByteArray(n) { (it * 37 - 100).toByte() }
            val text = CryptBase64.encode(bytes)
            // There is no padding: the length is (n*4+2)/3, so 1 byte gives 2 characters, 3 bytes
            // give 4 and 4 bytes give 6.
            assertEquals((n * 4 + 2) / 3, text.length)
            assertArrayEquals(bytes, CryptBase64.decode(text))
        }
    }

    @Test
    fun ownAlphabetWithLowBitsFirst() {
        assertEquals("//", CryptBase64.encode(byteArrayOf(65)))
        assertEquals("zzzz", CryptBase64.encode(byteArrayOf(-1, -1, -1)))
        assertArrayEquals(byteArrayOf(65), CryptBase64.decode("//"))
    }
}
