package com.ralsadex.bmprojectbase.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * The track of WindSpeedControlView: a 0..100 bar (0 is auto). Only the user's own moves reach the
 * progress listener, so setting the progress from code never calls it back.
 */
class WindSpeedBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SeekBar(context, attrs) {

    init {
        max = 100
    }

    var currentProgress: Int
        get() = progress
        set(value) {
            progress = value
        }

    /** Where the track starts inside the view, in pixels. */
    val startOffset: Int
        get() = paddingLeft

    fun setOnProgressChangeListener(listener: (Int) -> Unit) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    listener(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
