package com.ralsadex.bminvoice

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.ralsadex.wheelview.view.WheelView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The user's finger on a picker wheel (needs native graphics, which give the rows their height). */
object Wheels {
    /** Drags the wheel by [rows] rows (positive: on to later items), holds, lets go and lets it settle. */
    fun turn(wheel: WheelView, rows: Int) {
        val x = wheel.width / 2f
        val y = wheel.height / 2f
        val to = y - rows * wheel.itemHeight
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Long, toY: Float) = wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, toY, 0))
        touch(MotionEvent.ACTION_DOWN, 0, y)
        touch(MotionEvent.ACTION_MOVE, 400, to)
        touch(MotionEvent.ACTION_MOVE, 1400, to)
        touch(MotionEvent.ACTION_UP, 1500, to)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    fun shown(wheel: WheelView): String = wheel.getContentText(wheel.adapter.getItem(wheel.currentItem))
}
