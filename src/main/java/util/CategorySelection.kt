package util

/** A name with its value (e.g. a work mode's label and icon): first and second. */
typealias CategorySelection<A, B> = Pair<A, B>
