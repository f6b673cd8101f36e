/*
 * Binds the bmproject_view_state_data layout by inflating its content directly into a
 * caller-supplied parent. That parent then serves as the binding's root, and the two TextViews are
 * looked up beneath it.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class BmprojectViewStateDataBinding implements ViewBinding {
  /**
   * Declared as a plain View because the root is whatever parent the caller passed, not a view
   * created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDesc;

  private BmprojectViewStateDataBinding(@NonNull View rootView, @NonNull TextView tvData,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No inflate overload without a parent exists, because the content is always attached to the
   * given parent.
   */
  @NonNull
  public static BmprojectViewStateDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check rejects null
    // with a named message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and bind then searches
    // parent itself.
    inflater.inflate(R.layout.bmproject_view_state_data, parent);
    return bind(parent);
  }

  @NonNull
  public static BmprojectViewStateDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new BmprojectViewStateDataBinding(rootView, tvData, tvDesc);
    }
    // Reached only after a break; id then holds whichever of tv_data or tv_desc was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
