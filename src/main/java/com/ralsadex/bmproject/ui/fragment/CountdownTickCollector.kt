/*
 * Handles each countdown value: a positive value goes to the optional onTick, 0 calls onFinish and
 * then cancels the calling coroutine's context, and a negative value does nothing.
 */
package com.ralsadex.bmproject.ui.fragment

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.cancel

// Tick handler — 处理每次 tick 的逻辑
internal class CountdownTickCollector(
    private val onTick: ((time: Int) -> Unit)?,
    private val onFinish: () -> Unit
) {
    suspend fun tick(tick: Int) {
        if (tick > 0) {
            onTick?.invoke(tick)
        } else if (tick == 0) {
            onFinish()
            coroutineContext.cancel()
        }
    }
}
