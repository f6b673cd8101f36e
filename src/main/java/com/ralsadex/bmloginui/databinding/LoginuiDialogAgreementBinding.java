/*
 * Binds the agreement dialog layout to five TextView fields plus its ConstraintLayout root.
 * inflate builds the view tree and passes it to bind, which looks up the children one at a time in
 * a fixed order: cancel, confirm, privacy agreement, register agreement, title. The first missing
 * child stops the search, and bind throws a NullPointerException naming that ID, so the children
 * after it are never checked.
 */
package com.ralsadex.bmloginui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmloginui.R;

public final class LoginuiDialogAgreementBinding implements ViewBinding{

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvPrivacyAgreement;

    @NonNull
    public final TextView tvRegisterAgreement;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public static LoginuiDialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginuiDialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. When attachToParent is true the view is added to
        // parent afterwards, and parent must then be non-null.
        View root = inflater.inflate(R.layout.loginui_dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginuiDialogAgreementBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup so that, after a break, it names the view that was
            // not found. For example, if only tv_title is absent, id holds R.id.tv_title when the
            // throw runs.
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
            id = R.id.tv_privacy_agreement;
            TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyAgreement == null) {
                break missingId;
            }

            id = R.id.tv_register_agreement;
            TextView tvRegisterAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterAgreement == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five children have been found at this point, and the root is cast to
            // ConstraintLayout only here.
            return new LoginuiDialogAgreementBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
                    tvPrivacyAgreement, tvRegisterAgreement, tvTitle);
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every field is non-null.
     */
    private LoginuiDialogAgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
                                    @NonNull TextView tvConfirm, @NonNull TextView tvPrivacyAgreement,
                                    @NonNull TextView tvRegisterAgreement, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvPrivacyAgreement = tvPrivacyAgreement;
        this.tvRegisterAgreement = tvRegisterAgreement;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
