/*
 * Binds the views of the filter tab bar: a horizontal scroll area, six FilterTabItemView tabs and
 * a filter icon. Unlike the other bindings here, inflate adds the layout's views straight into the
 * given parent and then binds that parent, so the parent itself becomes the root. bind looks up
 * the eight children in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The root is kept as a plain View with no cast, so any parent type is accepted.
 */
package com.ralsadex.bmfault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmfault.R;
import com.ralsadex.bmfault.ui.widget.FilterTabItemView;

public final class BmfaultViewFilterTabBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final HorizontalScrollView hsvTabs;

    /**
     * One of six tab views bound from the item_ac, item_all, item_ha, item_indoor, item_mod and
     * item_outdoor ids; each must be a FilterTabItemView, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final FilterTabItemView itemAc;

    @NonNull
    public final FilterTabItemView itemAll;

    @NonNull
    public final FilterTabItemView itemHa;

    @NonNull
    public final FilterTabItemView itemIndoor;

    @NonNull
    public final FilterTabItemView itemMod;

    @NonNull
    public final FilterTabItemView itemOutdoor;

    /**
     * Bound from R.id.tv_filter and typed as ImageView despite the tv prefix; a view under that id
     * of another class fails on assignment.
     */
    @NonNull
    public final ImageView tvFilter;

    private BmfaultViewFilterTabBinding(@NonNull View rootView,
            @NonNull HorizontalScrollView hsvTabs, @NonNull FilterTabItemView itemAc,
            @NonNull FilterTabItemView itemAll, @NonNull FilterTabItemView itemHa,
            @NonNull FilterTabItemView itemIndoor, @NonNull FilterTabItemView itemMod,
            @NonNull FilterTabItemView itemOutdoor, @NonNull ImageView tvFilter) {
        this.rootView = rootView;
        this.hsvTabs = hsvTabs;
        this.itemAc = itemAc;
        this.itemAll = itemAll;
        this.itemHa = itemHa;
        this.itemIndoor = itemIndoor;
        this.itemMod = itemMod;
        this.itemOutdoor = itemOutdoor;
        this.tvFilter = tvFilter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BmfaultViewFilterTabBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check makes a null parent
        // fail immediately with the message "parent" instead of deeper inside inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent adds the inflated views to parent, so
        // each call adds another set of these views to it.
        inflater.inflate(R.layout.bmfault_view_filter_tab, parent);
        // Binding the parent rather than the inflated result means the lookups search the parent's
        // children, which now include the views just added.
        return bind(parent);
    }

    @NonNull
    public static BmfaultViewFilterTabBinding bind(@NonNull View rootView) {
        int id;
        // Any break skips the return and reaches the throw, which names the id held in id.
        missingId: {
            id = R.id.hsv_tabs;
            HorizontalScrollView hsvTabs = ViewBindings.findChildViewById(rootView, id);
            if (hsvTabs == null) {
                break missingId;
            }

            id = R.id.item_ac;
            FilterTabItemView itemAc = ViewBindings.findChildViewById(rootView, id);
            if (itemAc == null) {
                break missingId;
            }

            id = R.id.item_all;
            FilterTabItemView itemAll = ViewBindings.findChildViewById(rootView, id);
            if (itemAll == null) {
                break missingId;
            }

            id = R.id.item_ha;
            FilterTabItemView itemHa = ViewBindings.findChildViewById(rootView, id);
            if (itemHa == null) {
                break missingId;
            }

            id = R.id.item_indoor;
            FilterTabItemView itemIndoor = ViewBindings.findChildViewById(rootView, id);
            if (itemIndoor == null) {
                break missingId;
            }

            id = R.id.item_mod;
            FilterTabItemView itemMod = ViewBindings.findChildViewById(rootView, id);
            if (itemMod == null) {
                break missingId;
            }

            id = R.id.item_outdoor;
            FilterTabItemView itemOutdoor = ViewBindings.findChildViewById(rootView, id);
            if (itemOutdoor == null) {
                break missingId;
            }

            id = R.id.tv_filter;
            ImageView tvFilter = ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            // No cast is needed here because the root field is typed as View.
            return new BmfaultViewFilterTabBinding(rootView, hsvTabs, itemAc, itemAll, itemHa,
                    itemIndoor, itemMod, itemOutdoor, tvFilter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
