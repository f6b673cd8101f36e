package app.tree.adapter

import com.baozi.treerecyclerview.base.BaseRecyclerAdapter
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.bean.DeviceBean

/**
 * Base for tree adapters. It holds the listener slots and mode flags, and chains position mappers.
 * Subclasses own the item storage and decide how changes are reported to recyclerAdapter.
 */
abstract class BaseTreeAdapter(adapter: BaseRecyclerAdapter) {
    open var listAdapter: GroupActionListener? = null
    open var checkListener: CheckChangeListener? = null
    open var itemPositionListener: ItemPositionListener? = null
    open var selectionListener: SelectionListener? = null
    open var actionListener: ItemActionListener? = null

    open var selectable = false

    open var expandable = false

    open var checkable = false

    /**
     * Created on the first addPositionMapper call. While it is null, both mapping methods return
     * the position unchanged.
     */
    private var positionMappers: ArrayList<PositionMapper>? = null

    var recyclerAdapter: BaseRecyclerAdapter = adapter

    /**
     * DefaultTreeAdapter sends per-range notifications when this is true and a full refresh when
     * it is false.
     */
    open val dataAttached = true

    open fun addPositionMapper(itemInterface: PositionMapper) {
        if (positionMappers == null) {
            positionMappers = ArrayList()
        }
        positionMappers?.add(itemInterface)
    }

    /**
     * Runs every mapper's mapToData in the order the mappers were added, feeding each result into
     * the next mapper.
     */
    open fun mapPosition(position: Int): Int {
        var position = position
        if (positionMappers != null) {
            for (mapper in positionMappers!!) {
                position = mapper.mapToData(position)
            }
        }
        return position
    }

    /**
     * Runs mapFromData through the same list, also in the order the mappers were added.
     */
    open fun unmapPosition(position: Int): Int {
        var position = position
        if (positionMappers != null) {
            for (mapper in positionMappers!!) {
                position = mapper.mapFromData(position)
            }
        }
        return position
    }

    abstract fun replaceItems(items: List<Any?>)

    abstract fun insertItems(index: Int, items: List<Any?>)

    abstract fun getItem(position: Int): Any?
    abstract fun indexOfItem(item: Any?): Int

    abstract fun removeItems(items: List<Any?>)

    open fun notifyDataChanged() {
        recyclerAdapter!!.notifyDataSetChanged()
    }

    interface PositionMapper {
        fun mapToData(position: Int): Int
        fun mapFromData(position: Int): Int
    }

    interface SelectionListener {
        fun onDeviceSelected(device: DeviceBean?, item: TreeItem<*>?, selected: Boolean)
        fun onItemsSelected(item: TreeItem<*>?, items: List<Any?>?, selected: Boolean)
    }

    interface ItemActionListener {
        fun onItemAction(action: String?, item: TreeItem<*>?)
    }

    interface CheckChangeListener {
        fun onCheckChanged(checked: Boolean, item: TreeItem<*>?, position: Int)
    }

    interface ItemPositionListener {
        fun onItemPosition(item: TreeItem<*>?, position: Int)
    }

    interface GroupActionListener {
        fun onGroupAction(group: TreeItemGroup<*>?, position: Int)
    }
}
