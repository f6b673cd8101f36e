/*
 * Backs RandomIntProvider with ThreadLocalRandom, so each calling thread gets its own generator.
 */
package app.random.current

import app.random.RandomIntProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class CurrentThreadRandomProvider : RandomIntProvider() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
