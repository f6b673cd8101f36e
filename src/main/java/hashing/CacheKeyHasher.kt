package hashing

import okio.ByteString.Companion.encodeUtf8

/**
 * Turns a long cache key into a short fixed-length one: the MD5 of its UTF-8 bytes, in hex.
 */
object CacheKeyHasher {
    @JvmStatic
    fun hash(raw: String): String = raw.encodeUtf8().md5().hex()
}
