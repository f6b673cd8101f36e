/*
 * Draws a circular hue/saturation wheel with a marker at the chosen colour, and turns touches into
 * colours. Hue is the angle around the centre, and saturation is the distance from it as a
 * fraction of the radius. The hsv array and alpha are the state that drawing, touches and getColor
 * all share. setInitialColor loads a colour and notifies the observers with fromUser false, while
 * a drag notifies them with fromUser true. shouldPropagate is true for the set call and for the
 * lifted finger, and false for the moves in between.
 */
package com.ralsadex.bmreact.widget.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

/**
 * A hue/saturation colour wheel (value, and alpha when enabled, stay as set). Every change of the
 * chosen colour goes to the subscribed observers: fromUser tells a touch from a set call.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface ColorObserver {
        fun onColor(color: Int, fromUser: Boolean, shouldPropagate: Boolean)
    }

    private val observers = ArrayList<ColorObserver>()
    private val hsv = floatArrayOf(0f, 0f, 1f)
    private var alpha = 255
    private var enabledAlpha = true
    private var enabledBrightness = true
    private val wheelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.WHITE
    }

    fun subscribe(observer: ColorObserver) {
        observers.add(observer)
    }

    fun setEnabledAlpha(enabled: Boolean) {
        enabledAlpha = enabled
        // With alpha turned off, alpha is pinned to opaque, and setInitialColor then ignores the
        // alpha of incoming colours.
        if (!enabled) alpha = 255
    }

    fun setEnabledBrightness(enabled: Boolean) {
        enabledBrightness = enabled
        // With brightness turned off, value is pinned to 1, so every colour the wheel gives is at
        // full brightness.
        if (!enabled) hsv[2] = 1f
    }

    fun getColor(): Int = Color.HSVToColor(alpha, hsv)

    fun setInitialColor(color: Int) {
        Color.colorToHSV(color, hsv)
        if (!enabledBrightness) hsv[2] = 1f
        alpha = if (enabledAlpha) Color.alpha(color) else 255
        invalidate()
        notifyColor(false, true)
    }

    private fun notifyColor(fromUser: Boolean, shouldPropagate: Boolean) {
        val color = getColor()
        observers.forEach { it.onColor(color, fromUser, shouldPropagate) }
    }

    private fun radius() = min(width, height) / 2f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = radius()
        if (r <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        // Thirteen stops, 30 degrees apart: the last one, 360 % 360 = 0, repeats red, so the sweep
        // closes without a seam.
        val hues = IntArray(13) { Color.HSVToColor(floatArrayOf((it * 30f) % 360f, 1f, 1f)) }
        wheelPaint.shader = ComposeShader(
            SweepGradient(cx, cy, hues, null),
            RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP),
            PorterDuff.Mode.SRC_OVER
        )
        canvas.drawCircle(cx, cy, r, wheelPaint)
        val a = Math.toRadians(hsv[0].toDouble())
        // This is the inverse of the touch mapping. Hue 90 and saturation 0.5 put the marker half
        // a radius straight below the centre, because screen y grows downward.
        canvas.drawCircle(cx + hsv[1] * r * cos(a).toFloat(), cy + hsv[1] * r * sin(a).toFloat(), 12f, markerPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val dx = event.x - width / 2f
        val dy = event.y - height / 2f
        var hue = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()
        // atan2 gives -180 to 180 degrees, so a touch straight above the centre, at -90, becomes
        // hue 270.
        if (hue < 0) hue += 360f
        hsv[0] = hue
        // Touches past the rim, for example in the corners of a non-square view, clamp to full
        // saturation.
        hsv[1] = (hypot(dx, dy) / radius()).coerceIn(0f, 1f)
        invalidate()
        // ACTION_DOWN and other actions only move the marker; observers hear only about moves and
        // the final lift.
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> notifyColor(true, false)
            MotionEvent.ACTION_UP -> notifyColor(true, true)
        }
        return true
    }
}
