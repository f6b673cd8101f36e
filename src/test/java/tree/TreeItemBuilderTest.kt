/*
 * Checks TreeItemBuilder.createItems. Each data object whose class carries ItemBinding becomes an
 * instance of the bound item class, and objects without it are dropped. NodeItem.initChild calls
 * the builder again on its children with itself as the parent, so nesting in the data becomes
 * nesting of items linked to their parents.
 */
package tree

import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import itemmeta.ItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@ItemBinding(iClass = NodeItem::class)
class Node(val name: String, val children: List<Any?> = emptyList())

@ItemBinding(iClass = LeafItem::class)
class Leaf(val name: String)

/**
 * Has no ItemBinding, so it is dropped at every level of the tree.
 */
class Unbound

class NodeItem : TreeItemGroup<Node>() {
    override fun getLayoutId(): Int = android.R.layout.simple_list_item_1
    /**
     * Passes this item as the parent of the items built from the node's children.
     */
    override fun initChild(data: Node): List<TreeItem<*>> = TreeItemBuilder.createItems(data.children, null, this)
}

class LeafItem : TreeItem<Leaf>() {
    override fun getLayoutId(): Int = android.R.layout.simple_list_item_1
}

/** Tree rows as the device-group, system and OTA lists build and show them. */
@RunWith(RobolectricTestRunner::class)
class TreeItemBuilderTest {

    private fun sample() = listOf(
        Node("A", listOf(Leaf("a1"), Node("B", listOf(Leaf("b1"))), Unbound())),
        Node("C"),
        Unbound()
    )

    @Test
    fun dataWithItemBindingBecomesItemsWithTheirChildren() {
        val items = TreeItemBuilder.createItems(sample())
        // Two items, A and C; the top-level Unbound gives none.
        assertEquals(2, items.size)
        val a = items[0] as NodeItem
        // A's direct children are a1 and B; A's Unbound is dropped.
        assertEquals(2, a.childCount)
        assertSame(a, a.child[0].parentItem)
        assertNull(a.parentItem)
        // allChilds flattens depth-first: a1, then B, then B's child b1.
        assertEquals(listOf("a1", "B", "b1"), a.allChilds.map { (it.data as? Leaf)?.name ?: (it.data as Node).name })
    }
}
