package app.suppress

import app.compat.SuppressionCompat

/**
 * The helper for this runtime, which also picks the default random source.
 */
internal object SuppressTickSource {
    @JvmField
    val source: SuppressionHelper = object : SuppressionCompat() {}
}
