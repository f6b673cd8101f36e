package selection

/**
 * What a device-list filter popup holds: whether its "all" row is on, and the items checked in
 * its list (first and second, in the order the filter listener takes them).
 */
data class CategorySelection(val isSelectedAll: Boolean, val group: List<*>) {
    val first: Boolean get() = isSelectedAll
    val second: List<*> get() = group
}
