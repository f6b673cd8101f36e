package com.ralsadex.flexbox

/** Where a [FlexboxLayoutManager] puts the items of a line along it. */
object JustifyContent {
    /** Packed at the start of the line. */
    const val FLEX_START = 0

    /** Packed at the end of the line. */
    const val FLEX_END = 1

    /** Packed in the middle of the line. */
    const val CENTER = 2
}
