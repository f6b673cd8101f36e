/*
 * Emits a countdown from time down to 0 into a flow collector, waiting delayTime before each
 * positive value.
 */
package com.ralsadex.bmproject.ui.fragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow Collector 类
 */
internal class CountdownFlowCollector(
    private val time: Int,
    private val delayTime: Long
) {
    suspend fun collectCountdown(collector: FlowCollector<Int>) {
        for (i in time downTo 0) {
            // With time 3 the sequence is wait, 3, wait, 2, wait, 1, then 0 with no wait.
            if (i > 0) delay(delayTime)
            collector.emit(i)
        }
    }
}
