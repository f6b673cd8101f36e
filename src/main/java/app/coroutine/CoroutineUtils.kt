/*
 * Starts a suspend block on the calling thread with no dispatch, in two forms: one hands the
 * block's outcome to a completion continuation, and the other runs the block inside a
 * ScopeCoroutine and returns its final value or COROUTINE_SUSPENDED. Both cast the suspend lambda
 * to a two-argument function so it can be invoked directly with a receiver and a continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * 在当前线程直接启动协程(不经过调度),结果或异常回调给 completion
 */
fun <R, T> runBlockUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    // The probed continuation, not completion itself, receives every later resume, so coroutine
    // debug probes can track this start.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The context's thread-local elements are installed only for the synchronous part, and the
        // finally block restores them even if the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // A synchronous throw is delivered through the continuation instead of escaping to the
        // caller.
        actualCompletion.resumeWithException(e)
        return
    }
    // A suspended block resumes the continuation itself later, so nothing is sent here.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resume(value as T)
    }
}

/**
 * 在 scope 中直接执行 block,已完成时返回结果,否则返回 COROUTINE_SUSPENDED
 */
fun <T, R> runBlockInScope(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, scope)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return if (result === COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else {
        // makeCompletingOnce records the result on the scope; COMPLETING_WAITING_CHILDREN means
        // child coroutines are still running and the scope finishes later.
        val state = scope.makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) {
            // 还在等待子协程完成
            COROUTINE_SUSPENDED
        } else {
            if (state is CompletedExceptionally) {
                // Exceptional completion is rethrown to the caller rather than returned as a
                // value.
                throw state.cause
            }
            state.unboxState()
        }
    }
}
