/*
 * Binds a toolbar layout rooted in a RelativeLayout to typed fields: LinearLayout containers,
 * images and texts with left and right IDs, a Lottie animation view, a title and a plain divider
 * View. Both inflate overloads end in bind, which looks up twelve children by ID in a fixed order
 * and sets toolbarRl to the root itself. bind either returns a binding with every field set or
 * throws, naming the first missing ID.
 */
package com.alvirio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvirio.R;

public final class ToolbarInLayoutBinding implements ViewBinding {
  /**
   * Same object as toolbarRl; getRoot and that field both return it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final ImageView leftImg2;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final ImageView rightImg2;

  /**
   * Typed as LottieAnimationView, so the right_img3 view in the layout must be that class or a
   * subclass; otherwise the lookup's assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView rightImg3;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final TextView rightTxt;

  @NonNull
  public final TextView rightTxt2;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewLine;

  private ToolbarInLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftImg,
      @NonNull ImageView leftImg2, @NonNull LinearLayout leftLl, @NonNull TextView leftTxt,
      @NonNull ImageView rightImg, @NonNull ImageView rightImg2,
      @NonNull LottieAnimationView rightImg3, @NonNull LinearLayout rightLl,
      @NonNull TextView rightTxt, @NonNull TextView rightTxt2, @NonNull RelativeLayout toolbarRl,
      @NonNull TextView toolbarTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.leftImg2 = leftImg2;
    this.leftLl = leftLl;
    this.leftTxt = leftTxt;
    this.rightImg = rightImg;
    this.rightImg2 = rightImg2;
    this.rightImg3 = rightImg3;
    this.rightLl = rightLl;
    this.rightTxt = rightTxt;
    this.rightTxt2 = rightTxt2;
    this.toolbarRl = toolbarRl;
    this.toolbarTitle = toolbarTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater; parent is still passed so the root
    // gets the parent's layout params, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.toolbar_in_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarInLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after any break, it holds the ID that returned null, and
    // that ID is the one named in the exception.
    int id;
    missingId: {
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.left_img2;
      ImageView leftImg2 = ViewBindings.findChildViewById(rootView, id);
      if (leftImg2 == null) {
        break missingId;
      }

      id = R.id.left_ll;
      LinearLayout leftLl = ViewBindings.findChildViewById(rootView, id);
      if (leftLl == null) {
        break missingId;
      }

      id = R.id.left_txt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.right_img2;
      ImageView rightImg2 = ViewBindings.findChildViewById(rootView, id);
      if (rightImg2 == null) {
        break missingId;
      }

      id = R.id.right_img3;
      LottieAnimationView rightImg3 = ViewBindings.findChildViewById(rootView, id);
      if (rightImg3 == null) {
        break missingId;
      }

      id = R.id.right_ll;
      LinearLayout rightLl = ViewBindings.findChildViewById(rootView, id);
      if (rightLl == null) {
        break missingId;
      }

      id = R.id.right_txt;
      TextView rightTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTxt == null) {
        break missingId;
      }

      id = R.id.right_txt2;
      TextView rightTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (rightTxt2 == null) {
        break missingId;
      }

      // toolbar_rl is the root itself, so it is taken by cast instead of looked up;
      // findChildViewById searches only beneath the root and would not find it.
      RelativeLayout toolbarRl = (RelativeLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as a plain View, so a view of any class with the view_line ID satisfies
      // it.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ToolbarInLayoutBinding((RelativeLayout) rootView, leftImg, leftImg2, leftLl,
          leftTxt, rightImg, rightImg2, rightImg3, rightLl, rightTxt, rightTxt2, toolbarRl,
          toolbarTitle, viewLine);
    }
    // Reached only by a break; turns the failing ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
