/*
 * Wraps an enum's constant array in the read-only, serializable EnumEntriesList view.
 */
package app.enums

public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntries<T> = EnumEntriesList(entries)
