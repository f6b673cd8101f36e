/*
 * A LinearLayout that caps its own measured height. The constructor reads a screen-height ratio
 * (default 0.7) and an optional dimension from styled attributes, then settles one cap in
 * mMaxHeight. onMeasure clamps the incoming height to that cap, and setMaxHeight replaces it
 * later. On a 2000 px screen, the ratio gives 1400, so a dimension of 1000 yields a cap of 1000.
 */
package com.syroza.mibemex.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.blankj.utilcode.util.ScreenUtils
import com.mibemex.R
import kotlin.math.min

class MaxHeightView : LinearLayout {
    private var mMaxRatio = DEFAULT_MAX_RATIO
    private var mMaxHeight = DEFAULT_MAX_HEIGHT

    private fun getScreenHeight(): Int {
        return ScreenUtils.getScreenHeight()
    }

    /**
     * Recomputed on every read from the current screen height, so it can differ from the cap fixed
     * at construction.
     */
    val maxHeight: Float
        get() = mMaxRatio * getScreenHeight()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView)
        mMaxRatio = array.getFloat(R.styleable.MaxHeightView_mhv_HeightRatio, DEFAULT_MAX_RATIO)
        mMaxHeight = array.getDimension(R.styleable.MaxHeightView_mhv_HeightDimen, DEFAULT_MAX_HEIGHT)
        array.recycle()

        // A non-positive dimension falls back to the ratio-based limit; otherwise the smaller one wins
        mMaxHeight = if (mMaxHeight <= 0) maxHeight else min(
            mMaxHeight,
            maxHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val tagHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var tagHeightSize = MeasureSpec.getSize(heightMeasureSpec)

        // The three checks are identical, so the cap applies in every mode and the mode is kept.
        // An EXACTLY spec of 1800 under a 1400 cap becomes EXACTLY 1400, and toInt truncates
        // fractions.
        if (tagHeightMode == MeasureSpec.EXACTLY && !(tagHeightSize <= mMaxHeight)) {
            tagHeightSize = mMaxHeight.toInt()
        }

        if (tagHeightMode == MeasureSpec.UNSPECIFIED && !(tagHeightSize <= mMaxHeight)) {
            tagHeightSize = mMaxHeight.toInt()
        }

        if (tagHeightMode == MeasureSpec.AT_MOST && !(tagHeightSize <= mMaxHeight)) {
            tagHeightSize = mMaxHeight.toInt()
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tagHeightSize, tagHeightMode))
    }

    /**
     * Sets the cap directly in pixels, with no ratio limit, and requests layout so the view is
     * measured again.
     */
    fun setMaxHeight(maxHeight:Int){
        mMaxHeight = maxHeight.toFloat()
        requestLayout()
    }

    companion object {
        private const val DEFAULT_MAX_RATIO = 0.7f
        private const val DEFAULT_MAX_HEIGHT = 0f
    }
}
