/*
 * Selection is the only input to its style: setSelected both records the state and restyles the
 * text, so callers select tabs rather than setting fonts or colours.
 */
package com.ralsadex.raltavel.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A filter tab: its title, shown bold in the theme colour while the tab is selected.
 */
class FilterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    fun setTitle(title: CharSequence?) {
        text = title
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Both branches set the style, so a deselected tab returns to normal weight and the dark
        // text colour instead of keeping the selected look.
        setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        setTextColor(context.getColor(if (selected) com.dallatec.R.color.theme_color else com.dallatec.R.color.color_2D3132))
    }
}
