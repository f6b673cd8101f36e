package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Starts a coroutine on the given context that belongs to no screen or view model: it runs to
 * its end (a request and its callback) whatever happens to its caller.
 */
fun launchCoroutine(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(SupervisorJob() + context).launch(block = block)
