/*
 * Binds the fragment_pair_fail layout to its root ConstraintLayout, a failure image and a
 * ViewStub. The stub is stored unexpanded, so the layout it refers to is not created until caller
 * code inflates it through vsSetupFailStub. bind runs both lookups once and builds nothing if
 * either view is absent.
 */
package com.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensano.R;

public final class FragmentPairFailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSetupFailed;

    /**
     * A ViewStub removes itself from its parent when inflated. After that, this field still points
     * at the stub, not at the content that replaced it.
     */
    @NonNull
    public final ViewStub vsSetupFailStub;

    private FragmentPairFailBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView ivSetupFailed, @NonNull ViewStub vsSetupFailStub) {
        this.rootView = rootView;
        this.ivSetupFailed = ivSetupFailed;
        this.vsSetupFailStub = vsSetupFailStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPairFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPairFailBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters; attachment happens in the following
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_pair_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPairFailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_setup_failed;
            ImageView ivSetupFailed = ViewBindings.findChildViewById(rootView, id);
            if (ivSetupFailed == null) {
                break missingId;
            }

            // This lookup is reached only if iv_setup_failed was found, so an exception naming
            // vs_setup_fail_stub means the image was present.
            id = R.id.vs_setup_fail_stub;
            ViewStub vsSetupFailStub = ViewBindings.findChildViewById(rootView, id);
            if (vsSetupFailStub == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout, and throws
            // ClassCastException otherwise.
            return new FragmentPairFailBinding((ConstraintLayout) rootView, ivSetupFailed,
                    vsSetupFailStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
