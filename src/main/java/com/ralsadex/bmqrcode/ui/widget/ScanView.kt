/*
 * Draws a frame drawable across the whole view and a scan-line bitmap that sweeps from top to
 * bottom in a loop. onSizeChanged sets bounds, which both draw steps need, so onDraw does nothing
 * before the first size pass. Attaching copies the scan-line bitmap and starts an endless animator
 * whose updates store progress and request a redraw. Detaching cancels that animator and recycles
 * the copied bitmap, and the next attach makes a fresh copy and a new animator.
 */
package com.ralsadex.bmqrcode.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.ralsadex.bmqrcode.R

class ScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : View(
    context,
    attrs,
    defaultStyle
) {
    companion object {
        /**
         * Runs on every animator frame; postInvalidate queues a redraw, so the next onDraw reads
         * the new progress.
         */
        private fun updateProgress(scanView: ScanView, animation: ValueAnimator) {
            scanView.progress = animation.animatedValue as Float
            scanView.postInvalidate()
        }
    }

    private val attributeSet: AttributeSet? = attrs

    private val paint = Paint()
    private var frameDrawable: GradientDrawable? = null
    private var scanLineDrawable: Drawable? = null
    private var scanBitmap: Bitmap? = null
    private var bounds: Rect? = null
    /**
     * Fraction of the view height at which the scan line's top sits; it stays 0.5f until the first
     * animation frame.
     */
    private var progress = 0.5f
    private var animator: ValueAnimator? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanView)
        // Only a GradientDrawable is kept, so any other drawable type leaves the frame undrawn.
        val frameDrawable = typedArray.getDrawable(R.styleable.ScanView_sv_bgColor)
        if (frameDrawable is GradientDrawable) {
            this.frameDrawable = frameDrawable
        }

        scanLineDrawable = typedArray.getDrawable(R.styleable.ScanView_sv_customScanLineDrawable)
        typedArray.recycle()

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    private fun drawFrame(canvas: Canvas) {
        val bound = bounds ?: return
        frameDrawable?.bounds = bound
        frameDrawable?.draw(canvas)
    }

    private fun drawScanLine(canvas: Canvas) {
        val scan = scanBitmap ?: return
        val bound = bounds ?: return
        // For example, progress 0.25 in a view 400 pixels tall puts the line top at 100 and its
        // bottom at 100 plus the bitmap height, while the bitmap is stretched to the full width.
        val scanLineTop = progress * bound.height()
        val right = bound.width()
        val bottom = scanLineTop + scan.height
        canvas.drawBitmap(
            scan, null, Rect(0, scanLineTop.toInt(), right, bottom.toInt()), paint
        )
    }

    private fun startAnimation() {
        // With a linear interpolator and evenly spaced keyframes, progress rises steadily from 0
        // to 1 over 2000 ms and then jumps back to the top.
        val animator = ValueAnimator.ofFloat(0f, 0.5f, 1f)
        this.animator = animator

        animator.duration = 2000
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updateProgress(this@ScanView, it) }
        animator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a BitmapDrawable gives a scan line. Bitmap.copy returns a new bitmap, so the
        // recycle on detach frees this copy rather than the drawable's own bitmap.
        scanBitmap = (scanLineDrawable as? BitmapDrawable)?.bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        // The null and isRecycled checks keep a repeated detach from recycling the same bitmap
        // twice.
        if (scanBitmap != null && !scanBitmap!!.isRecycled) {
            scanBitmap?.recycle()
            scanBitmap = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        bounds ?: return
        drawFrame(canvas)
        drawScanLine(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = Rect(0, 0, w, h)
    }
}
