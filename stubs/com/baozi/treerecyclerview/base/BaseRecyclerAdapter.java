// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview, not served): a RecyclerView adapter over
// a plain list that app.tree.adapter's item managers edit in place (getData is the live list).
package com.baozi.treerecyclerview.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private List<Object> data = new ArrayList<>();

    /** The adapter's own list: changing it changes what the adapter shows (after a notify). */
    public List<Object> getData() {
        return data;
    }

    /** Takes a copy of the rows; null clears them. Does not notify. */
    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<Object>(data);
    }

    /** The row at position, or null outside the list. */
    public Object getData(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
