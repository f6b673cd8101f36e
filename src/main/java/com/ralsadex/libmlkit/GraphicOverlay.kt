/*
 * Draws a green outline, 4 pixels wide, for each box added until clear is called. Both add and
 * clear request a redraw with postInvalidate; MLKitManager calls them on the main thread.
 */
package com.ralsadex.libmlkit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Drawn over the camera preview: a frame around each code found, until cleared.
 */
class GraphicOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.GREEN
    }
    private val boxes = mutableListOf<RectF>()

    fun add(box: RectF) {
        boxes.add(box)
        postInvalidate()
    }

    fun clear() {
        boxes.clear()
        postInvalidate()
    }

    fun boxCount(): Int = boxes.size

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Boxes are drawn in the coordinates they were given, with no scaling from image size to
        // view size.
        boxes.forEach { canvas.drawRect(it, paint) }
    }
}
