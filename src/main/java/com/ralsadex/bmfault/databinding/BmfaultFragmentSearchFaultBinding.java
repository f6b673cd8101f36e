/*
 * Keeps typed references to the views of the fault search screen layout: the search bar with its
 * text field, clear and search icons and cancel text, plus a refreshable list and an empty-state
 * text. inflate builds the tree from the layout and optionally adds it to a parent, then bind
 * resolves each required child by id. The lookups run in a fixed order and the first absent view
 * ends binding with a NullPointerException naming its id. Because every field is final and set
 * once in the constructor, a binding always refers to the same view instances it was built from.
 */
package com.ralsadex.bmfault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmfault.R;

public final class BmfaultFragmentSearchFaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clSearch;

    /**
     * Bound from R.id.edit_text; typed as EditText, so a view under that id that is not an
     * EditText makes the assignment in bind fail with ClassCastException.
     */
    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView ivEditClear;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvFault;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvEmpty;

    private BmfaultFragmentSearchFaultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSearch,
            @NonNull EditText editText, @NonNull ImageView ivEditClear, @NonNull ImageView ivSearch,
            @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFault,
            @NonNull TextView tvCancel, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clSearch = clSearch;
        this.editText = editText;
        this.ivEditClear = ivEditClear;
        this.ivSearch = ivSearch;
        this.refreshLayout = refreshLayout;
        this.rvFault = rvFault;
        this.tvCancel = tvCancel;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BmfaultFragmentSearchFaultBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root comes back detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BmfaultFragmentSearchFaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView gives the caller's attach
        // choice the same effect while still applying parent-sized layout params; a true
        // attachToParent needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.bmfault_fragment_search_fault, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BmfaultFragmentSearchFaultBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the code after the labeled block knows which view was
        // missing when a break lands there.
        int id;
        // A break from any check skips the return and lands on the throw; reaching the return
        // requires all nine lookups to succeed.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_search;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.edit_text;
            // findChildViewById is generic, so the result is cast to the declared type on
            // assignment; the null check only covers an absent id, not a wrong view class.
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.iv_edit_clear;
            ImageView ivEditClear = ViewBindings.findChildViewById(rootView, id);
            if (ivEditClear == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_fault;
            RecyclerView rvFault = ViewBindings.findChildViewById(rootView, id);
            if (rvFault == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // Casting the root requires the inflated layout's top view to be a ConstraintLayout,
            // else ClassCastException is thrown here.
            return new BmfaultFragmentSearchFaultBinding((ConstraintLayout) rootView, clContent,
                    clSearch, editText, ivEditClear, ivSearch, refreshLayout, rvFault, tvCancel,
                    tvEmpty);
        }
        // Looks up the resource name of the last id tried, so for example a missing cancel text is
        // reported as its tv_cancel entry name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
