package dallatec.utils

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.a1_2
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.u1_2
import kotlinx.coroutines.v0_2
import kotlinx.coroutines.y1_2
import kotlinx.coroutines.flow.i_2

/**
 * Emits time down to 0, waiting delayTime between values, e.g. time=3 gives 3,2,1,0 over about 3
 * s. onTick gets values above 0 and onFinish gets 0. A negative time emits nothing, so neither
 * callback runs.
 */
fun flowCountDown(
    time: Int = 1,
    scope: l0_2,
    onTick: Function1<Int,  Unit>? = null,
    onFinish: Function0<Unit>,
    delayTime: Long = 1000L,
): u1_2 {
    return i_2.p(
        i_2.d(
            i_2.q(
                i_2.o(
                    i_2.n {
                        for (i in time downTo 0) {
                            emit(i)
                            if (i > 0) {
                                // No wait after 0, so onFinish follows the last tick after a
                                // single delay.
                                v0_2.a(delayTime)
                            }
                        }
                    }, a1_2.b()
                )
            ) {
                if (it > 0) {
                    onTick?.invoke(it)
                } else {
                    if (it == 0) {
                       onFinish.invoke()
                        y1_2.d(coroutineContext)
                    }
                }
            }
        ), scope
    )
}
