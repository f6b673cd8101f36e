/*
 * Wraps the view_group layout, whose root is itself a RecyclerView, so bind does no child lookups:
 * inflate produces the root and bind casts it.
 */
package com.dranelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dranelix.R;

@SuppressWarnings("unused")
public final class ViewGroupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView popupRecyclerView;

  private ViewGroupBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView popupRecyclerView) {
    this.rootView = rootView;
    this.popupRecyclerView = popupRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the RecyclerView itself; attaching goes through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other view type, and afterwards getRoot and
    // popupRecyclerView refer to the same object.
    RecyclerView popupRecyclerView = (RecyclerView)rootView;

    return new ViewGroupBinding((RecyclerView) rootView, popupRecyclerView);
  }
}
