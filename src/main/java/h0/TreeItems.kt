package h0

import com.baozi.treerecyclerview.item.TreeItem
import treeutil.TreeItemUtils

/** The top-level group item this row belongs to (see TreeItemUtils.findRootItem). */
fun findGroupItem(item: Any?): TreeItem<*>? = TreeItemUtils.findRootItem(item)

