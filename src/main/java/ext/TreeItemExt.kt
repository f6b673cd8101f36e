package ext

import com.baozi.treerecyclerview.item.TreeItem
import treeutil.TreeItemUtils

/** The top-level tree item this row belongs to (see TreeItemUtils.findRootItem). */
fun Any?.toTreeItem(): TreeItem<*>? = TreeItemUtils.findRootItem(this)
