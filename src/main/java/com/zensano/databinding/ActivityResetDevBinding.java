/*
 * Binds the activity_reset_dev layout to a background container, an image, a JustifyTextView and
 * two text views; its root ConstraintLayout also serves as the layContent field. bind collects the
 * five child views by id and reuses the root for layContent, so getRoot and layContent return the
 * same object. inflate only creates the tree and forwards it to bind. A missing child stops
 * construction with an exception naming that id.
 */
package com.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensano.R;
import com.zensano.view.JustifyTextView;

public final class ActivityResetDevBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout imageBg;

    @NonNull
    public final ImageView imageDev;

    /**
     * Holds the same object as rootView rather than a separate child, so changes made through
     * either reference affect the one view.
     */
    @NonNull
    public final ConstraintLayout layContent;

    @NonNull
    public final JustifyTextView tvDesc1;

    @NonNull
    public final TextView tvDevName;

    @NonNull
    public final TextView tvGo;

    private ActivityResetDevBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull RelativeLayout imageBg, @NonNull ImageView imageDev,
                                    @NonNull ConstraintLayout layContent, @NonNull JustifyTextView tvDesc1,
                                    @NonNull TextView tvDevName, @NonNull TextView tvGo) {
        this.rootView = rootView;
        this.imageBg = imageBg;
        this.imageDev = imageDev;
        this.layContent = layContent;
        this.tvDesc1 = tvDesc1;
        this.tvDevName = tvDevName;
        this.tvGo = tvGo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResetDevBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResetDevBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout parameters; the explicit addView below
        // attaches the view when requested, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_reset_dev, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResetDevBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves the failing id in place. For
            // example, a missing image_dev exits with id equal to R.id.image_dev, and the three
            // text views are never searched.
            id = R.id.image_bg;
            RelativeLayout imageBg = ViewBindings.findChildViewById(rootView, id);
            if (imageBg == null) {
                break missingId;
            }

            id = R.id.image_dev;
            ImageView imageDev = ViewBindings.findChildViewById(rootView, id);
            if (imageDev == null) {
                break missingId;
            }

            // The root view itself is the lay_content container
            ConstraintLayout layContent = (ConstraintLayout) rootView;

            // By this point rootView has already been cast for layContent. A root that is not a
            // ConstraintLayout therefore fails with ClassCastException before tv_desc1 and the
            // later views are checked.
            id = R.id.tv_desc1;
            JustifyTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_dev_name;
            TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
            if (tvDevName == null) {
                break missingId;
            }

            id = R.id.tv_go;
            TextView tvGo = ViewBindings.findChildViewById(rootView, id);
            if (tvGo == null) {
                break missingId;
            }

            return new ActivityResetDevBinding((ConstraintLayout) rootView, imageBg, imageDev,
                    layContent, tvDesc1, tvDevName, tvGo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
