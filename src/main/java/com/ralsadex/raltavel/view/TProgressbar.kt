/*
 * Draws a circular progress ring with a numeric label in the middle and a unit string to its
 * right, and animates the ring and label toward a target value. The constructor reads XML
 * attributes first and then builds the paints from them, so the paints always see the configured
 * colours and widths. onSizeChanged works out the centre, radius and arc rectangle and, when the
 * gradient flag is set, installs the sweep shader. onDraw then paints the ring and the text.
 * setValue starts a ValueAnimator that moves mAnimPercent from its current position to
 * value/mMaxValue and rewrites the label on each frame, which triggers a redraw.
 */
package com.ralsadex.raltavel.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Paint.Align
import android.graphics.Paint.Cap
import android.graphics.Paint.Style
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.raltavel.R
import java.text.DecimalFormat
import kotlin.math.min

class TProgressbar : View {
    private var antiAlias = true                             //是否开启抗锯齿

    /**
     * Size-conversion and rounding helpers shared by the drawing code; only dp2px and roundByScale
     * are called in this class.
     */
    private class CircleUtil {

        companion object {
            fun dp2px(context: Context, dpValue: Float): Int {
                return dip2px(context, dpValue)
            }

            /**
             * dp转px
             *
             * @param context    上下文
             * @param dpValue    尺寸的值
             * @return int 尺寸值
             */
            fun dip2px(context: Context, dpValue: Float): Int {
                val scale = context.resources.displayMetrics.density
                // Adding 0.5 before truncating rounds positive values to the nearest pixel; for
                // example, 15dp at density 2.75 gives 41.25 + 0.5 = 41.75, which becomes 41.
                return (dpValue * scale + 0.5f).toInt()
            }

            /**
             * px转dp
             *
             * @param context    上下文
             * @param pxValue    尺寸的值
             * @return int 尺寸值
             */
            fun px2dip(context: Context, pxValue: Float): Int {
                val scale = context.resources.displayMetrics.density
                return (pxValue / scale + 0.5f).toInt()
            }

            /**
             * 将px值转换为sp值，保证文字大小不变
             * @param context    上下文
             * @param pxValue    尺寸的值
             * @return int 尺寸值
             */
            fun px2sp(context: Context, pxValue: Float): Int {
                val fontScale = context.resources.displayMetrics.scaledDensity
                return (pxValue / fontScale + 0.5f).toInt()
            }

            /**
             * 将sp值转换为px值，保证文字大小不变
             * @param context    上下文
             * @param spValue    尺寸的值
             * @return int 尺寸值
             */
            fun sp2px(context: Context, spValue: Float): Int {
                val fontScale = context.resources.displayMetrics.scaledDensity
                return (spValue * fontScale + 0.5f).toInt()
            }

            /**
             * 按照指定的小数位数进行四舍五入
             *
             * @param v 要四舍五入之前的值
             * @param scale 保留的小数位数，不能小于0
             * @return 经过四舍五入的String类型结果。
             * 例如，如果v=123.456，scale=1得到的是123.5
             */
            fun roundByScale(v: Double, scale: Int): String {
                // 格式化double类型
                if (scale < 0) {
                    throw IllegalArgumentException("参数错误，必须设置大于0的数字")
                }
                // Builds a DecimalFormat pattern with one "0" per decimal place, so scale 2 gives
                // "0.00" and 7.0 is formatted as "7.00". Scale 0 uses the pattern "0", so 7.6 is
                // formatted as "8".
                var df: DecimalFormat? = null
                if (scale == 0) {
                    df = DecimalFormat("0")
                    return df.format(v)//四舍五入
                }
                var str = "0."
                for (i in 0 until scale) {
                    str += "0"
                }
                df = DecimalFormat(str)
                return df.format(v)//四舍五入
            }
        }
    }

    //view背景扇形弧的颜色、宽度
    private var mBgCirColor: Int? = null                     //view背景弧的颜色
    private var mBgCirWidth: Float = 15f                     //view背景弧的宽度


    //view扇形弧的颜色、宽度
    private var mCirColor: Int? = null                       //view弧的颜色
    private var mCirWidth: Float = 15f                       //view弧的宽度


    //view背景填充圆的颜色 view布局尽可能趋正方形，这部分才完美
    private var bgColor: Int = -0xe8ddb4                         //view背景填充圆的颜色

    /**
     * Angles are in Canvas degrees, measured clockwise from 3 o'clock, so 270 is 12 o'clock and a
     * sweep of 360 is a full ring.
     */
    private var mStartAngle: Float = 270f                    //从顶部开始
    private var mSweepAngle: Float = 360f                   //view绘制的角度
    private var mAnimTime: Int = 1000                   //圆饼扫过的总时间
    /**
     * Holds the label text and doubles as the animation's output: each animation frame overwrites
     * it with the rounded current value.
     */
    private var mValue: String = "0"                    //要显示的数值,是内容
    private var mMaxValue: Float = 100f                  // 最大值
    /**
     * The nullable style fields are all assigned in initAttrs before initPaint dereferences them
     * with !!.
     */
    private var mValueSize: Float? = null                    //volume内容文字大小
    private var mValueColor: Int? = null                     //volume内容文字颜色
    private var mValueBold: Boolean? = null                  //volume内容文字是否加粗
    private val textRect: Rect by lazy(LazyThreadSafetyMode.NONE) { Rect() }   //要绘制的文字区域矩形
    private var mUnit: CharSequence = "%"              //volume单位
    private var mUnitSize: Float = 15f                      //volume单位字体大小
    private var mUnitColor: Int = 0x66ffffff                 //volume单位字体颜色

    private var mSweepGradient: SweepGradient? = null        //扇形渐变色
    /**
     * Used by the sweep gradient with no positions, so the colours are spread evenly around the
     * circle; the first and last entries are equal, which makes the 12 o'clock seam match.
     */
    private var mGradientColors: IntArray = intArrayOf(-0xaa8815, -0xd1a21d, -0xecc424, -0xaa8815)
    /**
     * Holds an array resource id, not a colour; 0 means the attribute was absent and the default
     * colours stay.
     */
    private var mGradientColor: Int? = null                  //扇形渐变
    private var isGradient: Boolean? = null
    private var isAnim: Boolean = true                      //是否执行动画，默认执行
    /**
     * Fraction of mSweepAngle filled by the progress arc; 0.4 with a 360° sweep draws 144°.
     */
    private var mAnimPercent: Float = 0.toFloat()           //动画已执行的百分比
    private var mShadowIsShow: Boolean = false               //阴影效果是否展示
    private var mShadowSize: Float? = null                   //阴影宽度大小
    private var mShadowColor: Int? = null                    //阴影效果颜色，建议设置带透明度。例如：0x80


    private var centerPosition: Point = Point()             //圆心位置
    private var mRectF: RectF = RectF()                     //绘制圆弧的矩形区域
    private lateinit var mCirPaint: Paint                     //圆饼画笔
    private lateinit var mValuePaint: TextPaint               //文字画笔
    private lateinit var mBgCirPaint: Paint                   //圆弧背景画笔
    private lateinit var bgPaint: Paint                       //圆弧背景填充画笔


    private var mAnimator: ValueAnimator? = null
    /**
     * Set in onSizeChanged; the arc rectangle is derived from it.
     */
    private var raduis: Float? = null                        //半径

    /**
     * TextView字体数字进度过度监听
     */
    private var onProgress: ((progress: String) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // A software layer is used so that setShadowLayer on the arc paint is rendered; hardware
        // acceleration on older Android versions ignores shadow layers on non-text drawing.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        //初始化变量
        mAnimPercent = 0f
        centerPosition = Point()
        mRectF = RectF()
        mAnimator = ValueAnimator()
        initAttrs(attrs, context)
        initPaint()
    }

    /**
     * 初始化配置，AttributeSet
     */
    private fun initAttrs(attrs: AttributeSet?, context: Context) {
        // The TypedArray is recycled at the end of this method, so every attribute must be read
        // before that point.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TProgressbar)

        //获取精度
        mDigit = array.getInt(R.styleable.TProgressbar_digit, 0)

        //view背景圆弧的颜色、宽度
        mBgCirColor = array.getColor(R.styleable.TProgressbar_mBgCirColor, Color.GRAY)
        mBgCirWidth = array.getDimension(R.styleable.TProgressbar_mBgCirWidth, 15f)

        //view圆弧的颜色，宽度
        mCirColor = array.getColor(R.styleable.TProgressbar_mCirColor, Color.YELLOW)
        mCirWidth = array.getDimension(R.styleable.TProgressbar_mCirWidth, 15f)

        //扇形到终点的时间
        mAnimTime = array.getInt(R.styleable.TProgressbar_animTime, 1000)

        //要显示的文字
        mValue = array.getString(R.styleable.TProgressbar_value) ?: "0"
        //要显示的最大值
        mMaxValue = array.getFloat(R.styleable.TProgressbar_maxvalue, 100f)
        //扇形view从哪个角度开始
        mStartAngle = array.getFloat(R.styleable.TProgressbar_startAngle, 270f)
        mSweepAngle = array.getFloat(R.styleable.TProgressbar_sweepAngle, 360f)
        //volume文字大小
        mValueSize = array.getDimension(R.styleable.TProgressbar_valueSize, 15f)
        //volume文字颜色
        mValueColor = array.getColor(R.styleable.TProgressbar_valueColor, -0x4c000001)
        //volume文字是否加粗
        mValueBold = array.getBoolean(R.styleable.TProgressbar_valueBold, true)

        //volume 单位
        mUnit = array.getString(R.styleable.TProgressbar_unit) ?: "%"
        //volume 单位字体大小
        mUnitSize = array.getDimension(R.styleable.TProgressbar_unitSize, 15f)
        //volume 单位字体颜色
        mUnitColor = array.getColor(R.styleable.TProgressbar_unitColor, 0x66ffffff)

        //阴影颜色
        mShadowColor = array.getColor(R.styleable.TProgressbar_shadowColor, Color.BLACK)

        //阴影效果是否展示
        mShadowIsShow = array.getBoolean(R.styleable.TProgressbar_shadowShow, false)

        //阴影圆弧宽度
        mShadowSize = array.getFloat(R.styleable.TProgressbar_shadowSize, 8f)

        isGradient = array.getBoolean(R.styleable.TProgressbar_isGradient, false)

        mGradientColor = array.getResourceId(R.styleable.TProgressbar_gradient, 0)
        // Only a non-zero resource id replaces the default gradient colours.
        if (mGradientColor != 0) {
            mGradientColors = resources.getIntArray(mGradientColor!!)
        }
        array.recycle()
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {

        //圆饼画笔
        mCirPaint = Paint()
        mCirPaint.isAntiAlias = antiAlias
        mCirPaint.style = Style.STROKE
        mCirPaint.strokeWidth = mCirWidth
        mCirPaint.strokeCap = Cap.ROUND
        mCirPaint.color = mCirColor!!

        //圆弧背景画笔
        mBgCirPaint = Paint()
        mBgCirPaint.isAntiAlias = antiAlias
        mBgCirPaint.style = Style.STROKE
        mBgCirPaint.strokeWidth = mBgCirWidth
        mBgCirPaint.strokeCap = Cap.ROUND
        mBgCirPaint.color = mBgCirColor!!

        //圆弧背景填充画笔
        bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.style = Style.FILL
        bgPaint.color = bgColor

        //文字画笔
        mValuePaint = TextPaint()
        mValuePaint.isAntiAlias = antiAlias
        mValuePaint.textSize = mValueSize!!
        mValuePaint.color = mValueColor!!
        mValuePaint.isFakeBoldText = mValueBold!!
        mValuePaint.textAlign = Align.CENTER
    }


    /**
     * 判断字符串是否是数字类型
     * @param str   待判断的字符串
     * @return  布尔
     */
    private fun isNum(str: String): Boolean {
        // Accepts anything Double.parseDouble accepts, such as "12", "-3.5" or "1e2"; any other
        // string is treated as plain text with no animation.
        return try {
            java.lang.Double.parseDouble(str)
            true
        } catch (exception: Exception) {
            false
        }

    }

    fun setProgressListener(listener: ((progress: String) -> Unit)? = null) {
        this.onProgress = listener
    }

    /**
     * 绘制圆环
     *
     * @param canvas Canvas
     */
    private fun drawCircle(canvas: Canvas) {
        canvas.save()
        // The shadow is set or cleared on every frame, so a setShadowEnable call takes effect on
        // the next redraw.
        if (mShadowIsShow) {
            mCirPaint.setShadowLayer(mShadowSize!!, 0f, 2f, mShadowColor!!)
        } else {
            mCirPaint.clearShadowLayer()
        }
        canvas.drawArc(mRectF, mStartAngle, mSweepAngle, false, mBgCirPaint)
        // The disc radius (rect width - background stroke width) / 2 ends at the inner edge of the
        // background stroke. With a 280px rect and a 15px stroke, it is 132.5, which is the arc
        // radius of 140 minus 7.5.
        canvas.drawCircle(
            centerPosition.x.toFloat(),
            centerPosition.y.toFloat(),
            (mRectF.width() - mBgCirWidth) / 2,
            bgPaint
        )
        // Drawn last so that the progress arc sits on top of the background arc and the disc.
        canvas.drawArc(
            mRectF, mStartAngle, mSweepAngle * mAnimPercent, false,
            mCirPaint
        )
        canvas.restore()
    }

    /**
     * 绘制文字
     *
     * @param canvas Canvas
     */
    private fun drawText(canvas: Canvas) {
        // The text size is reset on every draw because the unit pass below leaves the shared paint
        // set to the unit size and colour.
        mValuePaint.textSize = mValueSize!!
        mValuePaint.getTextBounds(mValue, 0, mValue.length, textRect)
        val bpmContentW = textRect.width()
        val bpmContentH = textRect.height()
        mValuePaint.color = mValueColor!!
        // With Align.CENTER, x is the horizontal centre; shifting the baseline down by half the
        // measured text height centres the glyph bounds vertically on the ring centre.
        canvas.drawText(
            mValue, centerPosition.x.toFloat(), centerPosition.y.toFloat() + bpmContentH / 2f,
            mValuePaint
        )

        val showUnit = mUnit.toString()
        mValuePaint.textSize = mUnitSize
        mValuePaint.getTextBounds(showUnit, 0, showUnit.length, textRect)
        mValuePaint.color = mUnitColor
        // Places the unit centre at half the value width + 4dp + half the unit width from the ring
        // centre, which leaves a 4dp gap after the value. The unit shares the value's baseline.
        canvas.drawText(
            showUnit, centerPosition.x + bpmContentW/2f +
                    CircleUtil.dp2px(context, 4f) + textRect.width() / 2f, centerPosition.y + bpmContentH / 2f,
            mValuePaint
        )

        // Runs on every draw, including redraws that are not caused by the animation, so the
        // listener may receive the same value repeatedly.
        onProgress?.invoke(mValue)
    }

    /**
     * 渐变色
     */
    private fun setupGradientCircle() {
        // The shader depends on centerPosition, so it is only correct once onSizeChanged has run.
        mSweepGradient =
            SweepGradient(centerPosition.x.toFloat(), centerPosition.y.toFloat(), mGradientColors, null)
        val matrix = Matrix()
        // A SweepGradient starts at 3 o'clock; rotating it by -90° about the centre moves the
        // start to 12 o'clock, which matches the default start angle of 270.
        matrix.setRotate(-90f, centerPosition.x.toFloat(), centerPosition.y.toFloat())
        mSweepGradient!!.setLocalMatrix(matrix)
        mCirPaint.shader = mSweepGradient
    }

    /**
     * 开始动画
     */
    private fun startAnim(from: Float, to: Float, animTime: Int) {
        // The running animator is cancelled first so that two listeners cannot both write
        // mAnimPercent.
        mAnimator?.cancel()
        mAnimator = ValueAnimator.ofFloat(from, to)
        mAnimator?.duration = animTime.toLong()
        mAnimator?.addUpdateListener { animation ->
            mAnimPercent = animation.animatedValue as Float
            if (isAnim) {
                // Converts the fraction back into the displayed value. For example, 0.25 with a
                // maximum of 100 and mDigit 1 gives "25.0", so the label counts up with the arc.
                mValue = CircleUtil.roundByScale((mAnimPercent * mMaxValue).toDouble(), mDigit)
            } else {
                mValue = CircleUtil.roundByScale(mValue.toDouble(), mDigit)
            }
            // postInvalidate is used so that the redraw request does not depend on the calling
            // thread.
            postInvalidate()
        }
        mAnimator?.start()

    }

    /**
     * 获取值
     * @return Int
     */
    fun getValue(): Int? = mValue.toDoubleOrNull()?.toInt()


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the update listener from posting redraws after the view has left the
        // window.
        if (mAnimator != null) {
            mAnimator!!.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCircle(canvas)
        drawText(canvas)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        //获取圆心坐标
        centerPosition.x = w / 2
        centerPosition.y = h / 2
        // The wider of the two strokes sets the margin, so that neither arc is clipped.
        val mCirTotalWidth = maxOf(mCirWidth, mBgCirWidth)
        raduis = min(
            w - paddingLeft - paddingRight - mCirTotalWidth * 2,
            h - paddingBottom - paddingTop - mCirTotalWidth * 2
        ) / 2
        mRectF.left = centerPosition.x - raduis!! - mCirTotalWidth / 2                         //左上角x
        mRectF.top = centerPosition.y - raduis!! - mCirTotalWidth / 2                          //左上角y
        mRectF.right = centerPosition.x + raduis!! + mCirTotalWidth / 2                        //右下角x
        mRectF.bottom = centerPosition.y + raduis!! + mCirTotalWidth / 2                       //右下角y
        // Only the gradient flag triggers a shader rebuild here; otherwise any shader already on
        // mCirPaint stays.
        if (isGradient!!) {
            setupGradientCircle()
        }
    }

    /*
     *动画执行时间
     */
    fun setAnimTime(animTime: Int): TProgressbar {
        // Affects only animations started by later setValue calls; a running animation keeps its
        // own duration.
        mAnimTime = animTime
        invalidate()
        return this
    }

    private var mDigit: Int = 0
    fun setDigit(digit: Int): TProgressbar {
        // The new digit count is applied from the next animation frame, when the label is
        // re-rounded.
        mDigit = digit
        invalidate()
        return this
    }

    /**
     * 重新设置颜色
     *
     * @param gradientColors 修改渐变色
     */
    fun setGradientColors(gradientColors: IntArray): TProgressbar {
        // Installs the shader on the arc paint whether or not the gradient flag is set, and uses
        // the current centre.
        mGradientColors = gradientColors
        setupGradientCircle()
        return this
    }

    /**
     * 设置渐变色开关
     *
     * @param isGradient 默认false
     */
    fun setIsGradient(isGradient: Boolean): TProgressbar {
        this.isGradient = isGradient
        // Turning the flag on only stores it; the shader is built in onSizeChanged or by
        // setGradientColors.
        if (!isGradient) {
            mCirPaint.shader = null
        }
        invalidate()
        return this
    }

    /**
     * 最大值（用于得到比例）
     */
    fun setMaxValue(maxValue: Float) {
        // Values that are zero or negative are ignored, so this setter never makes the value/max
        // division in setValue divide by zero.
        if (maxValue > 0) {
            mMaxValue = maxValue
            invalidate()
        }
    }

    /**
     * 设置阴影
     *
     * @param enable 开关，默认false
     */
    fun setShadowEnable(enable: Boolean): TProgressbar {
        mShadowIsShow = enable
        invalidate()
        return this
    }

    /**
     * 设置需要显示的数值
     */
    fun setValue(value: String): TProgressbar {
        if (isNum(value)) {
            mValue = value
            // Animates from the current fraction rather than from zero. For example, with a
            // maximum of 100, going from "40" to "60" moves 0.4 to 0.6 over mAnimTime
            // milliseconds.
            this.startAnim(mAnimPercent, value.toFloat() / mMaxValue, this.mAnimTime)
        } else {
            // Non-numeric text replaces the label, but the arc keeps its current fraction.
            mValue = value
        }
        return this
    }

    /**
     * 设置数值，无动画
     */
    fun setValueNoAnim(value: String): TProgressbar {
        // Cancelling comes first; otherwise a running animation's next frame would overwrite both
        // the label and the fraction set here.
        this.mAnimator?.cancel()
        if (isNum(value)) {
            mValue = value
            // Example: "50" with a maximum of 200 gives 0.25, which is 90° of a 360° sweep; the
            // label is shown exactly as given, without rounding by mDigit.
            mAnimPercent = (value.toFloatOrNull() ?: 0f) / mMaxValue
            postInvalidate()
        } else {
            mValue = value
        }
        return this
    }


}
