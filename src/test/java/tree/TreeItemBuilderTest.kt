package tree

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter
import com.baozi.treerecyclerview.adpater.TreeRecyclerType
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import itemmeta.ItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@ItemBinding(iClass = NodeItem::class)
class Node(val name: String, val children: List<Any?> = emptyList())

@ItemBinding(iClass = LeafItem::class)
class Leaf(val name: String)

class Unbound

class NodeItem : TreeItemGroup<Node>() {
    override fun getLayoutId(): Int = android.R.layout.simple_list_item_1
    override fun initChild(data: Node): List<TreeItem<*>> = TreeItemBuilder.createItems(data.children, null, this)
}

class LeafItem : TreeItem<Leaf>() {
    override fun getLayoutId(): Int = android.R.layout.simple_list_item_1
}

/** Tree rows as the device-group, system and OTA lists build and show them. */
@RunWith(RobolectricTestRunner::class)
class TreeItemBuilderTest {

    private fun names(adapter: TreeRecyclerAdapter) = (0 until adapter.itemCount).map {
        when (val d = adapter.getData(it)?.data) {
            is Node -> d.name
            is Leaf -> d.name
            else -> "?"
        }
    }

    private fun sample() = listOf(
        Node("A", listOf(Leaf("a1"), Node("B", listOf(Leaf("b1"))), Unbound())),
        Node("C"),
        Unbound()
    )

    @Test
    fun dataWithItemBindingBecomesItemsWithTheirChildren() {
        val items = TreeItemBuilder.createItems(sample())
        assertEquals(2, items.size)
        val a = items[0] as NodeItem
        assertEquals(2, a.childCount)
        assertSame(a, a.child[0].parentItem)
        assertNull(a.parentItem)
        assertEquals(listOf("a1", "B", "b1"), a.allChilds.map { (it.data as? Leaf)?.name ?: (it.data as Node).name })
    }

    @Test
    fun expandingAndCollapsingAGroupAddsAndRemovesItsRows() {
        val adapter = TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)
        val items = TreeItemBuilder.createItems(sample())
        adapter.itemManager.replaceItems(items)
        assertEquals(listOf("A", "C"), names(adapter))

        val a = items[0] as NodeItem
        a.onClick(null)
        assertTrue(a.isExpand)
        assertEquals(listOf("A", "a1", "B", "C"), names(adapter))

        val b = a.child[1] as NodeItem
        b.isExpand = true
        assertEquals(listOf("A", "a1", "B", "b1", "C"), names(adapter))

        a.isExpand = false
        assertEquals(listOf("A", "C"), names(adapter))
        a.isExpand = true
        assertEquals(listOf("A", "a1", "B", "b1", "C"), names(adapter))
    }

    @Test
    fun groupThatCannotExpandIgnoresTaps() {
        val adapter = TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND)
        val items = TreeItemBuilder.createItems(sample())
        adapter.itemManager.replaceItems(items)
        (items[0] as NodeItem).isCanExpand = false
        items[0].onClick(null)
        assertEquals(listOf("A", "C"), names(adapter))
    }

    @Test
    fun showAllListsEveryLevel() {
        val adapter = TreeRecyclerAdapter(TreeRecyclerType.SHOW_ALL)
        adapter.itemManager.replaceItems(TreeItemBuilder.createItems(sample()))
        assertEquals(listOf("A", "a1", "B", "b1", "C"), names(adapter))
    }
}
