/*
 * Ties the activity_bind_fail layout to typed references for its root ConstraintLayout, one image
 * and three text views. Callers either inflate the layout, which then calls bind, or pass an
 * already inflated view straight to bind. Either way, bind resolves every view once, and the
 * object afterwards only hands back those stored references. A binding exists only when all four
 * views are present; otherwise bind throws an exception naming the missing id.
 */
package com.zensano.databinding;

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

import com.zensano.R;

public final class ActivityBindFailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAddDeviceFail;

    @NonNull
    public final TextView tvBindInfo;

    @NonNull
    public final TextView tvBindState;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Private so that instances come only from bind, which passes in views it has already checked
     * for null.
     */
    private ActivityBindFailBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView ivAddDeviceFail,
                                    @NonNull TextView tvBindInfo,
                                    @NonNull TextView tvBindState,
                                    @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.ivAddDeviceFail = ivAddDeviceFail;
        this.tvBindInfo = tvBindInfo;
        this.tvBindState = tvBindState;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBindFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindFailBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can use it for layout
        // parameters without adding the view; attaching is done by hand just below.
        View root = inflater.inflate(R.layout.activity_bind_fail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindFailBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path. Because id is
        // assigned before each lookup, it still holds the id that was not found after a break.
        missingId: {
            id = R.id.ivAddDeviceFail;
            ImageView ivAddDeviceFail = ViewBindings.findChildViewById(rootView, id);
            if (ivAddDeviceFail == null) {
                break missingId;
            }

            id = R.id.tvBindInfo;
            TextView tvBindInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvBindInfo == null) {
                break missingId;
            }

            id = R.id.tvBindState;
            TextView tvBindState = ViewBindings.findChildViewById(rootView, id);
            if (tvBindState == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new ActivityBindFailBinding((ConstraintLayout) rootView, ivAddDeviceFail,
                    tvBindInfo, tvBindState, tvConfirm);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view rather than showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
