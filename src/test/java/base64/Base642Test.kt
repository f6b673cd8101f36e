package base64

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class Base642Test {

    @Test
    fun everyTailLengthRoundTrips() {
        for (n in 0..7) {
            val bytes = ByteArray(n) { (it * 37 - 100).toByte() }
            val text = Base642.encode(bytes)
            assertEquals((n * 4 + 2) / 3, text.length)
            assertArrayEquals(bytes, Base642.decode(text))
        }
    }

    @Test
    fun ownAlphabetWithLowBitsFirst() {
        assertEquals("//", Base642.encode(byteArrayOf(65)))
        assertEquals("zzzz", Base642.encode(byteArrayOf(-1, -1, -1)))
        assertArrayEquals(byteArrayOf(65), Base642.decode("//"))
    }
}
