/*
 * Gives typed access to the dialog_common_edit views: an edit field, a clear icon, two text views
 * for the left and right buttons, a title and a tip. Callers either inflate the layout or bind an
 * existing root. Both paths end in bind, which checks each required child in turn and builds the
 * holder only when all are present. The root must be a RoundRelativeLayout.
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

public final class DialogCommonEditBinding implements ViewBinding {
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

  private DialogCommonEditBinding(@NonNull RoundRelativeLayout rootView, @NonNull EditText edit,
      @NonNull ImageView ivRemoveAll, @NonNull TextView leftBtn, @NonNull TextView rightBtn,
      @NonNull TextView tvTitle, @NonNull TextView txtTip) {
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
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape the layout parameters while the attach
    // step stays under the flag below; passing true with a null parent would fail on addView.
    View root = inflater.inflate(R.layout.dialog_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonEditBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in a fixed order, from edit through txtTip. The id variable always holds
    // the one being tried, so breaking out reports the earliest missing view, even when later ones
    // are also absent.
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

      // The root cast is only checked here, after every child was found, so a root of the wrong
      // class passes all lookups and then throws ClassCastException.
      return new DialogCommonEditBinding((RoundRelativeLayout) rootView, edit, ivRemoveAll,
          leftBtn, rightBtn, tvTitle, txtTip);
    }
    // The resource name is resolved only on this failure path, turning the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
