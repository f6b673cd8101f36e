/*
 * Shows FirstLevelSystem items in the base tree view. setData hands the list to loadItems, and
 * getSelected returns a Triple of whether all items are selected, a fixed false, and the selected
 * items.
 */
package com.ralsadex.bmdevice.ui.view

import android.content.Context
import android.util.AttributeSet
import com.dranelix.view.BaseTreeView
import com.ralsadex.bmdevice.model.bean.FirstLevelSystem

class GatewayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseTreeView<FirstLevelSystem>(context, attrs, defStyleAttr) {

    /**
     * 获取选择的组数据
     */
    fun getSelected() = Triple(isAllSelected(), false, getAllSelected())

    fun setData(data: List<FirstLevelSystem>) {
        loadItems(data)
    }

}
