/*
 * Renders a first-level system group row in a tree list and turns taps into selection changes. The
 * group starts expanded and builds its child rows from data.children. Each bind picks a full or
 * top-half background by checking whether the next row belongs to this group. A row tap flips
 * data.isSelected, reports it to the item manager's check listener, then redraws the check icon.
 * Arrow taps go to the inherited onClick.
 */
package com.ralsadex.bmdevice.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.R
import com.ralsadex.bmdevice.model.bean.FirstLevelSystem
import tree.TreeItemBuilder
import treeutil.TreeItemUtils

class SystemFirstLevelItem : TreeItemGroup<FirstLevelSystem>() {
    /**
     * Backs the overridden expandability flag; it starts true and changes only through
     * setCanExpand.
     */
    private var canExpand = true

    init {
        // Groups are created expanded, so when they have children the arrow first shows the up
        // icon.
        isExpand = true
    }

    override fun setCanExpand(isCanExpand: Boolean) {
        this.canExpand = isCanExpand
    }

    override fun isCanExpand(): Boolean {
        return canExpand
    }

    override fun getLayoutId(): Int {
        return R.layout.item_group_first
    }

    override fun initChild(data: FirstLevelSystem): MutableList<TreeItem<*>> {
        // The bean's children list becomes the child rows, with this group passed as their parent.
        return TreeItemBuilder.createItems(data.children, null, this)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        // Parent of the next row; when it is not this group, no child rows follow this one
        val nextItemParent = TreeItemUtils.findParentItem(itemManager?.getItem(position + 1))
        val bottomLineView: View = viewHolder.itemView.findViewById(R.id.view_first_bottom_line)
        // Example: an expanded group with children is followed by its own first child, so it gets
        // the top-half background and a visible divider. When the next row has another parent, as
        // after a childless group, the full background is used and the divider is hidden.
        if (nextItemParent != this) {
            viewHolder.itemView.background =
                context.getDrawable(R.drawable.bg_device_group_full)
            bottomLineView.visibility = View.GONE
        } else {
            viewHolder.itemView.background =
                context.getDrawable(R.drawable.bg_device_group_top_half)
            bottomLineView.visibility = View.VISIBLE
        }
        val iv = viewHolder.itemView.findViewById<ImageView>(R.id.iv_first_check)
        val tvCategoryName: TextView? = viewHolder.itemView.findViewById(R.id.tv_first_name)
        val ivArrow = viewHolder.itemView.findViewById<ImageView>(R.id.iv_first_indicator)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_device_count)
        val groupInfo = data
        if (groupInfo != null) {
            updateCheckStatus(iv, groupInfo.isSelected, groupInfo.hasSelectedChild)
            tvCategoryName?.run {
                text = groupInfo.name.orEmpty()
            }
            // INVISIBLE, not GONE, keeps the arrow's layout space when there are no children.
            if (childCount <= 0) {
                ivArrow.visibility = View.INVISIBLE
            } else {
                ivArrow?.setImageResource(
                    if (isExpand)
                        R.drawable.ic_group_indicator_right_up
                    else
                        R.drawable.ic_group_indicator_right_down

                )
                ivArrow.visibility = View.VISIBLE
            }
        }
        viewHolder.itemView.setOnClickListener {
            // Reads data when tapped rather than reusing groupInfo; a null bean ignores the tap.
            val groupInfo = data ?: return@setOnClickListener
            groupInfo.isSelected = !groupInfo.isSelected
            // hasSelectedChild is read after the listener runs, so the icon reflects any change
            // the listener makes.
            itemManager?.getCheckListener()
                ?.onCheckChanged(groupInfo.isSelected, this@SystemFirstLevelItem, position)
            //更新check icon
            updateCheckStatus(iv, groupInfo.isSelected, groupInfo.hasSelectedChild)
        }
        ivArrow.setOnClickListener {
            onClick(viewHolder)
        }
    }


    /**
     * Full selection wins; otherwise a selected child gives the partial icon, and none gives the
     * empty one.
     */
    private fun updateCheckStatus(iv: ImageView, selected: Boolean, hasSelectedChild: Boolean) {
        iv.setImageResource(
            if (selected) {
                R.drawable.ic_group_selected
            } else {
                when (hasSelectedChild) {
                    true -> R.drawable.ic_group_selected_not_all
                    false -> R.drawable.ic_group_unselected
                }
            } 
        )
    }
}
