/*
 * Draws each day cell of a month grid as a subclass of the calendar library's MonthView: a
 * gradient-filled circle behind the selected day, an optional small dot under the number, and the
 * day number or a short today label. onPreviewHook sets the circle radius from the cell size.
 * onDrawSelected reads that radius and paints the circle with a shader cached for the last cell
 * position. onDrawText draws the dot and text with paints restyled once in init, and onDrawScheme
 * draws nothing.
 */
package com.ralsadex.calendar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader

import androidx.annotation.Keep

import com.ZalleNia.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

import java.util.Date

/**
 * 日历自定义月视图
 */
@Keep
internal class EventMonthView(context: Context) : MonthView(context) {

    companion object {
        /**
         * Multiplies by screen density and adds 0.5 before truncating, so positive values round to
         * the nearest pixel; for example, 2dp at density 2.75 gives 5.5 + 0.5 = 6 px.
         */
        private fun dpToPx(context: Context, dp: Float): Int {
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }

    /**
     * 圆点Paint
     */
    private val mPointPaint: Paint = Paint()

    /**
     * 周末文本颜色
     */
    private val mWeekEndTextColor: Int = 0x66212126

    /**
     * 周末文本Paint
     */
    private val mWeekEndPaint: Paint = Paint()

    /**
     * 选中背景radius
     */
    private var mRadius = 0


    /**
     * 圆点半径
     */
    private val mPointRadius: Float = dpToPx(context, 2f).toFloat()

    /**
     * 选中背景颜色
     */
    private val mSelectedBgStartColor = Color.parseColor("#FFFF7D7D")
    /**
     * Used with the start color as the two ends of the gradient that onDrawSelected builds.
     */
    private val mSelectedBgEndColor = Color.parseColor("#FFFF4C4C")

    /**
     * 选中背景过度色
     */
    private var mSelectedItemShader: LinearGradient? = null
    /**
     * Origin of the cell the cached shader was built for; onDrawSelected compares against these to
     * decide whether to rebuild it.
     */
    private var mSelectedItemX = 0
    private var mSelectedItemY = 0

    /**
     * dp 追加额外的 padding
     */
    private val mPadding: Int = dpToPx(this.context, 8f)



    /**
     * Kotlin runs property initializers and init blocks in declaration order, so mWeekEndTextColor
     * and the paints above already exist when this block reads them.
     */
    init {
        mPointPaint.apply {
            this.isAntiAlias = true
            this.style = Paint.Style.FILL
            this.textAlign = Paint.Align.CENTER
            this.color = 0xFFFF4C4C.toInt()
        }
        mWeekEndPaint.apply {
            this.isAntiAlias = true
            this.textAlign = Paint.Align.CENTER
            this.color = mWeekEndTextColor
            this.textSize = dpToPx(context, 16f).toFloat()
            this.isFakeBoldText = false
        }

        // The current-month and current-day paints inherited from MonthView are given the same
        // color and no fake bold, so these numbers look alike.
        mCurMonthTextPaint.apply {
            this.color = 0xFF212126.toInt()
            this.isFakeBoldText = false
        }

        mCurDayTextPaint.apply {
            this.color = 0xFF212126.toInt()
            this.isFakeBoldText = false
        }

        // Selected text is drawn at 16dp like the weekend paint, in white over the gradient
        // circle.
        mSelectTextPaint.apply {
            this.textSize = dpToPx(context, 16f).toFloat()
            this.color = 0xFFFFFFFF.toInt()
        }
    }

    /**
     * 当前时间
     */
    private val curDate: Date
    private var curTimeMills: Long

    init {
        val instance = java.util.Calendar.getInstance()
        curDate = instance.time
        curTimeMills = instance.timeInMillis
    }

    /**
     * 选中今天时显示的文本
     */
    private val mCurDateText: String = context.getString(R.string.calendar_today_short)


    /**
     * 只为当月日期绘制选中背景
     */
    override fun onDrawSelected(
        canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean
    ): Boolean {
        // When calendar.x() is false, nothing is drawn and false is returned; otherwise the circle
        // is drawn and true is returned.
        if (!calendar.x()) return false
        // 获取当前item的中心点
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2

        // LinearGradient coordinates are absolute canvas positions, so a shader built for one cell
        // would show the wrong part of the gradient in another. For example, a 100x80 cell at
        // (0,0) gets a gradient from (0,0) to (100,80), which is rebuilt when the selection moves.
        if (mSelectedItemX != x || mSelectedItemY != y || mSelectedItemShader == null) {
            mSelectedItemX = x
            mSelectedItemY = y
            val shader = LinearGradient(
                mSelectedItemX.toFloat(), mSelectedItemY.toFloat(),
                (mSelectedItemX + mItemWidth).toFloat(),
                (mSelectedItemY + mItemHeight).toFloat(),
                mSelectedBgStartColor, mSelectedBgEndColor,
                Shader.TileMode.CLAMP
            )

            mSelectedPaint.shader = shader
            mSelectedItemShader = shader
        }

        // mRadius comes from onPreviewHook and stays 0 until that hook has run.
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
    }

    override fun onDrawText(
        canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // Cells where calendar.x() is false get neither the dot nor the number.
        if (!calendar.x()) return
        val cx: Int = x + mItemWidth / 2
        // The dot sits mPadding (8dp) below the text baseline at the cell center. It is white on a
        // selected cell so it shows on the gradient; otherwise it uses calendar.m().
        if (calendar.u()) {
            mPointPaint.color =
                if (isSelected) {
                    0xFFFFFFFF.toInt()
                } else {
                    calendar.m()
                }

            canvas.drawCircle(
                cx.toFloat(),
                y + mTextBaseLine + mPadding,
                mPointRadius, mPointPaint
            )
        }

        // Selection wins: a selected cell uses mSelectTextPaint and shows mCurDateText when
        // calendar.w() is true. An unselected cell with calendar.w() uses mCurDayTextPaint, and
        // any other cell uses the weekend paint when calendar.z() is true.
        if (isSelected) {
            if (calendar.w()) {
                //如果是今天
                canvas.drawText(
                    mCurDateText,
                    cx.toFloat(),
                    y + mTextBaseLine,
                    mSelectTextPaint
                )
            } else {
                canvas.drawText(
                    calendar.i().toString(),
                    cx.toFloat(),
                    y + mTextBaseLine,
                    mSelectTextPaint
                )
            }
        } else if (calendar.w()) {
            canvas.drawText(
                calendar.i().toString(), cx.toFloat(),
                y + mTextBaseLine, mCurDayTextPaint
            )
        } else {
            canvas.drawText(
                calendar.i().toString(),
                cx.toFloat(),
                y + mTextBaseLine,
                if (calendar.z()) mWeekEndPaint else mCurMonthTextPaint
            )
        }
    }

    override fun onPreviewHook() {
        // The radius is 45% of the shorter cell side, so the circle fits inside the cell; a
        // 120x100 cell gives min 100 and radius 45.
        val min = mItemWidth.coerceAtMost(mItemHeight)
        mRadius = (min * 0.45f).toInt()
    }


}
