package selection

/**
 * What the group filter popup holds: its "all" row, its "ungrouped" row and the groups checked in
 * its tree (first, second and third, in the order the filter listener takes them).
 */
data class GroupSelection(val all: Boolean, val unGroup: Boolean, val groups: List<*>) {
    val first: Boolean get() = all
    val second: Boolean get() = unGroup
    val third: List<*> get() = groups
}
