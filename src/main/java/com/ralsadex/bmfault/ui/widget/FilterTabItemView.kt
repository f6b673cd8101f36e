/*
 * A tab cell showing a title from its filter_title attribute and a count in parentheses, inflated
 * straight into this ConstraintLayout. Overriding setSelected ties the normal View selection state
 * to its look: bold full-colour text and an underline when selected, regular weight and the 60
 * colour otherwise.
 */
package com.ralsadex.bmfault.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.dallatec.R
import com.ralsadex.bmfault.R.styleable
import com.ralsadex.bmfault.databinding.BmfaultViewFilterTabItemBinding

/**
 * 自定义故障筛选列表页头部筛选tab（包含tab名称和对应数量）
 */
class FilterTabItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Declared before init, so the layout is attached to this view before initAttrs writes into
     * tvName.
     */
    private val mBinding: BmfaultViewFilterTabItemBinding =
        BmfaultViewFilterTabItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        initAttrs(attributeSet)
    }

    private fun initAttrs(attrs: AttributeSet?) {
        val typeArrs = context.obtainStyledAttributes(
            attrs,
            styleable.FilterTabItemView
        )
        mBinding.tvName.text = typeArrs.getText(styleable.FilterTabItemView_filter_title)
        // The typed array must be recycled after use; without a filter_title attribute getText
        // returns null and the name shows empty.
        typeArrs.recycle()
    }

    fun setCountString(count: Int) {
        // Example: 5 shows as "(5)"; the value is not range-checked.
        mBinding.tvCount.text = "($count)"
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // 改变文本颜色和字重
        if (selected) {
            // These colours come from com.dallatec.R, while the attributes come from this module's
            // styleable.
            mBinding.tvName.setTextColor(context.getColor(R.color.main_text_color))
            mBinding.tvCount.setTextColor(context.getColor(R.color.main_text_color))
            mBinding.tvName.typeface = Typeface.DEFAULT_BOLD
            mBinding.tvCount.typeface = Typeface.DEFAULT_BOLD
        } else {
            mBinding.tvName.setTextColor(context.getColor(R.color.main_text_color_60))
            mBinding.tvCount.setTextColor(context.getColor(R.color.main_text_color_60))
            mBinding.tvName.typeface = Typeface.DEFAULT
            mBinding.tvCount.typeface = Typeface.DEFAULT
        }
        // 是否显示下划线
        mBinding.viewLine.visibility = if (selected) View.VISIBLE else View.GONE
    }
}
