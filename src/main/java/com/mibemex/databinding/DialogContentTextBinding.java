/*
 * Binds the dialog_content_text layout, a LinearLayout root holding a content text between two
 * spacer views. inflate produces the tree and delegates to bind. bind checks each child by id and
 * either builds the holder or throws a NullPointerException naming the missing resource.
 */
package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.R;

public final class DialogContentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * This and the top spacer are plain View references, so no type check applies to them beyond
   * being found.
   */
  @NonNull
  public final View spaceContentBottom;

  @NonNull
  public final View spaceContentTop;

  private DialogContentTextBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull View spaceContentBottom, @NonNull View spaceContentTop) {
    this.rootView = rootView;
    this.content = content;
    this.spaceContentBottom = spaceContentBottom;
    this.spaceContentTop = spaceContentTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the root is attached by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, then bottom spacer, then top spacer, and stop at the first miss.
    // Because id is updated before each search, the error names exactly that view.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.space_content_bottom;
      View spaceContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentBottom == null) {
        break missingId;
      }

      id = R.id.space_content_top;
      View spaceContentTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentTop == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens last, so a differently typed root fails here
      // with ClassCastException after all lookups succeed.
      return new DialogContentTextBinding((LinearLayout) rootView, content, spaceContentBottom,
          spaceContentTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
