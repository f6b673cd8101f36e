/*
 * Records one named timed step; endTime stays 0 until set later.
 */
package app.log

data class CostTimesModel(
    val name: String,
    val callOnMainThread: Boolean,
    val waitOnMainThread: Boolean,
    val startTime: Long,
    var endTime: Long = 0
)
