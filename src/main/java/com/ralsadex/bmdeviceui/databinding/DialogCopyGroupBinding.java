/*
 * Gives typed access to eleven child views of a layout whose root is a RoundConstraintLayout. The
 * inflate overloads inflate the layout and hand its root to bind. bind checks each child by id in
 * a fixed order and throws on the first one absent, so an object exists only when all eleven are
 * found. Every field is final and set once by the private constructor.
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

public final class DialogCopyGroupBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivAddGroup;

  @NonNull
  public final LinearLayout llytAddGroup;

  @NonNull
  public final LinearLayout llytSelected;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSelectGroup;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final GroupView vGroup;

  private DialogCopyGroupBinding(@NonNull RoundConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivAddGroup, @NonNull LinearLayout llytAddGroup,
      @NonNull LinearLayout llytSelected, @NonNull Space space, @NonNull TextView tvClose,
      @NonNull TextView tvEmpty, @NonNull TextView tvName, @NonNull TextView tvSelectGroup,
      @NonNull TextView tvTips, @NonNull GroupView vGroup) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivAddGroup = ivAddGroup;
    this.llytAddGroup = llytAddGroup;
    this.llytSelected = llytSelected;
    this.space = space;
    this.tvClose = tvClose;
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
  public static DialogCopyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params taken from a parent.
    // Callers that need those params use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and attaching is a separate addView, so bind always receives the
    // inflated root and not the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_copy_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyGroupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // The order here decides which id is reported. A layout missing both tv_close and v_group
    // fails on tv_close, because the lookups run top to bottom.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.space;
      // Space is required like any other child, so removing it from the layout breaks binding even
      // though it draws nothing.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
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
      // The lookup's generic cast to GroupView makes a view of a different type under v_group fail
      // with a ClassCastException.
      GroupView vGroup = ViewBindings.findChildViewById(rootView, id);
      if (vGroup == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RoundConstraintLayout, and getRoot then
      // returns it without any further check.
      return new DialogCopyGroupBinding((RoundConstraintLayout) rootView, btnConfirm, ivAddGroup,
          llytAddGroup, llytSelected, space, tvClose, tvEmpty, tvName, tvSelectGroup, tvTips,
          vGroup);
    }
    // Reached only through a break. getResourceName converts the failed id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
