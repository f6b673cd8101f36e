/*
 * Builds tree items from data objects and flattens item trees into display lists. An item class is
 * either given explicitly, which also registers its TreeItemMeta types in TypeRegistry, or looked
 * up from the ItemBinding annotation on the data's class. Flattening walks groups depth-first and
 * adds each group before its children.
 */
package tree

import android.util.Log
import com.baozi.treerecyclerview.adpater.c
import com.baozi.treerecyclerview.item.TreeItem
import com.baozi.treerecyclerview.item.TreeItemGroup
import itemmeta.TreeItemMeta

/**
 * item的工厂类,根据实体类产出item或item集合
 */
object TreeItemBuilder {

    private val cache by lazy {
        HashMap<Any?, Any?>()
    }

    fun createItem(data: Any?, clazz: Class<*>?, parentItem: TreeItemGroup<*>?): TreeItem<*>? {
        var treeItem: TreeItem<Any?>? = null
        try {
            // Passing clazz registers its type strings first, so later calls without a class can
            // resolve data whose bind field names one of those types.
            val createClazz = if (clazz != null) {
                TypeRegistry.registerAnnotated(clazz)
                clazz
            } else {
                TypeRegistry.getClassForObject(data)
            } ?: return null
            @Suppress("UNCHECKED_CAST")
            treeItem = createClazz.newInstance() as? TreeItem<Any?> ?: return null
            treeItem.setData(data)
            treeItem.setParentItem(parentItem)
            val annotation = createClazz.getAnnotation(TreeItemMeta::class.java)
            if (annotation != null) {
                treeItem.setSpanSize(annotation.spanSize)
            }
            return treeItem
        } catch (e: ClassCastException) {
            Log.w("ClassCastException","传入的data与item定义的data泛型不一致")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Every failure path ends here with null instead of an exception.
        return null
    }

    fun createItems(data: List<Any?>? = null, clazz: Class<*>? = null, parentItem: TreeItemGroup<*>? = null): MutableList<TreeItem<*>> {
        data ?: return ArrayList()
        // Items that cannot be built are dropped, so the result can be shorter than data.
        return data.mapNotNull {
            createItem(it, clazz, parentItem)
        }.toMutableList()
    }

    fun flattenGroup(rootGroup: TreeItemGroup<*>?, type: c): ArrayList<TreeItem<*>> {
        return if (rootGroup == null) {
            ArrayList()
        } else {
            flattenItems(rootGroup.getChild(), type)
        }
    }

    fun flattenItems(source: List<TreeItem<*>>?, type: c): ArrayList<TreeItem<*>> {
        val result = ArrayList<TreeItem<*>>()
        if (source == null) return result
        for (i in source.indices) {
            val treeItem = source[i]
            result.add(treeItem)
            if (treeItem is TreeItemGroup) {
                // Example: children [A expanded with a1, B collapsed with b1] give [A, a1, B] for
                // SHOW_EXPAND and [A, a1, B, b1] for SHOW_ALL; any other type yields [A, B].
                val appendItems = when (type) {
                    c.SHOW_ALL -> flattenGroup(treeItem, type)
                    c.SHOW_EXPAND -> {
                        if (treeItem.isExpand())
                            flattenGroup(treeItem, type)
                        else
                            null
                    }
                    else -> {
                        null
                    }
                }
                if (appendItems.isNullOrEmpty()) continue
                result.addAll(appendItems)
            }
        }
        return result
    }
}
