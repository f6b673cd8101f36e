/*
 * Holds the shared state for tree list adapters built on a BaseRecyclerAdapter: listener slots,
 * three display flags, and an optional chain of position mappers. Subclasses implement the item
 * operations and use mapPosition to turn a list index into the position they notify, passing it
 * through every mapper in the order added. unmapPosition runs that chain backwards. Listeners and
 * flags are only stored here for other code to read.
 */
package app.tree.adapter

import com.baozi.treerecyclerview.base.BaseRecyclerAdapter
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import com.dranelix.bean.DeviceBean

abstract class BaseTreeAdapter(adapter: BaseRecyclerAdapter) {
    // Rows and views read these both as properties and through getX()/setX()/isX() calls, so each
    // property's own accessors take other JVM names and the call forms are spelled out below.
    @get:JvmName("listAdapterValue") @set:JvmName("listAdapterValue")
    var listAdapter: GroupActionListener? = null
    @get:JvmName("checkListenerValue") @set:JvmName("checkListenerValue")
    var checkListener: CheckChangeListener? = null
    @get:JvmName("itemPositionListenerValue") @set:JvmName("itemPositionListenerValue")
    var itemPositionListener: ItemPositionListener? = null
    /**
     * Has no renamed accessors because no explicit getSelectionListener or setSelectionListener is
     * declared to clash with the defaults.
     */
    var selectionListener: SelectionListener? = null
    @get:JvmName("actionListenerValue") @set:JvmName("actionListenerValue")
    var actionListener: ItemActionListener? = null

    /** Rows show their add-group button. */
    @get:JvmName("selectableValue") @set:JvmName("selectableValue")
    var isSelectable = false

    /** Rows show their edit-name button. */
    @get:JvmName("expandableValue") @set:JvmName("expandableValue")
    var isExpandable = false

    /** Rows show their device count. */
    @get:JvmName("checkableValue") @set:JvmName("checkableValue")
    var isCheckable = false

    fun isSelectable(): Boolean = isSelectable
    fun setSelectable(selectable: Boolean) { isSelectable = selectable }
    fun isExpandable(): Boolean = isExpandable
    fun isCheckable(): Boolean = isCheckable

    fun getListAdapter(): GroupActionListener? = listAdapter
    fun getCheckListener(): CheckChangeListener? = checkListener
    fun getItemPositionListener(): ItemPositionListener? = itemPositionListener
    fun setActionListener(listener: ItemActionListener?) { actionListener = listener }

    /** Sets the add-group listener. */
    fun u(listener: GroupActionListener?) { listAdapter = listener }

    /** Sets the check listener. */
    fun B(listener: CheckChangeListener?) { checkListener = listener }

    /** Sets the device selection listener. */
    fun v(listener: SelectionListener?) { selectionListener = listener }

    /** Same as [replaceItems]. */
    fun s(items: List<Any?>) = replaceItems(items)

    /**
     * Null until the first addPositionMapper call; mapping with no mappers returns the position
     * unchanged.
     */
    private var positionMappers: ArrayList<PositionMapper>? = null

    var recyclerAdapter: BaseRecyclerAdapter = adapter

    /**
     * DefaultTreeAdapter uses this to choose per-row notifications when true and a full
     * notifyDataSetChanged when false.
     */
    open val dataAttached = true

    open fun addPositionMapper(itemInterface: PositionMapper) {
        if (positionMappers == null) {
            positionMappers = ArrayList()
        }
        positionMappers?.add(itemInterface)
    }

    /**
     * With mappers A then B added, the result is B.mapToData(A.mapToData(position)).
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
     * Runs mapFromData through the same list, in the reverse of the order the mappers were added.
     */
    open fun unmapPosition(position: Int): Int {
        var position = position
        if (positionMappers != null) {
            // Reversing the order means unmapPosition undoes mapPosition whenever each mapper's
            // mapFromData inverts its mapToData.
            for (mapper in positionMappers!!.asReversed()) {
                position = mapper.mapFromData(position)
            }
        }
        return position
    }

    /**
     * In DefaultTreeAdapter these operations both change the list and send the matching
     * notifications.
     */
    abstract fun replaceItems(items: List<Any?>)

    abstract fun insertItems(index: Int, items: List<Any?>)

    abstract fun getItem(position: Int): Any?
    abstract fun indexOfItem(item: Any?): Int

    abstract fun removeItems(items: List<Any?>)

    open fun notifyDataChanged() {
        recyclerAdapter!!.notifyDataSetChanged()
    }

    /**
     * Each mapper shifts a position one way in mapToData and back in mapFromData; mapPosition and
     * unmapPosition chain them.
     */
    interface PositionMapper {
        fun mapToData(position: Int): Int
        fun mapFromData(position: Int): Int
    }

    /**
     * Reports selection changes for one device or for a group of devices under a tree item, with
     * the new state.
     */
    interface SelectionListener {
        fun onDeviceSelected(device: DeviceBean, item: TreeItem<*>, selected: Boolean)
        fun onItemsSelected(item: TreeItem<*>, items: List<DeviceBean>, selected: Boolean)
    }

    interface ItemActionListener {
        fun onItemAction(action: String, item: TreeItem<*>)
    }

    interface CheckChangeListener {
        fun onCheckChanged(checked: Boolean, item: TreeItem<*>, position: Int)
    }

    interface ItemPositionListener {
        fun onItemPosition(item: TreeItem<*>, position: Int)
    }

    interface GroupActionListener {
        fun onGroupAction(group: TreeItemGroup<*>, position: Int)
    }
}
