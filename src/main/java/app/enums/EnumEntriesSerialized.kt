/*
 * Serialized form of EnumEntriesList that stores only the enum's class and, on deserialization,
 * rebuilds the entries from that class's constants.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesSerialized<T : Enum<T>>(entries: Array<out T>) : Serializable {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private val enumClass: Class<T> = entries::class.java.componentType!! as Class<T>

    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
