/*
 * A horizontally scrolling header of six FilterTabItemView tabs plus a filter button that picks a
 * fault category and opens the filter dialog. A tab click selects only that tab, scrolls it into
 * view and reports a category code and position to tabItemClickListener; setItemSelected does the
 * same selection and scroll without reporting. The filter button measures where this view ends on
 * screen to place and size FaultFilterDialog below it. It then passes the dialog's reset, confirm
 * and selection-change events back to the listener and to the button's selected state. Tab counts
 * start at zero and change through setTabCount.
 */
package com.ralsadex.bmfault.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment

import com.blankj.utilcode.util.ScreenUtils
import com.ralsadex.bmfault.databinding.BmfaultViewFilterTabBinding
import com.ralsadex.bmfault.model.bean.FaultListData
import com.ralsadex.bmfault.ui.dialog.FaultFilterDialog

import dallatec.utils.PxConvert

/**
 * 故障筛选列表页头部tab栏（6个tab+筛选按钮）
 */
class FilterTabView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Declared before the init block, so initView and initClick can use the inflated children.
     */
    private val mBinding: BmfaultViewFilterTabBinding =
        BmfaultViewFilterTabBinding.inflate(LayoutInflater.from(context), this)

    /**
     * onTabSelected receives an empty code for All and "MCCIN", "MCCOUT", "MOD", "HA" or "AC" for
     * the others, together with the matching TAB_POSITION value.
     */
    interface TabItemClickListener {
        fun onFilterReset()
        fun onFilterApplied(filterMap: Map<String, String>)
        fun onTabSelected(tabType: String, position: Int)
    }

    /**
     * The positions map to bindings in scrollToItem and setItemSelected; TAB_COUNT bounds the
     * valid range 0 to 5.
     */
    companion object {
        const val TAB_POSITION_ALL = 0
        const val TAB_POSITION_INDOOR = 1
        const val TAB_POSITION_OUTDOOR = 2
        const val TAB_POSITION_MOD = 3
        const val TAB_POSITION_HA = 4
        const val TAB_POSITION_AC = 5
        const val TAB_COUNT = 6
    }

    /**
     * While this is null, clicks still change selection and scrolling but report nothing.
     */
    var tabItemClickListener: TabItemClickListener? = null

    init {
        initView()
        initClick()
        // The 12 dp bottom padding is converted to pixels for the current screen density.
        setPadding(0, 0, 0, PxConvert.dp2px(12f))
    }

    /**
     * Returns the dialog top and the dialog's maximum height in screen pixels. Example: a view top
     * of 200, height 150, screen height 2000 and a 100 px navigation bar give (350, 2000 - 350 -
     * 100 = 1550). A negative height is clamped to 0. The values only mean something once the view
     * has been laid out.
     */
    private fun getDialogLayoutParam(): Pair<Int, Int> {
        val location = IntArray(2)
        getLocationOnScreen(location)  // 获取View在屏幕上的位置
        val dialogY = location[1] + height  // 下拉框顶部 = View底部
        val navBarHeight = getNavigationBarHeight(context)
        // The available height is the screen height minus the dropdown top and the navigation
        // bar height.
        val dialogMaxH = ScreenUtils.getScreenHeight() - dialogY - navBarHeight  // 扣除导航栏高度
        // 确保对话框高度不小于0
        val finalDialogMaxH = if (dialogMaxH < 0) 0 else dialogMaxH
        return Pair(dialogY, finalDialogMaxH)
    }

    private fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the platform dimension by name; when it is absent the id is 0 and nothing is
        // subtracted.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0  // 未找到导航栏高度资源
        }
    }

    private fun initClick() {
        // Each tab handler follows one sequence: it turns off its own clicks, selects only itself,
        // scrolls, notifies the listener and turns clicks back on after 300 ms, so taps in between
        // are ignored.
        mBinding.itemAll.setOnClickListener {
            it.isClickable = false
            mBinding.itemAll.isSelected = true
            mBinding.itemIndoor.isSelected = false
            mBinding.itemOutdoor.isSelected = false
            mBinding.itemMod.isSelected = false
            mBinding.itemHa.isSelected = false
            mBinding.itemAc.isSelected = false
            scrollToItem(TAB_POSITION_ALL)
            // All sends an empty string rather than a category code.
            tabItemClickListener?.onTabSelected("", TAB_POSITION_ALL)
            it.postDelayed(object : Runnable {
                override fun run() {
                    it.isClickable = true
                }
            }, 300)
        }
        mBinding.itemIndoor.setOnClickListener {
            it.isClickable = false
            mBinding.itemAll.isSelected = false
            mBinding.itemIndoor.isSelected = true
            mBinding.itemOutdoor.isSelected = false
            mBinding.itemMod.isSelected = false
            mBinding.itemHa.isSelected = false
            mBinding.itemAc.isSelected = false
            scrollToItem(TAB_POSITION_INDOOR)
            tabItemClickListener?.onTabSelected("MCCIN", TAB_POSITION_INDOOR)
            it.postDelayed(object : Runnable {
                override fun run() {
                    it.isClickable = true
                }
            }, 300)
        }
        mBinding.itemOutdoor.setOnClickListener {
            it.isClickable = false
            mBinding.itemAll.isSelected = false
            mBinding.itemIndoor.isSelected = false
            mBinding.itemOutdoor.isSelected = true
            mBinding.itemMod.isSelected = false
            mBinding.itemHa.isSelected = false
            mBinding.itemAc.isSelected = false
            scrollToItem(TAB_POSITION_OUTDOOR)
            tabItemClickListener?.onTabSelected("MCCOUT", TAB_POSITION_OUTDOOR)
            it.postDelayed(object : Runnable {
                override fun run() {
                    it.isClickable = true
                }
            }, 300)
        }
        mBinding.itemMod.setOnClickListener {
            it.isClickable = false
            mBinding.itemAll.isSelected = false
            mBinding.itemIndoor.isSelected = false
            mBinding.itemOutdoor.isSelected = false
            mBinding.itemMod.isSelected = true
            mBinding.itemHa.isSelected = false
            mBinding.itemAc.isSelected = false
            scrollToItem(TAB_POSITION_MOD)
            tabItemClickListener?.onTabSelected("MOD", TAB_POSITION_MOD)
            it.postDelayed(object : Runnable {
                override fun run() {
                    it.isClickable = true
                }
            }, 300)
        }
        mBinding.itemHa.setOnClickListener {
            it.isClickable = false
            mBinding.itemAll.isSelected = false
            mBinding.itemIndoor.isSelected = false
            mBinding.itemOutdoor.isSelected = false
            mBinding.itemMod.isSelected = false
            mBinding.itemHa.isSelected = true
            mBinding.itemAc.isSelected = false
            scrollToItem(TAB_POSITION_HA)
            tabItemClickListener?.onTabSelected("HA", TAB_POSITION_HA)
            it.postDelayed(object : Runnable {
                override fun run() {
                    it.isClickable = true
                }
            }, 300)
        }
        mBinding.itemAc.setOnClickListener {
            it.isClickable = false
            mBinding.itemAll.isSelected = false
            mBinding.itemIndoor.isSelected = false
            mBinding.itemOutdoor.isSelected = false
            mBinding.itemMod.isSelected = false
            mBinding.itemHa.isSelected = false
            mBinding.itemAc.isSelected = true
            scrollToItem(TAB_POSITION_AC)
            // Like the other tabs, AC passes its code and position together, so listeners can use
            // either one.
            tabItemClickListener?.onTabSelected("AC", TAB_POSITION_AC)
            it.postDelayed(object : Runnable {
                override fun run() {
                    it.isClickable = true
                }
            }, 300)
        }
        // Blocked for 300 ms like the tabs, so a quick second tap does not open another dialog.
        mBinding.tvFilter.setOnClickListener {
            it.isClickable = false
            // The first value is the dialog's top y and the second is its maximum height, both
            // from getDialogLayoutParam.
            val categorySelection = getDialogLayoutParam()
            val dialog = FaultFilterDialog(
                (categorySelection.first as Number).toInt(),
                (categorySelection.second as Number).toInt()
            )
            dialog.onFilterConfirmListener = object : FaultFilterDialog.FilterConfirmListener {
                override fun onReset() {
                    tabItemClickListener?.onFilterReset()
                }

                override fun onConfirm(filterMap: Map<String, String>) {
                    tabItemClickListener?.onFilterApplied(filterMap)
                }

                // The dialog's flag is inverted before it sets the filter button's selected state.
                override fun onSelectChanged(isSelect: Boolean) {
                    setFilterSelect(!isSelect)
                }
            }
            // findFragment throws if this view is not inside a Fragment's view hierarchy, so the
            // header must be hosted in a Fragment. The dialog is added to that Fragment's child
            // fragment manager.
            dialog.show(
                findFragment<Fragment>().childFragmentManager,
                "filterFragment"
            )
            it.postDelayed(object : Runnable {
                override fun run() {
                    it.isClickable = true
                }
            }, 300)
        }
    }

    /**
     * Sets every count to "(0)" and selects only All, so the header starts in a consistent state
     * before setTabCount or setItemSelected is called.
     */
    private fun initView() {
        // 重置tab数量
        mBinding.itemAll.setCountString(0)
        mBinding.itemIndoor.setCountString(0)
        mBinding.itemOutdoor.setCountString(0)
        mBinding.itemHa.setCountString(0)
        mBinding.itemMod.setCountString(0)
        mBinding.itemAc.setCountString(0)
        // 默认选中All tab
        mBinding.itemAll.isSelected = true
        mBinding.itemIndoor.isSelected = false
        mBinding.itemOutdoor.isSelected = false
        mBinding.itemMod.isSelected = false
        mBinding.itemHa.isSelected = false
        mBinding.itemAc.isSelected = false
    }

    /**
     * Scrolls hsvTabs only as far as needed to show the whole tab. An index outside the six
     * positions returns without scrolling.
     */
    private fun scrollToItem(index: Int) {
        val scrollView = mBinding.hsvTabs
        val targetView = when (index) {
            TAB_POSITION_ALL -> mBinding.itemAll
            TAB_POSITION_INDOOR -> mBinding.itemIndoor
            TAB_POSITION_OUTDOOR -> mBinding.itemOutdoor
            TAB_POSITION_MOD -> mBinding.itemMod
            TAB_POSITION_HA -> mBinding.itemHa
            TAB_POSITION_AC -> mBinding.itemAc
            else -> return
        }
        // Posted to the view's message queue, so the sizes and positions are read later rather
        // than during the click or setItemSelected call.
        targetView.post {
            // 获取HorizontalScrollView的宽度和目标View的位置
            val left = targetView.left
            val right = left + targetView.width
            val scrollX = scrollView.scrollX
            val scrollRight = scrollX + scrollView.width
            // 计算需要滚动的位置，使目标View在可视区域内
            val newScrollX = when {
                // 目标在左侧，需要向左滚动
                left < scrollX -> left
                // 目标在右侧，需要向右滚动
                right > scrollRight -> right - scrollView.width
                // 目标在可视区域内，不需要滚动
                else -> scrollX
            }
            // 限制滚动范围，避免超出内容边界
            val contentWidth = scrollView.getChildAt(0)?.width ?: 0
            // Example: a viewport 300 wide at scrollX 0 and a tab with left 400 and width 100 give
            // right 500, which is past 300, so newScrollX is 200. With content 600 wide the upper
            // limit is 300 and 200 stays. Content narrower than the viewport makes the limit 0.
            val finalScrollX = newScrollX.coerceIn(0, (contentWidth - scrollView.width).coerceAtLeast(0))
            // 平滑滚动到目标位置
            scrollView.smoothScrollTo(finalScrollX, 0)
        }
    }

    /**
     * Only changes the filter button's selected look; it neither opens nor closes the dialog.
     */
    fun setFilterSelect(isSelect: Boolean) {
        Log.i("FaultFilterViewModel", "setFilterSelect: $isSelect")
        mBinding.tvFilter.isSelected = isSelect
    }

    fun setItemSelected(position: Int) {
        // A position outside 0 to 5 falls back to All, so one tab is always selected.
        if (position < 0 || position >= TAB_COUNT) {
            // 默认选中全部
            mBinding.itemAll.isSelected = true
            mBinding.itemIndoor.isSelected = false
            mBinding.itemOutdoor.isSelected = false
            mBinding.itemHa.isSelected = false
            mBinding.itemMod.isSelected = false
            mBinding.itemAc.isSelected = false
            scrollToItem(TAB_POSITION_ALL)
        } else {
            // For 0 to 5 exactly one comparison is true. Unlike a click, no listener is notified
            // here.
            mBinding.itemAll.isSelected = position == TAB_POSITION_ALL
            mBinding.itemIndoor.isSelected = position == TAB_POSITION_INDOOR
            mBinding.itemOutdoor.isSelected = position == TAB_POSITION_OUTDOOR
            mBinding.itemMod.isSelected = position == TAB_POSITION_MOD
            mBinding.itemHa.isSelected = position == TAB_POSITION_HA
            mBinding.itemAc.isSelected = position == TAB_POSITION_AC
            scrollToItem(position)
        }
    }

    /**
     * Each FaultListData count goes straight to its tab's setCountString and is shown in
     * parentheses.
     */
    fun setTabCount(faultData: FaultListData) {
        mBinding.itemAll.setCountString(faultData.totalFaults)
        mBinding.itemIndoor.setCountString(faultData.indoorFaults)
        mBinding.itemOutdoor.setCountString(faultData.outdoorFaults)
        mBinding.itemHa.setCountString(faultData.haFaults)
        mBinding.itemMod.setCountString(faultData.modFaults)
        mBinding.itemAc.setCountString(faultData.acFaults)
    }
}
