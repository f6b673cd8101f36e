/*
 * Abstract runnable task that resumes a continuation with a state supplied by a subclass. run
 * takes the state from h and uses e to choose a failure or f to cast it to a value. It then
 * resumes the continuation held by the f_2 that c returns. When no exception was found, z0_2.b(c)
 * holds and the context's u1_2.z0 element is not active, job.i() is passed to a, and the
 * continuation fails with it instead. Any throwable from this path, or from taskContext.a(), goes
 * to g.
 */
package kotlinx.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.d0_2
import kotlinx.coroutines.internal.f_2
import kotlinx.coroutines.scheduling.h_2

abstract class y0_2<in T>(
    @JvmField var c: Int
) : h_2() {

    abstract fun h(): Any?

    abstract fun a(state: Any?, cause: Throwable)

    abstract fun c(): Continuation<T>

    /**
     * A non-null result here makes run resume with a failure.
     */
    open fun e(state: Any?): Throwable? = (state as? b0_2)?.a

    @Suppress("UNCHECKED_CAST")
    open fun <R> f(state: Any?): R = state as R

    /**
     * Returns when both are null. When both are set, the finally exception is added as suppressed
     * to the first one. The cause is then wrapped in o0_2 and passed to k0_2.a with the
     * continuation's context.
     */
    fun g(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException!!

        val reason = o0_2(
            "Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause
        )
        k0_2.a(c().context, reason)
    }

    @Suppress("UNCHECKED_CAST")
    final override fun run() {
        val taskContext = this.b
        var fatalException: Throwable? = null
        try {
            val delegate = c() as f_2<T>
            val continuation = delegate.e
            val countOrElement = delegate.g
            val context = continuation.context
            // Install the thread context of the continuation for the time of the resume
            val oldValue = d0_2.c(context, countOrElement)
            val undispatchedCompletion =
                if (oldValue !== d0_2.a_5) g0_2.g(continuation, context, oldValue) else null
            try {
                val state = h()
                val exception = e(state)
                val job = if (exception == null && z0_2.b(c)) continuation.context[u1_2.z0] else null
                if (job != null && !job.isActive) {
                    val cause = job.i()
                    a(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(f(state)))
                    }
                }
            } finally {
                // The saved value is put back unless undispatchedCompletion exists and N0 returns
                // false.
                if (undispatchedCompletion == null || undispatchedCompletion.N0()) {
                    d0_2.a(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching keeps a failure here from escaping run, so it still reaches g along with
            // any earlier one.
            val result = runCatching { taskContext.a() }
            g(fatalException, result.exceptionOrNull())
        }
    }
}
