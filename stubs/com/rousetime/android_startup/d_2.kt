// Stand-in for android-startup (com.rousetime.android_startup, not served): the listener told
// when all start-up tasks are done, under the obfuscated name the app's code uses.
package com.rousetime.android_startup

import app.log.CostTimesModel

fun interface d_2 {
    /** Called once all tasks the main thread waits for are done, with the time each took. */
    fun a(totalMainThreadCostTime: Long, costTimesModels: List<CostTimesModel>)
}
