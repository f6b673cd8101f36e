/*
 * Binds the views of one filter tab: a count text, a name text and a line view. inflate adds the
 * layout's views directly into the given parent and then binds that parent, so the parent becomes
 * the root. bind resolves the three children in order and throws a NullPointerException naming the
 * first missing id. With no cast on the root, any parent class is accepted.
 */
package com.ralsadex.bmfault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmfault.R;

public final class BmfaultViewFilterTabItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewLine;

    private BmfaultViewFilterTabItemBinding(@NonNull View rootView, @NonNull TextView tvCount,
            @NonNull TextView tvName, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvName = tvName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BmfaultViewFilterTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected here with the message "parent", because the @NonNull
        // annotation alone does not stop it at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this inflate call attaches the layout's views to it, and bind
        // then searches the parent's children to find them.
        inflater.inflate(R.layout.bmfault_view_filter_tab_item, parent);
        return bind(parent);
    }

    @NonNull
    public static BmfaultViewFilterTabItemBinding bind(@NonNull View rootView) {
        int id;
        // A break from any of the three checks skips the return and reaches the throw.
        missingId: {
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view_line;
            // Held as a plain View, so any view class under view_line binds; only its absence
            // fails.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new BmfaultViewFilterTabItemBinding(rootView, tvCount, tvName, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
