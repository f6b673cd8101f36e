/*
 * Binds the device notice list item: a text container plus title, content and time TextViews under
 * a ConstraintLayout root. inflate produces the item tree and passes it to bind. bind locates the
 * four children in order and builds an immutable holder. An adapter can keep one binding per item
 * view and update the public fields directly.
 */
package com.ralsadex.bmmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmmessage.R;

public final class BmmessageItemDeviceNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMsgTime;

  @NonNull
  public final TextView tvTitle;

  private BmmessageItemDeviceNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llText, @NonNull TextView tvContent, @NonNull TextView tvMsgTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llText = llText;
    this.tvContent = tvContent;
    this.tvMsgTime = tvMsgTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmmessageItemDeviceNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmmessageItemDeviceNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so the returned View is its own root. It is added to parent
    // only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.bmmessage_item_device_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmmessageItemDeviceNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first missing child. For
    // example, ll_text and tv_content found but tv_msg_time absent gives an exception naming
    // tv_msg_time.
    missingId: {
      id = R.id.ll_text;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_time;
      TextView tvMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root class.
      // The cast runs only once all four children are present.
      return new BmmessageItemDeviceNoticeBinding((ConstraintLayout) rootView, llText, tvContent,
          tvMsgTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
