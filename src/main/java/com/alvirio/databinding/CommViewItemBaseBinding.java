/*
 * Binds the list-item row layout, rooted in a RelativeLayout, to typed fields: left and right
 * images, an arrow, a red-point image with its own RelativeLayout container, a divider image, and
 * title and content texts. The inflate overloads hand the inflated tree to bind, which looks up
 * all eight children by ID in a fixed order. On success it returns a binding holding the root and
 * its children. On failure it throws with the resource name of the first missing ID.
 */
package com.alvirio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvirio.R;

public final class CommViewItemBaseBinding implements ViewBinding {
  /**
   * Root row, reachable only through getRoot; unlike the toolbar bindings, no public field points
   * to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRedPoint;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final RelativeLayout layoutPointImage;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private CommViewItemBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageArrow, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRedPoint, @NonNull ImageView imageRight,
      @NonNull RelativeLayout layoutPointImage, @NonNull ImageView line,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageLeft = imageLeft;
    this.imageRedPoint = imageRedPoint;
    this.imageRight = imageRight;
    this.layoutPointImage = layoutPointImage;
    this.line = line;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommViewItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommViewItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.comm_view_item_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommViewItemBaseBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the message after a break names the missing view;
    // lookups stop at the first null, so only one missing ID is ever reported.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants and returns null rather than throwing
      // when an ID is absent, which is what lets each null check break out of the labeled block.
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_red_point;
      ImageView imageRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (imageRedPoint == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.layout_point_image;
      RelativeLayout layoutPointImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointImage == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; a root of another type passed to bind
      // fails here with ClassCastException, after all the children were found.
      return new CommViewItemBaseBinding((RelativeLayout) rootView, imageArrow, imageLeft,
          imageRedPoint, imageRight, layoutPointImage, line, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
