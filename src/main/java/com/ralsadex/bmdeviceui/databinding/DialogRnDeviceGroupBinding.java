/*
 * Maps the dialog_rn_device_group layout onto twelve typed view references plus its root. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and calls the
 * private constructor only after all twelve are found. A missing child stops the lookups and
 * raises a NullPointerException carrying that child's resource name. The built object only holds
 * the views and adds no behaviour, so callers read these public fields directly.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranelix.view.GroupView;
import com.ralsadex.bmdeviceui.R;

import dallatec.view.RoundConstraintLayout;

public final class DialogRnDeviceGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Every public field is set once, by the private constructor, from a value bind has found
   * non-null, so none is null on a built binding.
   */
  @NonNull
  public final Button btnAddGroup;

  @NonNull
  public final ImageView ivAddGroup;

  @NonNull
  public final LinearLayout llytAddGroup;

  @NonNull
  public final LinearLayout llytSelected;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectGroup;

  @NonNull
  public final TextView tvTips;

  /**
   * GroupView comes from another library, and its lookup works like the platform widgets here
   * because findChildViewById is generic over the view type.
   */
  @NonNull
  public final GroupView vGroup;

  /**
   * Only bind calls this, so each argument has already passed a null check.
   */
  private DialogRnDeviceGroupBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Button btnAddGroup, @NonNull ImageView ivAddGroup,
      @NonNull LinearLayout llytAddGroup, @NonNull LinearLayout llytSelected, @NonNull Space space,
      @NonNull TextView tvCancel, @NonNull TextView tvComplete, @NonNull TextView tvEmpty,
      @NonNull TextView tvName, @NonNull TextView tvSelectGroup, @NonNull TextView tvTips,
      @NonNull GroupView vGroup) {
    this.rootView = rootView;
    this.btnAddGroup = btnAddGroup;
    this.ivAddGroup = ivAddGroup;
    this.llytAddGroup = llytAddGroup;
    this.llytSelected = llytSelected;
    this.space = space;
    this.tvCancel = tvCancel;
    this.tvComplete = tvComplete;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvSelectGroup = tvSelectGroup;
    this.tvTips = tvTips;
    this.vGroup = vGroup;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRnDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRnDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, and a
    // non-null parent still shapes its layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_rn_device_group, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here, so a parent is required in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRnDeviceGroupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Any break jumps past the return to the throw below; id is overwritten before each lookup, so
    // it always holds the one that came back null.
    missingId: {
      id = R.id.btn_add_group;
      Button btnAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGroup == null) {
        break missingId;
      }

      id = R.id.iv_add_group;
      ImageView ivAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivAddGroup == null) {
        break missingId;
      }

      id = R.id.llyt_add_group;
      LinearLayout llytAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (llytAddGroup == null) {
        break missingId;
      }

      id = R.id.llyt_selected;
      LinearLayout llytSelected = ViewBindings.findChildViewById(rootView, id);
      if (llytSelected == null) {
        break missingId;
      }

      // If space were missing, id is R.id.space at the break and the message names space, while
      // the later lookups never run.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_select_group;
      TextView tvSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGroup == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_group;
      GroupView vGroup = ViewBindings.findChildViewById(rootView, id);
      if (vGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // RoundConstraintLayout.
      return new DialogRnDeviceGroupBinding((RoundConstraintLayout) rootView, btnAddGroup,
          ivAddGroup, llytAddGroup, llytSelected, space, tvCancel, tvComplete, tvEmpty, tvName,
          tvSelectGroup, tvTips, vGroup);
    }
    // getResourceName turns the numeric id into package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
