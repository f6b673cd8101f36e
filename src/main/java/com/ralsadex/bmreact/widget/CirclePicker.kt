/*
 * Draws a 24-hour ring with the chosen range as a coloured arc and a white handle at each end, and
 * turns touches into minutes since midnight snapped down to 10-minute steps. A touch-down decides
 * what a drag moves, each move redraws the ring, and only the release reports the new times,
 * through one of three listener callbacks chosen by what was dragged. setInitialFormatTime seeds
 * both ends from an eight-digit string and reports them at once.
 */
package com.ralsadex.bmreact.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin
import java.util.Locale

/**
 * A 24-hour dial with a start and an end handle; the arc between them is the chosen time range.
 * Dragging a handle moves it in STEP_MINUTES steps; dragging the arc moves both. The listener gets
 * the times as "HH:mm".
 */
class CirclePicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val DAY_MINUTES = 24 * 60
        private const val STEP_MINUTES = 10

        /** "HH:mm" of minutes since midnight. */
        fun format(minutes: Int): String = "%02d:%02d".format(Locale.US, minutes / 60, minutes % 60)
    }

    private var startMinutes = 0
    private var endMinutes = 0
    private var listener: FormatTimerListener? = null
    private var dragging = 0 // 1 start, 2 end, 3 both
    /**
     * Minutes from the start handle to the touch-down point, kept so an arc drag moves the range
     * without jumping.
     */
    private var dragOffset = 0

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; color = Color.LTGRAY; strokeWidth = 24f
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; color = Color.parseColor("#2F6BFF"); strokeWidth = 24f
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setFormatTimerListener(listener: FormatTimerListener) {
        this.listener = listener
    }

    /** "HHmmHHmm", e.g. "08001830" for 08:00 to 18:30. */
    fun setInitialFormatTime(time: String) {
        if (time.length != 8 || !time.all { it.isDigit() }) return
        // Hours and minutes are not range-checked; the sum wraps by a day, so a first half "2530"
        // gives 1530 % 1440 = 90, that is 01:30.
        startMinutes = (time.substring(0, 2).toInt() * 60 + time.substring(2, 4).toInt()) % DAY_MINUTES
        endMinutes = (time.substring(4, 6).toInt() * 60 + time.substring(6, 8).toInt()) % DAY_MINUTES
        listener?.onTimeInitail(format(startMinutes), format(endMinutes))
        invalidate()
    }

    /**
     * Zero minutes points straight up: 0 gives -90 degrees, and 360 (06:00) gives 0, the right
     * side.
     */
    private fun angleOf(minutes: Int) = minutes * 360f / DAY_MINUTES - 90f

    private fun minutesAt(x: Float, y: Float): Int {
        // atan2 measures from the right side in -180..180; adding 90 puts midnight at the top,
        // e.g. a touch left of centre gives 180 + 90 = 270 degrees, 1080 minutes, 18:00.
        var degrees = Math.toDegrees(atan2((y - height / 2f).toDouble(), (x - width / 2f).toDouble())) + 90
        // Only the upper-left quarter goes negative after the shift, so one wrap is enough.
        if (degrees < 0) degrees += 360
        val minutes = (degrees / 360 * DAY_MINUTES).toInt()
        return (minutes / STEP_MINUTES * STEP_MINUTES) % DAY_MINUTES
    }

    /**
     * The 24 px inset keeps the 24 px stroke and 16 px handles inside the view.
     */
    private fun radius() = min(width, height) / 2f - 24f

    private fun near(minutes: Int, x: Float, y: Float): Boolean {
        val a = Math.toRadians(angleOf(minutes).toDouble())
        val hx = width / 2f + radius() * cos(a).toFloat()
        val hy = height / 2f + radius() * sin(a).toFloat()
        // A touch within 48 px of the handle's centre counts as grabbing it.
        return hypot(x - hx, y - hy) < 48f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = radius()
        val cx = width / 2f
        val cy = height / 2f
        val oval = RectF(cx - r, cy - r, cx + r, cy + r)
        canvas.drawOval(oval, trackPaint)
        // Adding a day before the modulo keeps the sweep positive across midnight: 22:00 to 02:00
        // is (120 - 1320 + 1440) % 1440 = 240 minutes, 60 degrees; equal ends give no arc.
        val sweep = ((endMinutes - startMinutes + DAY_MINUTES) % DAY_MINUTES) * 360f / DAY_MINUTES
        canvas.drawArc(oval, angleOf(startMinutes), sweep, false, arcPaint)
        for (m in intArrayOf(startMinutes, endMinutes)) {
            val a = Math.toRadians(angleOf(m).toDouble())
            canvas.drawCircle(cx + r * cos(a).toFloat(), cy + r * sin(a).toFloat(), 16f, handlePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val minutes = minutesAt(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The start handle is tested first, so when both handles overlap the start one is
                // grabbed; a touch anywhere else drags the whole range.
                dragging = when {
                    near(startMinutes, event.x, event.y) -> 1
                    near(endMinutes, event.x, event.y) -> 2
                    else -> 3
                }
                dragOffset = (minutes - startMinutes + DAY_MINUTES) % DAY_MINUTES
            }
            MotionEvent.ACTION_MOVE -> {
                when (dragging) {
                    1 -> startMinutes = minutes
                    2 -> endMinutes = minutes
                    3 -> {
                        // The range length is kept, so the end follows the start round the dial.
                        val length = (endMinutes - startMinutes + DAY_MINUTES) % DAY_MINUTES
                        startMinutes = (minutes - dragOffset + DAY_MINUTES) % DAY_MINUTES
                        endMinutes = (startMinutes + length) % DAY_MINUTES
                    }
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val start = format(startMinutes)
                val end = format(endMinutes)
                when (dragging) {
                    1 -> listener?.startTimeChanged(start, end)
                    2 -> listener?.endTimeChanged(start, end)
                    3 -> listener?.onAllTimeChanaged(start, end)
                }
                // Resetting means a later release with no touch-down before it reports nothing.
                dragging = 0
            }
        }
        return true
    }
}
