/*
 * Binds the dialog_content_txt_and_img layout, a LinearLayout root with a description text and an
 * image. inflate produces the tree and delegates to bind. bind finds both children and builds the
 * holder, or throws a NullPointerException naming the one it could not find.
 */
package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.R;

public final class DialogContentTxtAndImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView exampleImage;

  private DialogContentTxtAndImgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descText, @NonNull ImageView exampleImage) {
    this.rootView = rootView;
    this.descText = descText;
    this.exampleImage = exampleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentTxtAndImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentTxtAndImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching happens separately below and fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_content_txt_and_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentTxtAndImgBinding bind(@NonNull View rootView) {
    int id;
    // If descText is found but exampleImage is not, id still holds R.id.exampleImage on the break,
    // and the message names that resource.
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.exampleImage;
      // The result is cast to ImageView on assignment, so a non-image view under this id throws
      // ClassCastException.
      ImageView exampleImage = ViewBindings.findChildViewById(rootView, id);
      if (exampleImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, once both children have been found.
      return new DialogContentTxtAndImgBinding((LinearLayout) rootView, descText, exampleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
