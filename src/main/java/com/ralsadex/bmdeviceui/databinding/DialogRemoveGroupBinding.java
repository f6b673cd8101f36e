/*
 * Turns the dialog_remove_group layout into a typed holder of its views: either inflate overload
 * inflates the layout and passes its root to bind, which finds five child views by id and hands
 * them to the private constructor. A binding is built only after every view is found. If one is
 * absent, bind throws a NullPointerException naming that id. The object keeps final references and
 * no other state.
 */
package com.ralsadex.bmdeviceui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdeviceui.R;

import dallatec.view.RoundConstraintLayout;

public final class DialogRemoveGroupBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already checked for
   * null.
   */
  private DialogRemoveGroupBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull RecyclerView recyclerView, @NonNull TextView tvClose,
      @NonNull TextView tvName, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.recyclerView = recyclerView;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent, which is
    // what bind needs; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_remove_group, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because the view is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveGroupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // A break leaves this block before the constructor call and falls through to the throw, with
    // id still set to the lookup that failed; only the first absent view, in this order, is
    // reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RoundConstraintLayout.
      return new DialogRemoveGroupBinding((RoundConstraintLayout) rootView, btnConfirm,
          recyclerView, tvClose, tvName, tvTips);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_tips yields a message
    // ending in ":id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
