/*
 * Binds the fragment_pair_success layout to a button, two ConstraintLayout containers, three
 * images and two text views, all under a ConstraintLayout root. inflate creates the tree and
 * delegates to bind. bind resolves the eight children in a fixed order and passes them to the
 * private constructor; the fields never change after that. A missing child ends bind with an
 * exception, so no partly filled binding is ever produced.
 */
package com.zensano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensano.R;

public final class FragmentPairSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSetupNext;

    @NonNull
    public final ConstraintLayout itemDeviceName;

    @NonNull
    public final ConstraintLayout itemRoom;

    @NonNull
    public final ImageView ivNameNext;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivSetupSucceed;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvRoomName;

    /**
     * Only bind calls this, after every lookup has returned a view, which is why all eight fields
     * can be marked NonNull.
     */
    private FragmentPairSuccessBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull Button btnSetupNext, @NonNull ConstraintLayout itemDeviceName,
                                       @NonNull ConstraintLayout itemRoom, @NonNull ImageView ivNameNext,
                                       @NonNull ImageView ivNext, @NonNull ImageView ivSetupSucceed,
                                       @NonNull TextView tvDeviceName, @NonNull TextView tvRoomName) {
        this.rootView = rootView;
        this.btnSetupNext = btnSetupNext;
        this.itemDeviceName = itemDeviceName;
        this.itemRoom = itemRoom;
        this.ivNameNext = ivNameNext;
        this.ivNext = ivNext;
        this.ivSetupSucceed = ivSetupSucceed;
        this.tvDeviceName = tvDeviceName;
        this.tvRoomName = tvRoomName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without parent layout parameters
        // and left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPairSuccessBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false here; attaching happens in the following addView,
        // which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.fragment_pair_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPairSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go btn_setup_next, item_device_name, item_room, iv_name_next, iv_next,
        // iv_setup_succeed, tv_device_name, tv_room_name. Since id is overwritten just before each
        // lookup, only the first missing view is reported. For instance, with iv_next absent, the
        // first four succeed, id becomes R.id.iv_next, the break fires and the remaining three are
        // skipped.
        missingId: {
            id = R.id.btn_setup_next;
            Button btnSetupNext = ViewBindings.findChildViewById(rootView, id);
            if (btnSetupNext == null) {
                break missingId;
            }

            id = R.id.item_device_name;
            ConstraintLayout itemDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (itemDeviceName == null) {
                break missingId;
            }

            id = R.id.item_room;
            ConstraintLayout itemRoom = ViewBindings.findChildViewById(rootView, id);
            if (itemRoom == null) {
                break missingId;
            }

            id = R.id.iv_name_next;
            ImageView ivNameNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNameNext == null) {
                break missingId;
            }

            id = R.id.iv_next;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.iv_setup_succeed;
            ImageView ivSetupSucceed = ViewBindings.findChildViewById(rootView, id);
            if (ivSetupSucceed == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            return new FragmentPairSuccessBinding((ConstraintLayout) rootView, btnSetupNext,
                    itemDeviceName, itemRoom, ivNameNext, ivNext, ivSetupSucceed, tvDeviceName,
                    tvRoomName);
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
