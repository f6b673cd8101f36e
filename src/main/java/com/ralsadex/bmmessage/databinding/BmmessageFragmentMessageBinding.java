/*
 * Binds the message fragment layout, holding its icon, system-message row, red-point text and
 * message RecyclerView. inflate creates the tree and passes its root to bind. bind resolves the
 * four children in order, casts the root to ConstraintLayout, and freezes everything in final
 * public fields. Callers then read those fields instead of calling findViewById again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmmessage.R;

public final class BmmessageFragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout layoutSystemMessage;

  @NonNull
  public final TextView noticeRedPoint;

  @NonNull
  public final RecyclerView rvMessages;

  private BmmessageFragmentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout layoutSystemMessage,
      @NonNull TextView noticeRedPoint, @NonNull RecyclerView rvMessages) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutSystemMessage = layoutSystemMessage;
    this.noticeRedPoint = noticeRedPoint;
    this.rvMessages = rvMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmmessageFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmmessageFragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the result the layout root rather than the parent.
    // Attaching is then done by hand, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bmmessage_fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmmessageFragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in field order, and the first absent one stops the search. For
    // example, if iv_icon is present but layout_system_message is missing, id is left at
    // R.id.layout_system_message and the exception names that resource.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_system_message;
      ConstraintLayout layoutSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSystemMessage == null) {
        break missingId;
      }

      id = R.id.notice_red_point;
      TextView noticeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (noticeRedPoint == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      // This happens only after all four children were found.
      return new BmmessageFragmentMessageBinding((ConstraintLayout) rootView, ivIcon,
          layoutSystemMessage, noticeRedPoint, rvMessages);
    }
    // Reached only through a break. id then identifies the lookup that returned null, and
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
