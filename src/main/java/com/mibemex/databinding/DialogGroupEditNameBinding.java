/*
 * Binds six child views of the dialog_group_edit_name layout to public final fields, under a
 * RoundRelativeLayout root. inflate inflates the layout and hands its root to bind. bind looks
 * each view up by id and builds the binding only when all six are found. A missing view makes bind
 * throw an exception naming that view's id.
 */
package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mibemex.R;
import dallatec.view.RoundRelativeLayout;

public final class DialogGroupEditNameBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivRemoveAll;

  @NonNull
  public final TextView leftBtn;

  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtTip;

  private DialogGroupEditNameBinding(@NonNull RoundRelativeLayout rootView, @NonNull EditText edit, @NonNull ImageView ivRemoveAll, @NonNull TextView leftBtn, @NonNull TextView rightBtn, @NonNull TextView tvTitle, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivRemoveAll = ivRemoveAll;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.tvTitle = tvTitle;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGroupEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind always gets the layout's own root
    // rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_group_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupEditNameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so after a break, id holds the first missing
    // view's id.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivRemoveAll;
      ImageView ivRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAll == null) {
        break missingId;
      }

      id = R.id.left_btn;
      TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RoundRelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogGroupEditNameBinding((RoundRelativeLayout) rootView, edit, ivRemoveAll, leftBtn, rightBtn, tvTitle, txtTip);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
