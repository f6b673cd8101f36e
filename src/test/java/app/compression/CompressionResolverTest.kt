/*
 * Checks that CompressionResolver maps a header's algorithm name to the shared gzip or deflate
 * codec. A missing or blank name means no compression, and unknown names are rejected. Both codecs
 * restore the original bytes, and corrupt input surfaces as CompressionException wrapping an
 * IOException.
 */
package app.compression

import codec.CompressionException
import codec.Header
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.DeflaterOutputStream
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class CompressionResolverTest {

    private val resolver = CompressionResolver()

    /**
     * The header is a lambda that returns the name, so each test controls only that value.
     */
    private fun header(algorithm: String?) = Header { algorithm }

    /**
     * Uses the JDK streams, so the codecs are checked against standard gzip and zlib output.
     */
    private fun compress(data: ByteArray, gzip: Boolean): ByteArray {
        val out = ByteArrayOutputStream()
        (if (gzip) GZIPOutputStream(out) else DeflaterOutputStream(out)).use { it.write(data) }
        return out.toByteArray()
    }

    @Test
    fun picksTheAlgorithmNamedInTheHeaderIgnoringCase() {
        assertSame(Compressions.gzip, resolver.resolve(header("gzip")))
        // "Def" also resolves to deflate, so the name need not be spelled out in full.
        assertSame(Compressions.deflate, resolver.resolve(header("Def")))
    }

    @Test
    fun headerWithoutAlgorithmMeansUncompressed() {
        assertNull(resolver.resolve(header(null)))
        // A blank name counts as missing.
        assertNull(resolver.resolve(header("  ")))
    }

    @Test(expected = CompressionException::class)
    fun unknownAlgorithmIsRejected() {
        resolver.resolve(header("br"))
    }

    @Test
    fun bothCodecsRestoreTheOriginalBytes() {
        // The text is 25 characters repeated 100 times, 2,500 bytes.
        val data = "temperature=24;mode=cool;".repeat(100).toByteArray()
        assertArrayEquals(data, Compressions.gzip.decompress(compress(data, gzip = true)))
        assertArrayEquals(data, Compressions.deflate.decompress(compress(data, gzip = false)))
    }

    @Test
    fun corruptInputFailsWithCompressionException() {
        for (codec in listOf(Compressions.gzip, Compressions.deflate)) {
            try {
                codec.decompress(byteArrayOf(1, 2, 3, 4))
                // Reaching this line means the codec accepted garbage, and the name tells which
                // codec it was.
                fail(codec.algorithmName)
            } catch (e: CompressionException) {
                // The original IOException stays attached as the cause.
                assertTrue(e.cause is IOException)
            }
        }
    }
}
