/*
 * Binds the iot_pop_layout layout, a LinearLayout root holding a single RecyclerView. inflate
 * loads the layout and passes the root to bind. bind looks up pop_recycler and either wraps it
 * with the root or throws a NullPointerException naming the missing ID.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class IotPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView popRecycler;

  private IotPopLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView popRecycler) {
    this.rootView = rootView;
    this.popRecycler = popRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IotPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root when requested,
    // which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.iot_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotPopLayoutBinding bind(@NonNull View rootView) {
    // With only one required view, a single direct check replaces the labeled block used when
    // there are several lookups.
    int id = R.id.pop_recycler;

    RecyclerView popRecycler = ViewBindings.findChildViewById(rootView, id);
    if (popRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless rootView is a LinearLayout.
    return new IotPopLayoutBinding((LinearLayout) rootView, popRecycler);
  }
}
