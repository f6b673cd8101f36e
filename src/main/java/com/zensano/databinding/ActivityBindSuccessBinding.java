/*
 * Binds the activity_bind_success layout to its root ConstraintLayout, a KeyValueAttrsLayout and a
 * confirm text view. inflate creates the view tree and hands it to bind. bind looks up both
 * children and stores them, so the fields are ready as soon as a binding exists.
 */
package com.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensano.R;

import dallatec.view.KeyValueAttrsLayout;

public final class ActivityBindSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KeyValueAttrsLayout kvAccount;

    @NonNull
    public final TextView tvConfirm;

    private ActivityBindSuccessBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull KeyValueAttrsLayout kvAccount, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.kvAccount = kvAccount;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the view is attached solely by the
        // explicit addView below.
        View root = inflater.inflate(R.layout.activity_bind_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run kv_account first, then tvConfirm. If kv_account is missing, id still equals
        // R.id.kv_account when the block is left, and the exception names that entry without
        // tvConfirm ever being checked.
        missingId: {
            id = R.id.kv_account;
            KeyValueAttrsLayout kvAccount = ViewBindings.findChildViewById(rootView, id);
            if (kvAccount == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
            // ClassCastException here.
            return new ActivityBindSuccessBinding((ConstraintLayout) rootView, kvAccount, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
