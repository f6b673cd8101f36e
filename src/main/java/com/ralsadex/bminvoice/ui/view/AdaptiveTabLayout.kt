/*
 * Sizes each tab of a fixed-mode TabLayout from the measured width of its own text view. Adding a
 * tab, or a measure pass while widths are stale, posts setupTabs. setupTabs waits until the view
 * has a width, gathers each tab's text width, turns those into per-tab widths that fill the space
 * between the paddings, and writes them into the tab views' layout params. The tabsLaidOut flag
 * links these entry points: it is cleared for every added tab and set once widths are applied,
 * which stops further reposting from onMeasure.
 */
package com.ralsadex.bminvoice.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.ralsadex.bminvoice.R

/**
 * 自适应宽度的 TabLayout（FIXED 模式）
 * 根据 Tab 文本长度动态计算每个 Tab 的宽度
 */
class AdaptiveTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "AdaptiveTabLayout"
    }

    /**
     * False until widths have been applied for the current tabs; while false, every measure pass
     * posts another setup.
     */
    private var tabsLaidOut = false

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        tabsLaidOut = false
        // Posted rather than called directly, so setup runs after this call returns and the new
        // tab is in place.
        post { setupTabs() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!tabsLaidOut && tabCount > 0) {
            post { setupTabs() }
        }
    }

    private fun setupTabs() {
        if (tabCount == 0) return
        tabMode = MODE_FIXED
        tabGravity = GRAVITY_FILL

        val totalWidth = width - paddingLeft - paddingRight
        // Width is zero before the first layout, so setup reposts itself until a usable width
        // exists.
        if (totalWidth <= 0) {
            post { setupTabs() };
            return
        }

        val textWithWidths = collectTabTextInfo()
        if (textWithWidths.isEmpty()) {
            Log.w(TAG, "No TextView found in tabs")
            return
        }

        // Widths are applied to the tab views, then the text views are adjusted, and then layout
        // is requested so the new params take effect.
        val tabWidths = computeTabWidths(textWithWidths, totalWidth)
        applyTabWidths(tabWidths)
        configureTextViews(textWithWidths.map { it.first })
        // Set before requestLayout so the measure pass it triggers does not post another setup.
        tabsLaidOut = true
        requestLayout()
    }

    /** 收集所有 Tab 的 TextView 及其文本宽度 */
    private fun collectTabTextInfo(): List<Pair<TextView?, Int>> {
        val result = mutableListOf<Pair<TextView?, Int>>()
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            val tv = findTabTextView(tab)
            if (tv != null) {
                val w = measureTextWidth(tv)
                result.add(Pair(tv, w))
            } else {
                result.add(Pair(null, 0))
            }
        }
        return result
    }

    /** 查找一个 Tab 中的 TextView */
    private fun findTabTextView(tab: Tab?): TextView? {
        if (tab == null) return null
        val customView = tab.customView ?: return null
        // Only custom views are searched, so a tab without one yields null and is sized from the
        // padding alone.
        return if (customView is TextView) customView
        else customView.findViewById<TextView>(android.R.id.text1) ?: customView.findViewById(R.id.tabText)
    }

    /** 测量一个 TextView 的宽度 */
    private fun measureTextWidth(textView: TextView): Int {
        // UNSPECIFIED in both directions gives the text's natural width, unconstrained by the
        // current tab size.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return textView.measuredWidth
    }

    /** 计算每个 Tab 的宽度列表 */
    private fun computeTabWidths(textWithWidths: List<Pair<TextView?, Int>>, totalWidth: Int): List<Int> {
        val paddingPx = dpToPx(16f)
        val contentWidths = textWithWidths.map { it.second + paddingPx }
        val totalContentWidth = contentWidths.sum()

        return if (totalContentWidth <= totalWidth) {
            val remaining = totalWidth - totalContentWidth
            // Integer division drops leftover pixels; with totalWidth 1000, density 2 (padding 32)
            // and texts 100 and 200, contents 132+232=364 leave 636, so each tab gets 318 more:
            // 450 and 550.
            val extraPerTab = remaining / tabCount
            contentWidths.map { it + extraPerTab }
        } else {
            // 内容总宽度超出可用宽度时按比例缩小
            val scale = totalWidth.toFloat() / totalContentWidth
            // Texts 600 and 800 give contents 632+832=1464 over 1000, so scale is about 0.683 and
            // widths truncate to 431 and 568.
            contentWidths.map { w -> (w * scale).toInt() }
        }
    }

    /** 应用 Tab 宽度到 ChildView */
    private fun applyTabWidths(tabWidths: List<Int>) {
        val slidingTabStrip = getChildAt(0) as? ViewGroup ?: return
        // Taking the smaller count keeps indexes in range if the strip and the width list differ
        // in size.
        val count = minOf(slidingTabStrip.childCount, tabWidths.size)
        for (i in 0 until count) {
            val child = slidingTabStrip.getChildAt(i)
            val lp = child.layoutParams ?: continue
            lp.width = tabWidths[i]
            child.layoutParams = lp
        }
    }

    /** 配置 TextView 显示属性 */
    private fun configureTextViews(textViews: List<TextView?>) {
        for (tv in textViews) {
            tv ?: continue
            // The width cap, ellipsis and extra lines are removed so the text view does not
            // shorten the text itself.
            tv.maxWidth = Int.MAX_VALUE
            tv.ellipsize = null
            tv.maxLines = 1
        }
    }

    private fun dpToPx(dp: Float): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }
}
