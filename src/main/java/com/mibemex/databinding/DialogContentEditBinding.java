/*
 * Binds the dialog_content_edit layout, whose ConstraintLayout root holds an edit field, a clear
 * icon and a tip text. inflate creates the tree and hands it to bind. bind either returns a holder
 * with all three children or throws a NullPointerException naming the first one it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.R;

public final class DialogContentEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivRemoveAll;

  @NonNull
  public final TextView txtTip;

  private DialogContentEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edit,
      @NonNull ImageView ivRemoveAll, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivRemoveAll = ivRemoveAll;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached, and then added to the parent only when asked; a true
    // attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_content_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go edit, ivRemoveAll, txtTip. If edit is found but ivRemoveAll is not, id still
    // holds R.id.ivRemoveAll when the block breaks, and that name goes into the message.
    missingId: {
      id = R.id.edit;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivRemoveAll;
      ImageView ivRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAll == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // This constructor is reached only when every lookup succeeded, which is what backs the
      // non-null fields.
      return new DialogContentEditBinding((ConstraintLayout) rootView, edit, ivRemoveAll, txtTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
