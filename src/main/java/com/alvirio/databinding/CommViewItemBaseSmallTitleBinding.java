/*
 * Binds the list-item row variant that has an extra small-title text besides the main title. Its
 * root is a RelativeLayout holding left, right and arrow images, a red-point image with its own
 * container, a divider image, and title, small-title and content texts. inflate builds the tree
 * and passes it to bind, which looks up the nine children by ID in a fixed order. bind either
 * returns a binding with all of them or throws, naming the first absent ID.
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

public final class CommViewItemBaseSmallTitleBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; every public field is a descendant of it.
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
  public final TextView tvSmallTitle;

  @NonNull
  public final TextView tvTitle;

  private CommViewItemBaseSmallTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageArrow, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRedPoint, @NonNull ImageView imageRight,
      @NonNull RelativeLayout layoutPointImage, @NonNull ImageView line,
      @NonNull TextView tvContent, @NonNull TextView tvSmallTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageLeft = imageLeft;
    this.imageRedPoint = imageRedPoint;
    this.imageRight = imageRight;
    this.layoutPointImage = layoutPointImage;
    this.line = line;
    this.tvContent = tvContent;
    this.tvSmallTitle = tvSmallTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommViewItemBaseSmallTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommViewItemBaseSmallTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false while still passing parent gives the root the parent's layout
    // params; attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comm_view_item_base_small_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommViewItemBaseSmallTitleBinding bind(@NonNull View rootView) {
    // Last ID attempted; every failed check breaks at once, so after the labeled block it holds
    // the first missing ID, for example tv_small_title if only that text is absent.
    int id;
    missingId: {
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

      // This is the one lookup this row has beyond the plain item binding; a layout lacking
      // tv_small_title fails bind here even if every other view is present.
      id = R.id.tv_small_title;
      TextView tvSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every @NonNull field receives a real
      // view.
      return new CommViewItemBaseSmallTitleBinding((RelativeLayout) rootView, imageArrow, imageLeft,
          imageRedPoint, imageRight, layoutPointImage, line, tvContent, tvSmallTitle, tvTitle);
    }
    // The ID is turned into its resource name for the message; getResourceName itself throws if
    // the resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
