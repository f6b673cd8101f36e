package itemmeta

/**
 * Put on a tree item class: the data types (see ItemBinding.bindField) it shows, and the number of
 * grid columns a row of it takes (0: the whole row).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TreeItemMeta(
    val type: Array<String> = [],
    val spanSize: Int = 0
)
