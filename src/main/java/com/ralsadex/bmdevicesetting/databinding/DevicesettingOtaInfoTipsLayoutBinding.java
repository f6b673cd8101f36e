/*
 * Gives typed access to the views of the devicesetting_ota_info_tips_layout layout: a
 * RelativeLayout root holding an image, a note text and a version text. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up each required child by id and
 * builds the holder. bind can also be called alone on a view that is already inflated, which is
 * how the single-device upgrade binding wires its included tips block.
 */
package com.ralsadex.bmdevicesetting.databinding;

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

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingOtaInfoTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTag;

  /**
   * Same object as rootView, the root exposed under its own id name, so bind does not look it up.
   */
  @NonNull
  public final RelativeLayout iotOtaInfoRoot;

  @NonNull
  public final TextView textOtaNote;

  @NonNull
  public final TextView textVersion;

  private DevicesettingOtaInfoTipsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageTag, @NonNull RelativeLayout iotOtaInfoRoot,
      @NonNull TextView textOtaNote, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.imageTag = imageTag;
    this.iotOtaInfoRoot = iotOtaInfoRoot;
    this.textOtaNote = textOtaNote;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingOtaInfoTipsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingOtaInfoTipsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false holds
    // off attaching; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.devicesetting_ota_info_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingOtaInfoTipsLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.image_tag;
      ImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      // The root is cast only after image_tag is found, so a missing image_tag is reported before
      // a root of the wrong type could fail this cast.
      RelativeLayout iotOtaInfoRoot = (RelativeLayout) rootView;

      id = R.id.text_ota_note;
      TextView textOtaNote = ViewBindings.findChildViewById(rootView, id);
      if (textOtaNote == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new DevicesettingOtaInfoTipsLayoutBinding((RelativeLayout) rootView, imageTag,
          iotOtaInfoRoot, textOtaNote, textVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
