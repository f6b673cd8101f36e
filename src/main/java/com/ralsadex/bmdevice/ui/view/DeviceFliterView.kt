/*
 * A horizontal filter bar with group, lock, category and system tabs that opens one shared
 * DeviceFilterDialog, placed between the bar's bottom edge and the view tagged "home_tablayout".
 * Tapping a tab closes the dialog if it already shows that type; otherwise the dialog is opened or
 * switched, and its list is seeded from the selections held in deviceListViewModel. Dialog
 * callbacks recolor tab titles at once and keep pending selections, which onComplete hands to
 * loadDeviceList. View model observers keep the titles in sync, cache the group and system trees,
 * and close the dialog when the home tab position is not 1. A global layout listener refits the
 * open dialog and toggles a right-edge fade; it is removed on detach.
 */
package com.ralsadex.bmdevice.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import com.dranelix.bean.BaseLevelGroup
import com.dranelix.bean.DeviceGroupBean
import com.dallatec.R
import com.ralsadex.raltavel.viewmodel.HomeShareViewModel
import com.ralsadex.bmdevice.model.bean.DeviceFilterBean
import com.ralsadex.bmdevice.model.bean.DeviceFilterData
import com.ralsadex.bmdevice.model.bean.DeviceListAggregateFliterBean
import com.ralsadex.bmdevice.model.bean.FirstLevelSystem
import com.ralsadex.bmdevice.model.bean.LockBean
import com.ralsadex.bmdevice.model.bean.LockData
import com.ralsadex.bmdevice.model.bean.SystemBean
import com.ralsadex.bmdevice.model.bean.WrapperFilterListBean
import com.ralsadex.bmdevice.ui.dialog.DeviceFilterDialog
import com.ralsadex.bmdevice.ui.dialog.DeviceFilterDialog.PopupType
import com.ralsadex.bmdeviceui.databinding.ViewDeviceFliterBinding

class DeviceFliterView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleRes: Int = 0
) : DeviceBaseView<ViewDeviceFliterBinding>(context, attributeSet, defStyleRes){

    /**
     * Activity-scoped, so the cast throws if context is not a ComponentActivity.
     */
    private val mHomeShareViewModel by lazy {
        (context as ComponentActivity).viewModels<HomeShareViewModel>().value
    }

    /**
     * Set by showGroupDialog and reset to null by the dialog's dismiss listener, so a tap after
     * dismissal builds a new dialog.
     */
    var mGroupDialog: DeviceFilterDialog? = null
    /**
     * Holds a global layout listener so that onDetachedFromWindow can remove the same instance.
     */
    private var mOnScrollChangedListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Filled by initView from the aggregate filter data; while it is null, the group and system
     * popups receive a null list.
     */
    private var groupList: DeviceGroupBean? = null
    private var systemList: SystemBean? = null
    /**
     * Held lazily, so every popup reuses the same lock and category objects; getCurData clears and
     * re-marks their selection flags each time.
     */
    private val lockList by lazy {
        LockBean.staitcLockBean
    }
    private val categoryList by lazy {
        DeviceFilterBean.getStaticCategoryBean()
    }


    override fun initBinding() {
        // Runs on every layout pass. While a dialog is added, its top and height are recomputed
        // 200 ms later and pushed to it, because the bar may have moved.
        mOnScrollChangedListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (mGroupDialog?.isAdded == true) {
                postDelayed({
                    val dialegLayoutParat = getDialogLayoutParam()
                    mGroupDialog?.refreshLayoutParams(
                        dialegLayoutParat.first,
                        dialegLayoutParat.second
                    )
                }, 200)
            }
            updateRightFadeVisibility()
        }
        viewTreeObserver.addOnGlobalLayoutListener(mOnScrollChangedListener)
        // Scrolling changes only the fade, never the dialog position.
        mBindingV.scrollContainer.setOnScrollChangeListener { _, _, _, _, _ ->
            updateRightFadeVisibility()
        }
        // Tapping the tab whose type is already open closes the dialog with animation. Any other
        // tap opens or switches the dialog and highlights only this tab. The tab stays unclickable
        // for 200 ms, so repeated taps during the transition are ignored.
        mBindingV.llytGroup.setOnClickListener {
            mBindingV.llytGroup.isClickable = false
            if (mGroupDialog?.isAdded == true && mGroupDialog?.mCurrentPopupType == DeviceFilterDialog.PopupType.GROUP) {
                dissmissGroupDialog(true)
            } else {
                showGroupDialog(PopupType.GROUP)
                mBindingV.llytGroup.isSelected = true
                mBindingV.llytLock.isSelected = false
                mBindingV.llytCategory.isSelected = false
                mBindingV.llytSystem.isSelected = false
            }
            mBindingV.llytGroup.postDelayed({
                mBindingV.llytGroup.isClickable = true
            }, 200L)
        }
        // Same toggle pattern as the group tab, for PopupType.LOCK.
        mBindingV.llytLock.setOnClickListener {
            mBindingV.llytLock.isClickable = false
            if (mGroupDialog?.isAdded == true && mGroupDialog?.mCurrentPopupType == DeviceFilterDialog.PopupType.LOCK) {
                dissmissGroupDialog(true)
            } else {
                showGroupDialog(PopupType.LOCK)
                mBindingV.llytGroup.isSelected = false
                mBindingV.llytLock.isSelected = true
                mBindingV.llytCategory.isSelected = false
                mBindingV.llytSystem.isSelected = false
            }
            mBindingV.llytLock.postDelayed({
                mBindingV.llytLock.isClickable = true
            }, 200L)
        }
        // Same toggle pattern, for PopupType.CATEGORY.
        mBindingV.llytCategory.setOnClickListener {
            mBindingV.llytCategory.isClickable = false
            if (mGroupDialog?.isAdded == true && mGroupDialog?.mCurrentPopupType == DeviceFilterDialog.PopupType.CATEGORY) {
                dissmissGroupDialog(true)
            } else {
                showGroupDialog(PopupType.CATEGORY)
                mBindingV.llytGroup.isSelected = false
                mBindingV.llytLock.isSelected = false
                mBindingV.llytCategory.isSelected = true
                mBindingV.llytSystem.isSelected = false
            }
            mBindingV.llytCategory.postDelayed({
                mBindingV.llytCategory.isClickable = true
            }, 200L)
        }
        // Same toggle pattern, for PopupType.SYSTEM.
        mBindingV.llytSystem.setOnClickListener {
            mBindingV.llytSystem.isClickable = false
            if (mGroupDialog?.isAdded == true && mGroupDialog?.mCurrentPopupType == DeviceFilterDialog.PopupType.SYSTEM) {
                dissmissGroupDialog(true)
            } else {
                showGroupDialog(PopupType.SYSTEM)
                mBindingV.llytGroup.isSelected = false
                mBindingV.llytLock.isSelected = false
                mBindingV.llytCategory.isSelected = false
                mBindingV.llytSystem.isSelected = true
            }
            mBindingV.llytSystem.postDelayed({
                mBindingV.llytSystem.isClickable = true
            }, 200L)
        }
    }

    /**
     * Called from the dismiss listener so that no tab stays highlighted after the popup closes.
     */
    private fun clearAllIndicator() {
        mBindingV.llytGroup.isSelected = false
        mBindingV.llytLock.isSelected = false
        mBindingV.llytCategory.isSelected = false
        mBindingV.llytSystem.isSelected = false
    }

    /**
     * Nothing is loaded here; data arrives through the observers set up in initViewModel.
     */
    override fun loadData() {

    }

    override fun initViewModel() {
        // Any home tab position other than 1 closes the dialog without animation.
        mHomeShareViewModel.homeTabSelectPosition.observe(this){
            if (it != 1){
                dissmissGroupDialog(false)
            }
        }
        deviceListViewModel.deviceListAggregateFliter.observe(this){
            initView(it!!)
        }
        // These four selections only recolor the tab titles here; getCurData reads their current
        // values again whenever a popup opens.
        deviceListViewModel.selGroupIds.observe(this){
            refreshGroupDatasUI(it)
        }
        deviceListViewModel.selLockDatas.observe(this){
            refreshLockDatasUI(it)
        }
        deviceListViewModel.selCategoryDatas.observe(this){
            refreshDeviceFilterUI(it)
        }
        deviceListViewModel.selSystemGroups.observe(this){
            refreshSystemDatasUI(it)
        }
    }

    fun dissmissGroupDialog(isAnim: Boolean = true){
        mGroupDialog?.dismiss(isAnim)
    }

    /**
     * Builds the list for one popup type. It clears every selection flag on the cached list, then
     * re-marks the entries whose id appears in the view model's committed selection, so the popup
     * shows the applied filter and not earlier unconfirmed taps. If the view model has no value,
     * all is false and nothing is marked.
     */
    private fun getCurData(showPopupType: PopupType): WrapperFilterListBean<*>? {
        val result = when (showPopupType) {
            PopupType.GROUP -> {
                val data = deviceListViewModel.selGroupIds.value
                // Example: selected beans with groupIds A and B mark only A and B among all child
                // groups, while the wrapper still receives the top-level groups list.
                val selectedGroups = data?.beans?.map { it.groupId }
                if (groupList != null) {
                    groupList?.clearAllSelect()
                    val allGroups = groupList?.getAllChildGroup()
                    if (!selectedGroups.isNullOrEmpty() && allGroups != null) {
                        for (group in allGroups) {
                            if (selectedGroups.contains(group.groupId)) {
                                group.isSelected = true
                            }
                        }
                    }
                }
                WrapperFilterListBean(groupList?.groups, data?.all == true, data?.unGroup == true)
            }

            PopupType.LOCK -> {
                val data = deviceListViewModel.selLockDatas.value
                // Selections without a lockId are dropped and cannot match any lock.
                val lockIds = data?.beans?.mapNotNull { it.lockId }
                lockList?.clearAllSelect()
                lockList?.locks?.forEach { data ->
                    if (lockIds?.contains(data.lockId) == true) {
                        data.isSelected = true
                    }
                }
                WrapperFilterListBean(lockList?.locks, data?.all ?: false)
            }

            PopupType.CATEGORY -> {
                val data = deviceListViewModel.selCategoryDatas.value
                val categories = data?.beans?.mapNotNull { it.category }
                categoryList?.clearAllSelect()
                categoryList?.deviceFilters?.forEach { data ->
                    if (categories?.contains(data.category) == true) {
                        data.isSelect = true
                    }
                }
                WrapperFilterListBean(categoryList?.deviceFilters, data?.all ?: false)
            }

            PopupType.SYSTEM -> {
                val data = deviceListViewModel.selSystemGroups.value
                // A parent adds its own id only when it is selected itself, plus the id of each
                // selected child. For example, parent P selected with child C1 selected and C2 not
                // gives [P, C1].
                val systemIds = data?.beans?.flatMap {
                    val ids = mutableListOf<String>()
                    if (it.isSelected) {
                        it.id?.let { it1 -> ids.add(it1) }
                    }
                    ids.addAll(it.children?.filter { it.isSelected }?.mapNotNull { it.id }
                        ?: emptyList())
                    ids
                }
                if (systemList != null) {
                    systemList?.clearAllSelect()
                    systemList?.systemList?.forEach {
                        if (systemIds?.contains(it.id) == true) {
                            it.isSelected = true
                        }
                        // hasSelectedChild is true when any child id is in the selection, whether
                        // or not the parent itself matched.
                        var hasSelected = false
                        if (!it.children.isNullOrEmpty()) {
                            it.children!!.forEach {
                                if (systemIds?.contains(it.id) == true) {
                                    it.isSelected = true
                                    hasSelected = true
                                }
                            }
                        }
                        it.hasSelectedChild = hasSelected
                    }
                }
                WrapperFilterListBean(systemList?.systemList, data?.all == true)
            }

        }
        return result
    }

    /**
     * Returns the dialog's top and height in screen pixels. Top is this view's bottom edge; height
     * is the distance down to the view tagged "home_tablayout". Example: bar at y=200 with height
     * 48 and tab layout at y=1800 gives (248, 1552). Needs an Activity context whose content holds
     * that tagged view.
     */
    private fun getDialogLayoutParam(): Pair<Int, Int> {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val top = location[1] + height
        val viewGroup = (context as Activity).findViewById<View>(android.R.id.content) as ViewGroup
        val tablayoutview = viewGroup.findViewWithTag<View>("home_tablayout")
        val tablayoutlocation = intArrayOf(0, 0)
        tablayoutview.getLocationOnScreen(tablayoutlocation)
        return Pair(top, tablayoutlocation[1] - top)
    }

    /**
     * Theme color marks a tab with an active filter; color_2D3132 marks an idle tab.
     */
    @ColorInt
    private fun getSelectedTextColor(hasSelected: Boolean): Int =
        if (hasSelected) ContextCompat.getColor(context, R.color.theme_color) else ContextCompat.getColor(
            context, R.color.color_2D3132
        )

    /**
     * A null field keeps the previously cached value. The system list is wrapped in a new
     * SystemBean each time, so flags set on the old wrapper are not kept.
     */
    private fun initView(data: DeviceListAggregateFliterBean) {
        data.groupList?.let { groupList = it }
        data.systemList?.let {
            systemList = SystemBean(it)
        }
    }

    /**
     * A title is highlighted when "all" is chosen or at least one bean is selected; null data
     * counts as no selection.
     */
    private fun refreshDeviceFilterUI(data: WrapperFilterListBean<DeviceFilterData>?) {
        mBindingV.tvCategory.setTextColor(getSelectedTextColor(data !=null &&(data.all || !data.beans.isNullOrEmpty())))
    }

    private fun refreshGroupDatasUI(data: WrapperFilterListBean<BaseLevelGroup<*>>?) {
        // For groups, the unGroup option alone also counts as a selection.
        var hasSelected = data != null && (data.all || data.unGroup || !data.beans.isNullOrEmpty())
        mBindingV.tvGroup.setTextColor(getSelectedTextColor(hasSelected))
    }

    private fun refreshLockDatasUI(data: WrapperFilterListBean<LockData>?) {
        val hasSeleced = data != null && (data.all || !data.beans.isNullOrEmpty())
        mBindingV.tvLock.setTextColor(getSelectedTextColor(hasSeleced))
    }

    private fun refreshSystemDatasUI(data: WrapperFilterListBean<FirstLevelSystem>?) {
        val hasSeleced = data != null && (data.all || !data.beans.isNullOrEmpty())
        mBindingV.tvSystem.setTextColor(getSelectedTextColor(hasSeleced))
    }

    /**
     * Removes the listener added in initBinding, so the delayed dialog refits stop after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mOnScrollChangedListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
    }

    /**
     * If a dialog is already added, only its type and list are swapped. Otherwise a new dialog is
     * sized from getDialogLayoutParam and shown through the child fragment manager of the Fragment
     * that contains this view. View model refreshing is disabled until the dialog is dismissed.
     */
    fun showGroupDialog(showPopupType: PopupType) {
        if (mGroupDialog?.isAdded == true) {
            mGroupDialog?.refreshType(showPopupType, getCurData(showPopupType))
        } else {
            val dialegLayoutParat = getDialogLayoutParam()
            mGroupDialog = DeviceFilterDialog(dialegLayoutParat.first, dialegLayoutParat.second)
            mGroupDialog?.refreshType(showPopupType, getCurData(showPopupType))
            // findFragment requires this view to sit inside a Fragment's view hierarchy.
            var beginTransaction = findFragment<Fragment>().childFragmentManager.beginTransaction()
            mGroupDialog?.let { groupDialot ->
                groupDialot.show(beginTransaction.remove(groupDialot), "GroupDialog")
                // Pending selections live in this listener and start null for each new dialog. A
                // type left untouched in a session is therefore passed to loadDeviceList as null,
                // and the callbacks only recolor titles until onComplete.
                groupDialot.listener = object : DeviceFilterDialog.FilterListener {

                    private var groupBean: WrapperFilterListBean<BaseLevelGroup<*>>? = null
                    private var lockBean: WrapperFilterListBean<LockData>? = null
                    private var categoryBean: WrapperFilterListBean<DeviceFilterData>? = null
                    private var systemBean: WrapperFilterListBean<FirstLevelSystem>? = null

                    override fun onLockChanged(isAll: Boolean, locks: List<*>) {
                        lockBean = WrapperFilterListBean(locks as List<LockData>, isAll)
                        refreshLockDatasUI(lockBean)
                    }

                    override fun onSystemChanged(isAll: Boolean, result: List<*>) {
                        systemBean = WrapperFilterListBean(result as List<FirstLevelSystem>, isAll)
                        refreshSystemDatasUI(systemBean)
                    }

                    override fun onCategoryChanged(
                        isAll: Boolean,
                        result: List<*>
                    ) {
                        categoryBean = WrapperFilterListBean(result as List<DeviceFilterData>, isAll)
                        refreshDeviceFilterUI(categoryBean)
                    }

                    // Commits the session: refreshing is re-enabled, refreshDeviceList is set to
                    // false, and the list is reloaded with whatever pending selections were
                    // collected.
                    override fun onComplete() {
                        deviceListViewModel.refreshEnable.value = true
                        deviceListViewModel.refreshDeviceList.value = false
                        deviceListViewModel.loadDeviceList(
                            true,
                            tmpGroup = groupBean,
                            tmpLock = lockBean,
                            tmpCategory = categoryBean,
                            tmpSystem = systemBean
                        )
                    }

                    override fun onGroup(
                        isAll: Boolean,
                        unGroup: Boolean,
                        selectedGroups: List<*>
                    ) {
                        groupBean = WrapperFilterListBean(selectedGroups as List<BaseLevelGroup<*>>, isAll, unGroup)
                        refreshGroupDatasUI(groupBean)
                    }
                }
                // Refreshing is re-enabled here even when onComplete never ran, and clearing the
                // reference lets the next tap create a fresh dialog.
                groupDialot.setOnDismissListener {
                    mGroupDialog = null
                    deviceListViewModel.refreshEnable.value = true
                    clearAllIndicator()
                }
            }
            deviceListViewModel.refreshEnable.value = false
        }
    }

    /**
     * Shows the right fade only when the container's first child is wider than the container and
     * is not scrolled to its end. Example: child 900 px, container 600 px gives maxScrollX 300, so
     * scrollX 120 shows the fade and 300 hides it. Widths of zero, which occur before measurement,
     * hide it.
     */
    private fun updateRightFadeVisibility() {
        val scrollContainer = mBindingV.scrollContainer
        val child = scrollContainer.getChildAt(0) ?: return
        val childContentWidth = child.width
        val visibleWidth = scrollContainer.width

        if (childContentWidth <= 0 || visibleWidth <= 0 || childContentWidth <= visibleWidth) {
            mBindingV.vRightFade.visibility = View.GONE
            return
        }

        val currentScrollX = scrollContainer.scrollX
        val maxScrollX = childContentWidth - visibleWidth
        mBindingV.vRightFade.visibility =
            if (currentScrollX >= maxScrollX) View.GONE else View.VISIBLE
    }
}
