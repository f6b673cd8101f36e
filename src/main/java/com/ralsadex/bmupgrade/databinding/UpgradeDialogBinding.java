/*
 * Gives typed access to a ConstraintLayout-rooted dialog layout made of two included sections: a
 * horizontal button row and the app-info block bound by UpgradeAppInfoLayoutBinding. bind finds
 * each section's root view by ID and hands it to that section's own bind method. The result
 * therefore exposes nested bindings rather than individual widgets. A missing section root throws
 * an exception naming its ID.
 */
package com.ralsadex.bmupgrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.databinding.DialogBtnHorizontalBinding;
import com.ralsadex.bmupgrade.R;

public final  class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogBtnHorizontalBinding layoutButton;

  @NonNull
  public final UpgradeAppInfoLayoutBinding layoutTop;

  private UpgradeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogBtnHorizontalBinding layoutButton,
      @NonNull UpgradeAppInfoLayoutBinding layoutTop) {
    this.rootView = rootView;
    this.layoutButton = layoutButton;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_button;
      View layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }
      // The button row is bound before layout_top is looked up, so any failure raised by that
      // nested bind comes first.
      DialogBtnHorizontalBinding binding_layoutButton = DialogBtnHorizontalBinding.bind(layoutButton);

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      // UpgradeAppInfoLayoutBinding.bind casts this view to LinearLayout. It throws if any of its
      // five children is missing, and the message then names the inner ID rather than layout_top.
      UpgradeAppInfoLayoutBinding binding_layoutTop = UpgradeAppInfoLayoutBinding.bind(layoutTop);

      return new UpgradeDialogBinding((ConstraintLayout) rootView, binding_layoutButton,
          binding_layoutTop);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
