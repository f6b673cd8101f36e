/*
 * Attaches a suppressed exception to a cause by invoking Throwable.addSuppressed through
 * reflection; if no such method is found, the call does nothing. The method lookups are cached in
 * a nested object that is resolved on first access. createStrategy returns a new
 * ThreadLocalRandomProvider as the TickSource on each call, and subclasses may override it.
 */
package app.suppress

import app.random.ThreadLocalRandomProvider
import app.random.TickSource
import java.lang.reflect.Method

/**
 * suppressed exception 兼容实现：
 * 通过反射调用 Throwable#addSuppressed(Throwable)，
 * 若运行环境不支持该方法则直接忽略。
 */
abstract class SuppressionHelper {

    /**
     * 反射缓存，首次访问时才会初始化
     */
    private object ThrowableMethods {

        /** Throwable#addSuppressed(Throwable) */
        @JvmStatic
        val addSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull {
                // Matches on the name and on Throwable as the last parameter type, which selects
                // the single-argument addSuppressed.
                it.name == "addSuppressed" &&
                        it.parameterTypes.last() == Throwable::class.java
            }

        /** Throwable#getSuppressed() */
        @JvmStatic
        val getSuppressedMethod: Method? =
            Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): TickSource = ThreadLocalRandomProvider()
}
