// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview, not served): a row with child rows. Its
// children come from initChild when its data is set; expanding inserts the rows they show under it,
// collapsing removes them, both through the item manager of the adapter that shows it.
package com.baozi.treerecyclerview.item;

import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.tree.adapter.BaseTreeAdapter;
import tree.TreeItemBuilder;

public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private List<TreeItem> child;
    private boolean isExpand;
    private boolean isCanExpand = true;

    /** Builds the children from the data; they get this group as parent unless they have one. */
    @Override
    public void setData(D data) {
        super.setData(data);
        child = data == null ? null : initChild(data);
        if (child != null) {
            for (TreeItem item : child) {
                if (item != null && item.getParentItem() == null) {
                    item.setParentItem(this);
                }
            }
        }
    }

    /** The child items for this data; none by default. */
    protected List<TreeItem> initChild(D data) {
        return null;
    }

    /** The direct children, or null. */
    public List<TreeItem> getChild() {
        return child;
    }

    public int getChildCount() {
        return child == null ? 0 : child.size();
    }

    /** Every descendant, each right before its own descendants. */
    public List<TreeItem> getAllChilds() {
        return new ArrayList<TreeItem>(TreeItemBuilder.INSTANCE.flattenItems(castChild(), TreeRecyclerType.SHOW_ALL));
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Sets the state; when it changes on an item an adapter shows, onExpand or onCollapse puts the
     * rows in or takes them out.
     */
    public void setExpand(boolean expand) {
        if (isExpand == expand) {
            return;
        }
        isExpand = expand;
        if (getItemManager() == null) {
            return;
        }
        if (expand) {
            onExpand();
        } else {
            onCollapse();
        }
    }

    public boolean isCanExpand() {
        return isCanExpand;
    }

    public void setCanExpand(boolean canExpand) {
        isCanExpand = canExpand;
    }

    /** Inserts the rows of the expanded subtree right below this row. */
    protected void onExpand() {
        BaseTreeAdapter manager = getItemManager();
        List<TreeItem<?>> rows = shownRows();
        if (manager == null || rows.isEmpty()) {
            return;
        }
        for (TreeItem<?> row : rows) {
            row.setItemManager(manager);
        }
        manager.insertItems(manager.indexOfItem(this) + 1, new ArrayList<Object>(rows));
    }

    /** Removes the rows of the subtree that were shown. */
    protected void onCollapse() {
        BaseTreeAdapter manager = getItemManager();
        List<TreeItem<?>> rows = shownRows();
        if (manager == null || rows.isEmpty()) {
            return;
        }
        manager.removeItems(new ArrayList<Object>(rows));
    }

    /** A tap toggles the group, when it may expand. */
    @Override
    public void onClick(ViewHolder viewHolder) {
        if (isCanExpand()) {
            setExpand(!isExpand());
        }
    }

    private List<TreeItem<?>> shownRows() {
        return TreeItemBuilder.INSTANCE.flattenItems(castChild(), TreeRecyclerType.SHOW_EXPAND);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<TreeItem<?>> castChild() {
        return (List) child;
    }
}
