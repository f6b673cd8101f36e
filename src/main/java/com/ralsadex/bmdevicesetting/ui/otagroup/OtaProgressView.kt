/*
 * Draws a rounded progress bar with a centered percentage label that turns white where the fill
 * passes under it. onMeasure must run before onDraw, because it creates the bounds, the offscreen
 * bitmap and its canvas, and it rebuilds them only when the size changes. Each draw paints the
 * tinted background, fills the bitmap up to the progress width, and masks it onto the rounded rect
 * through a BitmapShader with an SRC_ATOP xfermode. It then draws the colored label and a white
 * copy clipped to the filled part. setProgress caps the value at 100 and requests a redraw.
 */
package com.ralsadex.bmdevicesetting.ui.otagroup

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.ralsadex.bmdevicesetting.R
import dallatec.utils.PxConvert
import kotlin.math.min

class OtaProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 绘制相关
    private lateinit var backgroundPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var textPaint: Paint

    // 尺寸相关
    private var strokeWidth: Int = 0
    private var radius: Float = 0f

    // 颜色相关
    private var backgroundColor: Int = 0
    private var progressColor: Int = 0

    // Text相关
    private var textSize: Float = 0f
    /**
     * Measured against maxProgress; setProgress caps values above 100 but stores negative values
     * unchanged.
     */
    private var progress = 0f
    private val maxProgress = 100f

    // 缓存相关
    private lateinit var textBounds: Rect
    private lateinit var percentText: String
    private lateinit var bounds: RectF

    // 自定义View使用bitmap来做合成或去像素
    private lateinit var bitmap: Bitmap
    private lateinit var bitmapCanvas: Canvas
    var bitmapShader: BitmapShader? = null
    /**
     * Guards the first read of the lateinit bitmap in onMeasure, which would throw before any
     * bitmap is assigned.
     */
    private var initialized = false

    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    /**
     * Height in pixels used when the parent measures with wrap_content.
     */
    private val defaultHeight = PxConvert.dp2px(35f)

    init {
        readAttributes(attrs)
        initPaints()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.OtaProgressView)
        try {
            textSize = ta.getDimension(R.styleable.OtaProgressView_opv_textSize, 14f)
            radius = ta.getDimension(R.styleable.OtaProgressView_opv_radius, 50f)
            progressColor = ta.getColor(
                R.styleable.OtaProgressView_opv_progressColor,
                Color.parseColor("#FF4040")
            )
            backgroundColor = ta.getColor(
                R.styleable.OtaProgressView_opv_backgroundColor,
                Color.parseColor("#26FF4040")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            ta.recycle()
        }
    }

    /**
     * 初始化相关Paint
     */
    private fun initPaints() {
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            style = Paint.Style.FILL
            strokeWidth = this@OtaProgressView.strokeWidth.toFloat()
        }
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setTextSize(PxConvert.dp2px(this@OtaProgressView.textSize).toFloat())
        }
        textBounds = Rect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawProgressFill(canvas)
        drawPercentText(canvas)
        drawClippedText(canvas)
    }

    /**
     * 绘制背景
     */
    private fun drawBackground(canvas: Canvas) {
        backgroundPaint.color = backgroundColor
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint)
    }

    /**
     * 绘制进度填充
     */
    private fun drawProgressFill(canvas: Canvas) {
        // Clearing first stops a wider fill from the previous frame from staying visible after
        // progress decreases.
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        progressPaint.color = progressColor
        // Fill width in pixels; for example, progress 40 on a 300px-wide view gives a 120px fill.
        val progressRatio = progress / maxProgress * measuredWidth.toFloat()
        bitmapCanvas.save()
        bitmapCanvas.clipRect(0f, 0f, progressRatio, measuredHeight.toFloat())
        bitmapCanvas.drawColor(progressColor)
        bitmapCanvas.restore()
        progressPaint.xfermode = xfermode
        // Using the bitmap as the paint's shader makes drawRoundRect show the clipped fill only
        // inside the rounded corners.
        bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        progressPaint.shader = bitmapShader
        canvas.drawRoundRect(bounds, radius, radius, progressPaint)
    }

    /**
     * 绘制百分比文字
     */
    private fun drawPercentText(canvas: Canvas) {
        textPaint.color = progressColor
        // drawClippedText reads percentText and textBounds, so this must run before it in onDraw;
        // a progress of 42.9 truncates to "42%".
        percentText = "${progress.toInt()}%"
        textPaint.getTextBounds(percentText, 0, percentText.length, textBounds)

        val textWidth = textBounds.width()
        val textHeight = textBounds.height()
        val textX: Float = (measuredWidth - textWidth) / 2f
        // Baseline placed so the glyph bounds sit roughly centered; a 100px height with 20px text
        // gives a baseline of 60.
        val textY: Float = (measuredHeight + textHeight) / 2f

        canvas.drawText(percentText, textX, textY, textPaint)
    }

    /**
     * 绘制按进度裁剪的文字
     */
    private fun drawClippedText(canvas: Canvas) {
        textPaint.color = Color.WHITE

        val textWidth = textBounds.width()
        val textHeight = textBounds.height()
        val textX: Float = (measuredWidth - textWidth) / 2f
        val textY: Float = (measuredHeight + textHeight) / 2f

        val progressRatio = progress / maxProgress * measuredWidth.toFloat()
        // White text appears only once the fill reaches the label's left edge, and the clip ends
        // at the fill or at 1.1 text widths past textX. For example, width 300 and text width 40
        // give textX 130, so a fill of 150 paints white over 130 to 150.
        if (progressRatio > textX) {
            canvas.save()
            val clipLeft = textX
            val clipRight = min(progressRatio, textX + textWidth * 1.1f)
            canvas.clipRect(clipLeft, 0f, clipRight, measuredHeight.toFloat())
            canvas.drawText(percentText, textX, textY, textPaint)
            canvas.restore()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width always takes the spec size, whatever its mode.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = when (MeasureSpec.getMode(heightMeasureSpec)) {
            // wrap_content
            MeasureSpec.AT_MOST -> defaultHeight
            // 精确值，包括match_parent
            MeasureSpec.EXACTLY, MeasureSpec.UNSPECIFIED -> MeasureSpec.getSize(heightMeasureSpec)
            else -> 0
        }
        setMeasuredDimension(widthSize, heightSize)
        // Bounds and bitmap are created on the first measure and again whenever the size changes.
        // onDraw relies on these lateinit fields being set here.
        val bitmapWidth = (measuredWidth - strokeWidth).coerceAtLeast(1)
        // coerceAtLeast(1) keeps Bitmap.createBitmap from getting a zero or negative size, which
        // it rejects with an exception.
        val bitmapHeight = (measuredHeight - strokeWidth).coerceAtLeast(1)
        if (!initialized || bitmap.width != bitmapWidth || bitmap.height != bitmapHeight) {
            bounds = RectF(
                strokeWidth.toFloat(),
                strokeWidth.toFloat(),
                (measuredWidth - strokeWidth).toFloat(),
                (measuredHeight - strokeWidth).toFloat()
            )
            // 创建bitmap用于做合成
            bitmap = Bitmap.createBitmap(
                bitmapWidth,
                bitmapHeight,
                Bitmap.Config.ARGB_8888
            )
            bitmapCanvas = Canvas(bitmap)
            initialized = true
        }
    }

    /**
     * 设置进度值
     * @param progress 进度值，最大不超过maxProgress
     */
    fun setProgress(progress: Float) {
        // Values at or above 100 become 100.
        this.progress = if (progress < maxProgress) {
            progress
        } else {
            maxProgress
        }
        invalidate()
    }

}
