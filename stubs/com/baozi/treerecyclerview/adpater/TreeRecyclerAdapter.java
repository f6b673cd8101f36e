// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview, not served): a RecyclerView adapter over
// a tree of TreeItems. Given the top-level items (through getItemManager().replaceItems), it shows
// the rows its TreeRecyclerType picks; a group that expands or collapses inserts or removes its
// rows through the item manager. Each row's layout is its item's getLayoutId().
package com.baozi.treerecyclerview.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.BaseRecyclerAdapter;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;

import java.util.ArrayList;
import java.util.List;

import app.tree.adapter.BaseTreeAdapter;
import app.tree.adapter.DefaultTreeAdapter;
import tree.TreeItemBuilder;

public class TreeRecyclerAdapter extends BaseRecyclerAdapter {

    private final TreeRecyclerType type;
    private final BaseTreeAdapter itemManager;

    public TreeRecyclerAdapter() {
        this(TreeRecyclerType.SHOW_DEFAULT);
    }

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        this.type = type == null ? TreeRecyclerType.SHOW_DEFAULT : type;
        this.itemManager = new DefaultTreeAdapter(this);
    }

    public TreeRecyclerType getType() {
        return type;
    }

    /** Edits the rows and tells this adapter; also what every item shown here gets as its manager. */
    public BaseTreeAdapter getItemManager() {
        return itemManager;
    }

    /** Takes top-level items: the rows become them plus the descendants the type shows. */
    @Override
    public void setData(List<?> data) {
        List<TreeItem<?>> top = new ArrayList<>();
        if (data != null) {
            for (Object o : data) {
                if (o instanceof TreeItem) {
                    top.add((TreeItem<?>) o);
                }
            }
        }
        List<TreeItem<?>> rows = TreeItemBuilder.INSTANCE.flattenItems(top, type);
        for (TreeItem<?> row : rows) {
            row.setItemManager(itemManager);
        }
        super.setData(rows);
    }

    @Override
    public TreeItem<?> getData(int position) {
        Object row = super.getData(position);
        return row instanceof TreeItem ? (TreeItem<?>) row : null;
    }

    @Override
    public int getItemViewType(int position) {
        TreeItem<?> item = getData(position);
        return item == null ? 0 : item.getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows get no click listener here: each item wires its own views (most call onClick(holder)
        // from their expand arrow).
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TreeItem<?> item = getData(position);
        if (item == null) {
            return;
        }
        if (item.getItemManager() == null) {
            item.setItemManager(itemManager);
        }
        item.onBindViewHolder(holder, position);
    }

    /** In a grid, a row takes its item's span size, or the whole width when that is 0. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    TreeItem<?> item = getData(position);
                    int span = item == null ? 0 : item.getSpanSize();
                    return span <= 0 || span > grid.getSpanCount() ? grid.getSpanCount() : span;
                }
            });
        }
    }
}
