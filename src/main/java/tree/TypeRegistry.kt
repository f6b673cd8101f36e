/*
 * Maps type strings and data classes to tree item classes. Item classes register their
 * TreeItemMeta types once. Data classes are resolved through their ItemBinding annotation, which
 * is cached per class.
 */
package tree

import itemmeta.ItemBinding
import itemmeta.TreeItemMeta

object TypeRegistry {

    private val typeToClass by lazy {
        HashMap<String, Class<*>>()
    }
    private val classToBinding by lazy {
        HashMap<Class<*>, ItemBinding>()
    }
    private val annotatedClasses by lazy {
        HashMap<Class<*>, TreeItemMeta>()
    }

    fun getClassForType(type: String): Class<*>? {
        return typeToClass[type]
    }

    fun getClassForObject(obj: Any?): Class<*>? {
        obj ?: return null
        val clazz = obj.javaClass
        var itemBinding = classToBinding[clazz]
        if (itemBinding == null) {
            itemBinding = clazz.getAnnotation(ItemBinding::class.java) ?: run {
                return null
            }
        }
        classToBinding[clazz] = itemBinding
        val bindField = itemBinding.bindField
        // With a bind field, the public field's value as a string selects a registered type, and
        // that result is returned even when it is null; only an exception while reading the field
        // falls back to iClass.
        if (bindField.isNotEmpty()) {
            try {
                val declaredField = clazz.getField(bindField)
                return getClassForType(declaredField.get(obj).toString())
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return itemBinding.iClass.java
    }

    fun registerAnnotated(zClass: Class<*>) {
        // Classes already recorded are skipped, as are classes without TreeItemMeta.
        if (annotatedClasses[zClass] != null) return
        zClass.getAnnotation(TreeItemMeta::class.java)?.run {
            annotatedClasses[zClass] = this
            type.forEach {
                registerType(it, zClass)
            }
        }
    }

    fun registerType(type: String, clazz: Class<*>?) {
        if (clazz == null) return
        // Example: registering "a" to X and then "a" to X again is a no-op, while "a" to Y
        // afterwards throws, so the first mapping is permanent.
        val clazz1 = typeToClass[type]
        if (clazz1 == null) {
            typeToClass[type] = clazz
            return
        }
        if (clazz != clazz1) {
            throw IllegalStateException("该type映射了一个TreeItemClass,不能再映射其他TreeItemClass")
        }
    }
}
