/*
 * Keeps typed references to one fault list row: a more icon, a top divider, code, name and time
 * texts and an unread marker. inflate builds the row from its layout, optionally adds it to a
 * parent and calls bind. bind resolves the six children in order and throws a NullPointerException
 * naming the first missing id. topLine and unreadDor are typed as plain View, so their lookups
 * accept any view class, while the other fields require the exact widget types.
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

public final class BmfaultItemFaultListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final View topLine;

    @NonNull
    public final TextView tvFaultCode;

    @NonNull
    public final TextView tvFaultName;

    @NonNull
    public final TextView tvFaultTime;

    /**
     * Bound from R.id.unread_dor; held as a plain View, so only properties common to all views are
     * available on it without a further cast.
     */
    @NonNull
    public final View unreadDor;

    private BmfaultItemFaultListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivMore, @NonNull View topLine, @NonNull TextView tvFaultCode,
            @NonNull TextView tvFaultName, @NonNull TextView tvFaultTime,
            @NonNull View unreadDor) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.topLine = topLine;
        this.tvFaultCode = tvFaultCode;
        this.tvFaultName = tvFaultName;
        this.tvFaultTime = tvFaultTime;
        this.unreadDor = unreadDor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BmfaultItemFaultListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the row root has no container layout params, which row views inside a
        // list usually need from the list itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BmfaultItemFaultListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attaching follows below, and a true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.bmfault_item_fault_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BmfaultItemFaultListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the failure path can name it.
        int id;
        // A break anywhere jumps past the return to the throw; the return is reached only when all
        // six views are found.
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.top_line;
            // The result is assigned to View, so any view class under top_line binds without a
            // cast failure; only absence is rejected.
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.tv_fault_code;
            TextView tvFaultCode = ViewBindings.findChildViewById(rootView, id);
            if (tvFaultCode == null) {
                break missingId;
            }

            id = R.id.tv_fault_name;
            TextView tvFaultName = ViewBindings.findChildViewById(rootView, id);
            if (tvFaultName == null) {
                break missingId;
            }

            id = R.id.tv_fault_time;
            TextView tvFaultTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFaultTime == null) {
                break missingId;
            }

            id = R.id.unread_dor;
            View unreadDor = ViewBindings.findChildViewById(rootView, id);
            if (unreadDor == null) {
                break missingId;
            }

            // The cast needs the row root to be a ConstraintLayout, or ClassCastException is
            // thrown.
            return new BmfaultItemFaultListBinding((ConstraintLayout) rootView, ivMore, topLine,
                    tvFaultCode, tvFaultName, tvFaultTime, unreadDor);
        }
        // For example, if tv_fault_time is absent the message carries that entry's resource name,
        // since id still holds it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
