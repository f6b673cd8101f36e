/*
 * Binds the dialog_content_example layout, a LinearLayout root with a description text, an example
 * image and an example text. The view tree comes either from inflate or from a caller's existing
 * root. Both reach bind, which fills the three fields only after finding each child, and otherwise
 * throws a NullPointerException naming the missing resource.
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

public final class DialogContentExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView exampleImage;

  @NonNull
  public final TextView exampleText;

  private DialogContentExampleBinding(@NonNull LinearLayout rootView, @NonNull TextView descText,
      @NonNull ImageView exampleImage, @NonNull TextView exampleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.exampleImage = exampleImage;
    this.exampleText = exampleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here; the explicit addView below is
    // the single place the root is attached.
    View root = inflater.inflate(R.layout.dialog_content_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentExampleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: any failed lookup breaks to the error code below,
    // with id still set to the view that was being searched.
    missingId: {
      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.exampleImage;
      // The result is cast to ImageView on assignment, so a view of a different class carrying
      // this id ends in ClassCastException, not the missing-view error.
      ImageView exampleImage = ViewBindings.findChildViewById(rootView, id);
      if (exampleImage == null) {
        break missingId;
      }

      id = R.id.exampleText;
      TextView exampleText = ViewBindings.findChildViewById(rootView, id);
      if (exampleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a root of another type is caught here, after
      // all children were found.
      return new DialogContentExampleBinding((LinearLayout) rootView, descText, exampleImage,
          exampleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
