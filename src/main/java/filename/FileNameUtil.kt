package filename

import hashing.CacheKeyHasher

/**
 * File names for downloaded files: one fixed-length name per url, safe on any file system.
 */
object FileNameUtil {
    @JvmStatic
    fun fromUrl(url: String): String = CacheKeyHasher.hash(url)
}
