/*
 * Keeps typed references to the search hint area layout, a ConstraintLayout holding a search icon
 * and a content text. inflate builds it and passes the root to bind. bind can also be called
 * directly on an existing view, as BmfaultFragmentFaultListBinding does for its search_view child.
 * A missing icon or text makes bind throw a NullPointerException naming that id.
 */
package com.ralsadex.bmfault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmfault.R;

public final class BmfaultLayoutSearchTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TextView tvSearchContent;

    private BmfaultLayoutSearchTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivSearch, @NonNull TextView tvSearchContent) {
        this.rootView = rootView;
        this.ivSearch = ivSearch;
        this.tvSearchContent = tvSearchContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BmfaultLayoutSearchTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BmfaultLayoutSearchTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below and throws
        // NullPointerException if requested with a null parent.
        View root = inflater.inflate(R.layout.bmfault_layout_search_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BmfaultLayoutSearchTipBinding bind(@NonNull View rootView) {
        int id;
        // Breaks skip the return and fall to the throw, which names the id held at that moment.
        missingId: {
            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.tv_search_content;
            TextView tvSearchContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchContent == null) {
                break missingId;
            }

            // Reached only after both children are found; the root cast is the last check.
            return new BmfaultLayoutSearchTipBinding((ConstraintLayout) rootView, ivSearch,
                    tvSearchContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
