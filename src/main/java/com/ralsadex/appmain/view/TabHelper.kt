/*
 * Keeps the ordered list of tab fragment class names and maps each tab position to its icon
 * selector and label string. initFragments fills the list. Until it runs, getTabCount returns 0
 * and both lookups throw for any index.
 */
package com.ralsadex.appmain.view

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.ralsadex.appmain.R

@Keep
object TabHelper {
    private const val PROJECT_FRAGMENT: String = "com.ralsadex.bmproject.ui.fragment.ProjectFragment"
    private const val DEVICE_FRAGMENT: String = "com.ralsadex.bmdevice.ui.fragment.DeviceFragment"
    private const val MINE_FRAGMENT: String = "com.ralsadex.bmusercenter.ui.fragment.MineFragment"

    private val fragmentList = mutableListOf<String>()

    /**
     * Exposes the live backing list as read-only, so callers see later changes made by
     * initFragments.
     */
    val fragments: List<String>
        get() = fragmentList

    fun getTabCount(): Int {
        return fragmentList.size
    }

    @DrawableRes
    fun getDefaultRes(index: Int): Int {
        // The index picks a class name and the name picks the drawable, so index 1 gives
        // DEVICE_FRAGMENT and the device selector. An index outside the list throws
        // IndexOutOfBoundsException.
        return when (fragmentList[index]) {
            PROJECT_FRAGMENT -> R.drawable.main_selector_tab_home
            DEVICE_FRAGMENT -> R.drawable.main_selector_tab_device
            MINE_FRAGMENT -> R.drawable.main_selector_tab_mine
            else -> throw Resources.NotFoundException()
        }
    }

    @StringRes
    fun getTabName(index: Int): Int {
        return when (fragmentList[index]) {
            PROJECT_FRAGMENT -> com.ZalleNia.R.string.txt_home_page
            DEVICE_FRAGMENT -> com.ZalleNia.R.string.txt_device
            MINE_FRAGMENT -> com.ZalleNia.R.string.txt_mine
            else -> throw Resources.NotFoundException()
        }
    }

    fun initFragments() {
        // Clearing first stops repeated calls from duplicating entries. The order of adding sets
        // the tab order: project, device, mine.
        fragmentList.clear()
        fragmentList.add(PROJECT_FRAGMENT)
        fragmentList.add(DEVICE_FRAGMENT)
        fragmentList.add(MINE_FRAGMENT)
    }
}
