/*
 * Binds a top-level group row of a tree list that starts expanded, builds its child items from its
 * data's children and shows its name, device count, selection icon and expand indicator. Whether
 * the add, edit and count views appear depends on the item manager's flags. A tap on the row
 * toggles the group's selection. When the group is selected and its data asks for it, that
 * selection also marks every second-level and third-level child as selected, and the change is
 * reported to the manager's check listener. The indicator, add and edit views send their taps on
 * to the group's own onClick, the list adapter and a debounced position listener.
 */
package com.dranelix.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.R
import com.dranelix.bean.FirstLevelGroup
import h0.findGroupItem
import tree.TreeItemBuilder

class FirstLevelItem: TreeItemGroup<FirstLevelGroup>() {

    /**
     * Backs isCanExpand and setCanExpand. It starts as true.
     */
    private var isCanExpand = true

    init {
        /*这里我默认了树形结构默认是展开的*/
        setExpand(true)
    }

    override fun getLayoutId(): Int = R.layout.item_group_first

    override fun isCanExpand(): Boolean = isCanExpand

    override fun setCanExpand(isCanExpand: Boolean) {
        this.isCanExpand = isCanExpand
    }

    /**
     * Builds the child items from data.children, with this item passed to the builder.
     */
    override fun initChild(data: FirstLevelGroup): List<TreeItem<*>> {
        return TreeItemBuilder.createItems(data.children, null, this)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        val nextItem = findGroupItem(itemManager?.getItem(position + 1))
        val itemViewBottomView = viewHolder.itemView.findViewById<View>(R.id.view_first_bottom_line)
        // When the next row's group is not this item, this row stands alone: the group is
        // collapsed, has no children, or is the last row. It then gets the full rounded background
        // and no divider. Otherwise it gets the top-half background and shows the divider above
        // its children.
        if (nextItem != this) {
            //最后一个，靠近底部
            viewHolder.itemView.background= context.getDrawable(R.drawable.bg_device_group_full)
            itemViewBottomView.visibility = View.GONE
        } else {
            viewHolder.itemView.background = context.getDrawable(R.drawable.bg_device_group_top_half)
            itemViewBottomView.visibility = View.VISIBLE
        }
        val itemViewCheckBox: ImageView = viewHolder.itemView.findViewById(R.id.iv_first_check)  // 设备选择框
        val itemView: TextView? = viewHolder.itemView.findViewById(R.id.tv_first_name)  // 分组名称
        val indicatorView: ImageView = viewHolder.itemView.findViewById(R.id.iv_first_indicator)  // 指示箭头
        val addView: ImageView = viewHolder.itemView.findViewById(R.id.iv_first_add)  // 添加子分组
        val editView: ImageView = viewHolder.itemView.findViewById(R.id.iv_first_edit_name)  // 编辑组名
        val countView: View = viewHolder.itemView.findViewById(R.id.tv_device_count)  // 设备数量
        data?.let {
            itemViewCheckBox.setImageResource(
                when (it.isSelected) {
                    true -> R.drawable.ic_group_selected
                    false -> R.drawable.ic_group_unselected
                }
            )

            itemView?.apply {
                text = it.groupName ?: ""
            }
            // The indicator only appears when there are children, and its icon follows the expand
            // state. INVISIBLE rather than GONE keeps its space in the layout.
            if (childCount > 0) {
                indicatorView.apply {
                    setImageResource(
                        when (isExpand) {
                            true -> R.drawable.ic_group_indicator_right_up
                            false -> R.drawable.ic_group_indicator_right_down
                        }
                    )
                    visibility = View.VISIBLE
                }
            } else {
                indicatorView.visibility = View.INVISIBLE
            }
            itemViewCheckBox.visibility = if (it.isCanSelected) View.VISIBLE else View.GONE
            countView.apply {
                (this as TextView).text = "${it.deviceCount}"
            }
        }
        // A null item manager counts as false here, so the view is hidden. The same holds for the
        // edit and count views below.
        addView.apply {
            visibility = when (itemManager?.isSelectable){
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
        editView.apply {
            visibility = when (itemManager?.isExpandable){
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
        countView.apply {
            visibility = when (itemManager?.isCheckable){
                true -> View.VISIBLE
                else -> View.GONE
            }
        }

        // The listener captures position from this bind, and that position is what is reported.
        viewHolder.itemView.setOnClickListener { itemView ->
            /*不可选择时不响应点击*/
            if (data?.isCanSelected == false) return@setOnClickListener
            val itemViewCheckBox = itemView.findViewById<ImageView?>(R.id.iv_first_check)  // 设备选择框
            // A null isSelected counts as unselected, so the first tap selects.
            val flag = data?.isSelected != true
            data?.isSelected = flag
            itemViewCheckBox?.setImageResource(
                when (flag) {
                    true -> R.drawable.ic_group_selected
                    false -> R.drawable.ic_group_unselected
                }
            )
            // Deselecting leaves the children's flags as they are. Only selecting cascades, and
            // only to the second and third levels.
            if (flag) {  // 一级分组选中时按需选中所有子分组
                if (data?.isNeedSelectAllChild == true) {
                    data?.children?.forEach { secondLevel ->
                        secondLevel.isSelected = true
                        secondLevel.children?.forEach { thirdLevel ->
                            thirdLevel.isSelected = true
                        }
                    }
                }
            }
            itemManager?.checkListener?.onCheckChanged(
                flag, this, position
            )
        }

        indicatorView.setOnClickListener {
            // Hands the tap to the group's own onClick with this holder.
            onClick(viewHolder)
        }

        addView.setOnClickListener {
            itemManager?.listAdapter?.onGroupAction(this, position)
        }

        editView.setOnClickListener(DelayedClickListener(editView, 300, this, position))
    }

    // 防抖点击监听器，保证最多300毫秒操作一次
    private class DelayedClickListener(
        val view: View,
        val delay: Long,
        val item: FirstLevelItem,
        val position: Int,
    ) : View.OnClickListener {

        /**
         * Clickable is turned off before the position is reported and comes back after delay
         * milliseconds. With 300, repeated taps within 300 ms produce one report.
         */
        override fun onClick(clickedView: View?) {
            view.isClickable = false
            item.itemManager?.itemPositionListener?.onItemPosition(item, position)
            view.postDelayed(FirstLevelClickableResetRunnable(view), delay)
        }

        private class FirstLevelClickableResetRunnable(val view: View): Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }
}
