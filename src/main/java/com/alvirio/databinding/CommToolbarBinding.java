/*
 * Binds the toolbar layout, whose root is a CommToolbar, to typed fields for its left and right
 * LinearLayout areas, their images and texts, an inner RelativeLayout and the title. Both inflate
 * overloads end in bind, which looks up each required child by ID in a fixed order. It either
 * builds the binding or throws, naming the first ID it could not find. The toolbar field and
 * getRoot return the same root view.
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

import com.alvirio.R;
import com.comm.ui.toolbar.CommToolbar;

public final class CommToolbarBinding implements ViewBinding {
  /**
   * Root of the layout; it is the same object as toolbar, kept private behind getRoot.
   */
  @NonNull
  private final CommToolbar rootView;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final LinearLayout leftLl;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final LinearLayout rightLl;

  @NonNull
  public final TextView rightTxt;

  @NonNull
  public final CommToolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarRl;

  @NonNull
  public final TextView toolbarTitle;

  private CommToolbarBinding(@NonNull CommToolbar rootView, @NonNull ImageView leftImg,
      @NonNull LinearLayout leftLl, @NonNull TextView leftTxt, @NonNull ImageView rightImg,
      @NonNull LinearLayout rightLl, @NonNull TextView rightTxt, @NonNull CommToolbar toolbar,
      @NonNull RelativeLayout toolbarRl, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.leftImg = leftImg;
    this.leftLl = leftLl;
    this.leftTxt = leftTxt;
    this.rightImg = rightImg;
    this.rightLl = rightLl;
    this.rightTxt = rightTxt;
    this.toolbar = toolbar;
    this.toolbarRl = toolbarRl;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CommToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true with a null parent throws;
    // with the flag false, parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.comm_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the missing view;
    // if left_txt is absent, the message reports left_txt even though left_img and left_ll were
    // found.
    int id;
    missingId: {
      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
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

      // The toolbar field is the root cast directly rather than looked up, because
      // ViewBindings.findChildViewById searches only beneath the root; a root that is not a
      // CommToolbar raises ClassCastException here.
      CommToolbar toolbar = (CommToolbar) rootView;

      id = R.id.toolbar_rl;
      RelativeLayout toolbarRl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRl == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new CommToolbarBinding((CommToolbar) rootView, leftImg, leftLl, leftTxt, rightImg,
          rightLl, rightTxt, toolbar, toolbarRl, toolbarTitle);
    }
    // Reached only by a break; the resource name of the first missing ID becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
