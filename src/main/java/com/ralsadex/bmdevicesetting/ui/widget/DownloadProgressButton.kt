/*
 * Draws a translucent rectangle under the text view's own text, sized by progress, and redoes the
 * text and the drawing on each progress assignment.
 */
package com.ralsadex.bmdevicesetting.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button that fills from the left with the upgrade progress and shows it as a percentage.
 * Progress below minProgress is not shown.
 */
class DownloadProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var minProgress = 0

    var progress = 0
        set(value) {
            // Values above 100 become 100; negative values are kept, so they draw no fill and show
            // no text.
            field = value.coerceAtMost(100)
            text = if (field >= minProgress && field >= 0) "$field%" else ""
            invalidate()
        }

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#334D79FF")
    }

    init {
        gravity = Gravity.CENTER
    }

    fun setMinProgress(minProgress: Int) {
        // Only the next progress assignment uses the new value; the current text is not redone.
        this.minProgress = minProgress
    }

    override fun onDraw(canvas: Canvas) {
        if (progress > 0) {
            // The fill width is a share of the view width: at width 200 and progress 45 the
            // rectangle ends at 90 px.
            canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), fillPaint)
        }
        super.onDraw(canvas)
    }
}
