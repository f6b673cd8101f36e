package itemmeta

import kotlin.reflect.KClass

/**
 * Put on a data class to name the tree item that shows it (tree.TypeRegistry reads it when
 * TreeItemBuilder gets no item class). iClass is the item class. When bindField is set, the value
 * of that public field of the data, as text, is looked up among the types registered through
 * TreeItemMeta instead.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ItemBinding(
    val iClass: KClass<*> = Any::class,
    val bindField: String = ""
)
