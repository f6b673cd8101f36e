package h0

import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import treeutil.TreeItemUtils

/** The top-level group item this row belongs to (see TreeItemUtils.findRootItem). */
fun findGroupItem(item: Any?): TreeItem<*>? = TreeItemUtils.findRootItem(item)

/** Tree lookups under the name the device-system tree rows call them by. */
object NoArgAction {

    /** The group item sits in (see TreeItemUtils.findParentItem). */
    @JvmStatic
    fun getParentItem(item: Any?): TreeItemGroup<*>? = TreeItemUtils.findParentItem(item)
}
