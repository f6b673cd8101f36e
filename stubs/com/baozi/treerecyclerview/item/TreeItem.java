// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview, not served): one row of the tree. It holds
// its data, its parent group, the item manager of the adapter that shows it, and its grid span.
package com.baozi.treerecyclerview.item;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.baozi.treerecyclerview.base.ViewHolder;

import app.tree.adapter.BaseTreeAdapter;

public abstract class TreeItem<D> {

    private D data;
    private TreeItemGroup parentItem;
    private BaseTreeAdapter itemManager;
    private int spanSize;

    /** The layout of this row; also its view type. */
    @LayoutRes
    public abstract int getLayoutId();

    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
    }

    /** What a tap on this row does; a plain item does nothing (see TreeItemGroup). */
    public void onClick(ViewHolder viewHolder) {
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    /** Null until an adapter shows this item. */
    public BaseTreeAdapter getItemManager() {
        return itemManager;
    }

    public void setItemManager(BaseTreeAdapter itemManager) {
        this.itemManager = itemManager;
    }

    /** Grid columns this row takes; 0 means the whole row. */
    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
