/*
 * Binds the notice list item, whose root is a LinearLayout holding a field label and a content
 * TextView. inflate builds the item and passes its root to bind. bind casts that root, finds the
 * two text views, and stores the root twice: privately for getRoot and publicly as rootView.
 */
package com.ralsadex.bmmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmmessage.R;

public final class BmmessageItemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Refers to the same LinearLayout object as root, since bind passes the one argument for both.
   * Reading rootView and calling getRoot give the identical view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvField;

  private BmmessageItemNoticeBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvField) {
    this.root = root;
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvField = tvField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BmmessageItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmmessageItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmmessage_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmmessageItemNoticeBinding bind(@NonNull View rootView) {
    // The cast happens before any child lookup. A root that is not a LinearLayout throws
    // ClassCastException even when both text views exist.
    LinearLayout rootView_ = (LinearLayout) rootView;
    int id;
    missingId: {
      // If tv_content is missing, id stays R.id.tv_content and tv_field is never searched, so the
      // exception names tv_content.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_field;
      TextView tvField = ViewBindings.findChildViewById(rootView, id);
      if (tvField == null) {
        break missingId;
      }

      return new BmmessageItemNoticeBinding((LinearLayout) rootView, rootView_, tvContent, tvField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
