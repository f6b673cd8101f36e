/*
 * Collects a flow in step with the owner's lifecycle: repeatOnLifecycle starts collection whenever
 * the owner reaches minActiveState and cancels it when the owner drops below that state. setEvent
 * suspends while emitting.
 */
package com.ralsadex.raltavel.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

inline fun <T> Flow<T>.observeEvent(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline action: (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // Values emitted while the owner is stopped are missed here unless the flow replays or
        // buffers them.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            collect { value ->
                action(value)
            }
        }
    }
}
suspend inline fun <T> MutableSharedFlow<T>.setEvent(values:T){
    this.emit(values)
}
