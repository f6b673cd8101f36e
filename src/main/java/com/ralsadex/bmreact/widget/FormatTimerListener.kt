package com.ralsadex.bmreact.widget

/**
 * Times of a CirclePicker, each as "HH:mm".
 */
interface FormatTimerListener {
    fun onTimeInitail(startTime: String, endTime: String)
    fun startTimeChanged(startTime: String, endTime: String)
    fun endTimeChanged(startTime: String, endTime: String)
    fun onAllTimeChanaged(startTime: String, endTime: String)
}
