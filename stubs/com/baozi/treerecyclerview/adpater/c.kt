// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview, not served): `c` is the name the
// decompiled callers give TreeRecyclerType.
package com.baozi.treerecyclerview.adpater

typealias c = TreeRecyclerType
