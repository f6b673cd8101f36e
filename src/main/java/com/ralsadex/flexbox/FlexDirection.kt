package com.ralsadex.flexbox

/** The main axis of a [FlexboxLayoutManager]. */
object FlexDirection {
    /** Items go left to right, lines top to bottom. */
    const val ROW = 0
}
