/*
 * Binds the dialog_content_only layout: a LinearLayout root with one content text and two spacer
 * views above and below it. inflate builds the tree and passes it to bind. bind finds the three
 * children in order and builds the holder, or reports the first absent one through a
 * NullPointerException.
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

public final class DialogContentOnlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View spaceContentBottom;

  /**
   * This is typed as plain View, so any view class under this id is accepted, unlike the TextView
   * lookup for content.
   */
  @NonNull
  public final View spaceContentTop;

  private DialogContentOnlyBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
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
  public static DialogContentOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContentOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then adding manually, keeps attaching under the flag;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_content_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentOnlyBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so the break exits with the failing id. For example, if
    // content and space_content_bottom exist but space_content_top does not, the message names
    // space_content_top.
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

      return new DialogContentOnlyBinding((LinearLayout) rootView, content, spaceContentBottom,
          spaceContentTop);
    }
    // getResourceName converts the stored id to its full resource name, for a readable exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
