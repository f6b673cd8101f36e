/*
 * Supplies a RandomIntProvider whose Random comes from a per-thread holder.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomProvider : RandomIntProvider() {
    private val threadLocal = ThreadLocalRandomHolder()
    override fun getRandom(): Random = threadLocal.get() as Random
}
