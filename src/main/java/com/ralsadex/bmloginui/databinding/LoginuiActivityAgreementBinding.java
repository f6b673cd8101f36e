/*
 * Binds the agreement activity layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which checks for the required child and builds the binding. The root itself serves
 * as both rootView and ctlRootView, and webview is the one child looked up by ID. If that child is
 * missing, bind throws a NullPointerException naming the absent ID.
 */
package com.ralsadex.bmloginui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbetia.base.UIDWebView;
import com.ralsadex.bmloginui.R;

public final class LoginuiActivityAgreementBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlRootView;

    @NonNull
    public final UIDWebView webview;


    @NonNull
    public static LoginuiActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginuiActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. parent only supplies layout params here,
        // and the root is added below only when attachToParent is true, so parent must be non-null
        // in that case.
        View root = inflater.inflate(R.layout.loginui_activity_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginuiActivityAgreementBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is cast rather than searched for, so a root that is not a ConstraintLayout
            // throws ClassCastException at this line, before webview is looked up.
            ConstraintLayout ctlRootView = (ConstraintLayout) rootView;
            id = R.id.webview;
            UIDWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }
            return new LoginuiActivityAgreementBinding(ctlRootView, ctlRootView,
                    webview);
        }
        // This line is reached only by the break, with id holding the ID of the lookup that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private LoginuiActivityAgreementBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull ConstraintLayout ctlRootView, @NonNull UIDWebView webview) {
        this.rootView = rootView;
        this.ctlRootView = ctlRootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
