/*
 * Fills its whole area with a two-color linear gradient whose colors and direction come from XML
 * or setColors. The Paint that holds the shader is built lazily in onDraw and set to null whenever
 * the colors or size change, so the next draw rebuilds it for the current width and height.
 */
package dallatec.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.dallatec.R

/**
 * Tab顶部渐变阴影
 */
class TabShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr){
    private var gradientPaint: Paint? = null
    /**
     * As an ARGB int, 0x445093 has a zero alpha byte, so this default start color is fully
     * transparent unless XML or setColors replaces it.
     */
    private var startColor: Int = 0x445093
    var endColor: Int = 0x0A445093
        set(value) {
            if (field == value) {
                return
            }
            field = value
            // 重新生成渐变
            gradientPaint = null
            invalidate()
        }
    /**
     * True runs the gradient left to right across the width; false runs it top to bottom across
     * the height.
     */
    private var isVertical = false

    fun setColors(newStartColor: Int, newEndColor: Int) {
        if (startColor == newStartColor && endColor == newEndColor) {
            return
        }
        this.startColor = newStartColor
        this.endColor = newEndColor
        gradientPaint = null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸变化后重新生成渐变
        gradientPaint = null
    }

    override fun onDraw(canvas: Canvas) {
        if (gradientPaint == null) {
            gradientPaint = Paint()
            gradientPaint?.isAntiAlias = true
            val gradient: Shader = LinearGradient(
                0f, 0f,
                if (isVertical)
                    width.toFloat()
                else
                    0f,
                if (isVertical)
                    0f
                else
                    height.toFloat(),
                intArrayOf(startColor, endColor),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
            )
            gradientPaint?.shader = gradient
        }
        // The non-null assertion holds because the block above assigns the paint whenever it is
        // null.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gradientPaint!!)
    }

    init {
        // Without attributes the default colors stay. The endColor assignment here goes through
        // its setter, which resets the paint and invalidates.
        if (attrs != null) {
            val array =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.TabShadowView
                )
            isVertical = array.getBoolean(R.styleable.TabShadowView_isVertical, false)
            startColor = array.getColor(R.styleable.TabShadowView_tabShadowStartColor, 0x445093)
            endColor = array.getColor(R.styleable.TabShadowView_tabShadowEndColor, 0x0A445093)
            array.recycle()
        }
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false)
    }
}
