/*
 * Abstract coroutine context element keyed by its companion a_2, so a context holds at most one.
 */
package kotlinx.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class y2_2 protected constructor() : AbstractCoroutineContextElement(a_2) {

    companion object a_2 : CoroutineContext.Key<y2_2>
}
