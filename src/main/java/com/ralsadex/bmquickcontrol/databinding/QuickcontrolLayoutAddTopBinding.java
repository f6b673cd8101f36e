/*
 * Binds the quickcontrol_layout_add_top layout and exposes its ConstraintLayout root, a divider
 * View, an EditText, a KeyValueAttrsLayout and two TextViews as final fields for direct access.
 * Both inflate overloads end in bind, which can also wrap a tree inflated elsewhere. bind looks up
 * the five children by id in declaration order and builds the binding only after all of them are
 * found. The first missing id ends the search and is reported through a NullPointerException
 * carrying its resource name.
 */
package com.ralsadex.bmquickcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmquickcontrol.R;

import dallatec.view.KeyValueAttrsLayout;

public final class QuickcontrolLayoutAddTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider1;

    @NonNull
    public final EditText etQuickcontrolName;

    @NonNull
    public final KeyValueAttrsLayout kvChooseDevice;

    @NonNull
    public final TextView tvNameNumber;

    @NonNull
    public final TextView tvNameTitle;

    /**
     * Private, and bind is its only caller, so no field is ever null.
     */
    private QuickcontrolLayoutAddTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider1, @NonNull EditText etQuickcontrolName,
            @NonNull KeyValueAttrsLayout kvChooseDevice, @NonNull TextView tvNameNumber,
            @NonNull TextView tvNameTitle) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.etQuickcontrolName = etQuickcontrolName;
        this.kvChooseDevice = kvChooseDevice;
        this.tvNameNumber = tvNameNumber;
        this.tvNameTitle = tvNameTitle;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, which is the view to place in a
     * hierarchy.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickcontrolLayoutAddTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickcontrolLayoutAddTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the attach flag false returns the layout's own root, which bind needs;
        // parent, if given, only supplies layout params.
        View root = inflater.inflate(R.layout.quickcontrol_layout_add_top, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickcontrolLayoutAddTopBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing breaks out to the error below.
        int id;
        // For example, if divider_1 and et_quickcontrol_name are found but kv_choose_device is
        // not, id stays R.id.kv_choose_device and the two TextView lookups are skipped.
        missingId: {
            id = R.id.divider_1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.et_quickcontrol_name;
            EditText etQuickcontrolName = ViewBindings.findChildViewById(rootView, id);
            if (etQuickcontrolName == null) {
                break missingId;
            }

            id = R.id.kv_choose_device;
            KeyValueAttrsLayout kvChooseDevice = ViewBindings.findChildViewById(rootView, id);
            if (kvChooseDevice == null) {
                break missingId;
            }

            id = R.id.tv_name_number;
            TextView tvNameNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNameNumber == null) {
                break missingId;
            }

            id = R.id.tv_name_title;
            TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTitle == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not a ConstraintLayout.
            return new QuickcontrolLayoutAddTopBinding((ConstraintLayout) rootView, divider1,
                    etQuickcontrolName, kvChooseDevice, tvNameNumber, tvNameTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
