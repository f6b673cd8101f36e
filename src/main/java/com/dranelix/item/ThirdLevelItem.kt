/*
 * Shows one third-level row of the group tree: a check mark, a name, a device count and an edit
 * icon, with no children or expand arrow. Binding picks a background by comparing this row with
 * the next position, sets views from the bound data and the manager's flags, then installs
 * handlers. These handlers toggle selection in the data and forward edit requests to the item
 * manager.
 */
package com.dranelix.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.dranelix.R
import com.dranelix.bean.ThirdLevelGroup
import ext.toTreeItem

class ThirdLevelItem: TreeItem<ThirdLevelGroup>() {

    override fun getLayoutId(): Int {
        return R.layout.item_group_third
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        val thisItem = this.toTreeItem()
        // As in the second-level row, the toTreeItem results of this item and the next position
        // decide between the bottom-half background without a divider and the center-half
        // background with one.
        val nextItem = itemManager?.getItem(position + 1).toTreeItem()
        val line = viewHolder.itemView.findViewById<View>(R.id.view_third_bottom_line)
        val tv_device_count = viewHolder.itemView.findViewById<TextView>(R.id.tv_device_count)
        if (thisItem != nextItem) {
            viewHolder.itemView.background = context.getDrawable(R.drawable.bg_device_group_bottom_half)
            line.visibility = View.GONE
        } else {
            viewHolder.itemView.background = context.getDrawable(R.drawable.bg_device_group_center_half)
            line.visibility = View.VISIBLE
        }
        val iv_check = viewHolder.itemView.findViewById<ImageView>(R.id.iv_third_check)
        val tv_group_name = viewHolder.itemView.findViewById<TextView>(R.id.tv_third_name)
        val iv_edit = viewHolder.itemView.findViewById<ImageView>(R.id.iv_third_edit_name)
        // The edit icon follows the manager's isExpandable flag and is hidden when the manager is
        // null.
        iv_edit.visibility = if (itemManager?.isExpandable() == true) View.VISIBLE else View.GONE
        data?.let {
            iv_check.setImageResource(if (it.isSelected) R.drawable.ic_group_selected else R.drawable.ic_group_unselected)
            tv_group_name?.text = it.groupName ?: ""
            iv_check.visibility = if (it.isCanSelected) View.VISIBLE else View.GONE
            tv_device_count.text = "${it?.deviceCount}"
        }
        // The count follows isCheckable, independent of whether data is bound.
        tv_device_count.visibility = if (itemManager?.isCheckable() == true) View.VISIBLE else View.GONE

        // 同步节点更新勾选状态
        viewHolder.itemView.setOnClickListener { view ->
            if (data?.isCanSelected == false) {
                // Only data marked not selectable stops the tap. Null data proceeds and is treated
                // as unselected.
                return@setOnClickListener
            }
            val ivCheck = view.findViewById<ImageView>(R.id.iv_third_check)
            // For example, false becomes true. Unlike the group row, nothing beyond this item's
            // own data changes.
            val nextState = data?.isSelected != true
            data?.isSelected = nextState
            ivCheck?.setImageResource(if (nextState) R.drawable.ic_group_selected else R.drawable.ic_group_unselected)
            // The listener gets the new state, this item and the position captured when the row
            // was bound.
            itemManager?.getCheckListener()?.onCheckChanged(nextState, this, position)
        }

        // 编辑组名
        iv_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                iv_edit.isClickable = false // 点击后马上设置不可点击，防止连续快速点击
                itemManager?.getItemPositionListener()
                    ?.onItemPosition(this@ThirdLevelItem, position)
                // Clickability comes back 300 ms later, so taps during that window send no further
                // edit requests.
                iv_edit?.postDelayed({
                    iv_edit?.setClickable(true)
                }, 300);
            }
        })
    }
}
