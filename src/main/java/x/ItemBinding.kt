package x

/** The tree data annotation that tree.TypeRegistry reads. */
typealias ItemBinding = itemmeta.ItemBinding
