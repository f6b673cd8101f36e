/*
 * Shows quick-control shortcuts in a RecyclerView. An empty input list is swapped for one
 * placeholder row whose button opens the quick-control home route. Otherwise each QuickControlBean
 * row shows its name and an icon chosen from its on/off state, work mode and category commands.
 * The view type depends on the item kind and on the total item count, so more than four items
 * switch every row to the small layout. Shortcut taps go to onItemClickListener, and every
 * clickable view ignores taps for 300 ms after one.
 */
package com.ralsadex.bmproject.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralsadex.raltavel.adapter.BaseVBAdapter
import com.ralsadex.raltavel.adapter.BaseVBViewHolder
import com.ralsadex.bmproject.databinding.BmprojectItemControlOnekeyBinding
import com.ralsadex.bmproject.databinding.BmprojectItemControlOnekeySmallBinding
import com.ralsadex.bmproject.databinding.BmprojectLayoutQuickControlEmptyBinding
import com.ralsadex.bmquickcontrol.R
import com.ralsadex.bmquickcontrol.model.bean.QuickControlBean
import listitem.EmptyQuickControlItem
import quickcontrol.QuickControlItem
import route.nav.RouteNavigator

class QuickControlListAdapter :
    BaseVBAdapter<QuickControlItem, BaseVBViewHolder<QuickControlItem, out ViewBinding>>() {

    /**
     * Nullable: while it is null, tapping a shortcut still runs the 300 ms lock but notifies
     * nothing.
     */
    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(bean: QuickControlBean)
    }

    private val ITEM_TYPE_EMPTY = 1
    private val ITEM_TYPE_NORMAL_1 = 2
    private val ITEM_TYPE_NORMAL_2 = 3

    /**
     * A null code or any code outside 0–4 falls through to the generic "on" icon; for example,
     * workMode 4 gives the hot icon and 7 gives the on icon.
     */
    private fun getResourceIdByWorkMode(workMode: Int?) = when (workMode) {
        1 -> R.drawable.quickcontrol_ic_cold
        4 -> R.drawable.quickcontrol_ic_hot
        3 -> R.drawable.quickcontrol_ic_wind
        2 -> R.drawable.quickcontrol_ic_dehum
        0 -> R.drawable.quick_status_ic_auto
        else -> R.drawable.quickcontrol_ic_on
    }

    /**
     * Zero beans become a single EmptyQuickControlItem, so the list always holds at least one row
     * and the empty state is shown instead of a blank area.
     */
    override fun addDataListWithClear(beans: List<QuickControlItem>) {
        if (beans.isEmpty()) {
            super.addDataListWithClear(listOf(EmptyQuickControlItem()))
        } else {
            super.addDataListWithClear(beans)
        }
    }

    /**
     * itemCount is the size of the whole list, so the layout is picked per list, not per row: with
     * 5 beans every bean row gets ITEM_TYPE_NORMAL_2 (small), and with 4 every bean row gets
     * ITEM_TYPE_NORMAL_1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position] is EmptyQuickControlItem) {
            ITEM_TYPE_EMPTY
        } else {
            if (itemCount > 4) {
                ITEM_TYPE_NORMAL_2
            } else {
                ITEM_TYPE_NORMAL_1
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseVBViewHolder<QuickControlItem, ViewBinding> {
        // Any view type other than ITEM_TYPE_EMPTY or ITEM_TYPE_NORMAL_1 produces the small
        // holder.
        return when (viewType) {
            ITEM_TYPE_EMPTY -> EmptyViewHolder(parent) as BaseVBViewHolder<QuickControlItem, ViewBinding>
            ITEM_TYPE_NORMAL_1 -> ControlViewHolder(parent) as BaseVBViewHolder<QuickControlItem, ViewBinding>
            else -> ControlSmallViewHolder(parent) as BaseVBViewHolder<QuickControlItem, ViewBinding>
        }
    }

    inner class ControlViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<QuickControlItem, BmprojectItemControlOnekeyBinding>(
            BmprojectItemControlOnekeyBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {
        override fun bindUI(data: QuickControlItem, position: Int) {
            // Items that are not a QuickControlBean get no text, icon or click listener set here.
            if (data is QuickControlBean) {

                binding.tvDesc.text = data.shortcutName

                val root = binding.root
                // Ignore further taps for 300 ms after a click
                root.setOnClickListener {
                    root.isClickable = false
                    // The listener captures the bean bound at this call; binding the view again
                    // replaces the listener with one for the new bean.
                    onItemClickListener?.onItemClick(data)
                    root.postDelayed({ root.isClickable = true }, 300L)
                }

                val categoryCommands = data.categoryCommands
                // With category commands present, a single command decides the icon through its
                // own open flag and work mode, while two or more always show the multi icon
                // whatever their state. For example, one open command with workMode 2 gives the
                // dehumidify icon. With a null or empty command list, the bean's own fields
                // decide.
                val resNew = if (!categoryCommands.isNullOrEmpty()) {
                    if (categoryCommands.size == 1) {
                        if (categoryCommands.first().isOnKeyOpen)
                            getResourceIdByWorkMode(categoryCommands.first().workMode)
                        else R.drawable.quickcontrol_ic_off
                    } else {
                        R.drawable.quickcontrol_ic_multi

                    }
                } else {
                    // Comparing with true makes a null isOnKeyOpen count as off.
                    if (data.isOnKeyOpen != true) {
                        R.drawable.quickcontrol_ic_off
                    } else {
                        getResourceIdByWorkMode(data.workMode)
                    }
                }

                binding.ivIcon.setImageResource(resNew)
            }
        }
    }

    inner class ControlSmallViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<QuickControlItem, BmprojectItemControlOnekeySmallBinding>(
            BmprojectItemControlOnekeySmallBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {
        /**
         * Uses the same icon and click rules as ControlViewHolder.bindUI, only in the small
         * layout, so a change to those rules has to be made in both places.
         */
        override fun bindUI(data: QuickControlItem, position: Int) {
            if (data is QuickControlBean) {

                binding.tvDesc.text = data.shortcutName

                val root = binding.root
                // Ignore further taps for 300 ms after a click
                root.setOnClickListener {
                    root.isClickable = false
                    onItemClickListener?.onItemClick(data)
                    root.postDelayed({ root.isClickable = true }, 300L)
                }

                val categoryCommands = data.categoryCommands
                val resNew = if (!categoryCommands.isNullOrEmpty()) {
                    if (categoryCommands.size == 1) {
                        if (categoryCommands.first().isOnKeyOpen)
                            getResourceIdByWorkMode(categoryCommands.first().workMode)
                        else R.drawable.quickcontrol_ic_off
                    } else {
                        R.drawable.quickcontrol_ic_multi
                    }
                } else {
                    if (data.isOnKeyOpen != true) {
                        R.drawable.quickcontrol_ic_off
                    } else {
                        getResourceIdByWorkMode(data.workMode)
                    }
                }
                binding.ivIcon.setImageResource(resNew)

            }
        }
    }

    inner class EmptyViewHolder(parent: ViewGroup) :
        BaseVBViewHolder<QuickControlItem, BmprojectLayoutQuickControlEmptyBinding>(
            BmprojectLayoutQuickControlEmptyBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) {
        /**
         * The bound item is ignored; the button only opens the quick-control home route.
         */
        override fun bindUI(data: QuickControlItem, position: Int) {
            val btnToSet = binding.btnToSet
            // Ignore further taps for 300 ms after a click
            btnToSet.setOnClickListener {
                btnToSet.isClickable = false
                RouteNavigator.build("/quickControl/home").navigate()
                btnToSet.postDelayed({ btnToSet.isClickable = true }, 300L)
            }
        }
    }
}
