/*
 * Binds the dialog_content_text_checkbox layout: a LinearLayout root with a checkbox, a content
 * text and top and bottom spacer views. inflate creates the tree and hands its root to bind. bind
 * looks up each of the four children and returns the filled holder. If any lookup fails, it throws
 * a NullPointerException carrying that child's resource name.
 */
package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibemex.R;

public final class DialogContentTextCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView content;

  @NonNull
  public final View spaceContentBottom;

  @NonNull
  public final View spaceContentTop;

  private DialogContentTextCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView content, @NonNull View spaceContentBottom,
      @NonNull View spaceContentTop) {
    this.rootView = rootView;
    this.checkbox = checkbox;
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
  public static DialogContentTextCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentTextCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached with the parent supplying layout parameters; the flag below
    // decides whether it is added, and true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_content_text_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentTextCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // The checkbox is checked first, so a layout missing both the checkbox and the content text
    // reports only the checkbox id.
    missingId: {
      id = R.id.checkbox;
      // The assignment casts the found view to CheckBox, so another widget class under this id
      // raises ClassCastException instead of the missing-view error.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.space_content_bottom;
      // The spacers are plain View fields, so any view type under these ids satisfies the lookup.
      View spaceContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentBottom == null) {
        break missingId;
      }

      id = R.id.space_content_top;
      View spaceContentTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceContentTop == null) {
        break missingId;
      }

      return new DialogContentTextCheckboxBinding((LinearLayout) rootView, checkbox, content,
          spaceContentBottom, spaceContentTop);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
