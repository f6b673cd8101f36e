/*
 * Adds a suppressed exception by calling Throwable.addSuppressed directly when the SDK level is
 * KITKAT or above, and otherwise defers to the reflective path in SuppressionHelper. SDK_INT is
 * read once, by reflection, on first use of the nested object.
 */
package app.compat

import android.os.Build
import app.suppress.SuppressionHelper

/**
 * API 19+ 直接调用原生 addSuppressed()，否则交给父类通过反射调用
 */
abstract class SuppressionCompat : SuppressionHelper() {

    /**
     * SDK_INT 缓存（反射取一次即可）
     */
    private object SdkVersion {

        @JvmStatic
        val sdkInt: Int? = runCatching {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            val field = buildClass.getField("SDK_INT")
            (field.get(null) as? Int)?.takeIf { it > 0 }
        }.getOrNull()

    }

    /**
     * 判定「当前 SDK >= 给定版本」，取不到 SDK_INT 时视为满足
     */
    private fun isSdkAtLeast(required: Int): Boolean =
        SdkVersion.sdkInt?.let { it >= required } ?: true

    override fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressedSafely(cause, exception)
        }
    }
}
