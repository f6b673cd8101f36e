// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview, not served): which rows of the tree a
// TreeRecyclerAdapter shows.
package com.baozi.treerecyclerview.adpater;

public enum TreeRecyclerType {
    /** Every item of every level, expanded or not. */
    SHOW_ALL,
    /** Top-level items and the children of expanded groups, recursively. */
    SHOW_EXPAND,
    /** Top-level items only. */
    SHOW_DEFAULT
}
