/*
 * Draws a filled circle at the last ACTION_DOWN point that grows and fades, then vanishes.
 * dispatchTouchEvent records the centre. playShadow picks a colour and runs a 500 ms animator that
 * updates radius and paint alpha. onDraw paints the circle from those fields on each invalidate,
 * so it uses (0, 0) if no touch has arrived yet.
 */
package com.ralsadex.bmdevice.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.sqrt

/**
 *  点击时从触摸点向外扩散并渐变直至消失的阴影效果。控件负责绘制和执行这一效果。
 *
 */
class IotExecuteShadow : View {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaint()
    }

    /**
     * Created by initPaint in the constructor, which the non-null assertions below depend on.
     */
    private var paint: Paint? = null
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    var startX: Float = 0.0f
    var startY: Float = 0.0f
    private var radius: Int = 0
    private var chosen: Boolean = false
    private var model: Int = defaultModel

    companion object {
        private var defaultModel = 1
        private var alternateModel = 2
    }

    fun setModel(model: Int) {
        this.model = model
    }

    private fun initPaint() {
        paint = Paint()
        paint!!.style = Paint.Style.FILL

    }

    fun playShadow(choose: Boolean) {
        viewHeight = height
        viewWidth = width
        this.chosen = choose

        if (choose) {
            paint!!.color = Color.parseColor("#4DFF4040")
        } else {
            paint!!.color = Color.parseColor("#CCD7DBE0")
        }
        // No point in the view is farther than the diagonal from any corner, so the final radius
        // covers the whole view wherever the touch landed. A 300 by 400 view gives 500.
        val len: Double = sqrt((viewHeight * viewHeight + viewWidth * viewWidth).toDouble())
        val animator = ValueAnimator.ofInt(1, 100)
        animator.duration = 500
        animator.interpolator = LinearInterpolator()
        animator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Clears the circle. The last update leaves it at full size with alpha 0.
                radius = 0
                invalidate()

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.addUpdateListener {

            val default: Int = (animator.getAnimatedValue() as Int)

            // The radius grows linearly to len: with len 500 and value 40 it is 200. setAlpha
            // replaces the alpha from parseColor, so chosen fades from 99 to 0 and the other case
            // from 247 to 0.
            val calcuRadius: Int = (default.toDouble() * (len/ 100)).toInt()
            radius = calcuRadius
            if (chosen) {
                paint!!.alpha = (100 - default)
            } else {
                paint!!.alpha = ((100 - default) * 2.5).toInt()
            }
            invalidate()

        }
        animator.start()
    }

    //记录触摸到控件的点的坐标
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            startX = event.x
            startY = event.y

        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(startX, startY, radius.toFloat(), paint!!)
    }

}
