/*
 * Binds the dialog_dev_name_edit layout, a RoundRelativeLayout root holding an edit field, a clear
 * icon, left and right Button views, a title and a tip. inflate builds the tree and passes it to
 * bind. bind looks up the six children in a fixed order and creates the holder only when all are
 * present. Otherwise it throws a NullPointerException naming the first one missing.
 */
package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.R;

import dallatec.view.RoundRelativeLayout;

public final class DialogDevNameEditBinding implements ViewBinding {
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivRemoveAll;

  /**
   * This and rightBtn are typed Button, so the layout must use Button, or a subclass of it, under
   * these ids.
   */
  @NonNull
  public final Button leftBtn;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtTip;

  private DialogDevNameEditBinding(@NonNull RoundRelativeLayout rootView, @NonNull EditText edit,
      @NonNull ImageView ivRemoveAll, @NonNull Button leftBtn, @NonNull Button rightBtn,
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
  public static DialogDevNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDevNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when requested; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_dev_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDevNameEditBinding bind(@NonNull View rootView) {
    int id;
    // The id is written before each search, so a break carries the failing id out of the block.
    // For example, if edit, ivRemoveAll and left_btn exist but right_btn does not, the error names
    // right_btn, and tvTitle and txtTip are never searched.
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
      // The found view is cast to Button on assignment, so a plain TextView under left_btn throws
      // ClassCastException instead of the missing-view error.
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast to RoundRelativeLayout only after all six lookups succeed, so a root of
      // the wrong type fails at this point.
      return new DialogDevNameEditBinding((RoundRelativeLayout) rootView, edit, ivRemoveAll,
          leftBtn, rightBtn, tvTitle, txtTip);
    }
    // The numeric id is turned into its resource name only on this failure path, so the message
    // reads by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
