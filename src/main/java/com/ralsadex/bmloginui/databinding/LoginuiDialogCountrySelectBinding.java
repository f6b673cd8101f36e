/*
 * Binds the country-select dialog layout. inflate builds the view tree, and bind collects a
 * FrameLayout, three TextViews and a WheelView from it, all of them required. Lookups run in the
 * order fl_picker, tv_cancel, tv_confirm, tv_title, wheel_view, and the first one that returns
 * null ends the search with a NullPointerException naming its ID. This layout shares the
 * tv_cancel, tv_confirm and tv_title IDs with the agreement dialog, so each dialog needs its own
 * views carrying them.
 */
package com.ralsadex.bmloginui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmloginui.R;
import com.ralsadex.wheelview.view.WheelView;

public final class LoginuiDialogCountrySelectBinding implements ViewBinding{

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flPicker;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final WheelView wheelView;

    @NonNull
    public static LoginuiDialogCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginuiDialogCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is touched only when attachToParent is true, so it must be non-null in that case.
        // The inflater itself never attaches the view.
        View root = inflater.inflate(R.layout.loginui_dialog_country_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginuiDialogCountrySelectBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fl_picker;
            FrameLayout flPicker = ViewBindings.findChildViewById(rootView, id);
            if (flPicker == null) {
                break missingId;
            }

            // For example, if fl_picker is found but tv_cancel is not, id already holds
            // R.id.tv_cancel when the break reaches the throw, and later views such as wheel_view
            // are never looked up.
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.wheel_view;
            // The found view is cast to the type of the assignment, so a wheel_view that is not a
            // WheelView fails here with a ClassCastException rather than a NullPointerException.
            WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
            if (wheelView == null) {
                break missingId;
            }

            return new LoginuiDialogCountrySelectBinding((ConstraintLayout) rootView, flPicker, tvCancel, tvConfirm,
                    tvTitle, wheelView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The constructor is private so that only bind, after checking every child, can create an
     * instance.
     */
    private LoginuiDialogCountrySelectBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flPicker,
                                        @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
                                        @NonNull TextView tvTitle, @NonNull WheelView wheelView) {
        this.rootView = rootView;
        this.flPicker = flPicker;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
