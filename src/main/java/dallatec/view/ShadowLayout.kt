/*
 * Gives a FrameLayout a rounded shadow that is drawn as its own background bitmap. At construction
 * it reads the radii, offsets and color from XML, then pads all four sides by blur radius plus
 * offset so children sit inside the shadow margin. Once a non-zero size is known, onSizeChanged
 * (or onLayout while shadowPending is set) paints a transparent-filled rounded rectangle with a
 * shadow layer into a bitmap of the view's full size and installs it as the background. The
 * rectangle itself adds no color, so the visible surface must come from the children.
 */
package dallatec.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dallatec.R
import kotlin.math.abs

/**
 * 四边都有阴影的LayoutView，其中子View至少有一个是背景为纯色的，否则看不出效果
 * 参数：
 *    1、shadowRadius ：阴影扩散的模糊程度。 值越大，阴影越大，越淡。因为模糊程度越大，扩散的越厉害
 *    2、dx ：阴影的水平偏移量(左右)
 *    3、dy : 阴影的垂直偏移量
 *    4、shadowColor :阴影的颜色
 *    5、cornerRadius ：圆角角度
 */

class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var shadowColor: Int= 0
    private var shadowRadius = 0f // 阴影的模糊半径
    private var cornerRadius = 0f // 整个布局的圆角半径
    private var shadowDx = 0f     // 阴影的x轴偏移值(默认居中)
    private var shadowDy = 0f     // 阴影的y轴偏移值(默认居中)
    /**
     * When true, the next onLayout or onSizeChanged rebuilds the background bitmap; both clear it
     * after rebuilding.
     */
    private var shadowPending = false

    private fun createShadowBitmap(
        shadowWidth: Int, shadowHeight: Int,
        cornerRadius: Float, shadowRadius: Float,
        dx: Float, dy: Float,
        shadowColor: Int,
        fillColor: Int
    ): Bitmap {
        // ARGB_8888 keeps the alpha channel that the soft shadow edge depends on; each rebuild
        // allocates a new bitmap.
        val output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // The rectangle is inset by the blur radius so the blur fits inside the bitmap: 200 px
        // wide with radius 10 gives left 10 and right 190.
        val shadowRect = RectF(
            shadowRadius,
            shadowRadius,
            shadowWidth - shadowRadius,
            shadowHeight - shadowRadius
        )
        // 将矩形向偏移的反方向移动，使偏移后的阴影留在位图内
        if (dy > 0) {
            shadowRect.top -= dy
            shadowRect.bottom -= dy
        } else if (dy < 0) {
            shadowRect.top += abs(dy)
            shadowRect.bottom += abs(dy)
        }
        // Continuing that example with dx 4, the rect moves to 6..186; the shadow, drawn 4 px to
        // the right, lands back on 10..190 and blurs out to the bitmap edges.
        if (dx > 0) {
            shadowRect.left -= dx
            shadowRect.right -= dx
        } else if (dx < 0) {
            shadowRect.left += abs(dx)
            shadowRect.right += abs(dx)
        }
        val shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        shadowPaint.color = fillColor
        shadowPaint.style = Paint.Style.FILL
        // In the layout editor preview no shadow layer is set, so the preview shows only the
        // transparent rectangle.
        if (!isInEditMode) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor)
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)
        return output
    }

    private fun obtainStyledArray(
        context: Context,
        attrs: AttributeSet?,
        styleables: IntArray
    ): TypedArray {
        return context.obtainStyledAttributes(attrs, styleables, 0, 0)
    }

    /**
     * 从XML xmlns命名空间属性读取.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Attributes missing from the XML fall back to the dimension and color resources, and the
        // offsets fall back to 0.
        val shadowLayout = R.styleable.config_shadowLayout
        val attrsArray = obtainStyledArray(context, attrs, shadowLayout) ?:
            // 未能读取属性
            return
        try {
            cornerRadius =
                attrsArray.getDimension(  //R.styleable.config_shadowLayout_config_cornerRadius：xml layout中的属性
                    R.styleable.config_shadowLayout_config_cornerRadius,
                    resources.getDimension(R.dimen.comm_default_corner_radius)
                )
            shadowRadius = attrsArray.getDimension(
                R.styleable.config_shadowLayout_config_shadowRadius,
                resources.getDimension(R.dimen.comm_default_shadow_radius)
            )
            shadowDx = attrsArray.getDimension(R.styleable.config_shadowLayout_config_dx, 0f)
            shadowDy = attrsArray.getDimension(R.styleable.config_shadowLayout_config_dy, 0f)
            shadowColor = attrsArray.getColor(
                R.styleable.config_shadowLayout_config_shadowColor,
                resources.getColor(R.color.config_default_shadow_color)
            )
        } finally {                 // 回收属性数组使用.
            // Recycled in finally so the array is returned even if a lookup throws.
            attrsArray.recycle()
        }
    }

    private fun initShadow(context: Context, attrs: AttributeSet?) {
        // 根据不同情况从XML中读取属性。
        readAttributes(context, attrs)
        // The padding covers the blur plus the offset in either direction: radius 10 and dx -4
        // give 14 px on both the left and the right.
        val xPadding = (shadowRadius + abs(shadowDx)).toInt()
        val yPadding = (shadowRadius + abs(shadowDy)).toInt()
        // 为阴影外部边界区域设置填充。
        setPadding(xPadding, yPadding, xPadding, yPadding)
    }

    private fun updateShadowBackground(w: Int, h: Int) {
        // With a transparent fill, only the shadow layer can show in the bitmap.
        val fillColor = Color.TRANSPARENT
        val shadowBackground = createShadowBitmap(
            w,
            h,
            cornerRadius,
            shadowRadius,
            shadowDx,
            shadowDy,
            shadowColor,
            fillColor
        )
        val drawable: Drawable = BitmapDrawable(resources, shadowBackground)
        background = drawable
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (shadowPending) {
            shadowPending = false
            updateShadowBackground(
                right - left,
                bottom - top
            )
        }
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped because Bitmap.createBitmap throws for a width or height of 0.
        if (w > 0 && h > 0) {
            // Rebuilds on first sizing (no background yet), on every size change while
            // invalidateShadowOnSizeChanged is true, or when a rebuild is pending.
            if (background == null ||
                invalidateShadowOnSizeChanged ||
                shadowPending) {
                shadowPending = false
                updateShadowBackground(w, h)
            }
        }
    }

    /**
     * 下面2个方法以确保我们的布局不会有最小的宽度和高度。
     */
    override fun getSuggestedMinimumHeight(): Int {
        // The default would use the background's minimum size, which for a BitmapDrawable is the
        // bitmap built for the last size, so the view could never shrink below it.
        return 0
    }

    override fun getSuggestedMinimumWidth(): Int {
        return 0
    }

    /**
     * `onSizeChanged()`是否会重新绘制以及更新阴影背景
     *
     * 默认情况下为`true`.
     */
    var invalidateShadowOnSizeChanged: Boolean

    init {
        // Set before initShadow runs; while it stays true, every non-zero size change rebuilds the
        // shadow bitmap.
        invalidateShadowOnSizeChanged = true
        // 初始化
        initShadow(context, attrs)
    }
}
