/*
 * Binds the iot_pop_item layout, a LinearLayout root with one ImageView and one TextView. inflate
 * loads the layout and hands its root to bind. bind resolves pop_item_image and then
 * pop_item_text, and either returns the binding or throws naming the first missing ID.
 */
package com.ralsadex.bmproject.databinding;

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

import com.ralsadex.bmproject2.R;

public final class IotPopItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popItemImage;

  @NonNull
  public final TextView popItemText;

  private IotPopItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView popItemImage,
      @NonNull TextView popItemText) {
    this.rootView = rootView;
    this.popItemImage = popItemImage;
    this.popItemText = popItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IotPopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root. Attaching happens on the next line, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.iot_pop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotPopItemBinding bind(@NonNull View rootView) {
    int id;
    // pop_item_image is checked first, so if both views are missing the exception names
    // pop_item_image.
    missingId: {
      id = R.id.pop_item_image;
      ImageView popItemImage = ViewBindings.findChildViewById(rootView, id);
      if (popItemImage == null) {
        break missingId;
      }

      id = R.id.pop_item_text;
      TextView popItemText = ViewBindings.findChildViewById(rootView, id);
      if (popItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new IotPopItemBinding((LinearLayout) rootView, popItemImage, popItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
