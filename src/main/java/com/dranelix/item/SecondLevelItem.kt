/*
 * Shows one second-level group row in a tree list, builds its child items from the group's data,
 * and turns taps on the row and its icons into calls on the item manager's listeners and adapter.
 * Binding first picks a background by comparing this row with the next position, then sets icons
 * from the bound data and the manager's flags, then installs fresh click handlers. The selected
 * flag lives in the data object, so a toggle is still there after the row is rebound.
 */
package com.dranelix.item

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baozi.treerecyclerview.base.ViewHolder
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.R
import com.dranelix.bean.SecondLevelGroup
import ext.toTreeItem
import tree.TreeItemBuilder

class SecondLevelItem : TreeItemGroup<SecondLevelGroup>() {

    /**
     * Backs the canExpand overrides. It starts true, so the group can expand unless a caller turns
     * it off.
     */
    private var isCanExpand = true

    init {
        // Groups start expanded, so their children show as soon as the item is added.
        isExpand = true
    }

    override fun getLayoutId(): Int {
        return R.layout.item_group_second
    }

    override fun isCanExpand(): Boolean {
        return isCanExpand
    }

    override fun setCanExpand(canExpend: Boolean) {
        isCanExpand = canExpend
    }

    override fun initChild(data: SecondLevelGroup): MutableList<TreeItem<*>> {
        // Child items are built from the data's children list with this group as their parent.
        // Null is passed for the middle argument.
        return TreeItemBuilder.createItems(data.children, null, this)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val context = viewHolder.itemView.context
        val thisItem = this.toTreeItem()
        // This row and the item at the next adapter position both go through toTreeItem. If the
        // results differ, the row gets the bottom-half background and no divider. Otherwise it
        // gets the center-half background and a visible divider.
        val nextItem = itemManager?.getItem(position + 1).toTreeItem()
        val line = viewHolder.itemView.findViewById<View>(R.id.view_second_bottom_line)
        if (thisItem != nextItem) {
            viewHolder.itemView.background = context.getDrawable(R.drawable.bg_device_group_bottom_half)
            line.visibility = View.GONE
        } else {
            viewHolder.itemView.background = context.getDrawable(R.drawable.bg_device_group_center_half)
            line.visibility = View.VISIBLE
        }
        val iv_check = viewHolder.itemView.findViewById<ImageView>(R.id.iv_second_check)
        val tv_group_name = viewHolder.itemView.findViewById<TextView>(R.id.tv_second_name)
        val iv_indicator = viewHolder.itemView.findViewById<ImageView>(R.id.iv_second_indicator)
        val iv_add = viewHolder.itemView.findViewById<ImageView>(R.id.iv_second_add)
        val tv_edit = viewHolder.itemView.findViewById<ImageView>(R.id.iv_second_edit_name)
        val tv_device_count = viewHolder.itemView.findViewById<TextView>(R.id.tv_device_count)
        data?.let {
            iv_check.setImageResource(if (it.isSelected) R.drawable.ic_group_selected else R.drawable.ic_group_unselected)
            tv_group_name?.text = it.groupName ?: ""
            // The arrow shows only when the group has children, pointing up while expanded.
            // INVISIBLE keeps its space, so the layout does not shift for empty groups.
            if (childCount > 0) {
                iv_indicator?.setImageResource(if (isExpand) R.drawable.ic_group_indicator_right_up else R.drawable.ic_group_indicator_right_down)
                iv_indicator.visibility = View.VISIBLE
            } else {
                iv_indicator.visibility = View.INVISIBLE
            }
            iv_check.visibility = if (it.isCanSelected) View.VISIBLE else View.GONE
            tv_device_count.text = "${it?.deviceCount}"
        }
        // The add icon follows isSelectable, the edit icon follows isExpandable and the count
        // follows isCheckable. With a null manager all three are hidden.
        iv_add.visibility = if (itemManager?.isSelectable() == true) View.VISIBLE else View.GONE
        tv_edit.visibility = if (itemManager?.isExpandable() == true) View.VISIBLE else View.GONE
        tv_device_count.visibility = if (itemManager?.isCheckable() == true) View.VISIBLE else View.GONE

        // 同步节点更新勾选状态
        viewHolder.itemView.setOnClickListener { view ->
            if (data?.isCanSelected == false) {
                // Taps are ignored only when the data says it cannot be selected. Null data still
                // falls through to the toggle.
                return@setOnClickListener
            }
            val ivCheck = view.findViewById<ImageView>(R.id.iv_second_check)
            // Null data counts as unselected. For example, true becomes false, and false or null
            // becomes true.
            val nextState = data?.isSelected != true
            data?.isSelected = nextState
            ivCheck?.setImageResource(if (nextState) R.drawable.ic_group_selected else R.drawable.ic_group_unselected)
            if (nextState) {
                // Children are marked only when the group becomes selected and its data asks for
                // it. Unchecking leaves the children's flags unchanged, and only data is changed
                // here, not child rows on screen.
                if (data?.isNeedSelectAllChild == true) {
                    data?.children?.forEach {
                        it.isSelected = nextState
                    }
                }
            }
            // Inside this lambda, this is the group item. The position is the one captured when
            // the row was bound.
            itemManager?.getCheckListener()?.onCheckChanged(nextState, this, position)
        }

        // 同步点击展开节点信息
        iv_indicator.setOnClickListener { onClick(viewHolder) }

        // 新增组
        iv_add.setOnClickListener {
            // Hands this group and its bound position to the list adapter's group action.
            itemManager?.getListAdapter()
                ?.onGroupAction(this, position)
        }

        // 编辑组名
        tv_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                tv_edit.isClickable = false // 点击后马上设置不可点击，防止连续快速点击
                itemManager?.getItemPositionListener()
                    ?.onItemPosition(this@SecondLevelItem, position)
                // The icon becomes clickable again 300 ms later, so repeated taps within that
                // window send no further requests.
                tv_edit?.postDelayed({
                    tv_edit?.setClickable(true)
                }, 300);
            }
        })
    }
}
