/*
 * Keeps typed references to the views of the fault list screen layout, so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names that id. The search area is not kept as a
 * plain view but wrapped in its own BmfaultLayoutSearchTipBinding, so that layout's children must
 * be present as well.
 */
package com.ralsadex.bmfault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmfault.R;
import com.ralsadex.bmfault.ui.widget.FilterTabView;

public final class BmfaultFragmentFaultListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvFault;

    /**
     * Nested binding whose root is the view found under R.id.search_view; its own fields give
     * access to the children inside the search area.
     */
    @NonNull
    public final BmfaultLayoutSearchTipBinding searchView;

    @NonNull
    public final FilterTabView tabView;

    @NonNull
    public final TextView tvEmpty;

    private BmfaultFragmentFaultListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull LinearLayout llFilter,
            @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFault,
            @NonNull BmfaultLayoutSearchTipBinding searchView,
            @NonNull FilterTabView tabView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.llFilter = llFilter;
        this.refreshLayout = refreshLayout;
        this.rvFault = rvFault;
        this.searchView = searchView;
        this.tabView = tabView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BmfaultFragmentFaultListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root has no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BmfaultFragmentFaultListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params suited to it, while attaching
        // is left to the step below; with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.bmfault_fragment_fault_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BmfaultFragmentFaultListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the code below can report
        // exactly which view was missing.
        int id;
        // Every break leaves this block and skips the return, falling through to the throw; the
        // block never completes normally because it ends in a return.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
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

            id = R.id.search_view;
            View searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            // The nested bind runs before tab_view is checked, so a child missing inside the
            // search area throws from that bind and names the inner id instead.
            BmfaultLayoutSearchTipBinding bmfaultLayoutSearchTipBinding = BmfaultLayoutSearchTipBinding.bind(searchView);

            id = R.id.tab_view;
            FilterTabView tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; any other root type fails here with
            // ClassCastException rather than with the missing-view message.
            return new BmfaultFragmentFaultListBinding((ConstraintLayout) rootView, clContent,
                    llFilter, refreshLayout, rvFault, bmfaultLayoutSearchTipBinding, tabView,
                    tvEmpty);
        }
        // getResourceName turns the numeric id into its "package:type/entry" name, so a missing
        // rv_fault is reported by that name rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
