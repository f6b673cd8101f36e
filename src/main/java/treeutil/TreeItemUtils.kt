package treeutil

import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup

/**
 * Walks the parent links of tree rows. Rows draw their card backgrounds by comparing the root of
 * a row with the root of the next one: the same root means the card goes on.
 */
object TreeItemUtils {

    /**
     * The top-level item above item (item itself when it has no parent). Null when item is not a
     * TreeItem, e.g. the null given for the row after the last one.
     */
    @JvmStatic
    fun findRootItem(item: Any?): TreeItem<*>? {
        var current = item as? TreeItem<*> ?: return null
        while (true) {
            current = current.parentItem ?: return current
        }
    }

    /** The group item sits in, or null for a top-level item or anything that is not a TreeItem. */
    @JvmStatic
    fun findParentItem(item: Any?): TreeItemGroup<*>? = (item as? TreeItem<*>)?.parentItem
}
