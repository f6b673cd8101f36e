/*
 * Binds the IoT message list item: a bottom divider view, an icon, a red-point TextView and four
 * text fields for device, title, project and time. inflate creates the item tree and delegates to
 * bind. bind resolves all seven children in declaration order and returns an immutable holder. It
 * throws on the first one that is missing.
 */
package com.ralsadex.bmmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmmessage.R;

public final class BmmessageItemIotMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class with id bottom_line satisfies the lookup. No cast
   * failure can occur for this child.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView noticeRedPoint;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvProjectName;

  @NonNull
  public final TextView tvTime;

  private BmmessageItemIotMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView ivIcon, @NonNull TextView noticeRedPoint,
      @NonNull TextView tvDeviceName, @NonNull TextView tvMessageTitle,
      @NonNull TextView tvProjectName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivIcon = ivIcon;
    this.noticeRedPoint = noticeRedPoint;
    this.tvDeviceName = tvDeviceName;
    this.tvMessageTitle = tvMessageTitle;
    this.tvProjectName = tvProjectName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmmessageItemIotMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmmessageItemIotMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the item root. A true attachToParent requires
    // a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.bmmessage_item_iot_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmmessageItemIotMessageBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in a fixed order and stop at the first null. With bottom_line, iv_icon
    // and notice_red_point found but tv_device_name missing, id ends as R.id.tv_device_name. The
    // later three lookups never run.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.notice_red_point;
      TextView noticeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (noticeRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all seven children resolved. A
      // different root class throws ClassCastException.
      return new BmmessageItemIotMessageBinding((ConstraintLayout) rootView, bottomLine, ivIcon,
          noticeRedPoint, tvDeviceName, tvMessageTitle, tvProjectName, tvTime);
    }
    // id identifies the lookup that broke out of the block. getResourceName expands it to the full
    // resource name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
