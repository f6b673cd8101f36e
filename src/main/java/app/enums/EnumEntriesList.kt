/*
 * Exposes an enum's constant array as a read-only list, relying on each constant sitting at the
 * index of its ordinal, and replaces itself with EnumEntriesSerialized when serialized.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) :
    AbstractList<T>(), EnumEntries<T>, Serializable {

    override val size: Int
        get() = entries.size

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean {
        // Looks only at the slot for the element's ordinal and compares by identity, so a constant
        // of another enum gives false.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) !== element) -1 else ordinal
    }

    override fun lastIndexOf(element: T): Int {
        // Each constant occurs once, so its first and last index are the same.
        return indexOf(element)
    }

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
