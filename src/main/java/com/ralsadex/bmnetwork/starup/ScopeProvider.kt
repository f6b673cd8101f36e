/*
 * Builds a SupervisorJob-backed scope, where one failed child doesn't cancel the others.
 */
package com.ralsadex.bmnetwork.starup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal object ScopeProvider : () -> CoroutineScope {
    override fun invoke(): CoroutineScope = CoroutineScope(SupervisorJob())
}
