/*
 * Binds the group manager layout to typed fields for its bottom bar, add and delete controls, and
 * a GroupView. inflate builds the view tree and passes its root to bind, which looks up the seven
 * required views by id in order. The first one not found aborts with a NullPointerException naming
 * it. Callers keep the resulting instance and use getRoot as the view to display.
 */
package com.ralsadex.bmdevicesetting.databinding;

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

import com.dranelix.view.GroupView;
import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingActivityGroupManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * Typed as a ConstraintLayout, not a TextView or Button, so anything set on it uses the
   * container's API.
   */
  @NonNull
  public final ConstraintLayout btnAddGroup;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvAdd;

  /**
   * GroupView comes from another package; this class only finds it by id and stores it.
   */
  @NonNull
  public final GroupView vGroup;

  private DevicesettingActivityGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull ConstraintLayout btnAddGroup,
      @NonNull TextView btnDelete, @NonNull ConstraintLayout clDelete, @NonNull ImageView ivAdd,
      @NonNull TextView tvAdd, @NonNull GroupView vGroup) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnAddGroup = btnAddGroup;
    this.btnDelete = btnDelete;
    this.clDelete = clDelete;
    this.ivAdd = ivAdd;
    this.tvAdd = tvAdd;
    this.vGroup = vGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingActivityGroupManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so bind sees the
    // layout's root, not the parent.
    View root = inflater.inflate(R.layout.devicesetting_activity_group_manager, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingActivityGroupManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The error reports the first missing id in this order: with bottom_container present and
    // btn_add_group absent, id is R.id.btn_add_group at the break.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_add_group;
      ConstraintLayout btnAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_delete;
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.v_group;
      // Assigning the generic lookup result to GroupView casts it, so a view of another class
      // under v_group throws ClassCastException.
      GroupView vGroup = ViewBindings.findChildViewById(rootView, id);
      if (vGroup == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new DevicesettingActivityGroupManagerBinding((ConstraintLayout) rootView,
          bottomContainer, btnAddGroup, btnDelete, clDelete, ivAdd, tvAdd, vGroup);
    }
    // Converts the kept id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
