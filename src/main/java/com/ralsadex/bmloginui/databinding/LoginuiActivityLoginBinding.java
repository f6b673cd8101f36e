/*
 * Binds the login activity layout. inflate creates the view tree and passes its root to bind,
 * which finds the fragment_main container and wraps it together with the root. If the container is
 * absent, bind throws a NullPointerException naming the ID. A root that is not a ConstraintLayout
 * fails on the cast.
 */
package com.ralsadex.bmloginui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmloginui.R;

public final class LoginuiActivityLoginBinding implements ViewBinding{

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentMain;

    @NonNull
    public static LoginuiActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginuiActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.loginui_activity_login, parent, false);
        // parent is used only when attachToParent is true, so it may be null otherwise.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginuiActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            FragmentContainerView fragmentMain = ViewBindings.findChildViewById(rootView, R.id.fragment_main);
            if (fragmentMain == null) {
                // id is set only on this path, just before the break, which is the only way to
                // reach the throw below.
                id = R.id.fragment_main;
                break missingId;
            }

            // The cast to ConstraintLayout comes after the child lookup, so a missing child is
            // reported before a wrong root type.
            return new LoginuiActivityLoginBinding((ConstraintLayout) rootView, fragmentMain);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private LoginuiActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentMain) {
        this.rootView = rootView;
        this.fragmentMain = fragmentMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
