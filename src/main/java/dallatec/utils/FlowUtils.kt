/*
 * Counts down from time to 0 in a coroutine launched in scope, pausing delayTime between values.
 * Values are produced on Dispatchers.IO. onTick gets each value above 0, and onFinish runs at 0,
 * after which the collecting coroutine cancels itself. The returned Job stops it early.
 */
package dallatec.utils

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun flowCountDown(
    time: Int = 1,
    scope: CoroutineScope,
    onTick: Function1<Int,  Unit>? = null,
    onFinish: Function0<Unit>,
    delayTime: Long = 1000L,
): Job {
    return flow {
        // E.g. time = 3 gives ticks 3, 2, 1, then finish after three delays. time = 0 finishes at
        // once, and a negative time emits nothing, so onFinish never runs.
        for (i in time downTo 0) {
            emit(i)
            if (i > 0) {
                delay(delayTime)
            }
        }
    }.flowOn(Dispatchers.IO)
        .onEach {
            if (it > 0) {
                onTick?.invoke(it)
            } else {
                if (it == 0) {
                    onFinish.invoke()
                    coroutineContext.cancel()
                }
            }
        }
        .cancellable()
        .launchIn(scope)
}
