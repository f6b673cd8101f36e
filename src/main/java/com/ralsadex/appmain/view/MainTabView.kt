/*
 * Builds one bottom-tab view from the main_main_tab_view layout and takes its icon and label for
 * the given position from TabHelper. setSelected passes the selected state down to the icon and
 * label so their drawables and text can switch.
 */
package com.ralsadex.appmain.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralsadex.appmain.R

@SuppressLint("ViewConstructor")
class MainTabView(context: Context, index: Int) : FrameLayout(context) {
    private val tabIndex: Int
    private val iconView: ImageView
    private val labelView: TextView
    private val dotBadgeView: View?

    init {
        tabIndex = index
        // TabHelper.initFragments must have run before construction, or the lookups below index an
        // empty list and throw.
        inflate(context, R.layout.main_main_tab_view, this)

        iconView = findViewById(R.id.tab_img)
        labelView = findViewById(R.id.tab_name)
        // The badge view may be missing from the layout, and in that case setDotBadgeVisible does
        // nothing.
        dotBadgeView = findViewById(R.id.v_badge)

        iconView.setImageResource(TabHelper.getDefaultRes(index))
        labelView.setText(TabHelper.getTabName(index))
    }

    fun setDotBadgeVisible(isVisible: Boolean) {
        dotBadgeView?.visibility = if (isVisible) VISIBLE else GONE
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        labelView.isSelected = selected
        iconView.isSelected = selected
    }
}
