/*
 * Shows a tree of unbind-device items as a flat RecyclerView list, where flatList holds only the
 * nodes whose ancestors are all expanded and each node's level sets its indent. setData replaces
 * the roots, keeps expansion for ids remembered in expandedSet, rebuilds flatList and refreshes.
 * toggleExpand then splices descendants into or out of flatList with range notifications. In
 * select mode, toggleSelection flips one node, pushes the new state down its subtree and walks up
 * through findParent on rootItems to keep ancestor flags in step, then reports how many selected
 * items have isDevice true. Selection and expansion live on the item objects, which rootItems and
 * flatList share, so getSelectedDevices reads them straight off the tree.
 */
package com.ralsadex.bmdevicesetting.ui.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranelix.R as DraneLixR
import com.dallatec.R
import com.ralsadex.bmdevicesetting.R as DeviceSettingR
import com.ralsadex.bmdevicesetting.databinding.DevicesettingItemUnbindDeviceBinding
import com.ralsadex.bmdevicesetting.model.bean.UnbindDeviceTreeItem

/**
 * 解绑设备列表适配器
 * 支持树形结构、多级展开收纳、多选功能
 */
class UnbindDeviceAdapter : RecyclerView.Adapter<UnbindDeviceAdapter.UnbindDeviceViewHolder>() {

    /**
     * Held only between attach and detach; setData reads it to check isComputingLayout before
     * notifying.
     */
    private var recyclerView: RecyclerView? = null
    // 扁平化列表（只包含可见的item）
    private val flatList = mutableListOf<UnbindDeviceTreeItem>()
    // 展开状态管理
    private val expandedSet = mutableSetOf<String>()
    // 根数据源（用于查找父节点）
    private var rootItems: List<UnbindDeviceTreeItem> = listOf()
    
    // 是否显示选择框（默认false，点击编辑后设为true）
    var isSelectMode: Boolean = false
        set(value) {
            field = value
            // Leaving select mode clears isSelected across the whole tree reached from rootItems;
            // entering select mode keeps whatever flags the items already carry.
            if (!value) {
                // 退出编辑模式时，清除所有选中状态
                clearAllSelection()
            }
            // A full refresh is needed because every visible row shows or hides its checkbox.
            notifyDataSetChanged()
        }
    
    // 选择变化监听
    fun interface OnSelectionChangeListener {
        /**
         * Receives the number of selected items whose isDevice is true, sent at the end of each
         * toggleSelection.
         */
        fun onSelectionChanged(selectedCount: Int)
    }
    
    /**
     * When null, toggleSelection still updates state but reports nothing.
     */
    var onSelectionChangeListener: OnSelectionChangeListener? = null

    /**
     * 递归从子节点构建扁平化列表
     * 用于展开逻辑，只展开一层，逐级展开
     */
    private fun addChildrenRecursive(children: List<UnbindDeviceTreeItem>, level: Int, result: MutableList<UnbindDeviceTreeItem>, addedIds: MutableSet<String> = mutableSetOf()) {
        // Walks depth-first, adding each child and then its visible descendants, so result comes
        // out in display order. Example: A (expanded, children A1, A2) then B at level 1 gives
        // A(1), A1(2), A2(2), B(1). addedIds drops any node whose id was already added in this
        // walk, so a repeated id shows only at its first spot.
        for (child in children) {
            if (!addedIds.contains(child.id)) {
                addedIds.add(child.id)
                // level is written onto the shared item object, so it holds the depth from the
                // latest placement.
                child.level = level
                result.add(child)
                
                // 只有在下级已经展开的情况下，才展开下下级
                if (child.hasChildren && child.isExpanded) {
                    child.children?.let { grandChildren ->
                        addChildrenRecursive(grandChildren, level + 1, result, addedIds)
                    }
                }
            }
        }
    }
    
    /**
     * 递归构建扁平化列表（用于初始化，只添加可见的节点）
     */
    private fun buildFlatList(
        items: List<UnbindDeviceTreeItem>,
        level: Int,
        addedIds: MutableSet<String> = mutableSetOf()
    ) {
        // Same depth-first walk as addChildrenRecursive, but it appends straight into flatList;
        // setData calls it with level 0 and a fresh addedIds, so ids are deduplicated within one
        // build only.
        for (item in items) {
            if (!addedIds.contains(item.id)) {
                addedIds.add(item.id)
                item.level = level
                flatList.add(item)
                
                // 如果当前节点已展开且有子节点，继续递归添加子节点
                if (item.hasChildren && item.isExpanded) {
                    item.children?.let { children ->
                        buildFlatList(children, level + 1, addedIds)
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<UnbindDeviceTreeItem>) {
        // Snapshot taken before the clear below, because expandedSet is rebuilt from it.
        val newExpandedSet = expandedSet.toSet() // 保存当前展开状态
        rootItems = items
        flatList.clear()
        expandedSet.clear()
        
        // 恢复顶层节点的展开状态，或默认收起
        fun clearExpanded(item: UnbindDeviceTreeItem) {
            // Only top-level items pass through here (see the forEach below), so deeper nodes keep
            // the isExpanded they arrive with, and buildFlatList follows those flags.
            if (item.hasChildren) {
                // 如果之前展开过，保持展开状态
                if (newExpandedSet.contains(item.id)) {
                    item.isExpanded = true
                    expandedSet.add(item.id)
                } else {
                    item.isExpanded = false
                }
            } else {
                item.isExpanded = false
            }
        }
        
        // A top-level node stays open only if it has children and its id was expanded before; all
        // other top-level nodes start collapsed.
        items.forEach { clearExpanded(it) }
        
        buildFlatList(items, 0)
        
        // 布局计算中时延迟刷新，否则立即刷新
        recyclerView?.takeIf { it.isComputingLayout }?.post {
            // While a layout is being computed, the refresh runs on a later message-loop pass;
            // otherwise it runs at once.
            notifyDataSetChanged()
        } ?: notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnbindDeviceViewHolder {
        // attachToParent is false because RecyclerView adds the row itself.
        val binding = DevicesettingItemUnbindDeviceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return UnbindDeviceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: UnbindDeviceViewHolder, position: Int) {
        // flatList holds only visible rows, so adapter positions index it directly.
        holder.bind(flatList[position], position)
    }

    override fun getItemCount() = flatList.size

    inner class UnbindDeviceViewHolder(
        private val binding: DevicesettingItemUnbindDeviceBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The position captured by the click listeners is the one at bind time; the toggle methods
         * check it against flatList and search again if it no longer matches.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: UnbindDeviceTreeItem, position: Int) {
            // 设置设备名，如果有下级则在后面显示数量（数字使用60%透明度）
            if (item.hasChildren && item.childCount > 0) {
                // Example: name "Hub" with childCount 3 gives "Hub (3)"; countText " (3)" is found
                // at 3 and ends at 7, the full length, so the grey span covers the space, the
                // number and both parentheses.
                val fullText = "${item.name} (${item.childCount})"
                val spannableString = SpannableString(fullText)

                val countText = " (${item.childCount})"
                val countStart = fullText.indexOf(countText)
                val countEnd = countStart + countText.length

                // indexOf returns -1 when the suffix is not found, and this guard then leaves the
                // text unstyled.
                if (countStart >= 0 && countEnd <= fullText.length) {
                    val color = ContextCompat.getColor(
                        binding.root.context,
                        R.color.color_2D3132_60
                    )
                    spannableString.setSpan(
                        ForegroundColorSpan(color),
                        countStart,
                        countEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                binding.tvDeviceName.text = spannableString
            } else {
                binding.tvDeviceName.text = item.name
            }
            
            // 设置缩进（使用外层布局的缩进）
            // level 0: 0, level 1: 30, level 2: 60, level 3: 90...
            val indent = item.level * 30
            // The indent goes straight into marginStart in pixels, e.g. level 2 gives 60;
            // assigning layoutParams back below makes the view lay out again with the new margin.
            val layoutParams = binding.clContent.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = indent
            binding.clContent.layoutParams = layoutParams

            // 设置展开状态图标
            if (item.hasChildren) {
                // Rows are recycled, so icon, visibility and listener are set on every bind, and
                // the leaf branch clears the listener left by an earlier parent row.
                binding.ivExpand.visibility = View.VISIBLE
                binding.ivExpand.setImageResource(
                    if (item.isExpanded) {
                        DraneLixR.drawable.ic_group_indicator_right_up
                    } else {
                        DraneLixR.drawable.ic_group_indicator_right_down
                    }
                )
                binding.ivExpand.setOnClickListener {
                    toggleExpand(item, position)
                }
            } else {
                binding.ivExpand.visibility = View.GONE
                binding.ivExpand.setOnClickListener(null)
            }
            
            // 设置选择框
            binding.ivSelect.visibility = if (isSelectMode) View.VISIBLE else View.GONE
            if (isSelectMode) {
                // Only MainDeviceItem and VirtualSystemItem with children get the three-state
                // icon; any other type is drawn as a plain checked or unchecked leaf even if it
                // has children.
                val isParent = item.hasChildren && (item is UnbindDeviceTreeItem.MainDeviceItem || item is UnbindDeviceTreeItem.VirtualSystemItem)
                val isMainDeviceRoot = item is UnbindDeviceTreeItem.MainDeviceItem && item.level == 0
                
                // Icons: selected with every child selected shows the full tick; selected with
                // some child unselected, or with null children, shows the partial icon; an
                // unselected level-0 MainDeviceItem shows the partial icon if any child is
                // selected.
                if (isParent) {
                    // 父节点（主屏、虚拟系统）
                    if (item.isSelected) {
                        // 父节点被选中，检查所有子节点是否都选择
                        val allChildrenSelected = item.children?.all { it.isSelected } == true
                        // all on an empty children list is true, so a selected parent with no
                        // children shows the full tick; null children fall to false and the
                        // partial icon.
                        if (allChildrenSelected) {
                            // 全选：显示选中图标
                            binding.ivSelect.setImageResource(R.drawable.round_select_icon)
                        } else {
                            // 部分选中：显示部分选中图标
                            binding.ivSelect.setImageResource(DeviceSettingR.drawable.devicesetting_parent_selected)
                        }
                    } else {
                        // 父节点未被选中
                        if (isMainDeviceRoot) {
                            // 主屏根节点且未选中：检查是否有子节点被选中
                            val anyChildSelected = item.children?.any { it.isSelected } == true
                            // This case exists because the selection-propagation methods do not
                            // set isSelected on a level-0 MainDeviceItem, so its partial state can
                            // only be read from its children.
                            if (anyChildSelected) {
                                // 有子节点选中：显示部分选中图标
                                binding.ivSelect.setImageResource(DeviceSettingR.drawable.devicesetting_parent_selected)
                            } else {
                                // 没有子节点选中：显示未选中图标
                                binding.ivSelect.setImageResource(R.drawable.round_no_icon)
                            }
                        } else {
                            // 非根节点且未选中：显示未选中图标
                            binding.ivSelect.setImageResource(R.drawable.round_no_icon)
                        }
                    }
                } else {
                    // 子节点：根据选中状态显示
                    binding.ivSelect.setImageResource(
                        if (item.isSelected) R.drawable.round_select_icon else R.drawable.round_no_icon
                    )
                }
                
                // The checkbox and the whole row both route to toggleSelection while in select
                // mode.
                binding.ivSelect.setOnClickListener {
                    toggleSelection(item, position)
                }
            } else {
                // Outside select mode the checkbox is hidden and its stale listener is removed.
                binding.ivSelect.setOnClickListener(null)
            }

            // 设置item背景（圆角）
            setItemBackground(item, position)
            
            // The row stops taking clicks for 300 ms so that a quick double tap cannot toggle the
            // same item twice.
            binding.root.setOnClickListener {
                // 防止快速点击，禁用点击事件300ms
                binding.root.isClickable = false
                
                if (isSelectMode) {
                    // 选择模式下，点击整个item也可以切换选中状态
                    toggleSelection(item, position)
                } else {
                    // 非选择模式下，点击展开/收起
                    if (item.hasChildren) {
                        toggleExpand(item, position)
                    }
                }
                
                // 300ms后恢复点击
                binding.root.postDelayed({
                    // Runs on the view's handler 300 ms after the click and turns clicks back on.
                    binding.root.isClickable = true
                }, 300)
            }
        }


        /**
         * 设置item背景（圆角）
         * 找到当前item所属的主屏，然后判断是第一个子item还是最后一个子item
         */
        private fun setItemBackground(item: UnbindDeviceTreeItem, position: Int) {
            // 找到当前item所属的主屏
            val mainDeviceStart = findMainDeviceStart(position)
            // A group is a level-0 row plus all rows after it up to the next level-0 row. Example:
            // levels [0,1,1,0] at position 1 give start 0 and end 2, so that row is neither first
            // nor last and gets the plain white background.
            val mainDeviceEnd = findMainDeviceEnd(mainDeviceStart)
            
            val isFirst = position == mainDeviceStart
            val isLast = position == mainDeviceEnd
            
            when {
                isFirst && isLast -> {
                    // 只有一个item，四个角都是圆角
                    binding.root.setBackgroundResource(R.drawable.dallatec_bg_white_radius_10)
                }
                isFirst -> {
                    // 第一个，上面圆角
                    binding.root.setBackgroundResource(R.drawable.dallatec_bg_white_top_radius_10)
                }
                isLast -> {
                    // 最后一个，下面圆角
                    binding.root.setBackgroundResource(R.drawable.dallatec_bg_white_bottom_radius_10)
                }
                else -> {
                    // 中间的，白色背景
                    binding.root.setBackgroundColor(binding.root.context.getColor(R.color.color_white))
                }
            }
            
            // 最后一个item不显示下面的分割线，其他都显示
            binding.lineView.visibility = if (isLast) View.GONE else View.VISIBLE
        }
        
        /**
         * 找到当前item所属的主屏的开始位置
         */
        private fun findMainDeviceStart(currentPosition: Int): Int {
            // 从当前位置向前查找，找到最近的level=0的主屏
            for (i in currentPosition downTo 0) {
                // Scans backward and usually stops at once for a level-0 row; 0 is the fallback
                // when nothing at level 0 lies above.
                if (flatList[i].level == 0) {
                    return i
                }
            }
            return 0
        }
        
        /**
         * 找到主屏的结束位置（最后一个子item的位置）
         */
        private fun findMainDeviceEnd(mainDeviceStart: Int): Int {
            // 从主屏开始位置向后查找，直到遇到下一个level=0的主屏，或者到达列表末尾
            for (i in (mainDeviceStart + 1) until flatList.size) {
                // When the next row is level 0, the row before it closes the current group.
                if (flatList[i].level == 0) {
                    // 找到下一个主屏，返回它的前一个位置
                    return i - 1
                }
            }
            // 没有找到下一个主屏，返回列表末尾
            return flatList.size - 1
        }
    }

    /**
     * 切换展开/收起状态
     * @param item 要切换的item
     * @param position 在flatList中的原始位置（必须精确找到）
     */
    fun toggleExpand(item: UnbindDeviceTreeItem, position: Int) {
        // Leaves have nothing to show or hide.
        if (!item.hasChildren) return
        
        // 直接使用传入的原始位置，不要搜索（因为可能有多个相同id的item）
        var currentPosition = position
        // Uses an identity check, so a stale position that now points at another object falls back
        // to indexOf, which compares with equals, and then to a match on id plus level.
        if (currentPosition < 0 || currentPosition >= flatList.size || flatList[currentPosition] !== item) {
            // 如果position有问题，才进行搜索
            currentPosition = flatList.indexOf(item)
            if (currentPosition < 0) {
                currentPosition = flatList.indexOfFirst { 
                    it.id == item.id && it.level == item.level
                }
            }
        }
        // The item is not in the visible list, so its state is left unchanged.
        if (currentPosition < 0) return
        
        // The flag flips before the already-expanded check below.
        item.isExpanded = !item.isExpanded
        
        if (item.isExpanded) {
            // 展开：添加子节点（以及其中已展开的下级）
            expandedSet.add(item.id)
            item.children?.let { children ->
                // 检查是否已经展开（避免重复展开）
                val nextPos = currentPosition + 1
                // A deeper row right after the item means its subtree is already shown; the return
                // then leaves the whole function, so no insert and no row refresh happen.
                if (nextPos < flatList.size && flatList[nextPos].level > item.level) {
                    return // 已经展开了，直接返回
                }
                
                // 构建子节点列表
                val childrenToAdd = mutableListOf<UnbindDeviceTreeItem>()
                val addedIds = mutableSetOf<String>()
                // Takes in the direct children plus any descendants already marked expanded, with
                // levels counted from this item.
                addChildrenRecursive(children, item.level + 1, childrenToAdd, addedIds)
                
                // 一次性插入所有子节点
                if (childrenToAdd.isNotEmpty()) {
                    val insertPos = currentPosition + 1
                    if (insertPos <= flatList.size) {
                        // Inserts right after the parent, so the depth-first order of flatList
                        // still matches the tree.
                        flatList.addAll(insertPos, childrenToAdd)
                        // 只通知插入事件，让RecyclerView自动管理动画
                        notifyItemRangeInserted(insertPos, childrenToAdd.size)
                    }
                }
            }
        } else {
            // 收起：使用原始position精确删除子节点
            expandedSet.remove(item.id)
            // 删除子节点（level大于当前item的level且连续）
            val startPos = currentPosition + 1
            // Because flatList is depth-first, the item's visible subtree is exactly the unbroken
            // run of deeper rows after it. Example: levels [0,1,2,1,0], collapsing position 0
            // removes positions 1 to 3, a count of 3.
            if (startPos < flatList.size) {
                var removeCount = 0
                var checkPos = startPos
                val originalLevel = item.level
                // 从当前位置开始，删除所有level大于当前item的level且连续的子节点
                while (checkPos < flatList.size && flatList[checkPos].level > originalLevel) {
                    removeCount++
                    checkPos++
                }
                // 一次性删除所有连续的子节点
                if (removeCount > 0) {
                    // subList is a view, so clear removes the range in place from flatList.
                    flatList.subList(startPos, startPos + removeCount).clear()
                    // 只通知删除事件，让RecyclerView自动管理动画
                    notifyItemRangeRemoved(startPos, removeCount)
                }
            }
        }
        
        // 更新当前item的UI（使用原始position）
        notifyItemChanged(currentPosition)
    }

    /**
     * 切换选中状态
     * @param item 要切换的item
     * @param position 在flatList中的原始位置（必须精确找到）
     */
    fun toggleSelection(item: UnbindDeviceTreeItem, position: Int) {
        // 直接使用传入的原始位置，不要搜索（因为可能有多个相同id的item）
        var currentPosition = position
        // Same position check as toggleExpand: identity first, then equals, then id plus level.
        if (currentPosition < 0 || currentPosition >= flatList.size || flatList[currentPosition] !== item) {
            // 如果position有问题，才进行搜索
            currentPosition = flatList.indexOf(item)
            if (currentPosition < 0) {
                currentPosition = flatList.indexOfFirst { 
                    it.id == item.id && it.level == item.level
                }
            }
        }
        // The item is not in the visible list, so selection is left unchanged.
        if (currentPosition < 0) return
        
        // 记录之前的选中状态
        val wasSelected = item.isSelected
        
        // 切换当前item的选中状态
        item.isSelected = !item.isSelected
        
        // 更新UI（使用原始position）
        notifyItemChanged(currentPosition)
        
        // 处理父节点和子节点的关系
        if (item.hasChildren) {
            // 如果有子节点，更新所有子节点的状态
            updateChildrenSelection(item, item.isSelected)
            
            // A parent that becomes selected marks its ancestors through
            // updateParentSelectionWhenChildSelected and then rechecks them for the full tick; a
            // parent that becomes unselected lets updateParentSelection unselect any ancestor left
            // without a selected child.
            if (item.isSelected) {
                if (!wasSelected) {
                    // 父节点从未选中变为选中，向上更新父节点
                    updateParentSelectionWhenChildSelected(item)
                }
                // 更新父节点的选择图标状态（检查是否所有子节点都选中）
                checkAndUpdateParentSelection(item)
            } else {
                // 如果取消选择，更新所有父节点
                updateParentSelection(item)
            }
        } else {
            // 如果当前item是叶子节点，更新父节点的选择状态
            if (!wasSelected && item.isSelected) {
                // 选中叶子节点时，更新父节点（可能从未选中变为部分选中，或从部分选中保持）
                updateParentSelectionWhenChildSelected(item)
            }
            // A leaf only ever flips, so exactly one of the two branches above runs for it.
            if (wasSelected && !item.isSelected) {
                // 取消选择叶子节点时，检查父节点是否需要取消选中
                updateParentSelection(item)
            }
        }
        
        // The count is taken again from the whole tree, so hidden selected descendants are
        // included.
        onSelectionChangeListener?.onSelectionChanged(getSelectedCount())
    }

    /**
     * 更新所有子节点的选择状态（递归）
     * @param item 要更新的item
     * @param selected 是否选中
     */
    private fun updateChildrenSelection(item: UnbindDeviceTreeItem, selected: Boolean) {
        // Sets every descendant to the given state, including ones in collapsed branches; those
        // have no row in flatList and are changed without a notify.
        item.children?.forEach { child ->
            // 更新子节点的选择状态
            child.isSelected = selected
            
            // 更新UI
            val childPos = flatList.indexOf(child)
            if (childPos >= 0) {
                notifyItemChanged(childPos)
            }
            
            // 递归更新孙子节点
            if (child.hasChildren) {
                updateChildrenSelection(child, selected)
            }
        }
        
        // 更新当前节点的UI（确保父节点的选择图标正确显示）
        // 主屏根节点需要特殊处理，即使未选中也要更新UI（因为可能部分选中）
        val isMainDeviceRoot = item is UnbindDeviceTreeItem.MainDeviceItem && item.level == 0
        // A level-0 MainDeviceItem is refreshed even when unselected, since its icon depends on
        // its children's new state.
        if (item.isSelected || isMainDeviceRoot) {
            val currentPos = flatList.indexOf(item)
            if (currentPos >= 0) {
                // 通知UI更新，确保选择图标正确显示
                notifyItemChanged(currentPos)
            }
        }
    }

    /**
     * 更新父节点的选择状态
     * 当取消某个节点选中时被调用
     * @param item 被取消选中的节点
     */
    private fun updateParentSelection(item: UnbindDeviceTreeItem) {
        // Walks upward after an unselect. A selected parent with no selected children is
        // unselected, and the walk goes on from it; if some child is still selected, the parent
        // only has its icon refreshed and the walk stops.
        val parent = findParent(item, rootItems)
        if (parent == null || !parent.hasChildren) return
        
        // 判断是否为主屏根节点
        val isMainDeviceRoot = parent is UnbindDeviceTreeItem.MainDeviceItem && parent.level == 0
        
        // 检查是否还有子节点被选中
        val anyChildSelected = parent.children?.any { it.isSelected } == true
        
        // Example: parent P with children C1 and C2, only C1 selected; unselecting C1 leaves none
        // selected, so P is unselected and P's own parent is checked next.
        if (parent.isSelected) {
            if (anyChildSelected) {
                // 还有子节点被选中，父节点保持选中状态，只刷新图标
                val parentPos = flatList.indexOf(parent)
                if (parentPos >= 0) {
                    notifyItemChanged(parentPos)
                }
            } else {
                // 没有子节点被选中，取消父节点的选中状态
                parent.isSelected = false
                // 更新父节点的UI
                val parentPos = flatList.indexOf(parent)
                if (parentPos >= 0) {
                    notifyItemChanged(parentPos)
                }
                // 递归向上查找祖父节点
                updateParentSelection(parent)
            }
        } else {
            // 父节点未被选中，如果是主屏根节点，需要更新UI以显示部分选中图标（如果有子节点被选中）
            if (isMainDeviceRoot) {
                val parentPos = flatList.indexOf(parent)
                if (parentPos >= 0) {
                    notifyItemChanged(parentPos)
                }
            }
        }
    }

    /**
     * 当子节点被选中时，更新父节点的选择状态
     * 父节点被选中（主屏根节点除外），并沿着树向上传播
     * @param item 被选中的子节点
     */
    private fun updateParentSelectionWhenChildSelected(item: UnbindDeviceTreeItem) {
        // Climbs to the top, marking each ancestor selected except a level-0 MainDeviceItem, and
        // refreshing each visible one; it ends when findParent returns null for a top-level node.
        val parent = findParent(item, rootItems)
        if (parent == null || !parent.hasChildren) return
        
        // 判断是否为主屏根节点
        val isMainDeviceRoot = parent is UnbindDeviceTreeItem.MainDeviceItem && parent.level == 0
        
        // 如果父节点未被选中且不是主屏根节点，则选中它
        if (!isMainDeviceRoot && !parent.isSelected) {
            parent.isSelected = true
        }
        
        // 更新父节点的UI
        val parentPos = flatList.indexOf(parent)
        if (parentPos >= 0) {
            notifyItemChanged(parentPos)
        }
        
        // 递归向上更新祖父节点（如果有）
        updateParentSelectionWhenChildSelected(parent)
    }
    
    /**
     * 检查并更新父节点的选择状态
     * 当选择子节点时，检查父节点是否应该保持选中状态
     * @param item 当前item（可能是刚选中的子节点）
     */
    private fun checkAndUpdateParentSelection(item: UnbindDeviceTreeItem) {
        // 找到父节点
        val parent = findParent(item, rootItems)
        if (parent == null || !parent.hasChildren) return
        
        // 判断是否为主屏根节点
        val isMainDeviceRoot = parent is UnbindDeviceTreeItem.MainDeviceItem && parent.level == 0
        
        // 检查父节点的所有子节点是否都被选中
        val allChildrenSelected = parent.children?.all { it.isSelected } == true
        
        // An ancestor is marked selected only when all of its children are selected; a level-0
        // MainDeviceItem is refreshed but not marked, and the upward check stops there.
        if (allChildrenSelected && !parent.isSelected) {
            // 所有子节点都被选中，父节点应该被选中
            // 主屏根节点不设置isSelected，其图标由UI根据子节点状态判断
            if (!isMainDeviceRoot) {
                parent.isSelected = true
            }
            // 更新父节点的UI（确保选择图标正确显示）
            val parentPos = flatList.indexOf(parent)
            if (parentPos >= 0) {
                notifyItemChanged(parentPos)
            }
            // 递归向上检查祖父节点（主屏根节点没有上级）
            if (!isMainDeviceRoot) {
                checkAndUpdateParentSelection(parent)
            }
        } else if (allChildrenSelected && parent.isSelected) {
            // 所有子节点都被选中，但父节点已经被选中
            // 确保UI正确显示
            val parentPos = flatList.indexOf(parent)
            if (parentPos >= 0) {
                notifyItemChanged(parentPos)
            }
        }
    }

    /**
     * 查找父节点（使用纯递归算法）
     * @param target 目标节点
     * @param items 要搜索的节点列表
     * @return 父节点，如果未找到则返回null
     */
    private fun findParent(target: UnbindDeviceTreeItem, items: List<UnbindDeviceTreeItem>): UnbindDeviceTreeItem? {
        // Searches the whole tree from rootItems depth-first and returns the first node whose
        // children contain the target by equals; every upward step costs a walk over the tree.
        for (item in items) {
            // 检查当前节点是否包含目标节点作为子节点
            if (item.hasChildren) {
                val children = item.children
                if (children != null && children.contains(target)) {
                    return item
                }
            }
            
            // 递归搜索子节点
            if (item.hasChildren) {
                val children = item.children
                if (children != null) {
                    val found = findParent(target, children)
                    if (found != null) {
                        return found
                    }
                }
            }
        }
        return null
    }

    /**
     * 清除所有选中状态
     */
    private fun clearAllSelection() {
        // Walks every node, hidden ones included, and needs no notify of its own because the
        // isSelectMode setter refreshes everything after it.
        fun clearSelectionRecursive(items: List<UnbindDeviceTreeItem>) {
            items.forEach { item ->
                item.isSelected = false
                if (item.hasChildren) {
                    item.children?.let { clearSelectionRecursive(it) }
                }
            }
        }
        clearSelectionRecursive(rootItems)
    }

    /**
     * 收集所有选中的设备（使用纯递归算法）
     */
    private fun collectSelectedDevices(
        items: List<UnbindDeviceTreeItem>,
        result: MutableList<UnbindDeviceTreeItem>
    ) {
        // Pre-order walk that visits every node whether or not it is expanded, so collapsed
        // selections are collected too.
        items.forEach { item ->
            if (item.isSelected) {
                result.add(item)
            }
            if (item.hasChildren) {
                item.children?.let { collectSelectedDevices(it, result) }
            }
        }
    }

    /**
     * 获取选中的设备列表
     */
    fun getSelectedDevices(): List<UnbindDeviceTreeItem> {
        val selectedDevices = mutableListOf<UnbindDeviceTreeItem>()
        collectSelectedDevices(rootItems, selectedDevices)
        // The result is in tree pre-order and keeps only items whose isDevice is true, so selected
        // group nodes are left out.
        return selectedDevices.filter { it.isDevice }
    }

    /**
     * 获取选中数量（只统计设备数量，不统计父节点）
     */
    private fun getSelectedCount(): Int {
        // Builds the same list as getSelectedDevices but returns only its isDevice count, for the
        // listener.
        val selectedItems = mutableListOf<UnbindDeviceTreeItem>()
        collectSelectedDevices(rootItems, selectedItems)
        // 只统计设备数量，不统计父节点
        return selectedItems.count { it.isDevice }
    }

    /**
     * 获取指定位置的item
     */
    fun getItemAt(position: Int): UnbindDeviceTreeItem? {
        // Returns null instead of throwing when the position is out of range.
        return flatList.getOrNull(position)
    }
}
