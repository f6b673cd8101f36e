package com.ralsadex.flexbox

/** Whether a [FlexboxLayoutManager] breaks its items into several lines. */
object FlexWrap {
    /** One line; items past the width are clipped. */
    const val NOWRAP = 0

    /** A new line starts where the next item would not fit. */
    const val WRAP = 1
}
